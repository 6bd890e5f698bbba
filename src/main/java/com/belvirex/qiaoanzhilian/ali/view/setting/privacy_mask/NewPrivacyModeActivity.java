/*
 * Keeps a device's privacy mode in step with the device through dispatched commands and event-bus
 * replies. On open, the switch shows the mode stored in the passed device, and a get command goes
 * out. A tap sends a set with the opposite of the stored mode and shows a waiting dialog. Replies
 * arrive on the main thread. A get reply with status 0 updates the stored mode and the switch; a
 * set reply also closes the dialog and shows a success or failure toast. On finish, the device
 * with its latest known mode goes back to the caller as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Privacy mode: the lens turned away / covered (ptz_hide_mode 1) or normal (0). The page reads
 * the device's mode, a tap asks the device to switch, and the device's answer is shown.
 */
public class NewPrivacyModeActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;
    private View mSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_privacy_mode;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.privacy_mode);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mSwitch = findViewById(R.id.v_privacy_switch);
        mSwitch.setOnClickListener(v -> {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
            // The target is computed from the stored mode: 1 gives 0, and any other value gives 1.
            // The stored mode changes only when the set reply reports status 0.
            send(CommandFactory.getPrivacyMaskSet(mDevice.getPtzHideMode() == 1 ? 0 : 1, null));
        });
        // The switch first shows the mode the caller passed in; the get reply may correct it
        // afterwards.
        DeviceListUtil.getInstance().setCheckBoxBg2(mDevice.getPtzHideMode(), mSwitch);
        send(CommandFactory.getPrivacyMaskGet());
    }

    private void send(Executor executor) {
        // CameraStatus.UID is a shared static that other pages in this code also set, so it is set
        // again right before each dispatch.
        CameraStatus.UID = mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(executor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        // A get reply with a non-zero status is ignored, and the passed-in mode stays on screen.
        if (event.getStatus() == 0) {
            mDevice.setPtzHideMode(event.getValue());
            DeviceListUtil.getInstance().setCheckBoxBg2(event.getValue(), mSwitch);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskSetResponseEvent event) {
        // The dialog closes on every set reply, whether it succeeded or not.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            mDevice.setPtzHideMode(event.getPtz_hide_mode());
            DeviceListUtil.getInstance().setCheckBoxBg2(event.getPtz_hide_mode(), mSwitch);
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        // The caller gets back the same device object, carrying any mode the device confirmed.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
