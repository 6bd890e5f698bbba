/*
 * Runs the sign-in screen, which offers three ways in: an account login by phone number or email
 * with a password, a WeChat authorization login, and a local connection to a camera through the
 * camera's own Wi-Fi hotspot. For account login, the fields are validated and the account is
 * checked through the login presenter. Its callbacks on this class (onCanLogin, onLoginSuccess,
 * onLoginFailureResult and others) then continue the login, show errors or open other screens. For
 * the local path, localConnect starts a support check. The presenter callbacks post numbered
 * messages to a main-looper handler, which compares the saved hotspot SSID with the current one
 * and then queries features, opens a camera connection or opens a password screen. The fields
 * ssid, localApResult, featuresResult and localConnectData are filled by that handler and read
 * later by connectSuccess, connectFail and the password-screen intents. Two stored agreement flags
 * gate most actions on the screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.about_us.CommonProblemActvity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.login.ILoginPresenter;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.wx.WxLoginPresenter;
import com.belvirex.biz_am.wx.WxLoginPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeLoginView;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenter;
import com.belvirex.biz_dm.local_connect.LocalConnectionPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.biz_dm.view.LocalConnectionView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.router.Router;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.ProtocolPromptDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.TextClickableSpan;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.SignCheck;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.NonsupportLocalWifiActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityBelvirexLoginActivityBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.BottomConfirmDialog;
import com.belvirex.qiaoanzhilian.wxapi.WXEntryActivity;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Acts as the view for five callback interfaces at once, so every presenter created in onCreate
 * reports back to this same instance.
 */
public class LoginActivity extends BelvirexBaseActivity<LoginPresenterImpl> implements ILoginView, LocalConnectionView,
        CreateCameraConnectView, WxAuthCodeLoginView, WxOnRespView {

    private ActivityBelvirexLoginActivityBinding binding;

    private Intent mRegisterIntent;
    private Intent mPasswordIntent;
    /**
     * Holds the full login name sent to the presenter: the country code plus the local digits in
     * phone mode, or the email text in email mode. setPhoneNumber rebuilds it.
     */
    private String mPhoneNumber = "";
    /**
     * Keeps the last non-empty password so it can be put back when the user switches between phone
     * and email mode.
     */
    private String mPassword = "";
    /**
     * Mirrors the stored "is_read_agree_protocal" flag. It is loaded by initAgreeProtocol and
     * flipped by agree, and the login, register, forgot-password and local-login actions all check
     * it first.
     */
    boolean isAgreeProtocol = false;

    private TextWatcher mTextWatcher;

    /**
     * Kept in a field so showClose4gFlowDialolg can see whether a copy is already on screen and
     * not open a second one.
     */
    private CommonConfirmDialog close4gFlowDialolg;

    /**
     * Filled by handler case 0x04 and passed on to the password screens and to the device-bean
     * builders in connectSuccess and enterAliPlayer.
     */
    private LocalModeFeaturesResult featuresResult;
    /**
     * Filled by handler case 0x00 and read later by connectSuccess, connectFail and the password
     * screens, so it reflects the most recent support reply.
     */
    private LocalApResult localApResult;

    /**
     * SSID of the camera hotspot, captured in localConnect. The handler compares it with the
     * current SSID before acting on a reply, so the reply is only used while the phone is still on
     * that hotspot.
     */
    private String ssid;
    /**
     * Saved credentials for the hotspot found by ssid. It is null when LocalConnectUtil holds
     * nothing for that SSID, and in that case the fixed default password is used instead.
     */
    private LocalConnectData localConnectData;

    private ILoginPresenter mPresenter;
    /**
     * Country used to build phone logins. It starts as the USA entry and is replaced by the stored
     * account country, by the registration country, or by the country-list result in
     * onActivityResult.
     */
    private IoTSmart.Country mSelectedCountry;
    private LocalConnectionPresenter localConnectionPresenter;
    private CreateCameraConnectPresenterImpl createCameraConnectPresenter;
    private WxLoginPresenter wxLoginPresenter;

    private ConfirmDialog downAppDialog;

    /**
     * The watcher is built here while binding is still null. That works because it only runs after
     * onCreate and onViewCreated attach it to fields, which happens after setContentView.
     */
    public LoginActivity() {
        mSelectedCountry = SupportSmsCountiesHelper.USA();
        mTextWatcher = new JooTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is possible only when the account field for the current mode has text and
                // the password has text; the same watcher is attached to all three fields, so this
                // is recomputed on every edit.
                boolean conditionsLogin = binding.getIsPhone() ? !TextUtils.isEmpty(binding.userPhoneEdit.getText().toString())
                        : !TextUtils.isEmpty(binding.userTipEdit.getText());
                if (conditionsLogin && !binding.passwordTipEdit.getText().isEmpty()) {
                    binding.tvLogin.setClickable(true);
                    binding.tvLogin.setSelected(true);
                    // The warning fires when the typed password is over 20 characters.
                    if (binding.passwordTipEdit.getText().length() > 20) {
                        ToastUtil.showShort(getResources().getString(R.string.language_code_2058));
                    }
                } else {
                    binding.tvLogin.setClickable(false);
                    binding.tvLogin.setSelected(false);
                    // check() returns true for an empty or well-formed account, so the error tips
                    // are cleared once the user empties or corrects the field; they stay while the
                    // text is still malformed.
                    if (check()) {
                        binding.userTipEdit.hidTipText();
                        binding.tipPhoneText.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Makes sure P2PManager.initSDK runs at most once for this activity instance, however many
     * times localConnect is called.
     */
    private boolean isInitP2P = false;
    /**
     * Created only in showProtocolPromptDialog, once the stored agreement flag is found or the
     * dialog is confirmed; nativeLogin, localConnect and the handler all use it after that point.
     */
    private WifiUtil mWifiUtil;

    /**
     * Passes a fixed colon-separated string to SignCheck. If the check fails, the blocking
     * download dialog is shown and false is returned.
     */
    private boolean signCheck() {
        String m3GoodsSign = "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81";
        SignCheck signCheck = new SignCheck(this, m3GoodsSign);
        if (signCheck.check()) {
            return true;
        } else {
            showDownAppDialog();
            return false;
        }
    }

    /**
     * Bound to the main looper, so replies from the local-connection presenter are turned into
     * messages and handled on the UI thread, where the dialogs are dismissed and the activities
     * started.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x00://支持2.4G WIFI
                    // Looked up before the SSID check so that both connection branches below can
                    // prefer saved credentials over the default.
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(LoginActivity.this, ssid);
                    String curSsid = mWifiUtil.getSSID();
                    Bundle bundle = msg.getData();
                    localApResult = (LocalApResult) bundle.getSerializable("LocalApResult");

                    if (localApResult != null) {
                        // The server domain is set from the reply's RTSP auth value before the
                        // SSID comparison, so it changes even when the phone has since left the
                        // hotspot.
                        DeviceConstant.setDEVICE_SERVER_DOMAIN(localApResult.getRtspAuth());
                    }

                    // If the phone has switched networks since localConnect recorded ssid, the
                    // reply is dropped: the waiting dialog closes and a disconnect toast is shown.
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(curSsid) && ssid.equals(curSsid)) {
                        if (localApResult != null) {
                            // Devices that support feature queries go through a second request
                            // whose result is handled in case 0x04. Otherwise a P2P connection is
                            // opened directly, and the waiting dialog stays up until
                            // connectSuccess or connectFail closes it.
                            if (localApResult.isSupportQueryFeatures()) {
                                localConnectionPresenter.onGetLocalFeaturesAndProperties(true);
                            } else {
                                if (localConnectData != null) {
                                    createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword());
                                } else {
                                    // With no saved credentials, the device id from the AP reply
                                    // and the fixed default password literal are used.
                                    createCameraConnectPresenter.onCreateCameraConnect(ssid, localApResult.getDevice_id(), "belvirex123");
                                }
                            }
                        }
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(R.string.local_wifi_disconnet,0);
                    }
                    break;
                case 0x01://不支持2.4G WIFI
                    NormalDialog.getInstance().dismissWaitingDialog();
                    startActivity(new Intent(LoginActivity.this, NonsupportLocalWifiActivity.class));
                    break;
                case 0x02://判断是否支持的API请求 网络异常
                // A failed support check after its retry (0x02) and connect result code 6 (0x03)
                // share this handling: if mobile data is on, a dialog asks to close it, otherwise
                // a generic toast is shown.
                case 0x03:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (WifiUtil.getMobileDataState(LoginActivity.this, null)) {
                        showClose4gFlowDialolg();
                    } else {
                        ToastUtil.showToast(R.string.language_code_6, 0);
                    }
                    break;
                case 0x04://判断是否支持h100
                    // Same SSID guard as case 0x00, but the choice depends on the solution
                    // reported in the feature properties rather than on the AP reply.
                    localConnectData = LocalConnectUtil.getLocalConnectBySsid(LoginActivity.this, ssid);
                    String curSsid1 = mWifiUtil.getSSID();
                    Bundle featuresBundle = msg.getData();
                    featuresResult = (LocalModeFeaturesResult) featuresBundle.getSerializable("LocalModeFeaturesResult");
                    if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(curSsid1) && ssid.equals(curSsid1)) {
                        if (featuresResult != null) {
                            LocalModeDeviceProperties properties = featuresResult.getProperties();
                            if (properties != null) {
                                // Only "ALI" and "BELVIREX" are handled. For any other solution, or a
                                // null featuresResult or properties, no branch runs and the
                                // waiting dialog is not dismissed here.
                                if ("ALI".equals(properties.getSolution())) {//ALI 方案
                                    //是否支持支持输入密码
                                    if("Y".equalsIgnoreCase(properties.getLV_ap_model_check_password())){ //1-Y,0-N支持键入密码check
                                        //Y,N是否已经设置有密码
                                        if("Y".equalsIgnoreCase(properties.getLV_ap_model_is_set_password())){
                                            //曾经连接过有密码
                                            if(localConnectData != null){
                                                // A saved password is checked against the device
                                                // first; the waiting dialog is closed inside the
                                                // callbacks of aliDeviceCheckPwd, not here.
                                                aliDeviceCheckPwd(localConnectData.getPassword());
                                            }else{//没有曾经连接过没有密码
                                                // The dialog is closed here because
                                                // enterAliInputPwdCheck does not close it itself,
                                                // unlike enterAliSetPwd.
                                                NormalDialog.getInstance().dismissWaitingDialog();
                                                //跳入到输入密码界面
                                                enterAliInputPwdCheck();
                                            }
                                        }else{//没有设置过密码
                                            //直接跳入到设置密码界面
                                            enterAliSetPwd();
                                        }
                                    }else{ //不支持密码
                                        NormalDialog.getInstance().dismissWaitingDialog();
                                        //进入到播放器界面
                                        enterAliPlayer();
                                    }
                                } else if ("BELVIREX".equals(properties.getSolution())) {//BELVIREX 方案
                                    if (localConnectData != null) {
                                        createCameraConnectPresenter.onCreateCameraConnect(localConnectData.getSsid(), localConnectData.getDeviceId(), localConnectData.getPassword());
                                    } else {
                                        // The device id comes from the feature reply here, because
                                        // localApResult may come from an earlier check.
                                        createCameraConnectPresenter.onCreateCameraConnect(ssid, featuresResult.getDevice_id(), "belvirex123");
                                    }
                                }
                            }
                        }
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(R.string.local_wifi_disconnet, 0);
                    }
                    break;
                case 0x05://系统繁忙
                    // Sent by onGetLocalModeFeaturesFail; unlike cases 0x02 and 0x03, mobile data
                    // is not checked.
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(R.string.language_code_6);
                    break;
            }
        }
    };

    /**
     * Returns early while a copy is showing, so repeated failed checks never stack dialogs; the
     * new dialog cannot be dismissed by touching outside it.
     */
    public void showDownAppDialog() {
        if (downAppDialog != null && downAppDialog.isShowing()) {
            return;
        }

        downAppDialog = new ConfirmDialog(this);
        downAppDialog.setContent(getString(R.string.language_code_2673));
        downAppDialog.showDialog();
        downAppDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Asks for POST_NOTIFICATIONS only when notifications are off and the device runs Android 13
     * or later; on Android 7 to 12 nothing is requested even when notifications are off, and below
     * Android 7 nothing is checked at all. 199 is the request code.
     */
    public void requestNotificationPermission() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7.0 时方法
            if (!notificationManager.areNotificationsEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13 以上
                    String[] permissions = new String[]{android.Manifest.permission.POST_NOTIFICATIONS};
                    requestPermissions(permissions, 199);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initAgreeProtocol sets the checkbox image and before any
        // listener is attached below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_belvirex_login_activity);
        // 修改状态栏
        setStatusBarImage();
        initAgreeProtocol();
        mPresenter = new LoginPresenterImpl(this);
        localConnectionPresenter = new LocalConnectionPresenterImpl(this);
        createCameraConnectPresenter = new CreateCameraConnectPresenterImpl(this);
        wxLoginPresenter = new WxLoginPresenterImpl(this);
        // Runs after the presenters exist. When the user has not yet agreed, this shows the
        // blocking agreement dialog, and mWifiUtil stays null until it is confirmed.
        showProtocolPromptDialog();
        if (!CommonManager.isOpenWeChatLogin()) {
            hideWeChatLogin();
        }

        signCheck();

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.txAgree.setOnClickListener(this::agree);
        binding.ivSelect.setOnClickListener(this::agree);
        binding.tvPassword.setOnClickListener(this::forgetPassword);
        binding.tvRegisterCount.setOnClickListener(this::registerAccount);
        // The WeChat button registers this activity with WXEntryActivity before sending the
        // request, so the auth reply reaches authSuccess or authFail. It does not check
        // isAgreeProtocol, and it starts the component init directly.
        binding.ivWechatLogin.setOnClickListener(v -> {
            ComponentManager.agreePrivacyPolicyInit();
            WXEntryActivity.setWxOnRespView(this);
            wechatLogin();
        });
        binding.ivLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode, then stashes any non-empty trimmed password into mPassword. The
                // password is put back only if the new mode's account field has text. Example:
                // with "abc" typed in phone mode and an empty email field, switching to email mode
                // clears the password, and switching back with a number still present restores
                // "abc".
                binding.setIsPhone(!binding.getIsPhone());
                if (check()) {
                    binding.userTipEdit.hidTipText();
                    binding.tipPhoneText.setVisibility(View.GONE);
                }

                String text = binding.passwordTipEdit.getText().trim();

                if (!text.isEmpty()) {
                    mPassword = text;
                }

                if (binding.getIsPhone()) {
                    if (binding.userPhoneEdit.getText().toString().isEmpty()) {
                        binding.passwordTipEdit.setText("");
                    } else {
                        binding.passwordTipEdit.setText(mPassword);
                    }
                } else {
                    if (binding.userTipEdit.getText().isEmpty()) {
                        binding.passwordTipEdit.setText("");
                    } else {
                        binding.passwordTipEdit.setText(mPassword);
                    }
                }
            }
        });
        binding.userPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.viewPhoneBg.setSelected(hasFocus);
            }
        });
        binding.userPhoneEdit.addTextChangedListener(mTextWatcher);
        binding.tvAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryListActivity.start(LoginActivity.this, false);
            }
        });
        // Posted so it runs after the first layout pass; the content's minimum height becomes the
        // screen height.
        binding.layoutContent.post(new Runnable() {
            @Override
            public void run() {
                binding.layoutContent.setMinHeight(QMUIDisplayHelper.getScreenHeight(LoginActivity.this));
            }
        });
        binding.tvSupportRegion.setOnClickListener(
                v -> SupportSmsCountiesHelper.getInstance().showSupportSmsRegion(LoginActivity.this));

        onViewCreated();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When APUtil.targetSdkVersion30() is true, every resume asks WifiUtils to drop the
        // current Wi-Fi link.
        if(APUtil.targetSdkVersion30()){
            WifiUtils.getInstance().disconnectWife();
        }
    }

    /**
     * Called from onCreate after all click listeners are set; it also fills the fields from
     * initData, and those edits run the watcher.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        binding.userTipEdit.addTextChangedListener(mTextWatcher);
        binding.userTipEdit.setIsPassword(false);
        binding.userPhoneEdit.setPassword(false);
        binding.passwordTipEdit.addTextChangedListener(mTextWatcher);
        // The button starts disabled; only the text watcher or the register path in initData
        // enables it.
        binding.tvLogin.setClickable(false);

        String agree = getString(R.string.language_code_2067);
        String key1 = getString(R.string.language_code_2066);
        String key3 = getString(R.string.language_code_1109);
        // For these locale codes, the clickable key phrases are replaced with fixed literals so
        // that indexOf can find them inside the localized agreement sentence.
        if ("he_IL".equalsIgnoreCase(CommonUtil.getLanguge()) || "he_HE".equalsIgnoreCase(CommonUtil.getLanguge())) {
            key1 = "הסכם פרטיות";
            key3 = "הסכם משתמש";
        } else if ("ar_EG".equalsIgnoreCase(CommonUtil.getLanguge())) {
            key1 = "اتفاقية الخصوصية";
            key3 = "اتفاقية المستخدم";
        }
        // The privacy key uses the first match and the user-agreement key uses the last match. A
        // key that is missing gives -1, and then no span is added, so that phrase is not
        // clickable.
        final int key1Start = agree.indexOf(key1);
        final int key3Start = agree.lastIndexOf(key3);

        SpannableString styleStr = new SpannableString(agree);

        if (key1Start >= 0) {
            styleStr.setSpan(new TextClickableSpan(this) {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
                    intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()));
                    intent.putExtra("title", getResources().getString(R.string.language_code_1113));
                    startActivity(intent);
                }
            }, key1Start, key1Start + key1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (key3Start >= 0) {
            styleStr.setSpan(new TextClickableSpan(this) {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
                    intent.putExtra("url", CommonManager.getServiceAgreementUrl(getPackageName()));
                    intent.putExtra("title", getResources().getString(R.string.language_code_1112));
                    startActivity(intent);
                }
            }, key3Start, key3Start + key3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.txAgree.setText(styleStr);
        // LinkMovementMethod is required for the spans to receive taps; the transparent highlight
        // stops the tapped phrase from being tinted.
        binding.txAgree.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txAgree.setHighlightColor(Color.TRANSPARENT);

        initData();

    }

    /**
     * Two paths. A return from registration carries phone and password extras and may log in at
     * once. Any other start fills the fields from the extras or from the stored account.
     */
    private void initData() {
        Intent intent = getIntent();

        String phone = intent.getStringExtra("phone");
        final String password = intent.getStringExtra("password");

        // When registration has just finished, the fields are filled from the extras. If the
        // privacy policy is already agreed, performClick runs login(), which still requires the
        // on-screen agreement box.
        if ("register".equals(getIntent().getStringExtra("register")) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone)) {
            boolean isEmp = SharedPrefsManager.getBoolean("remember_password", false);
            binding.rbRememberPassword.setChecked(isEmp);

            boolean isPhone = ZhengZeUtil.isMobile(phone);
            binding.setIsPhone(isPhone);
            if (isPhone) {
                mSelectedCountry = SupportSmsCountiesHelper.getInstance().getRegisterSelectedCountry();
                binding.tvAreaCode.setText("+" + mSelectedCountry.code);
                // replaceFirst removes the first match of the country code anywhere in the string.
                // Example: "4412345" with code "44" becomes "12345".
                binding.userPhoneEdit.setText(phone.replaceFirst(mSelectedCountry.code, ""));
            } else {
                binding.userTipEdit.setText(phone);
            }

            binding.passwordTipEdit.setText(password);
            binding.passwordTipEdit.setSelection(password.length());

            binding.tvLogin.setClickable(true);
            binding.tvLogin.setSelected(true);

            if (ComponentManager.isAreePrivacyPolicy()) {
                binding.tvLogin.performClick();
            }

            // Returning here also skips the remember-password listener and the local-login button
            // listener that are set at the end of this method.
            return;
        }

        // The extra takes priority; the stored account phone is only a fallback when the extra is
        // null or empty.
        mPhoneNumber = phone;
        if (TextUtils.isEmpty(mPhoneNumber)) {
            mPhoneNumber = AccountManager.getPhone();
        }

        boolean isPhone = ZhengZeUtil.isMobile(mPhoneNumber);
        binding.setIsPhone(isPhone);
        if (isPhone) {
            IoTSmart.Country storedCountry = AccountManager.getCountry();
            // Without a stored country that has a domain abbreviation, the phone number is dropped
            // and the phone field stays blank, since its country code cannot be split off.
            if (storedCountry == null || TextUtils.isEmpty(storedCountry.domainAbbreviation)) {
                mPhoneNumber = "";
            } else {
                mSelectedCountry = storedCountry;
                String code = CountryData.getCodeByCountry(mSelectedCountry);
                binding.tvAreaCode.setText("+" + code);
                // Example: a stored name "4412345" with a country code of "44" leaves "12345" in
                // the field, and the cursor is moved to its end.
                String localNumber = mPhoneNumber.replaceFirst(code, "");
                binding.userPhoneEdit.setText(localNumber);
                binding.userPhoneEdit.setSelection(localNumber.length());
            }
        } else if (!TextUtils.isEmpty(mPhoneNumber)) {
            binding.userTipEdit.setText(mPhoneNumber);
            binding.userTipEdit.setSelection(mPhoneNumber.length());
        }

        // Focus goes to the password when an account name is known, otherwise to the account
        // field.
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            binding.passwordTipEdit.requestFocus();
        } else {
            binding.userTipEdit.requestFocus();
        }

        mPassword = password;
        if (TextUtils.isEmpty(password)) {
            mPassword = AccountManager.getPassword();
        }

        boolean isEmp = SharedPrefsManager.getBoolean("remember_password", false);

        binding.rbRememberPassword.setChecked(isEmp);

        // A password is filled only when "remember password" is on and one is available from the
        // extra or from the stored account.
        if (!TextUtils.isEmpty(mPassword) && isEmp) {
            binding.passwordTipEdit.setText(mPassword);
            binding.passwordTipEdit.setSelection(mPassword.length());
        }

        binding.rbRememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written straight to preferences, so the choice carries over to
                // the next start of this screen.
                SharedPrefsManager.putBoolean("remember_password", isChecked);
            }
        });
        binding.ivLocalLogin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeLogin();
            }
        });
    }

    /**
     * Local login needs the on-screen agreement and Wi-Fi turned on. The first time, a tips dialog
     * is shown and the flag is saved at once, so even a dismissed dialog counts as shown; later
     * taps go straight to localConnect.
     */
    public void nativeLogin() {
        if (!isAgreeProtocol) {
            ToastUtil.showShort(R.string.language_code_1671);
            return;
        }

        if(!mWifiUtil.isWifiOpened()){
            ToastUtil.showShort(R.string.language_code_2799);
            return;
        }

        agreePrivacyPolicyInit();

        //获取用户是否点击过AP模式连接配置
        boolean isShowPrompt = SharedPrefsManager.getBoolean("ap_connect_is_show_prompt", false);
        if (!isShowPrompt) {
            showlocalConnectTipsDialog();
            SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
        } else {
            localConnect();
        }
    }

    /**
     * The keyboard is hidden first, so that the agreement dialog or the field tips are not covered
     * by it.
     */
    void login() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        if (!isAgreeProtocol) {
            showBottomDialog();
            return;
        }

        agreePrivacyPolicyInit();

        setPhoneNumber();
        // The password is taken untrimmed here, while the mode toggle stores a trimmed copy.
        mPassword = binding.passwordTipEdit.getText();
        if(check(mPhoneNumber, mPassword)){
            // Only the account check is started here. The actual login call is made later, in
            // onCanLogin.
            mPresenter.checkAccountRegisterStatus(mPhoneNumber);
        }

    }

    /**
     * The checks run in order and the first failure shows its own tip and returns false. Network
     * comes first, then an empty name, then the phone or email format, then an empty password. In
     * phone mode the format check is applied to the combined country code and digits.
     */
    private boolean check(String phoneNumber,String password){
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.language_code_2351);
            return false;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            binding.userTipEdit.setTipText(getResources().getString(R.string.language_code_2064));
            binding.tipPhoneText.setVisibility(View.VISIBLE);
            binding.tipPhoneText.setText(R.string.language_code_2064);
            return false;
        }

        if (binding.getIsPhone() && !ZhengZeUtil.isMobile(phoneNumber)) {
            binding.tipPhoneText.setVisibility(View.VISIBLE);
            binding.tipPhoneText.setText(R.string.language_code_2919);
            return false;
        }

        if (!binding.getIsPhone() && !ZhengZeUtil.isEmail(phoneNumber)) {
            binding.userTipEdit.setTipText(getResources().getString(R.string.language_code_9));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            binding.passwordTipEdit.setTipText(getResources().getString(R.string.language_code_2634));
            return false;
        }

        return true;
    }

    /**
     * Confirming the policy dialog taps the agreement box, and since this dialog only appears
     * while the box is unchecked, that sets it to checked. The blocked action is not retried by
     * itself.
     */
    private void showBottomDialog() {
        DialogHelper.showPrivacyPolicyConfirmDialog(this, () -> {
            binding.ivSelect.performClick();
        });
    }

    /**
     * Created while the activity is being built on the main thread, so the runnable below runs on
     * the main looper.
     */
    Handler myHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ComponentManager.agreePrivacyPolicyInit();
        }
    };

    /**
     * With a zero delay, the component init still runs after the current message finishes rather
     * than inline. It is skipped once ComponentManager.isInit is true.
     */
    private void agreePrivacyPolicyInit() {
        if (!ComponentManager.isInit) {
            myHandler.postDelayed(runnable, 0);
        }
    }

    /**
     * The intent is created once and reused; its extras are overwritten on each tap with the
     * current mode, country and trimmed or raw account text.
     */
    void forgetPassword(View v) {
        if (!isAgreeProtocol) {
            showBottomDialog();
            return;
        }

        if (mPasswordIntent == null) {
            mPasswordIntent = new Intent(this, ForgetPasswordActivity.class);
        }

        String userName = binding.getIsPhone() ? binding.userPhoneEdit.getText().toString().trim()
                : binding.userTipEdit.getText();

        mPasswordIntent.putExtra("isPhone", binding.getIsPhone());
        mPasswordIntent.putExtra("country", mSelectedCountry);
        mPasswordIntent.putExtra("username", userName);
        startActivity(mPasswordIntent);

    }

    void registerAccount(View v) {
        if (!isAgreeProtocol) {
            showBottomDialog();
            return;
        }
        // Packages that support overseas devices pick a country first; the others open
        // registration directly with a reused intent.
        if (CommonManager.isSupportOverseasDevice(getPackageName())) {
            CountryListActivity.start(this, true);
        } else {
            if (mRegisterIntent == null) {
                mRegisterIntent = new Intent(this, RegisterActivity.class);
            }
            startActivity(mRegisterIntent);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The guard avoids calling finish again when the base handling has already begun
        // finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void showProgress() {
        // Returns early if the shared waiting dialog is already showing, so repeated presenter
        // calls do not open a second one.
        AlertDialog dialog = NormalDialog.getInstance().getWaitingDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_98), true);
    }

    @Override
    public void hideProgress() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void setUsernameError() {
        ToastUtil.showShort(getResources().getString(R.string.language_code_1255));
    }

    @Override
    public void setPasswordError() {
        ToastUtil.showShort(getResources().getString(R.string.language_code_16));
    }

    @Override
    public void onLoginFailure() {
        onLoginFailureResult(getResources().getString(R.string.language_code_1136), "");
    }

    @Override
    public void navigateToDeviceList() {
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        startActivity(intent);
    }

    /**
     * The message is searched for the substrings "400" and "500" in that order. A match shows a
     * long toast and returns; any other message, including an empty one, is shown as the password
     * field's tip.
     */
    @Override
    public void onLoginFailureResult(String loginremind, String resParamFailure) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // 500 - Internal Server Error
        // 400 - Bad Request.
        if (!TextUtils.isEmpty(loginremind)) {
            if (loginremind.contains("400")) {
                ToastUtil.showLong(getString(R.string.plz_modify_system_time_and_try_again));
                return;
            } else if (loginremind.contains("500")) {
                ToastUtil.showLong(getString(R.string.language_code_185));
                return;
            }
        }
        binding.passwordTipEdit.setTipText(loginremind);
    }

    /**
     * The device list is started before CommonManager is initialized, and then this screen
     * finishes so back navigation does not return to the login.
     */
    @Override
    public void onLoginSuccess() {
        navigateToDeviceList();
        CommonManager.init(BelvirexApplication.getAppContext(), "f360", true);
        finish();
    }

    /**
     * Passes the credentials stored by the last login or onCanLogin call, so those fields must
     * have been set before this callback.
     */
    @Override
    public void onLoginCodeSuccess() {
        Intent intent = new Intent(this, NewDeviceLoginActivity.class);
        intent.putExtra("username", mPhoneNumber);
        intent.putExtra("password", mPassword);
        startActivity(intent);
    }

    @Override
    public void onCanLogin() {
        // Re-reads both fields rather than reusing the values checked in login(), so any edit made
        // while the account check was running is the one sent.
        setPhoneNumber();
        mPassword = binding.passwordTipEdit.getText();
        binding.userTipEdit.hidTipText();
        binding.passwordTipEdit.hidTipText();
        mPresenter.rememberPassword(binding.rbRememberPassword.isChecked());
        mPresenter.login(mPhoneNumber, mPassword, getPackageName());
    }

    private void setPhoneNumber() {
        // Example: if CountryData gives "44" and the phone field holds " 12345 ", the name becomes
        // "4412345". In email mode the email text is used untrimmed.
        mPhoneNumber = binding.getIsPhone() ? CountryData.getCodeByCountry(mSelectedCountry) + binding.userPhoneEdit.getText().toString().trim()
                : binding.userTipEdit.getText();
    }

    @Override
    public void onAccountExist() {
        // Confirming sends the user to registration; passing null is accepted because
        // registerAccount does not read its view.
        DialogHelper.bottomConfirmDialog(this, getString(R.string.language_code_70), getString(R.string.language_code_2562),
                getString(R.string.language_code_139), false, false, new BottomConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmListener() {
                        registerAccount(null);
                    }
                });
    }


    /**
     * 本地连接：当前连接的是设备热点时检查设备是否支持2.4G，否则进入声波提示页面
     */
    private void localConnect() {
        // The P2P SDK must be initialized before the connect presenter opens a camera connection.
        if (!isInitP2P) {
            isInitP2P = true;
            P2PManager.getInstance().initSDK(this, "com.belvirex.qiaoanzhilian.fmr.gp");
        }

        // Only when the phone is on the camera's hotspot is its SSID recorded and the support
        // check started, with false meaning a first attempt. Otherwise the voice-tips screen opens
        // instead.
        if (mWifiUtil.isBelvirexDeviceAP()) {
            NormalDialog.getInstance().showWaitingDialog(this, "", true);
            ssid = mWifiUtil.getSSID();
            localConnectionPresenter.onCheckWifiSupport(false);
        } else {
            Router.toWaitingForVoiceTipsActivity(this);
        }
    }


    /**
     * 支持 2.4GHz Wi-Fi
     *
     * @param localApResult LocalApresult
     */
    @Override
    public void onSupportSuccess(LocalApResult localApResult) {
        if (handler != null) {
            // The reply travels in the message bundle under "LocalApResult", the key that case
            // 0x00 reads.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalApResult", localApResult);
            msg.what = 0x00;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * 支持接口失败
     *
     * @param isRetry 是否已经是重试请求
     */
    @Override
    public void onSupportFailed(boolean isRetry) {
        // One retry only: a first failure repeats the check with true, and a failure on that retry
        // posts 0x02.
        if (isRetry) {
            if (handler != null) {
                handler.sendEmptyMessage(0x02);
            }
        } else {
            localConnectionPresenter.onCheckWifiSupport(true);
        }
    }

    /**
     * 不支持 2.4GHz Wi-Fi
     */
    @Override
    public void onNonSupport() {
        if (handler != null) {
            handler.sendEmptyMessage(0x01);
        }
    }


    /**
     * 是否支持h100h200p2p模式
     */
    @Override
    public void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult localModeFeaturesResult) {
        if (handler != null) {
            // The reply travels in the message bundle under "LocalModeFeaturesResult", the key
            // that case 0x04 reads.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LocalModeFeaturesResult", localModeFeaturesResult);
            msg.what = 0x04;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * 获取本地模式功能失败
     */
    @Override
    public void onGetLocalModeFeaturesFail() {
        if (handler != null) {
            handler.sendEmptyMessage(0x05);
        }
    }


    /**
     * 连接成功
     * @param p2PCamera
     * @param ssid
     */
    @Override
    public void connectSuccess(P2PCamera p2PCamera, String ssid) {
        LogUtil.e("leleTest", "connectSuccess");
        NormalDialog.getInstance().dismissWaitingDialog();
        // A camera still using its initial password is sent to the set-password screen (type 1).
        // Any other camera replaces the device and camera lists with this local device and opens
        // its player.
        if (LocalConnectUtil.isInitialPwd(p2PCamera.getPassword())) { //初始密码
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
            intent.putExtra("modifyPwdType", 1);
            intent.putExtra("ssid", ssid);
            intent.putExtra("LocalApResult", localApResult);
            intent.putExtra("LocalModeFeaturesResult", featuresResult);
            startActivity(intent);
        } else {
            //清除服务器列表信息
            MainPageHelper.getDeviceListData().clear();
            P2PManager.mP2PCameraList.clear();
            //Ap模式配置信息
            NewDeviceInfo deviceBean = null;
            // The overload that takes featuresResult is used only when the AP reply said features
            // can be queried, matching the path that filled featuresResult in case 0x04.
            if (localApResult != null && localApResult.isSupportQueryFeatures()) { //同时请求支持h100、p2p模式
                deviceBean = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, featuresResult, getResources().getString(R.string.language_code_421));
            } else {
                deviceBean = LocalConnectUtil.localConnectDataCastDeviceBean(localConnectData, localApResult, getResources().getString(R.string.language_code_421));
            }

            if (deviceBean != null) {
                deviceBean.setLocalMode(true);
                //将设备添加到m main数据list集合中
                if(!MainPageHelper.isExistDevice(localConnectData.getDeviceId())){
                    MainPageHelper.getDeviceListData().add(deviceBean);
                }
                //p2p判断p2p相机list集合是否存在camera对象没有就添加到p2p相机list集合
                if(!DeviceUtil.isExistCamera(localConnectData.getDeviceId())){
                    P2PManager.mP2PCameraList.add(p2PCamera);
                }
                //Ap跳转到page
                com.belvirex.qiaoanzhilian.ali.router.Router.apModeToCameraPlayerActivity(LoginActivity.this, deviceBean);
            }
        }
    }

    /**
     * 连接失败
     */
    @Override
    public void connectFail(P2PCamera p2PCamera, int resultcode, String ssid) {
        LogUtil.e("leleTest", "resultCode=" + resultcode);
        NormalDialog.getInstance().dismissWaitingDialog();
        // Result code 5 with an initial password opens the password screen (type 2). With any
        // other password, the connection is retried with the fixed default. Code 6 goes to handler
        // case 0x03, and other codes only close the waiting dialog.
        if (resultcode == 5) {
            if (LocalConnectUtil.isInitialPwd(p2PCamera.getPassword())) { //初始密码
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
                intent.putExtra("modifyPwdType", 2);
                intent.putExtra("ssid", ssid);
                intent.putExtra("LocalApResult", this.localApResult);
                intent.putExtra("LocalModeFeaturesResult", featuresResult);
                startActivity(intent);
            } else {
                createCameraConnectPresenter.onCreateCameraConnect(ssid, p2PCamera.getUID(), "belvirex123");
            }
        } else if (resultcode == 6) {
            if (handler != null) {
                handler.sendEmptyMessage(0x03);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The connection registration is released on every stop, so callbacks are not delivered
        // while this screen is in the background.
        if (createCameraConnectPresenter != null) {
            createCameraConnectPresenter.onUnRegisterConnect();
        }
    }

    /**
     * ali 设备密码检验
     */
    private void aliDeviceCheckPwd(String password){
        // There are three outcomes: a correct password opens the player, a wrong one opens the
        // password-entry screen, and a failed check only closes the waiting dialog.
        AliLocalModeSettingsCtrl.getInstance().checkPassword(password,new AliLocalModeSettingsCtrl.OnCheckPwdCallBack(){

            @Override
            public void chekPasswordCorrect() {
                NormalDialog.getInstance().dismissWaitingDialog();
                enterAliPlayer();
            }

            @Override
            public void chekPasswordError() {
                NormalDialog.getInstance().dismissWaitingDialog();
                //跳入到输入密码界面完成跳入到播放器界面
                enterAliInputPwdCheck();
            }

            @Override
            public void chekPasswordFail() {
                NormalDialog.getInstance().dismissWaitingDialog();
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    /**
     * 前置条件不支持密码
     * ali 进入到播放器界面
     */
    private void enterAliPlayer(){
        //进入到播放器界面
        com.belvirex.qiaoanzhilian.ali.router.Router.aliApModeToAliCameraPlayerActivity(LoginActivity.this,
                LocalConnectUtil.localConectAliToDeviceBean(featuresResult,getResources().getString(R.string.language_code_421)));
    }


    /**
     * ali 输入密码校验
     */
    private void enterAliInputPwdCheck(){
        // Type 2 plus the platform extra opens the password screen for entering an existing
        // password, while enterAliSetPwd uses type 1 to set a new one.
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 2);
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType","ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
    }


    /**
     * ali 设置密码
     */
    private void enterAliSetPwd(){
        // Closes the waiting dialog itself, since case 0x04 calls this without closing it first.
        NormalDialog.getInstance().dismissWaitingDialog();
        //直接跳入到设置密码界面
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, SetWifiPasswordActivity.class);
        intent.putExtra("modifyPwdType", 1);
        intent.putExtra("ssid", ssid);
        intent.putExtra("LocalApResult", localApResult);
        intent.putExtra("platformType","ALI");
        intent.putExtra("LocalModeFeaturesResult", featuresResult);
        startActivity(intent);
    }


    /**
     * 本地连接提示
     */
    private void showlocalConnectTipsDialog() {
        // Only the OK button starts localConnect; any other way of closing the dialog leaves the
        // user on the login screen.
        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(this, getString(R.string.language_code_1745),
                getString(R.string.language_code_117),
                getString(R.string.language_code_170),
                getString(R.string.language_code_139), true);
        dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                localConnect();
            }
        });
    }


    /************************************************* WeChat Login *************************************************/

    private void wechatLogin() {
        // Asks WeChat for an authorization code with the user-info scope and a state value from
        // CommonUtil. ComponentManager.api must already be set up, which the click listener tries
        // to ensure before calling this.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = CommonUtil.getWxSendAuthState();
        ComponentManager.api.sendReq(req);
    }

    /* 微信账号登录请求回调接口 */
    @Override
    public void authSuccess(String code) {
        // The authorization code is exchanged through the WeChat presenter, and its outcome comes
        // back through the wxLogin callbacks below.
        wxLoginPresenter.wxAuthCodeLogin(code, getPackageName());
    }

    @Override
    public void authFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.login_fail);
    }

    @Override
    public void wxLoginSuccess() {
        navigateToDeviceList();
        finish();
    }

    @Override
    public void wxLoginFail(String failMessage) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(failMessage);
    }

    @Override
    public void wxLoginRrror() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.wx_login_fail_try_phone_or_email);
    }

    @Override
    public void wxNoBindUser(String wxAuthCode) {
        // An authorization code with no linked account is handed to the bind screen, so the user
        // can link it there.
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent(this, WxLoginBindActivity.class);
        intent.putExtra("wx_auth_code", wxAuthCode);
        startActivity(intent);
    }

    private void showClose4gFlowDialolg() {
        // Returns while a copy is showing; the OK button only closes the dialog.
        if (close4gFlowDialolg != null && close4gFlowDialolg.isShowing()) {
            return;
        }
        close4gFlowDialolg = new CommonConfirmDialog(this);
        close4gFlowDialolg.setContent(getString(R.string.language_code_2848));
        close4gFlowDialolg.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
            @Override
            public void okClick() {
                close4gFlowDialolg.dismissDialog();
            }
        });
        close4gFlowDialolg.showDialog();
    }


    private ProtocolPromptDialog protocolPromptDialog;

    /**
     * Once the agreement was stored, Wi-Fi helper creation and the notification request happen
     * right away. Otherwise the dialog blocks: cancel finishes the activity, and confirm works
     * only when its box is ticked, after which the flag is stored.
     */
    private void showProtocolPromptDialog() {
        if(SharedPrefsManager.getBoolean("is_agree_user_agreement_privacy_policy", false)){
            mWifiUtil = new WifiUtil(this);
            requestNotificationPermission();
            return;
        }
        if (protocolPromptDialog != null && protocolPromptDialog.isShowing()) {
            return;
        }
        protocolPromptDialog = new ProtocolPromptDialog(this);
        protocolPromptDialog.setOnClickListener(new ProtocolPromptDialog.onClickListener() {
            @Override
            public void onCancle() {
                finish();
            }

            @Override
            public void onConfirm() {
                if (protocolPromptDialog.isAgree()) {
                    protocolPromptDialog.dismiss();
                    mWifiUtil = new WifiUtil(LoginActivity.this);
                    SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
                    requestNotificationPermission();
                } else {
                    ToastUtil.showShort(R.string.language_code_1671);
                }
            }

            @Override
            public void onClickUserAgreement() {
                Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
                intent.putExtra("url", CommonManager.getServiceAgreementUrl(getPackageName()));
                intent.putExtra("title", getResources().getString(R.string.language_code_1112));
                startActivity(intent);
            }

            @Override
            public void onClickPrivacyPolicy() {
                Intent intent = new Intent(LoginActivity.this, CommonProblemActvity.class);
                intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()));
                intent.putExtra("title", getResources().getString(R.string.language_code_293));
                startActivity(intent);
            }
        });
        protocolPromptDialog.show();
    }


    private void hideWeChatLogin() {
        binding.ivWechatLogin.setVisibility(View.GONE);
        binding.txWechatLogin.setVisibility(View.GONE);
    }

    private void initAgreeProtocol() {
        // This flag is separate from the one stored by the agreement dialog, so the checkbox can
        // be unchecked even after that dialog was accepted.
        isAgreeProtocol = SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
        if (isAgreeProtocol) {
            binding.ivSelect.setImageResource(R.drawable.check_icon);
        } else {
            binding.ivSelect.setImageResource(R.drawable.check_normal);
        }
    }

    void agree(View v) {
        // Each tap flips the flag, the icon and the stored value together, so all three stay in
        // step.
        if (isAgreeProtocol) {
            binding.ivSelect.setImageResource(R.drawable.check_normal);
            isAgreeProtocol = false;
            SharedPrefsManager.putBoolean("is_read_agree_protocal", false);
        } else {
            binding.ivSelect.setImageResource(R.drawable.check_icon);
            isAgreeProtocol = true;
            SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        }
    }


    /**
     * Unlike check(String, String), this accepts an empty field, and in phone mode it tests only
     * the local digits without the country code; it decides whether the error tips may be hidden.
     */
    private boolean check() {
        boolean isPhoneRegisterPage = binding.getIsPhone();
        boolean result = false;
        if (isPhoneRegisterPage) {
            String phone = binding.userPhoneEdit.getText().toString().trim();
            result = TextUtils.isEmpty(phone) || ZhengZeUtil.isMobile(phone);
        } else {
            String email = binding.userTipEdit.getText();
            result = TextUtils.isEmpty(email) || ZhengZeUtil.isEmail(email);
        }
        return result;
    }

    private void goIntentSetting() {
        // Opens the system details page for this app's package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_login_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 516: 国家选择结果
        if (requestCode == 516 && resultCode == Activity.RESULT_OK) {
            mSelectedCountry = SupportSmsCountiesHelper.getInstance().getSelectedCountry();
            binding.tvAreaCode.setText("+" + SupportSmsCountiesHelper.getInstance().getSelectedCountry().code);
        }
    }
}
