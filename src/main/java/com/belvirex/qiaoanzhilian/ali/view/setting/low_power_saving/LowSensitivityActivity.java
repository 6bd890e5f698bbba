/*
 * Marks the current level, and on a tap of another level sends it as an Ali platform property
 * update or as an MQTT command, depending on the device's platform. A waiting dialog stays open
 * until a confirmation comes back, either as a property report through ChannelManager or as a
 * FifthCommandResponseEvents through EventBus. Both paths end in applied, which stores the level
 * on the page and on the device record and redraws the marks. finish returns the last confirmed
 * level.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Detection sensitivity (low 1, middle 2, high 3) of a low-power doorbell: motion
 * (detectionType 0) or person (1). The level goes to the device, which confirms it; the confirmed
 * level is handed back ("senseMode" / "peopleDetection").
 */
public class LowSensitivityActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;
    private int detectionType;
    /**
     * The last level the device confirmed, or the one the page started with; a tap sends a new
     * level, but this field changes only in applied.
     */
    private int sensitivity;
    private View mHigh;
    private View mMiddle;
    private View mLow;

    @Override
    protected int getLayoutId() {
        return R.layout.move_sense_mode_setting;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        Intent intent = getIntent();
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
        if (mDevice == null) {
            finish();
            return;
        }
        detectionType = intent.getIntExtra("detectionType", 0);
        // An explicit sensewarm extra wins; otherwise the device record's level for the chosen
        // detection type is used.
        sensitivity = intent.getIntExtra("sensewarm", detectionType == 1 ? mDevice.getPersonSensitivity() : mDevice.getMdSensitivity());
        String title = intent.getStringExtra("title");
        ((TextView) findViewById(R.id.title_tv)).setText(TextUtils.isEmpty(title) ? getString(R.string.language_code_1862) : title);
        mHigh = findViewById(R.id.select_high_modu_v);
        mMiddle = findViewById(R.id.select_middle_modu_v);
        mLow = findViewById(R.id.select_low_modu_v);
        findViewById(R.id.return_iv).setOnClickListener(v -> finish());
        // Registered only after mDevice is known, since the listener compares its UID.
        ChannelManager.getInstance().registerListener(mPropertyListener);
        findViewById(R.id.select_high_modu_fl).setOnClickListener(v -> setSensitivity(3));
        findViewById(R.id.select_middle_modu_fl).setOnClickListener(v -> setSensitivity(2));
        findViewById(R.id.select_low_modu_fl).setOnClickListener(v -> setSensitivity(1));
        showSensitivity(sensitivity);
    }

    private void showSensitivity(int value) {
        // A value outside 1 to 3, e.g. 0, leaves all three marks unselected.
        mHigh.setBackgroundResource(value == 3 ? R.drawable.icon_selected : R.drawable.icon_unselected);
        mMiddle.setBackgroundResource(value == 2 ? R.drawable.icon_selected : R.drawable.icon_unselected);
        mLow.setBackgroundResource(value == 1 ? R.drawable.icon_selected : R.drawable.icon_unselected);
    }

    private void setSensitivity(int value) {
        // Tapping the level already confirmed sends nothing and opens no dialog.
        if (value == sensitivity) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        if (mDevice.isPlatformAli()) {
            Map<String, Object> properties = new HashMap<>();
            // A person-detection tap on middle puts PersonDetectSensitivity=2.
            properties.put(detectionType == 1 ? "PersonDetectSensitivity" : "MotionDetectSensitivity", value);
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), properties);
        } else {
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(detectionType == 1
                    ? CommandFactory.setHumanDetectionSensitivity(value)
                    : CommandFactory.setMotionDetectionCommand(value));
        }
    }

    private void applied(int value) {
        sensitivity = value;
        if (detectionType == 1) {
            mDevice.setPersonSensitivity(value);
        } else {
            mDevice.setMdSensitivity(value);
        }
        showSensitivity(value);
    }

    /** The platform's report of the device's properties (Ali-platform devices). */
    private final ChannelManager.IMobileMsgListener mPropertyListener = (topic, msg) -> {
        if (!"/thing/properties".equals(topic)) {
            return;
        }
        JSONObject json = JSON.parseObject(msg);
        // The report must name this device under iotId; a report without the key for this page's
        // detection type leaves the dialog open.
        if (json == null || !TextUtils.equals(mDevice.getUId(), json.getString("iotId"))) {
            return;
        }
        JSONObject items = json.getJSONObject("items");
        String key = detectionType == 1 ? "PersonDetectSensitivity" : "MotionDetectSensitivity";
        if (items != null && items.containsKey(key)) {
            int value = items.getJSONObject(key).getIntValue("value");
            // runOnUiThread keeps the dialog and views on the main thread whatever thread delivers
            // the report; unlike the MQTT path, no success toast is shown.
            runOnUiThread(() -> {
                NormalDialog.getInstance().dismissWaitingDialog();
                applied(value);
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no report reaches a destroyed page.
        ChannelManager.getInstance().unRegisterListener(mPropertyListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // The expected cmd follows the detection type; the answer is not checked against the
        // device, so any device's answer with that cmd is taken.
        int cmd = detectionType == 1 ? 88009 : 66338;
        if (event.getCmd() != cmd) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            applied(event.getValue());
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The result key follows the detection type: person detection with level 2 returns
        // peopleDetection=2.
        intent.putExtra(detectionType == 1 ? "peopleDetection" : "senseMode", sensitivity);
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
