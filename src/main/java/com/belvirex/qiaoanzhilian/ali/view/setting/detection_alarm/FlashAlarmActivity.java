/*
 * Sets the alarm warning light's on/off switch (command 66513) and its mode (66514) for one
 * device. Each tap dispatches a command built from the current value through
 * DeviceListUtil.switchValues, behind a waiting dialog. One EventBus handler takes the answers to
 * both commands, stores the confirmed value in the local field and the device object, and redraws
 * that switch. finish returns the entity as "DEVICE_INFO".
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The warning light of an alarm: on or off (MQTT 66513) and steady or flashing (66514), each
 * read from the device's properties and confirmed by the device.
 */
public class FlashAlarmActivity extends BelvirexBaseActivity {

    private static final int CMD_SWITCH = 66513;
    private static final int CMD_MODE = 66514;

    private DeviceSettingEntity mEntity;
    private View mSwitchView;
    private View mModeView;
    /**
     * These are the last values confirmed by the device, or read at start. Each tap builds its
     * request from them, so a failed request leaves them unchanged.
     */
    private int mSwitch;
    private int mMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_alarm;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        // A missing entity or device closes the page, and finish then returns null as the result.
        if (mEntity == null || mEntity.mDevice == null) {
            finish();
            return;
        }
        // a command is addressed when it is built, before send runs
        CameraStatus.UID = mEntity.mDevice.getUId();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.flash_alarm);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mSwitchView = findViewById(R.id.v_flash_alarm_switch);
        mModeView = findViewById(R.id.v_flash_mode_switch);
        mSwitch = mEntity.mDevice.getAlarmLightSwitch();
        mMode = mEntity.mDevice.getAlarmLightMode();
        DeviceListUtil.getInstance().setCheckBoxBg2(mSwitch, mSwitchView);
        DeviceListUtil.getInstance().setCheckBoxBg2(mMode, mModeView);
        // Each command is built inside the click from the value held at that moment, and only then
        // handed to send.
        mSwitchView.setOnClickListener(v -> send(CommandFactory.setAlarmLightSwitch(DeviceListUtil.getInstance().switchValues(mSwitch))));
        mModeView.setOnClickListener(v -> send(CommandFactory.setAlarmLightMode(DeviceListUtil.getInstance().switchValues(mMode))));
    }

    /**
     * Shows a cancelable waiting dialog, sets the global target uid again and dispatches;
     * onResponse closes the dialog.
     */
    private void send(Executor executor) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(executor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // Only the two light commands are handled here; other commands on this event type are
        // ignored.
        if (event.getCmd() != CMD_SWITCH && event.getCmd() != CMD_MODE) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        // A nonzero status shows a failure toast and changes neither value.
        if (event.getStatus() != 0) {
            ToastUtil.showShort(R.string.language_code_458);
            return;
        }
        // The cmd decides which of the two values the reported value belongs to.
        if (event.getCmd() == CMD_SWITCH) {
            mSwitch = event.getValue();
            mEntity.mDevice.setAlarmLightSwitch(mSwitch);
            DeviceListUtil.getInstance().setCheckBoxBg2(mSwitch, mSwitchView);
        } else {
            mMode = event.getValue();
            mEntity.mDevice.setAlarmLightMode(mMode);
            DeviceListUtil.getInstance().setCheckBoxBg2(mMode, mModeView);
        }
        ToastUtil.showShort(R.string.language_code_568);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mEntity));
        super.finish();
    }
}
