/*
 * Reads the account and the verified code from the intent and checks the two password fields. It
 * then posts a JSON reset request, with the password AES-encrypted under a key built from the
 * package name and the account. When error_code is "0", it hands the account and the plain
 * password to LoginPresenterImpl. The presenter's ILoginView callbacks on this activity then show
 * progress, report errors or open the device list. The waiting dialog opened before the request is
 * closed on the request's error paths, in onLoginFailureResult and in navigateToDeviceList.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Last step of "forgot password": the account ("phone") and the verified code ("auth_code") come
 * from ForgetPasswordActivity; the new password is set with them and the account is then signed in
 * with it (without the new-phone code step).
 */
public class SetPasswordActivity extends BelvirexBaseActivity implements ILoginView {

    private static final String TAG = "SetPasswordActivity";

    private EditText etPassword;
    private EditText etPasswordConfirm;
    private String mAccount;
    private String mAuthCode;
    /**
     * Kept in plain form so the login after the reset uses the same trimmed value that was
     * encrypted and sent.
     */
    private String mPassword;
    private LoginPresenterImpl mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        // Both extras are read once here; setPassword sends them unchanged, choosing phone or
        // email by the form of mAccount.
        mAccount = getIntent().getStringExtra("phone");
        mAuthCode = getIntent().getStringExtra("auth_code");
        mLoginPresenter = new LoginPresenterImpl(this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.language_code_1699);
        etPassword = findViewById(R.id.et_set_password);
        etPasswordConfirm = findViewById(R.id.et_set_password_confirm);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_set_password_button).setOnClickListener(v -> setPassword());
    }

    private void setPassword() {
        // Both fields are trimmed, so leading and trailing spaces never become part of the
        // password or of the comparison.
        String password = etPassword.getText().toString().trim();
        String confirm = etPasswordConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(R.string.language_code_949);
            return;
        }
        // Checks run in a fixed order, each ending with its own toast: empty, then the form
        // accepted by isThreePassword, then an exact match with the confirm field.
        if (!ZhengZeUtil.isThreePassword(password)) {
            ToastUtil.showShort(R.string.language_code_2898);
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtil.showShort(R.string.language_code_2585);
            return;
        }
        // Stored before the asynchronous call, because onNext runs later and needs it for the
        // login.
        mPassword = password;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        // The body carries exactly one of "phone_no" or "email", depending on whether isMobile
        // accepts the account.
        if (ZhengZeUtil.isMobile(mAccount)) {
            body.put("phone_no", mAccount);
        } else {
            body.put("email", mAccount);
        }
        body.put("verify_code", mAuthCode);
        // Only the encrypted form is sent; the plain password stays in mPassword for the login
        // step.
        body.put("password", AESUtil.aesEncrypt(password, AESUtil.getKey(getPackageName(), mAccount)));
        // The request runs on the io scheduler and its callbacks on the main thread, since they
        // open and close dialogs and show toasts.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .resetPassword(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(TAG, "resetPassword error_code=" + response.getError_code());
                        // Success is only the string "0". The waiting dialog is not dismissed
                        // here; the login path's callbacks close it.
                        if ("0".equals(response.getError_code())) {
                            mLoginPresenter.login(mAccount, mPassword, getPackageName(), true);
                        } else {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            // The toast text comes from requestSuccessShow, given the response and
                            // the verification-code error text.
                            ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(response, HttpResultUtilV3.verificationCodeError()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void showProgress() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_98), true);
    }

    @Override
    public void hideProgress() {
        NormalDialog.getInstance().dismissWaitingDialog();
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
    public void navigateToDeviceList() {
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on the device list
        // does not return to the reset screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess() {
        navigateToDeviceList();
        // Runs only after a successful login, with the application context rather than this
        // activity, which finishes right after.
        CommonManager.init(BelvirexApplication.getAppContext(), "f360", true);
        finish();
    }

    @Override
    public void onAccountExist() {
    }

    @Override
    public void onCanLogin() {
    }

    @Override
    public void onLoginCodeSuccess() {
    }

    @Override
    public void onLoginFailureResult(String message, String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(message);
    }

    @Override
    public void onLoginFailure() {
        // The generic failure reuses onLoginFailureResult with an empty code, so the dialog is
        // closed and a fixed message is shown.
        onLoginFailureResult(getString(R.string.language_code_1136), "");
    }
}
