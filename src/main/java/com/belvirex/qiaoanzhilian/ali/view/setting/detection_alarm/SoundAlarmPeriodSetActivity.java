/*
 * Controls the device's alarm sound: an on/off switch, a volume slider with a test-play button,
 * and links to the alarm type and alarm hours pages. Each change goes through send, which shows a
 * waiting dialog and dispatches a command. The screen and mEntity.mDevice change only when
 * onResponse gets a FifthCommandResponseEvents for command 66392 or 66528 with status 0. The type
 * and hours pages return an updated device in DEVICE_INFO, which replaces mEntity.mDevice. On
 * leaving, the whole entity is handed back with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The device's alarm sound: on or off (MQTT 66392), its type (SoundAlarmTypeActivity), its
 * volume with a listening test (66528) and the hours it may sound (TimePeriodPlanSetActivity,
 * type 1). Each change is confirmed by the device; the settings go back as "DEVICE_INFO".
 */
public class SoundAlarmPeriodSetActivity extends BelvirexBaseActivity {

    /**
     * Command numbers of the buzzer switch and the volume; responses with any other number are
     * ignored.
     */
    private static final int CMD_BUZZER = 66392;
    private static final int CMD_VOLUME = 66528;
    /**
     * onActivityResult does not check these codes, because both pages return their device the same
     * way.
     */
    private static final int REQUEST_PERIOD = 106;
    private static final int REQUEST_TYPE = 110;

    @BindView(R.id.rl_alarm_sound_period_set)
    RelativeLayout rl_alarm_sound_period_set;
    @BindView(R.id.rl_voice_warm_switch_f8e)
    RelativeLayout rl_voice_warm_switch_f8e;
    @BindView(R.id.rl_voice_warm_switch)
    RelativeLayout rl_voice_warm_switch;
    @BindView(R.id.v_voice_warm_switch)
    View v_voice_warm_switch;
    @BindView(R.id.rl_sound_alarm_type)
    RelativeLayout rl_sound_alarm_type;
    @BindView(R.id.rl_alert_volume)
    RelativeLayout rl_alert_volume;
    @BindView(R.id.sb_audition)
    IndicatorSeekBar sb_audition;
    @BindView(R.id.tv_warning_voice_value)
    AppCompatTextView tv_warning_voice_value;

    private DeviceSettingEntity mEntity;
    /**
     * The last volume the device confirmed.
     */
    private int mVolume;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_alarm_period_set;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        // Every handler reads both the entity and its device, so the page closes if either one is
        // missing.
        if (mEntity == null || mEntity.mDevice == null) {
            finish();
            return;
        }
        // The switch shows the device's stored buzzer value until the device reports a new one.
        DeviceListUtil.getInstance().setCheckBoxBg2(mEntity.mDevice.getBuzzer(), v_voice_warm_switch);
        sb_audition.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only the label follows the drag; no command is sent until the finger lifts.
                tv_warning_voice_value.setText(String.valueOf(seekParams.progress));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // On release the chosen volume is sent with 0 as the second argument. The test
                // button sends the same command with 1.
                send(CommandFactory.setSoundAlarmVolume(seekBar.getProgress(), 0));
            }
        });
    }

    /**
     * Shared by all commands. The waiting dialog stays up until onResponse dismisses it for one of
     * the two known commands.
     */
    private void send(Executor executor) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        // Sets the shared static CameraStatus.UID to this device right before the dispatch.
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(executor);
    }

    @OnClick(R.id.rl_alarm_sound_period_set)
    void alarmSoundPeriodSet() {
        Intent intent = new Intent(this, TimePeriodPlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("title_name", 4);
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_PERIOD);
    }

    @OnClick({R.id.rl_voice_warm_switch_f8e, R.id.v_voice_warm_switch, R.id.rl_sound_alarm_type, R.id.return_back, R.id.tv_audition})
    void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.return_back) {
            finish();
        } else if (id == R.id.rl_sound_alarm_type) {
            Intent intent = new Intent(this, SoundAlarmTypeActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            startActivityForResult(intent, REQUEST_TYPE);
        } else if (id == R.id.tv_audition) {
            // Test-plays the current slider position.
            send(CommandFactory.setSoundAlarmVolume(sb_audition.getProgress(), 1));
        } else {
            // Both the row rl_voice_warm_switch_f8e and the switch view v_voice_warm_switch land
            // here. The new value comes from switchValues applied to the current buzzer value, and
            // mDevice is not changed until the device confirms.
            send(CommandFactory.setBuzzerStatusCommand(DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getBuzzer())));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event.getCmd() != CMD_BUZZER && event.getCmd() != CMD_VOLUME) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        // On failure the slider, the label and the switch keep their current state.
        if (event.getStatus() != 0) {
            ToastUtil.showShort(R.string.language_code_458);
            return;
        }
        if (event.getCmd() == CMD_BUZZER) {
            // Storing the confirmed value in mDevice makes the next toggle start from it.
            mEntity.mDevice.setBuzzer(event.getValue());
            DeviceListUtil.getInstance().setCheckBoxBg2(event.getValue(), v_voice_warm_switch);
        } else {
            mVolume = event.getValue();
            // The slider and the label are set from the value the device reports, not from the
            // drag.
            sb_audition.setProgress(mVolume);
            tv_warning_voice_value.setText(String.valueOf(mVolume));
        }
        ToastUtil.showShort(R.string.language_code_568);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with a NewDeviceInfo extra replaces the device, whatever the request code or
        // result code. A result without that extra leaves mEntity unchanged.
        if (data != null && data.getSerializableExtra("DEVICE_INFO") instanceof NewDeviceInfo) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        }
    }

    @Override
    public void finish() {
        // The whole DeviceSettingEntity goes back under DEVICE_INFO, while results that arrive
        // under the same key carry a NewDeviceInfo.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mEntity));
        super.finish();
    }
}
