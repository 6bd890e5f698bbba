/*
 * Lets the user set the device's alarm sound volume with a 0–100 slider. The number beside the
 * slider follows every move, but the command is sent only when the finger is lifted. The device's
 * answer arrives over EventBus and moves the slider to the value the device reports. finish
 * returns the device object to the caller in every case.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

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
 * The volume (0 to 100) of the device's alarm sound: the level chosen on the slider goes to the
 * device (MQTT 66528) and the level it confirms is shown.
 */
public class DeviceVoiceActivity extends BelvirexBaseActivity {

    /**
     * Command id that marks replies to the volume command; every other response on the bus is
     * ignored.
     */
    private static final int CMD_SOUND_ALARM_VOLUME = 66528;

    private NewDeviceInfo mDevice;
    private TextView mVolume;
    private SeekBar mSeekBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_voice;
    }

    @Override
    protected boolean useEvenusetBus() {
        // Registers this screen with EventBus, so that onResponse receives command replies.
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        Bundle bundle = getIntent().getExtras();
        mDevice = bundle == null ? null : (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        // Without a device no command can be addressed, so the screen closes at once; finish then
        // returns a null DEVICE_INFO.
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.device_voice);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mVolume = findViewById(R.id.tv_volume);
        mSeekBar = findViewById(R.id.sb_volume);
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs both for user drags and for setProgress calls, so the value the device
                // confirms also updates the label.
                mVolume.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The global CameraStatus.UID is set to this device on every release, just before
                // dispatch, so a UID left behind by another screen does not stay in place for this
                // command.
                CameraStatus.UID = mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundAlarmVolume(seekBar.getProgress(), 0));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event.getCmd() != CMD_SOUND_ALARM_VOLUME) {
            return;
        }
        // Status 0 counts as success, and the slider moves to the value the device reports. With
        // any other status the slider stays where the user released it and only a toast appears.
        if (event.getStatus() == 0) {
            mSeekBar.setProgress(event.getValue());
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
