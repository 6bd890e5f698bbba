/*
 * Shows and changes whether alarm recordings are marked red. The device comes from the
 * "DEVICE_INFO" extra, and the first state is read from DeviceConfig. A tap shows a waiting dialog
 * and dispatches the alarm-mark command. The switch changes only when a 66476 reply arrives, and
 * any such reply closes the dialog. Leaving the page always returns RESULT_OK with the device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Whether alarm recordings are marked red on the time line: a tap asks the device (MQTT 66476)
 * and its answer is shown.
 */
public class VideoMarkRedSetActivity extends BelvirexBaseActivity {

    private static final int CMD_VIDEO_MARK_RED = 66476;

    private NewDeviceInfo mDevice;
    private View mSwitch;
    /**
     * 1 when marked and 0 when not at first; after a successful reply, it holds the device's
     * reported value.
     */
    private int mMarkRed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_mark_red_set;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to show, so the page closes before any view is
        // touched.
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.video_mark_red);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mMarkRed = DeviceConfig.isVideoMarkRed(mDevice) ? 1 : 0;
        mSwitch = findViewById(R.id.v_video_mark_red_switch);
        DeviceListUtil.getInstance().setCheckBoxBg2(mMarkRed, mSwitch);
        mSwitch.setOnClickListener(v -> {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
            // The shared static target is set before each dispatch, as other pages set it too.
            CameraStatus.UID = mDevice.getUId();
            // The value sent is derived from the current state by switchValues; mMarkRed itself is
            // left unchanged until the device replies.
            DeviceListUtil.getInstance().dispatch(CommandFactory.setAlarmVideoMarkRed(DeviceListUtil.getInstance().switchValues(mMarkRed)));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // Replies to other commands are ignored. There is no sender check, so a 66476 reply from
        // any device updates this page.
        if (event.getCmd() != CMD_VIDEO_MARK_RED) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            mMarkRed = event.getValue();
            DeviceListUtil.getInstance().setCheckBoxBg2(mMarkRed, mSwitch);
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        // The device is sent back on every exit, including the back button; it is null if the page
        // was opened without one.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
