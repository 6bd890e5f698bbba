/*
 * Shows the light's period, opens SetTimeSlotActivity to pick a new one, sends the chosen start
 * and stop to the device and shows them once the device confirms. The pair waits in mPendingPeriod
 * from sending until the answer, which arrives on the main thread through EventBus; finish hands
 * the device record back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.SetTimeSlotActivity;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.light.LightTime;
import com.raldatro.lib_mqtt.bean.light.LightTimeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The period of the day in which the device's light is on (MQTT 66438).
 */
public class TimeSelectorActivity extends BelvirexBaseActivity {

    /**
     * SetTimeSlotActivity must finish with RESULT_TIME_SLOT, not RESULT_OK, or onActivityResult
     * ignores the choice.
     */
    private static final int REQUEST_TIME_SLOT = 120;
    private static final int RESULT_TIME_SLOT = 121;

    private NewDeviceInfo mEntity;
    private TextView mPeriod;
    /**
     * Filled when a period is sent and shown only if the device accepts it; a refusal leaves the
     * old text.
     */
    private String mPendingPeriod;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_period;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mEntity = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without the device there is nothing to configure; finish still runs its override and
        // returns a null DEVICE_INFO.
        if (mEntity == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.language_code_1745);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mPeriod = findViewById(R.id.tv_period);
        // SetTimeSlotActivity takes a DeviceSettingEntity, so one is built around this device on
        // each tap.
        mPeriod.setOnClickListener(v ->
                startActivityForResult(new Intent(this, SetTimeSlotActivity.class)
                        .putExtra("DEVICE_SETTING_ENTITY", new DeviceSettingEntity(mEntity)), REQUEST_TIME_SLOT));
    }

    /** The period chosen on SetTimeSlotActivity goes to the device, for every day. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TIME_SLOT || resultCode != RESULT_TIME_SLOT || data == null) {
            return;
        }
        String start = data.getStringExtra("starttime");
        String stop = data.getStringExtra("stoptime");
        // For start 08:00 and stop 18:00 the pending text is 08:00-18:00.
        mPendingPeriod = start + "-" + stop;
        // The waiting dialog stays until the device's answer; onResponse closes it on success and
        // on refusal.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        CameraStatus.UID = mEntity.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setLightModelTime(everyDay(start, stop)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LightTimeResponseEvent event) {
        // Answers are matched by cmd alone, not by device.
        if (event.getCmd() != 66438) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            mPeriod.setText(mPendingPeriod);
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }


    /** The light's period (start and stop). */
    private static LightTime.LightScheduleBean everyDay(String start, String stop) {
        // The bean is parsed from JSON text built from the two strings: 08:00 and 18:00 give
        // {"start_time":"08:00","stop_time":"18:00"}.
        return new Gson().fromJson("{\"start_time\":\"" + start + "\",\"stop_time\":\"" + stop + "\"}", LightTime.LightScheduleBean.class);
    }

    @Override
    public void finish() {
        // Every exit, the back arrow included, returns RESULT_OK with the device record as
        // received; this page does not change it.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mEntity));
        super.finish();
    }
}
