/*
 * Confirms a login from a new device with a verification code. The username and password arrive as
 * intent extras. The get-code button either loads a graphic verification page in
 * mVerificationCodeView for mobile numbers or asks RetrievePresenterImpl directly. The answer
 * comes back through onSuccess or onFailed, which either start a TimeDownUtil countdown or
 * re-enable the button. Typing in the code field toggles both buttons, and the next button sends
 * username, password, package name and code to the login presenter; the ILoginView callbacks then
 * open the device list or show a failure toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.OnClick;

import com.belvirex.biz_am.login.ILoginPresenter;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.person_info.RetrievePresenterImpl;
import com.belvirex.biz_am.registor.RetrieveView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

public class NewDeviceLoginActivity extends BelvirexBaseActivity implements RetrieveView, TextWatcher, ILoginView {
    /*输入UserName的文本框*/
    AppCompatTextView tv_username;
    /*输入验证码的文本框*/
    ClearEditText et_get_code;
    /*获取验证码*/
    TextView tv_retrieve_get_code;
    TextView tv_retrieve_next_button;
    private RetrievePresenterImpl mRetrievePresenter;
    /**
     * mPhoneNumber is re-read from tv_username on every get-code and next click, and
     * cancelVerificationCode checks it to decide whether to reset the button.
     */
    private String mPhoneNumber, mIdCode;

    private TimeDownUtil timeDownUtils;
    /**
     * True from the first countdown tick until onTimeFinish; onTextChanged checks it so that
     * typing cannot re-enable the get-code button during a count.
     */
    boolean isTimeDown = false;
    private VerificationCodeView mVerificationCodeView;

    private ILoginPresenter mPresenter;
    /**
     * Read once from the "password" extra and sent unchanged with the code in onNext; it is null
     * if the extra is absent.
     */
    private String mPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        mRetrievePresenter = new RetrievePresenterImpl(this);
        mPresenter = new LoginPresenterImpl(this);
        initView();
    }



    private void initView() {
        tv_retrieve_get_code = findViewById(R.id.tv_retrieve_get_code);
        tv_retrieve_next_button = findViewById(R.id.tv_retrieve_next_button);
        tv_username = findViewById(R.id.tv_username);
        et_get_code = findViewById(R.id.et_get_code);
        mVerificationCodeView = findViewById(R.id.web_view_code);

        Intent intent = getIntent();
        String inputEmail = intent.getStringExtra("username");
        mPassword = intent.getStringExtra("password");

        if (inputEmail != null) {
            tv_username.setText(inputEmail);
        }
        // The next button starts disabled, and onTextChanged enables it once a code of at least
        // six characters is typed.
        tv_retrieve_next_button.setClickable(false);
        // Only the code field is watched, so the username is re-checked only when the code text
        // changes.
        et_get_code.addTextChangedListener(this);
        et_get_code.hideCloseImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_device_login;
    }

    @OnClick(R.id.tv_retrieve_get_code)
    void onGetIdentifyingCodeClick() {
        mPhoneNumber = tv_username.getText().toString().trim();
        if (!CommonToast.checkPhone(mPhoneNumber)) {
            return;
        }
        // isFastClick returns true when at least one second has passed since the previous click,
        // so this branch is the accepted click, not the rejected one.
        if (isFastClick()) {
            // 手机号先通过网页加载图形验证码，再获取验证码；其他账号直接请求验证码
            if (ZhengZeUtil.isMobile(mPhoneNumber)) {
                String json = VerificationCodeUtils.getVerificationCodeJson(mPhoneNumber, "0", 1);
                // The waiting dialog stays up until the page finishes loading or fails;
                // onWebPageFinish and onWebReceivedError dismiss it.
                NormalDialog.getInstance().showWaitingDialog(NewDeviceLoginActivity.this, getString(R.string.language_code_128), false);
                mVerificationCodeView.loadWebView(json, verificationCodeListener);
            } else {
                mRetrievePresenter.onRetrieveCode(mPhoneNumber, "", this);
            }
            // The button stays disabled until a countdown ends, a request fails or the
            // verification is cancelled.
            tv_retrieve_get_code.setClickable(false);
            tv_retrieve_get_code.setSelected(true);
        } else {
            ToastUtil.showShort(R.string.language_code_2636);
        }
    }

    /**
     * 验证码网页回调接口
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        /**
         * 验证码回调
         * @param code 错误码  成功 = 0
         * @param data 错误码内容
         */
        @Override
        public void getVerificationCode(String code, String data) {
            mVerificationCodeView.setVisibility(View.GONE);
            // Example: code "0" starts the countdown through onSuccess("0"), and code "-1"
            // re-enables the button via onFailed. Any other code passes data to onSuccess, which
            // starts the countdown only if data equals the language_code_2613 text and otherwise
            // shows data as a toast.
            if (code.equals("0")) {
                // code = 0代表向服务器发送验证码成功了
                onSuccess("0");
            } else if (code.equals("-1")) {
                onFailed();
            } else {
                onSuccess(data);
            }
        }

        @Override
        public void onWebPageStart() {
            mVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebPageFinish() {
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void onWebReceivedError() {
            mVerificationCodeView.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void cancelVerificationCode(int sourceType, int verificationType, String returnCode, String returnMsg, String sameNumber, String sameNumberTimeStamp, String messageId) {
            mVerificationCodeView.setVisibility(View.GONE);
            // When sourceType is 0 and a number is present, the button is left disabled; any other
            // source type, or an empty number, re-enables it.
            if (sourceType != 0 || TextUtils.isEmpty(mPhoneNumber)) {
                resetGetVerificationBtn();
            }
        }
    };

    /**
     * @description 哟，竟然还没有输入手机号
     */
    @Override
    public void showPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_phone_is_empty));
    }

    /**
     * 成功之后
     */
    @Override
    public void onSuccess(String json) {
        // Success is recognised either by the literal "0" or by text equal to the
        // language_code_2613 string; anything else is shown as an error message, and the button is
        // re-enabled.
        if (json.equals("0") || json.equals(getResources().getString(R.string.language_code_2613))) {

            timeDownUtils = TimeDownUtil.getInstance();
            // Each tick relabels the button as the resend text plus the remaining count and an "S"
            // suffix, and keeps it disabled. onTimeFinish restores the plain resend text and
            // re-enables it.
            timeDownUtils.onTimeStart(120, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeTick(long time) {
                    if (tv_retrieve_get_code != null) {
                        isTimeDown = true;
                        tv_retrieve_get_code.setClickable(false);
                        tv_retrieve_get_code.setSelected(true);
                        tv_retrieve_get_code.setText(getString(R.string.resend) + time + "S");
                    }
                }

                @Override
                public void onTimeFinish() {
                    if (tv_retrieve_get_code != null) {
                        isTimeDown = false;
                        tv_retrieve_get_code.setClickable(true);
                        tv_retrieve_get_code.setSelected(false);
                        tv_retrieve_get_code.setText(getString(R.string.resend));
                    }
                }
            });
            ToastUtil.showShort(getResources().getString(R.string.language_code_2613));
        } else {
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
            ToastUtil.showShort(json);
        }
        // The dialog is dismissed on both branches so that no waiting dialog outlives the request.
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void onFailed() {
        try {
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.language_code_3151));
    }

    @Override
    public void onCheckIdentifySuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void afterTextChanged(Editable editable) { }

    /**
     * @description 下一步
     */

    @OnClick(R.id.tv_retrieve_next_button)
    void onNext() {
        // Both values are read at click time rather than cached from earlier input.
        mPhoneNumber = tv_username.getText().toString().trim();
        mIdCode = et_get_code.getText().toString().trim();
        if (!CommonToast.checkPhone(mPhoneNumber)) {
            return;
        }
        // This dialog is dismissed again by navigateToDeviceList or onLoginFailureResult.
        NormalDialog.getInstance().showWaitingDialog(NewDeviceLoginActivity.this, getString(R.string.language_code_2405), true);
        mPresenter.loginCode(mPhoneNumber, mPassword, getPackageName(), mIdCode);
    }



    /**
     * @description 验证码小于六位
     */
    @Override
    public void onLessThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.please_enter_verification_code));
    }

    /**
     * @description 验证码大于六位 提示
     */
    @Override
    public void onMoreThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_6_code));
    }

    @Override
    public void onPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_phone_number));
    }


    /**
     * @description 点击返回
     */
    @OnClick(R.id.rl_click_back)
    void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps later ticks from updating a finished screen.
        if (timeDownUtils != null) {
            timeDownUtils.onTimeDestroy();
            timeDownUtils = null;
        }
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Outside a countdown, the get-code button follows the username: it is disabled and
        // selected when the username is empty and enabled otherwise.
        if (!isTimeDown) {
            if (TextUtils.isEmpty(tv_username.getText().toString().trim())) {
                tv_retrieve_get_code.setClickable(false);
                tv_retrieve_get_code.setSelected(true);
            } else {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        }
        // Unlike the get-code button, selected marks the enabled state here. Example: with a
        // username and code "12345", next stays disabled, and a sixth character enables it.
        if (!TextUtils.isEmpty(tv_username.getText().toString().trim()) && et_get_code.getText().toString().trim().length() >= 6) {
            tv_retrieve_next_button.setClickable(true);
            tv_retrieve_next_button.setSelected(true);
        } else {
            tv_retrieve_next_button.setClickable(false);
            tv_retrieve_next_button.setSelected(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }



    private long lastClickTime;
    /**
     * @method 距上次点击是否已超过最小间隔
     */
    private final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Every call stores the current time, so a rejected click also restarts the one-second window.
     * The first click passes because lastClickTime starts at 0. A click 1500 ms after the previous
     * one passes; one 500 ms after it fails.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }



    @Override
    public void showProgress() {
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
    public void onNextStepSuccess() { }
    @Override
    public void onCanLogin() { }
    @Override
    public void onAccountExist() { }
    @Override
    public void showError() { }
    @Override
    public void showErrorMsg(String msg) { }
    @Override
    public void onLoginFailure() {
        // Reuses onLoginFailureResult so that the dialog is dismissed and the login_fail text goes
        // through the same checks.
        onLoginFailureResult(getResources().getString(R.string.login_fail), "");
    }

    @Override
    public void navigateToDeviceList() {
        NormalDialog.getInstance().dismissWaitingDialog();
        startActivity(new Intent(this, NewMainDeviceListActivity.class));
    }

    @Override
    public void onLoginFailureResult(String message,String messageId) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Messages containing "400" or "500" are replaced by fixed hints, the first asking the
        // user to correct the system time. Other messages, including empty ones, are shown as
        // given.
        if (!TextUtils.isEmpty(message)) {
            if (message.contains("400")) {
                ToastUtil.showLong(getString(R.string.plz_modify_system_time_and_try_again));
                return;
            } else if (message.contains("500")) {
                ToastUtil.showLong(getString(R.string.language_code_185));
                return;
            }
        }
        ToastUtil.showToast(message);
    }

    @Override
    public void onLoginCodeSuccess() { }

    @Override
    public void onLoginSuccess() {
        // The device list is started before finish, so this screen is removed once the next one is
        // launched.
        navigateToDeviceList();
        CommonManager.init(BelvirexApplication.getAppContext(), "f360", true);
        finish();
    }


    /**
     * @description 重置获取验证码的按钮状态
     */
    private void resetGetVerificationBtn() {
        // Performs the same reset as onFailed, but without a toast or dismissing a dialog; it runs
        // when the graphic verification is cancelled.
        try {
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
