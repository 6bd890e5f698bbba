/*
 * Turns the device's alarm push to the phone on or off. A tap sends a setMsgpushSchedule command
 * with the flipped enable value and the device's stored push schedule, behind a waiting dialog.
 * The switch and the device object change only when the EventBus answer for command 66406 arrives
 * with status 0. finish returns the entity, with any confirmed change, as the result
 * "DEVICE_INFO".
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
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Whether the device pushes its alarms to the phone: a tap asks the device (MQTT 66406, with its
 * current push schedule) and the device's answer is shown.
 */
public class AlarmInformationPushActivity extends BelvirexBaseActivity {

    private static final int CMD_MSG_PUSH = 66406;

    private DeviceSettingEntity mEntity;
    private View mSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_information_push;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        // Without an entity or its device the page closes at once, and finish still sets a result,
        // carrying null.
        if (mEntity == null || mEntity.mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.alarm_information_push);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mSwitch = findViewById(R.id.v_alarm_push_switch);
        DeviceListUtil.getInstance().setCheckBoxBg2(mEntity.mDevice.getMsgPushEnable(), mSwitch);
        mSwitch.setOnClickListener(v -> {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
            // The uid is set before the command is built, so the command goes to this device.
            CameraStatus.UID = mEntity.mDevice.getUId();
            // The requested value flips the current one: 1 sends 0, and 0 or any other value sends
            // 1.
            int enable = mEntity.mDevice.getMsgPushEnable() == 1 ? 0 : 1;
            DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(enable, mEntity.mDevice.getOldMsgPushSchedule()));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        // Answers to other commands on this event type are ignored and leave the dialog open.
        if (event.getCmd() != CMD_MSG_PUSH) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            // The value the device reports is stored, not the one requested, so the switch shows
            // what the device holds.
            mEntity.mDevice.setMsgPushEnable(event.getMsgpush_enable());
            DeviceListUtil.getInstance().setCheckBoxBg2(event.getMsgpush_enable(), mSwitch);
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            // On any nonzero status the switch and the device are left as they were.
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mEntity));
        super.finish();
    }
}
