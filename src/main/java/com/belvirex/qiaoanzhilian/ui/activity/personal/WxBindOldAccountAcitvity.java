/*
 * Lets a user link the code from the "wx_auth_code" intent extra to an account that already
 * exists. The screen first signs in with the entered username and password through
 * LoginPresenterImpl, and only when that login reports success does it pass the code to
 * WxAuthCodeBindPresenter. Both presenters report back through the ILoginView and
 * WxAuthCodeBindView callbacks on this activity. Those callbacks dismiss the shared NormalDialog
 * waiting dialog and toast on failure, or mark the account as bound and restart at the device list
 * on success. The entered credentials are kept in fields so a login that needs a code step can
 * forward them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenter;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.view.TipEditText;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

public class WxBindOldAccountAcitvity extends BelvirexBaseActivity implements ILoginView, WxAuthCodeBindView {

    @BindView(R.id.title_tv)
    TextView tx_title;

    @BindView(R.id.tv_register_next_button)
    TextView tx_bind;

    @BindView(R.id.tx_agree)
    TextView tx_agree;

    private LoginPresenterImpl iLoginPresenter;
    private WxAuthCodeBindPresenter wxAuthCodeBindPresenter;
    private String wxAuthCode;

    @Override
    protected int getLayoutId() {
        // Reuses the register layout; bindAccount looks up user_tip_edit and password_tip_edit
        // inside it, so those ids must stay in this layout.
        return R.layout.activity_belvirex_register_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarImage();

        // Both presenters take this activity as their view and must exist before a click reaches
        // bindAccount; the code read next is null if the extra is absent.
        iLoginPresenter = new LoginPresenterImpl(this);
        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        wxAuthCode = getIntent().getStringExtra("wx_auth_code");

        initView();
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();

    }

    private void initView() {
        tx_title.setText(R.string.language_code_834);
        tx_bind.setText(R.string.language_code_420);
    }

    @OnClick(R.id.rl_click_back)
    void back() {
        finish();
    }


    @OnClick(R.id.tv_register_next_button)
    void bindAccount() {
        // Signs in to the existing account; onLoginSuccess then binds the WeChat auth code to it.
        mUsername = ((TipEditText) findViewById(R.id.user_tip_edit)).getText().trim();
        // The password is passed as typed while the username is trimmed, so surrounding spaces
        // count only in the password.
        mPassword = ((TipEditText) findViewById(R.id.password_tip_edit)).getText();
        iLoginPresenter.login(mUsername, mPassword, getPackageName());
    }

    /**
     * Kept after the login call so onLoginCodeSuccess can forward the same credentials.
     */
    private String mUsername, mPassword;


    @Override
    public void onCanLogin() {

    }

    @Override
    public void onAccountExist() {

    }

    @Override
    public void showProgress() {
        // hideProgress does nothing, so each failure path and both bind outcomes dismiss this
        // dialog themselves.
        NormalDialog.getInstance().showWaitingDialog(WxBindOldAccountAcitvity.this, "", true);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setUsernameError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.language_code_1255));
    }

    @Override
    public void setPasswordError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.language_code_16));
    }

    @Override
    public void onLoginFailure() {
        com.belvirex.lib_common_ui.toast.ToastUtil.showToast(getString(R.string.language_code_1584));
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void onLoginFailureResult(String message, String error_code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Only for error code "423" is the server's own message shown; any other code, including
        // null, falls back to the generic login failure string.
        if ("423".equalsIgnoreCase(error_code)) {
            com.belvirex.lib_common_ui.toast.ToastUtil.showToast(message);
        } else {
            com.belvirex.lib_common_ui.toast.ToastUtil.showToast(getString(R.string.language_code_1584));
        }
    }

    @Override
    public void onLoginSuccess() {
        // The waiting dialog stays up through the bind request; bindSuccess or bindFail dismisses
        // it.
        wxAuthCodeBindPresenter.wxAuthCodeBind(wxAuthCode, getPackageName());
    }

    @Override
    public void onLoginCodeSuccess() {
        // Hands the stored credentials to NewDeviceLoginActivity for its extra login step; this
        // screen stays open underneath.
        startActivity(new Intent(this, NewDeviceLoginActivity.class)
                .putExtra("username", mUsername).putExtra("password", mPassword));
    }

    @Override
    public void navigateToDeviceList() {

    }

    @Override
    public void bindSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Records the binding before navigating; NEW_TASK with CLEAR_TASK then drops this screen
        // and everything below it, so back cannot return to the login flow.
        AccountManager.setIsBindWechat(true);
        Intent intent = new Intent(WxBindOldAccountAcitvity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
