/*
 * Drives the camera detail screen. It reads the device from the intent into a CameraDetailEntity
 * and shares that entity with a CameraDetailInterface and a CameraDetailInteractor, then forwards
 * resume and destroy to the interactor. The nickname, password and security-settings screens are
 * opened for a result, and their replies either replace the entity's device or close this screen
 * with a result. A reboot reply arriving over the event bus restarts the app at the device list in
 * a fresh task. Leaving by the back key or the title's back button hands the current device back
 * to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShadowTextView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.ChangeCameraPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SecuritySettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCameraDetailActivity extends NewBaseActivity implements DetailActivityCallback, GetFirmwareCallback {
    private static final String TAG = "CameraDetailInfoActivity";

    private CameraDetailEntity mEntity;
    private CameraDetailInteractor mInteractor;

    @Override
    protected boolean initVariable(Intent savedInstanceState) {
        // mEntity is created here because initInteractor later passes it to the interactor. The
        // device-info command is dispatched as soon as the intent has been read.
        mEntity = new CameraDetailEntity();
        parseIntent();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getDeviceInfo());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the nickname screen. On RESULT_OK, this screen returns the device UID
        // and any new nickname to its own caller, then closes.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            Intent intent = new Intent();
            intent.putExtra("dev_uid", mEntity.mDevice.getUId());
            if (data != null) {
                String nickName = data.getStringExtra("nickName");

                intent.putExtra("nickName", nickName);

            }

            setResult(RESULT_OK, intent);
            finish();

        } else if (requestCode == 9) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }

        } else if (requestCode == 32 || resultCode == RESULT_OK) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        // Only the foreground instance reacts, so a copy of this screen in the background ignores
        // the reply.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event != null) {
            switch (event.getCmd()) {
                case 66371://重启
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(getResources().getString(R.string.language_code_2788));
                    Intent intent = new Intent(this, NewMainDeviceListActivity.class);
                    // Clearing the task removes this screen and everything below it, so the device
                    // list starts fresh and receives the OnRefresh extra.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("OnRefresh", "OnRefresh");
                    // The reboot time and the device id are stored under the device id before the
                    // device list is opened.
                    AccountManager.saveDeviceRebootTime(mEntity.mDevice.getDeviceid(), System.currentTimeMillis());
                    AccountManager.saveDeviceRebootInfo(mEntity.mDevice.getDeviceid(), mEntity.mDevice.getDeviceid());
                    startActivity(intent);
                    break;

            }
        }
    }

    public void parseIntent() {
        Bundle bundle = getIntent().getExtras();

        // The intent must carry DEVICE_INFO, because the next line reads its device model.
        mEntity.mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        // Both flags default to false when the extras are absent.
        mEntity.isLocalMonitor = bundle.getBoolean("isLocalMonitor", false);
        mEntity.mGuardFirmwareUpdate = bundle.getBoolean("GUARD_FIRMWARE_UPDATE");


    }

    @Override
    protected BaseUserInterface initUI() {
        mInterface = new CameraDetailInterface();
        return mInterface;
    }

    @Override
    protected BaseInteractor initInteractor() {
        // The interactor receives the same entity object that parseIntent filled, together with
        // the interface from initUI.
        mInteractor = new CameraDetailInteractor(this, (CameraDetailInterface) mInterface, mEntity);
        return mInteractor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_details_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // finish() does not return early, so the restart label below is still looked up and set
        // even when no device was parsed.
        if (null == mEntity.mDevice) {
            finish();
        } else {
            mInteractor.initView();
            mInteractor.initData(getIntent());
            // The activity passes itself both as the context and as the GetFirmwareCallback that
            // receives the result.
            mInteractor.getFirmwareStates(this, mEntity, this);//版本升级
        }
        ShadowTextView tv_restart = (ShadowTextView) findViewById(R.id.tv_restart);
        tv_restart.setText(R.string.language_code_3171);
    }

    @Override
    public void onBackPressedSupport() {
        // The back key returns the latest device with RESULT_OK, which may be one a child screen
        // sent back.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInteractor.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInteractor.onDestroy();
        // The shared TimeDownUtil instance is told to stop after the interactor's own teardown.
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    @Override
    public void getFirmwareSuccess(FirmwareUpdateData firmwareUpdateData) {
    }

    @Override
    public void getFirmwareFailed() {

    }

    @Override
    public void returnBack() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void deviceNameSetting(View view) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.setClass(NewCameraDetailActivity.this, SetNickNameActivity.class);
        // Request code 2 means a RESULT_OK reply closes this screen too, as onActivityResult
        // shows.
        startActivityForResult(intent, 2);
    }

    public void cameraID(View view) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the device UID as plain text with no label, then confirms with the custom toast.
        clip.setPrimaryClip(ClipData.newPlainText(null, mEntity.mDevice.getUId()));

        showCustomToast(view);
    }

    public void ChangeCameraPassword(View view) {
        // Devices in local mode open the password screen and all others open security settings.
        // Both use request 32, so onActivityResult treats their replies the same.
        if (mEntity.mDevice.isLocalMode()) {
            Intent intent = new Intent();
            intent.setClass(NewCameraDetailActivity.this, ChangeCameraPasswordActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            startActivityForResult(intent, 32);
        } else {
            Intent intent = new Intent();
            intent.setClass(NewCameraDetailActivity.this, SecuritySettingsActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            startActivityForResult(intent, 32);
        }
    }

    public void showCustomToast(View view) {
        LayoutInflater inflater = LayoutInflater.from(NewCameraDetailActivity.this);
        View layout = inflater.inflate(R.layout.copy_success_toast, null);


        LinearLayout linearLayout = layout.findViewById(R.id.linear_inside);
        // The width is fixed at 195dp converted to pixels, and the height wraps the text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PopupWindowRight.dp2px(195.0F), LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(layoutParams);

        TextView text = (TextView) layout.findViewById(R.id.tv_text_toast);
        text.setText(R.string.language_code_1817);

        // The toast uses the custom layout and is centred on the screen.
        Toast toast = new Toast(NewCameraDetailActivity.this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }
}
