/*
 * Change-password screen whose account field is prefilled from AccountManager; every edit in the
 * three password fields re-runs one check that enables or disables the submit button. On submit,
 * the inputs pass a chain of local checks before ChangePasswordPresenterImpl is given the account,
 * old and new passwords. The presenter reports back through the ChangePasswordView callbacks,
 * which post toasts to the UI thread. On success the task is cleared and the login screen opened
 * with the account and new password as extras.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.change_pwd.ChangePasswordPresenterImpl;
import com.belvirex.biz_am.change_pwd.ChangePasswordView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SpaceFilter;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

public class ChangePasswordActivity extends BelvirexBaseActivity implements ChangePasswordView, TextWatcher {

    @BindView(R.id.title_tv)
    TextView titleTv;//头部标题

    @BindView(R.id.et_clear_change_input_phone)
    TextView et_input_phone;//手机号码或邮箱账号

    @BindView(R.id.et_show_change_old_password)
    ShowAndClearEditText et_old_password;//请输入当前密码

    @BindView(R.id.et_show_change_new_password)
    ShowAndClearEditText et_new_password;//输入新的密码

    @BindView(R.id.confirm_new_password)
    ShowAndClearEditText confirm_new_password;//确定新的密码

    @BindView(R.id.tv_change_button)
    TextView tv_change_button;//修改密码按钮

    /**
     * Account and new password as last submitted; both are read again from the fields before they
     * go into the login intent on success.
     */
    private String userName = "";
    private String password = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(getString(R.string.language_code_1699));
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // The button starts unclickable until onTextChanged finds every field acceptable.
        tv_change_button.setClickable(false);
        // This activity is the single watcher for all three password fields, so a change in any of
        // them re-runs the same enable check; the account field is not watched.
        et_new_password.addTextChangedListener(this);
        confirm_new_password.addTextChangedListener(this);
        et_old_password.addTextChangedListener(this);
        et_old_password.setFilters(new InputFilter[]{new SpaceFilter(true)});
        et_input_phone.setText(AccountManager.getPhone());
        et_new_password.setFilters(new InputFilter[]{new SpaceFilter()});
        confirm_new_password.setFilters(new InputFilter[]{new SpaceFilter()});
        et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirm_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void onShowPhoneIsEmpty() {
        runOnUiThreadShow(getResources().getString(R.string.toast_phone_is_empty));
    }

    @Override
    public void onShowPasswordIsEmpty() {
        runOnUiThreadShow(getResources().getString(R.string.language_code_949));
    }

    @Override
    public void onChangeSuccess(String success) {
        // The toast and the navigation are both posted to the UI thread, toast first, so the
        // message is queued before the screen changes.
        runOnUiThreadShow(success);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the account and new password back from the fields at success time, so the
                // login screen receives what the fields hold now.
                userName = et_input_phone.getText().toString().trim();
                password = et_new_password.getText().toString().trim();

                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                if(CommonManager.isLenovoApp(getPackageName())) {
                    intent.setClass(ChangePasswordActivity.this, LenovoLoginActivity.class);
                }
                // NEW_TASK with CLEAR_TASK empties the task, so the login screen becomes its only
                // activity and back cannot return to this form; finish then ends this instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("phone", userName);
                intent.putExtra("password", password);
                ChangePasswordActivity.this.startActivity(intent);
                ChangePasswordActivity.this.finish();
            }
        });
    }

    @Override
    public void onChangeFailed(String failed) {
        // TextUtils.isEmpty also covers null, so a failure without a message shows no toast.
        if (!TextUtils.isEmpty(failed)){
            runOnUiThreadShow(failed);
        }
    }

    @Override
    public void onPasswordLengthError() {
        runOnUiThreadShow(getResources().getString(R.string.toast_input_6_20_password));
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    /**
     * Posts a short toast through runOnUiThread, so presenter callbacks can call it from any
     * thread; on the UI thread it runs at once.
     */
    private void runOnUiThreadShow(final String result){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(result);
            }
        });
    }

    @OnClick(R.id.tv_change_button)
    void onChangePasswordButton(){
        // Hides the soft keyboard before validating; getSystemService may return null, in which
        // case the hide is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        // Checks run in this order, and each failure shows one toast and stops: network, account
        // format, new-password rule, old equals new, confirmation mismatch.
        if (!NetworkUtil.isAvailable()){
            ToastUtil.showShort(getResources().getString(R.string.language_code_351));
            return;
        }
        // The account is accepted if ZhengZeUtil reports it as either a mobile number or an email
        // address.
        if (!ZhengZeUtil.isMobile(et_input_phone.getText().toString())
                && !ZhengZeUtil.isEmail(et_input_phone.getText().toString())) {
            ToastUtil.showShort(R.string.language_code_9);
            return;
        }
        String oldString = et_old_password.getText().toString().trim();
        String newString = et_new_password.getText().toString().trim();
        String confirmString = confirm_new_password.getText().toString().trim();

        if (!ZhengZeUtil.isThreePassword(newString)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_2898));
            return;
        }
        // Compares only when both are non-empty: identical old and new passwords stop here, but an
        // empty old password is passed on.
        if (!TextUtils.isEmpty(oldString) && !TextUtils.isEmpty(newString) && oldString.equals(newString)) {
            ToastUtil.showShort(R.string.language_code_2611);
            return;
        }
        // An empty confirmation skips this check, so only a non-empty confirmation that differs
        // from the new password is rejected.
        if (!TextUtils.isEmpty(confirmString) && !TextUtils.isEmpty(newString) && !confirmString.equals(newString)) {
            ToastUtil.showShort(R.string.language_code_2585);
            return;
        }

        userName = et_input_phone.getText().toString().trim();
        password = et_new_password.getText().toString().trim();

        // This activity is passed both to the presenter's constructor and as the last argument of
        // onChangePassword; results come back through the ChangePasswordView callbacks.
        new ChangePasswordPresenterImpl(this).onChangePassword(et_input_phone.getText().toString().trim(),
                et_old_password.getText().toString().trim(), et_new_password.getText().toString().trim(), this);
    }

    @OnClick(R.id.return_back)
    void onBackClick(){
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables the button only when the account is non-empty, the trimmed old password has at
        // least 8 characters, the untrimmed new password passes isThreePassword, and the trimmed
        // confirmation is 8 to 20 characters long; a 7-character confirmation, for example, keeps
        // it disabled.
        String confirmString = confirm_new_password.getText().toString().trim();
        if (TextUtils.isEmpty(et_input_phone.getText().toString().trim())
                || et_old_password.getText().toString().trim().length() < 8
                || !ZhengZeUtil.isThreePassword(et_new_password.getText().toString())
                || confirmString.length() > 20
                || confirmString.length() < 8) {
            tv_change_button.setClickable(false);
            tv_change_button.setSelected(false);
        } else {
            // The selected state follows clickability, so the button's look can show whether it is
            // active.
            tv_change_button.setClickable(true);
            tv_change_button.setSelected(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
