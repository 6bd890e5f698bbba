/*
 * First step of closing the account: shows the notice text, and a log-out tap asks the server to
 * send a verification code to the account's stored phone or email. The presenter reports back
 * through the GetVerificationCodeView callbacks. Success opens the code entry screen and failure
 * shows the message. Both callbacks dismiss the waiting dialog that logOut opened.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.person_info.GetVerificationCodePresenter;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

public class LogoffAccountActivity extends BelvirexBaseActivity implements GetVerificationCodeView {
    GetVerificationCodePresenter getVerificationCodePresenter;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tx_log_out2)
    TextView tx_log_out2;
    @BindView(R.id.tx_log_out3)
    TextView tx_log_out3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getVerificationCodePresenter = new GetVerificationCodePresenterImpl(this);
        // Lets the long notice text scroll inside its own TextView.
        this.tx_log_out2.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.title_tv.setText(R.string.language_code_1664);
    }

    @OnClick({R.id.return_back})
    void back() {
        finish();
    }

    @OnClick({R.id.tx_log_out})
    void logOut() {
        // When no account identifier is stored, nothing happens and no dialog is shown.
        String phone = AccountManager.getPhone();
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.language_code_94));
        } else if (!TextUtils.isEmpty(phone)) {
            NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_971), true);
            String region = CountryData.getRegion(AccountManager.getCountry());
            // The same stored identifier goes to the phone request when it passes the mobile
            // check; otherwise it is sent as an email address.
            if (ZhengZeUtil.isMobile(phone)) {
                this.getVerificationCodePresenter.getVerificationCodeByPhone(phone, region);
            } else {
                this.getVerificationCodePresenter.getVerificationCodeByEmail(phone, region);
            }
        }
    }

    @Override // com.belvirex.biz_am.person_info.GetVerificationCodeView
    public void getGetVerificationCodeSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The code entry screen is started without extras, because it reads the account identifier
        // from AccountManager itself.
        startActivity(new Intent(this, LogoffAccountIdentifyCodeActivity.class));
    }

    @Override // com.belvirex.biz_am.person_info.GetVerificationCodeView
    public void getGetVerificationCodeFail(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(message);
    }
}
