/*
 * Collects the verification code sent during sign-up and completes registration, optionally
 * continuing into a WeChat binding. onCreate reads the account, password, region and WeChat auth
 * code from the intent that startForResult builds, and starts a 120-second resend countdown.
 * Submitting calls IdentifyPresenterImpl.register. On success, the plain flow returns to a login
 * screen, while a flow carrying a WeChat auth code logs in through LoginPresenterImpl and then
 * binds through WxAuthCodeBindPresenterImpl, opening the device list once binding succeeds.
 * isRegister and wxAuthCode decide which step a repeated submit performs.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.registor.IIdentifyPresenter;
import com.belvirex.biz_am.registor.IIdentifyView;
import com.belvirex.biz_am.registor.IdentifyPresenterImpl;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

/**
 * Acts as the view for three presenters: identify (register and resend), login, and WeChat bind.
 */
public class IdentifyCodeActivity extends BelvirexBaseActivity<IdentifyPresenterImpl> implements IIdentifyView, WxAuthCodeBindView, ILoginView {
    IIdentifyPresenter mPresenter;
    @BindView(R.id.vf_code_view)
    VerifyCodeView vf_code_view;
    @BindView(R.id.tv_register_button)
    TextView tv_register_button;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    @BindView(R.id.tv_try_email)
    TextView tvTryEmail;
    @BindView(R.id.tv_set_resend_time)
    TextView resend_time;
    @BindView(R.id.phone_text)
    TextView phone_text;
    private LoginPresenterImpl iLoginPresenter;
    CountDownTimer timer;
    private boolean isPhone = false;
    private boolean supportPhone;
    private String userName, password, region;

    @OnClick(R.id.rl_click_back)
    void goBack(){
        finish();
    }

    /**
     * Without a WeChat auth code, or before registration has succeeded, it registers. In the
     * WeChat flow after registration, such as a retry after onLoginFailure, it skips straight to
     * login.
     */
    @OnClick(R.id.tv_register_button)
    void register() {
        String code = "";
        if (vf_code_view != null && !TextUtils.isEmpty(vf_code_view.getEditContent())) {
            code = vf_code_view.getEditContent().toString().trim();
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.language_code_885);
            return;
        }
        if (TextUtils.isEmpty(wxAuthCode) || !isRegister) {
            mPresenter.register(userName, code, password, getPackageName());
        } else {
            iLoginPresenter.login(userName, password, getPackageName());
        }

        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_verify_code_activity;
    }

    /**
     * Set by onRegisterSuccess; register() reads it to choose between registering and logging in.
     */
    boolean isRegister = false;
    private String wxAuthCode;
    private WxAuthCodeBindPresenterImpl wxAuthCodeBindPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        mPresenter = new IdentifyPresenterImpl(this);
        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        iLoginPresenter = new LoginPresenterImpl(this);

        Intent intent = getIntent();
        if (intent != null) {
            this.userName = intent.getStringExtra("username");
            this.password = intent.getStringExtra("password");
            this.wxAuthCode = getIntent().getStringExtra("wx_auth_code");
            this.isPhone = intent.getBooleanExtra("phone", false);
            this.region = intent.getStringExtra("region");
            this.supportPhone = intent.getBooleanExtra("supportPhone", false);  // 是否支持手机注册
        }
        // Builds HTML so the mode-dependent word after language_code_2923 shows in blue; the word
        // follows the isPhone extra.
        String text = getString(R.string.language_code_2923) + " " +
                "<font color=\"#007FFF\">"+
                getString(isPhone ? R.string.language_code_2916: R.string.language_code_2917)
                +"</font>";
        tvTryEmail.setText(Html.fromHtml(text));
        // The alternate-mode link appears only when the caller passes supportPhone as true.
        if (!supportPhone) {
            tvTryEmail.setVisibility(View.GONE);
        }
        phone_text.setText(getString(R.string.language_code_103) + " "+userName);
        // The countdown starts as soon as the screen opens, so resend is blocked for the first 120
        // s.
        timer = countDown();
        timer.start();

        // The register button becomes clickable and selected only when the code view reports
        // complete input, and reverts on invalid content.
        vf_code_view.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                tv_register_button.setClickable(true);
                tv_register_button.setSelected(true);
            }

            @Override
            public void invalidContent() {
                tv_register_button.setClickable(false);
                tv_register_button.setSelected(false);
            }
        });
    }

    /**
     * Returns a new, unstarted timer of 120000 ms with 1000 ms ticks. The caller must start it and
     * keep the reference so it can be cancelled.
     */
    private CountDownTimer countDown() {
        CountDownTimer timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division rounds down: 119500 ms left shows "119s", and a tick under 1000
                // ms shows "0s" and frees resend before onFinish.
                resend_time.setText(l / 1000 + "s");
                tv_resend.setClickable(false);
                if ((l / 1000) == 0) {
                    tv_resend.setClickable(true);
                }
            }

            @Override
            public void onFinish() {
                tv_resend.setClickable(true);
                resend_time.setText("");
            }
        };
        return timer;
    }

    /**
     * The label is reset right away, the running timer is cancelled and a new 120 s timer is
     * started and kept in timer so onDestroy cancels it.
     */
    @OnClick(R.id.tv_resend)
    void resetGetCode() {
        resend_time.setText("120s");
        mPresenter.getAuthCode(userName, password, region);
        timer.cancel();
        timer = countDown();
        timer.start();
    }

    @OnClick(R.id.tv_try_email)
    void setTvTryEmail() {
        // Returns RESULT_OK with no data to the activity that started this one with request 25120.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void showProgress() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), false);
    }

    @Override
    public void hideProgress() {
        // In the WeChat flow the waiting dialog stays open through register, login and bind;
        // bindSuccess, bindFail, onLoginFailure and onRegisterFailure close it.
        if (TextUtils.isEmpty(wxAuthCode)) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Override
    public void setUsernameError() {
        ToastUtil.showShort(R.string.language_code_1255);
    }

    @Override
    public void setPasswordError() {
        ToastUtil.showShort(R.string.language_code_16);
    }

    @Override
    public void onLoginFailure() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(getString(R.string.language_code_1136));
    }

    @Override
    public void onLoginFailureResult(String message, String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void navigateToDeviceList() {

    }

    @Override
    public void onCanLogin() {

    }

    @Override
    public void onAccountExist() {

    }

    @Override
    public void onLoginSuccess() {
        // In the WeChat flow a successful login leads to binding, with the outcome reported in
        // bindSuccess or bindFail.
        wxAuthCodeBindPresenter.wxAuthCodeBind(wxAuthCode, getPackageName());
    }

    @Override
    public void onLoginCodeSuccess() {

    }

    @Override
    public void getAuthCodeSuccess() {
        ToastUtil.showShort(R.string.language_code_2631);
    }

    @Override
    public void getAuthCodeFailure(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void checkAccountRegisterStatusSuccess() {

    }

    @Override
    public void checkAccountRegisterStatusFailure(String message) {
        Log.d("helloTAG", "error:" + message);
    }

    @Override
    public void onRegisterFailure(String error, String errorCode) {
        // The dialog is dismissed before any check, so every failure clears it. E_006_010 and
        // E_006_011 share one message and, in the WeChat flow, close the screen; E_006_008 has its
        // own message. Other codes, and an empty one, show nothing.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (TextUtils.isEmpty(errorCode)) return;
        if ("E_006_010".equals(errorCode) || "E_006_011".equals(errorCode)) {
            ToastUtil.showLong(getString(R.string.language_code_2437));
            if (!TextUtils.isEmpty(wxAuthCode)) {
                finish();
            }
        } else if ("E_006_008".equals(errorCode)) {
            ToastUtil.showLong(getString(R.string.language_code_63));
        }
    }

    @Override
    public void onRegisterSuccess() {
        // Set first so that a later submit in register() logs in instead of registering again.
        isRegister = true;
        if (!TextUtils.isEmpty(wxAuthCode)) {
            iLoginPresenter.login(userName, password, getPackageName());
        } else {
            ToastUtil.showShort(R.string.language_code_2637);
            Intent intent = new Intent(this, LoginActivity.class);
            // Chooses LenovoLoginActivity when CommonManager.isLenovoApp matches this package. The
            // login screen becomes the root of a fresh task and receives the username and password
            // as phone and password.
            if (CommonManager.isLenovoApp(getPackageName())) {
                intent.setClass(IdentifyCodeActivity.this, LenovoLoginActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("register", "register");
            intent.putExtra("phone", userName);
            intent.putExtra("password", password);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void bindSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Records the binding in AccountManager, then opens the device list as the root of a new
        // task, which clears the back stack.
        AccountManager.setIsBindWechat(true);

        Intent intent = new Intent(IdentifyCodeActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindFail(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * The extra keys must match those read in onCreate; note that the boolean isPhone is sent
     * under "phone". Request code 25120 identifies the RESULT_OK sent by setTvTryEmail.
     */
    public static void startForResult(Activity activity, boolean supportPhone, boolean isPhone, String userName, String region, String password, String wxAuthCode) {
        Intent intent = new Intent(activity, IdentifyCodeActivity.class);
        intent.putExtra("supportPhone", supportPhone);
        intent.putExtra("phone", isPhone);
        intent.putExtra("username", userName);
        intent.putExtra("password", password);
        intent.putExtra("region", region);
        intent.putExtra("wx_auth_code", wxAuthCode);
        activity.startActivityForResult(intent, 25120);
    }
}
