/*
 * Lets the user choose whether motion alarms fire for any motion (0) or only for people (1). The
 * starting type comes from the "motionType" extra. A tap on the other row sends
 * setMotionTypeCommand behind a waiting dialog. Only the answer to command 66467 with status 0
 * changes mMotionType and the ticks. finish returns the current type as "moveType" along with the
 * device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.view.View;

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
 * What a motion alarm is raised for: any motion (0) or people only (1). The choice goes to the
 * device (MQTT 66467); the type it confirms is handed back ("moveType").
 */
public class MoveTypeSettingActivity extends BelvirexBaseActivity {

    private static final int CMD_MOTION_TYPE = 66467;

    private NewDeviceInfo mDevice;
    /**
     * The type last confirmed by the device, or 0 if the extra is missing.
     */
    private int mMotionType;
    private View mAllCheck;
    private View mHumanCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_type_setting;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device the page closes, and finish then returns moveType 0 and a null device.
        if (mDevice == null) {
            finish();
            return;
        }
        mMotionType = getIntent().getIntExtra("motionType", 0);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mAllCheck = findViewById(R.id.iv_move_type_all);
        mHumanCheck = findViewById(R.id.iv_move_type_human);
        findViewById(R.id.tv_move_type_all).setOnClickListener(v -> choose(0));
        findViewById(R.id.tv_move_type_human).setOnClickListener(v -> choose(1));
        showType();
    }

    private void showType() {
        // Any value other than 1, such as 0 or an unexpected 2, shows the tick on the all-motion
        // row.
        mAllCheck.setVisibility(mMotionType == 1 ? View.INVISIBLE : View.VISIBLE);
        mHumanCheck.setVisibility(mMotionType == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void choose(int type) {
        // Tapping the row that is already selected sends nothing.
        if (type == mMotionType) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        // The uid is set before the command is built, so the command is addressed to this device.
        CameraStatus.UID = mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionTypeCommand(type));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event.getCmd() != CMD_MOTION_TYPE) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            // The type reported by the device is used, which need not be the one tapped; a failure
            // leaves both ticks as they were.
            mMotionType = event.getValue();
            showType();
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("moveType", mMotionType);
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
