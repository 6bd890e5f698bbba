/*
 * Hosts either the reboot settings or the day picker in fl_container, replacing the fragment on
 * every switch and recording which one is shown in mCurrent. Both fragments report back through
 * the listener methods. Every switch builds a fresh fragment from mDevice, so mDevice is the only
 * state carried between them. Back from the day picker returns to the settings; back or exit from
 * the settings finishes with mDevice as the result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The timed reboot of the device: the reboot settings (RebootSetFragment), and the choice of the
 * days (RepeatTimeSelectFragment) it opens. The device goes back as "DEVICE_INFO".
 */
public class DeviceRebootSetActivity extends BelvirexBaseActivity
        implements RebootSetFragment.BaseFragmentListener, RepeatTimeSelectFragment.RepeatTimeSelectListener {

    private NewDeviceInfo mDevice;
    /**
     * The fragment on screen; onBackPressed uses it to choose between returning to the settings
     * and finishing.
     */
    private Fragment mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_reboot_set;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        show(RebootSetFragment.newInstance(mDevice));
    }

    private void show(Fragment fragment) {
        mCurrent = fragment;
        // replace keeps one fragment and adds no back-stack entry, so back navigation is handled
        // in onBackPressed. commitAllowingStateLoss lets the switch go through even after the
        // state has been saved, but the switch is then lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void exitRebootFragment(NewDeviceInfo device) {
        // A null device from the fragment keeps the previous one, so the result stays the last
        // known device.
        if (device != null) {
            mDevice = device;
        }
        finish();
    }

    @Override
    public void selectDate(NewDeviceInfo device) {
        if (device != null) {
            mDevice = device;
        }
        show(RepeatTimeSelectFragment.newInstance(mDevice));
    }

    @Override
    public void exitRepeatTimeSelectFragment() {
        show(RebootSetFragment.newInstance(mDevice));
    }

    /** The chosen days become the reboot days the settings page then shows and sends. */
    @Override
    public void selectDayCallBack(List<Integer> selectOn) {
        // mDevice is changed in place: a reboot bean is created if the device has none, the week
        // list is stored in it, and a new settings fragment is built from the updated device.
        FixedTimeRebootBean bean = mDevice.getFixedTimeRebootBean();
        if (bean == null) {
            bean = new FixedTimeRebootBean();
            mDevice.setFixedTimeRebootBean(bean);
        }
        bean.setWeek(selectOn);
        show(RebootSetFragment.newInstance(mDevice));
    }

    @Override
    public void onBackPressed() {
        // The day picker's back goes to the settings page; from the settings page, back finishes
        // with the result.
        if (mCurrent instanceof RepeatTimeSelectFragment) {
            exitRepeatTimeSelectFragment();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit returns the device, including any days changed here, as RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
