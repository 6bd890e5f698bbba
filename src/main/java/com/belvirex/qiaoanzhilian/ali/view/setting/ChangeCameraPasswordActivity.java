/*
 * Takes a new security password typed twice, checks it locally and sends it to the device while a
 * waiting dialog shows. For an Ali-platform device the settings update is sent and the page closes
 * at once, without waiting for a reply; for any other device the MQTT command is dispatched and
 * onResponse, on the main thread through EventBus, closes the page when command 66517 reports
 * status 0. Every finish hands the device, with any new password stored on it, back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

/**
 * A new password for watching the device (security enhancement): typed twice, then sent to the
 * device (MQTT 66517, or the platform property of an Ali-platform device). The page closes once
 * the device took it.
 */
public class ChangeCameraPasswordActivity extends BelvirexBaseActivity {

    /**
     * Command number of the FifthCommandResponseEvent that answers this change; events of any
     * other command are ignored.
     */
    private static final int CMD_SECURITY_PWD = 66517;
    /** The device takes passwords of 6 to 16 characters. */
    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    private NewDeviceInfo mDevice;
    private EditText mNewPassword;
    private EditText mConfirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_camera_password;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Without a device there is nothing to change, so the page closes before any view is
        // wired.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.language_code_1190);
        mNewPassword = findViewById(R.id.et_new_password);
        mConfirmPassword = findViewById(R.id.et_confirm_password);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        String password = mNewPassword.getText().toString();
        // Empty, too short, too long or unconfirmed input is refused; for example "abc12" (5
        // characters) fails, and so does "abc123" typed as "abc124" the second time.
        if (TextUtils.isEmpty(password) || password.length() < MIN_LENGTH || password.length() > MAX_LENGTH
                || !password.equals(mConfirmPassword.getText().toString())) {
            ToastUtil.showShort(R.string.language_code_458);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        if (mDevice.isPlatformAli()) {
            // This path does not wait for a reply: the local copy is updated and the dialog closed
            // right after the request is sent.
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), Collections.singletonMap("security_enhanced_pwd", password));
            mDevice.setSecurityEnhancePwd(password);
            NormalDialog.getInstance().dismissWaitingDialog();
            finish();
        } else {
            // The global CameraStatus.UID is set to this device before dispatch; the answer
            // arrives in onResponse.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setSecurityEnhancePwd(password));
        }
    }

    /**
     * Runs on the main thread because it closes the dialog and reads a view; useEvenusetBus
     * returns true for this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvent event) {
        if (event.getCmd() != CMD_SECURITY_PWD) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            // The password is read from the field again, so an edit made while waiting is what
            // gets stored.
            mDevice.setSecurityEnhancePwd(mNewPassword.getText().toString());
            ToastUtil.showShort(R.string.language_code_568);
            finish();
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        // Set on every finish, including the back button, the Ali path and the missing-device
        // exit.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
