/*
 * Reads the intent extras once, after which onSetPassword drives the flow. An empty password is
 * refused; otherwise a waiting dialog opens and either setDevicePassword (type 1) or checkPassword
 * runs, with setDevicePassword going on to checkPassword only when the camera answers code 0.
 * Every end path dismisses the dialog. A success saves the local connection for the SSID and opens
 * the player before finishing, while a wrong password and other failures show different toasts.
 * onStop unregisters the P2P connect presenter.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Password of a camera reached over its own hotspot (local mode). modifyPwdType 1: the camera still
 * has its initial password and a new one is set on it; 2: the user types the password the camera
 * has. The password is then checked with the camera (IoT-platform cameras, platformType "ALI", over
 * its web server; own-platform cameras by a P2P connection), kept for the hotspot's SSID, and the
 * player opens.
 */
public class SetWifiPasswordActivity extends BelvirexBaseActivity implements CreateCameraConnectView {
    private static final String TAG = "SetWifiPasswordActivity";

    TextView titleTv;
    EditText et_input_local_wifi_password;
    TextView tv_local_set_password_select;
    TextView tx_factory_reset;

    private int modifyPwdType;
    private String ssid;
    private boolean isAli;
    private LocalApResult localApResult;
    private LocalModeFeaturesResult featuresResult;
    private CreateCameraConnectPresenterImpl createCameraConnectPresenter;
    private String mPassword;
    private boolean isShowPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_wifi_password;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // A missing modifyPwdType defaults to 1, the set-a-new-password flow. Only the exact
        // platformType "ALI" selects the web-server check; any other value, or none, takes the P2P
        // path.
        modifyPwdType = getIntent().getIntExtra("modifyPwdType", 1);
        ssid = getIntent().getStringExtra("ssid");
        isAli = "ALI".equals(getIntent().getStringExtra("platformType"));
        localApResult = (LocalApResult) getIntent().getSerializableExtra("LocalApResult");
        featuresResult = (LocalModeFeaturesResult) getIntent().getSerializableExtra("LocalModeFeaturesResult");
        createCameraConnectPresenter = new CreateCameraConnectPresenterImpl(this);
        titleTv.setText(modifyPwdType == 1 ? R.string.local_set_password_title : R.string.local_input_password_title);
        // The factory-reset hint shows only for type 2, where the user must already know the
        // camera's password.
        tx_factory_reset.setVisibility(modifyPwdType == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Prefers the features result's device id and falls back to the hotspot result; it returns
     * null when neither extra was passed.
     */
    private String getLocalDeviceId() {
        if (featuresResult != null) {
            return featuresResult.getDevice_id();
        }
        return localApResult == null ? null : localApResult.getDevice_id();
    }

    void onSetPassword() {
        // The password is trimmed before the check, so one made only of spaces counts as empty and
        // surrounding spaces are never sent.
        String password = et_input_local_wifi_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(R.string.local_password_empty);
            return;
        }
        // This dialog is dismissed by onPasswordError, onCheckFailed, the ALI success branch or
        // connectSuccess, whichever ends the flow.
        NormalDialog.getInstance().showWaitingDialog(this, "", true);
        if (modifyPwdType == 1) {
            setDevicePassword(password);
        } else {
            checkPassword(password);
        }
    }

    /** Sets the password on the camera (which still has its initial one), then goes on with it. */
    private void setDevicePassword(final String password) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", "admin");
        // The camera's current password is sent as the MD5 of LocalConnectUtil.INITIAL_PASSWORD,
        // while the new password goes as typed.
        params.put("userkey", CommonUtil.md5(LocalConnectUtil.INITIAL_PASSWORD));
        params.put("password", password);
        OKHttpUtil.getInstance().RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/setPassword", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "setPassword failed: " + e.getMessage());
                // Callbacks switch to the UI thread before touching the dialog or the toast.
                runOnUiThread(() -> onCheckFailed());
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    // An unreadable body, text that is not JSON, or a missing "code" (which
                    // defaults to -1) all count as failure; only code 0 goes on to checkPassword.
                    ok = new JSONObject(response.body().string()).optInt("code", -1) == 0;
                } catch (Exception e) {
                    LogUtil.e(TAG, "setPassword bad answer: " + e.getMessage());
                }
                // ok is reassigned inside the try, so a final copy is needed for the lambda to
                // capture it.
                final boolean done = ok;
                runOnUiThread(() -> {
                    if (done) {
                        checkPassword(password);
                    } else {
                        onCheckFailed();
                    }
                });
            }
        });
    }

    private void checkPassword(final String password) {
        // Stored for connectSuccess, which receives the camera and the SSID but not the password.
        mPassword = password;
        if (isAli) {
            AliLocalModeSettingsCtrl.getInstance().checkPassword(password, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
                @Override
                public void chekPasswordCorrect() {
                    runOnUiThread(() -> {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // The ALI path saves the connection under getLocalDeviceId(), whereas
                        // connectSuccess saves it under the P2P camera's UID.
                        LocalConnectUtil.saveLocalConnect(ssid, getLocalDeviceId(), password);
                        Router.aliApModeToAliCameraPlayerActivity(SetWifiPasswordActivity.this,
                                LocalConnectUtil.localConectAliToDeviceBean(featuresResult, getString(R.string.language_code_421)));
                        finish();
                    });
                }

                @Override
                public void chekPasswordError() {
                    runOnUiThread(() -> onPasswordError());
                }

                @Override
                public void chekPasswordFail() {
                    runOnUiThread(() -> onCheckFailed());
                }
            });
        } else {
            // The answer comes back later through this activity's connectSuccess or connectFail.
            createCameraConnectPresenter.onCreateCameraConnect(ssid, getLocalDeviceId(), password);
        }
    }

    private void onPasswordError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.local_password_error);
    }

    private void onCheckFailed() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_6);
    }

    @Override
    public void connectSuccess(P2PCamera p2PCamera, String ssid) {
        NormalDialog.getInstance().dismissWaitingDialog();
        LocalConnectUtil.saveLocalConnect(ssid, p2PCamera.getUID(), mPassword);
        // Reads back the entry just saved for this SSID and merges it with both intent extras into
        // the device shown by the player.
        NewDeviceInfo deviceBean = LocalConnectUtil.localConnectDataCastDeviceBean(LocalConnectUtil.getLocalConnectBySsid(this, ssid),
                localApResult, featuresResult, getString(R.string.language_code_421));
        deviceBean.setLocalMode(true);
        // Both lists are cleared, so the player sees only this local camera. The P2P camera is
        // then added unless DeviceUtil.isExistCamera already reports its UID.
        MainPageHelper.getDeviceListData().clear();
        P2PManager.mP2PCameraList.clear();
        MainPageHelper.getDeviceListData().add(deviceBean);
        if (!DeviceUtil.isExistCamera(p2PCamera.getUID())) {
            P2PManager.mP2PCameraList.add(p2PCamera);
        }
        Router.apModeToCameraPlayerActivity(this, deviceBean);
        finish();
    }

    @Override
    public void connectFail(P2PCamera p2PCamera, int resultCode, String ssid) {
        // Result code 5 leads to the wrong-password toast; every other code leads to the generic
        // failure toast.
        if (resultCode == 5) {
            onPasswordError();
        } else {
            onCheckFailed();
        }
    }

    /** How to bring the camera back to its initial password. */
    void factoryReset() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent(getString(R.string.local_factory_reset_tips));
        dialog.showDialog();
    }

    void quit() {
        finish();
    }

    /** Shows or hides the typed password. */
    void closePwdBtn() {
        // Each call flips between showing and hiding the password.
        isShowPwd = !isShowPwd;
        et_input_local_wifi_password.setTransformationMethod(isShowPwd
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation changes.
        et_input_local_wifi_password.setSelection(et_input_local_wifi_password.getText().length());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the connect presenter on every stop, not only when the activity is
        // destroyed.
        if (createCameraConnectPresenter != null) {
            createCameraConnectPresenter.onUnRegisterConnect();
        }
    }
}
