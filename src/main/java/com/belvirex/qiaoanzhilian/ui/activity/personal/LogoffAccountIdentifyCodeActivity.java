/*
 * Second step of closing the account: the user enters the verification code sent to the stored
 * phone or email, and a confirm tap asks the server to delete the account. onCreate creates two
 * presenters, each reporting back to this activity, and starts a 120-second resend countdown.
 * After a successful deletion the cloud session is logged out too, and signOut clears the stored
 * account, opens a login screen and calls finishAllActivity. Failures dismiss the dialog and show
 * a toast, except error code E_000_003, which goes to tokenErrorToLogin. A successful resend
 * restarts the countdown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.login.callback.LogoutAccountView;
import com.belvirex.biz_am.logout.LogOutAccountPresenter;
import com.belvirex.biz_am.logout.LogoffAccountPresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenter;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.api.LinkVisualAPI;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

public class LogoffAccountIdentifyCodeActivity extends BelvirexBaseActivity implements LogoutAccountView, GetVerificationCodeView {
    GetVerificationCodePresenter getVerificationCodePresenter;
    LogOutAccountPresenter logOutAccountPresenter;
    @BindView(R.id.tv_try_email)
    TextView mTvEmail;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.tv_set_resend_time)
    TextView resend_time;
    /**
     * Current countdown. It is replaced by a fresh one after each successful resend and cancelled
     * in onDestroy so its ticks stop touching views.
     */
    CountDownTimer timer;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    @BindView(R.id.tv_register_button)
    TextView tx_log_out;
    @BindView(R.id.vf_code_view)
    VerifyCodeView verifyCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_verify_code_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        // Reuses the verify-code layout and hides the try-email option.
        this.mTvEmail.setVisibility(View.GONE);
        // The label text is followed directly by the stored account identifier, which may be a
        // phone number or an email.
        this.phone_text.setText(getString(R.string.language_code_103) + AccountManager.getPhone());
        this.tx_log_out.setText(R.string.language_code_972);
        // setSelected, toggled by the code view listener below, picks which state of this
        // background drawable is shown.
        this.tx_log_out.setBackgroundResource(R.drawable.selecter_eeeeee_fd0100);
        this.logOutAccountPresenter = new LogoffAccountPresenterImpl(this);
        this.getVerificationCodePresenter = new GetVerificationCodePresenterImpl(this);
        // The confirm button's clickable and selected states follow the code input: set when input
        // is complete, cleared when the content becomes invalid.
        this.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override // com.belvirex.lib_common_ui.view.VerifyCodeView.InputCompleteListener
            public void inputComplete() {
                LogoffAccountIdentifyCodeActivity.this.tx_log_out.setClickable(true);
                LogoffAccountIdentifyCodeActivity.this.tx_log_out.setSelected(true);
            }

            @Override // com.belvirex.lib_common_ui.view.VerifyCodeView.InputCompleteListener
            public void invalidContent() {
                LogoffAccountIdentifyCodeActivity.this.tx_log_out.setClickable(false);
                LogoffAccountIdentifyCodeActivity.this.tx_log_out.setSelected(false);
            }
        });
        this.timer = countDown();
        this.timer.start();
    }

    @OnClick({R.id.rl_click_back})
    void back() {
        finish();
    }

    @OnClick({R.id.tv_register_button})
    void logOut() {
        // Only empty input is rejected here; the code is trimmed before it is sent.
        String editContent = this.verifyCodeView.getEditContent();
        if (TextUtils.isEmpty(editContent)) {
            ToastUtil.showShort(R.string.language_code_885);
            return;
        }
        String trim = editContent.trim();
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.language_code_94));
            return;
        }
        // This dialog stays up through logOutSuccess and is dismissed only in signOut, logOutFail
        // or logOutError.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2586), false);
        this.logOutAccountPresenter.logoffAccount(trim);
    }

    @Override // com.belvirex.biz_am.login.callback.LogoutAccountView
    public void logOutSuccess() {
        // The server has already deleted the account here, so the cloud session is logged out and
        // signOut runs whether that call fails or succeeds.
        LinkVisualAPI.getInstance().logoutAccount(new IoTCallback() {
            @Override // com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
            public void onFailure(IoTRequest ioTRequest, Exception exception) {
                LogoffAccountIdentifyCodeActivity.this.signOut();
            }

            @Override // com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogoffAccountIdentifyCodeActivity.this.signOut();
            }
        });
    }

    private void signOut() {
        // Both IoTCallback paths end here, and all UI and account work is posted to the main
        // thread, whatever thread the callback came on.
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ToastUtil.showShort(R.string.language_code_887);
                NormalDialog.getInstance().dismissWaitingDialog();
                // Account data is cleared before any login screen is started.
                AccountManager.clearAccount();
                Intent intent = new Intent(LogoffAccountIdentifyCodeActivity.this, LoginActivity.class);
                // When CommonManager's package check passes, the intent is retargeted and
                // AliAccountHelper.logout is skipped; otherwise LoginActivity is kept and
                // AliAccountHelper.logout runs.
                if (CommonManager.isLenovoApp(LogoffAccountIdentifyCodeActivity.this.getPackageName())) {
                    intent.setClass(LogoffAccountIdentifyCodeActivity.this, LenovoLoginActivity.class);
                } else {
                    AliAccountHelper.logout();
                }
                // CLEAR_TOP removes any activities above an existing instance of the target login
                // screen in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LogoffAccountIdentifyCodeActivity.this.startActivity(intent);
                ActivityManager activityManager = ActivityManager.getInstance();
                activityManager.finishAllActivity();
            }
        });
    }

    @Override // com.belvirex.biz_am.login.callback.LogoutAccountView
    public void logOutFail(String errorCode, String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Error code E_000_003 is routed to tokenErrorToLogin; any other code shows the server's
        // message.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(message);
        }
    }

    @Override // com.belvirex.biz_am.login.callback.LogoutAccountView
    public void logOutError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_2351);
    }

    @OnClick({R.id.tv_resend})
    void resetGetCode() {
        // Same request as on the first screen: by phone when the identifier passes the mobile
        // check, otherwise by email, with the region taken from the stored country.
        String phone = AccountManager.getPhone();
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.language_code_94));
        } else if (!TextUtils.isEmpty(phone)) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
            String region = CountryData.getRegion(AccountManager.getCountry());
            if (ZhengZeUtil.isMobile(phone)) {
                this.getVerificationCodePresenter.getVerificationCodeByPhone(phone, region);
            } else {
                this.getVerificationCodePresenter.getVerificationCodeByEmail(phone, region);
            }
        }
    }

    private CountDownTimer countDown() {
        // 120000 ms counted down in 1000 ms steps. onTick shows whole seconds left (for example,
        // 119999 ms shows 119s) and keeps resend unclickable.
        return new CountDownTimer(120000L, 1000L) {
            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                LogoffAccountIdentifyCodeActivity.this.resend_time.setText((millisUntilFinished / 1000) + "s");
                LogoffAccountIdentifyCodeActivity.this.tv_resend.setClickable(false);
                // A tick with under a second left makes resend clickable early; onFinish does the
                // same anyway and clears the label.
                if (millisUntilFinished / 1000 == 0) {
                    LogoffAccountIdentifyCodeActivity.this.tv_resend.setClickable(true);
                }
            }

            @Override // android.os.CountDownTimer
            public void onFinish() {
                LogoffAccountIdentifyCodeActivity.this.tv_resend.setClickable(true);
                LogoffAccountIdentifyCodeActivity.this.resend_time.setText("");
            }
        };
    }

    @Override // com.belvirex.biz_am.person_info.GetVerificationCodeView
    public void getGetVerificationCodeSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_2631);
        TextView textView = this.resend_time;
        // The old timer is cancelled before a new one is created, so only one countdown writes the
        // label; the label is set to 120s right away.
        if (textView != null && this.timer != null) {
            textView.setText("120s");
            this.timer.cancel();
            this.timer = countDown();
            this.timer.start();
        }
    }

    @Override // com.belvirex.biz_am.person_info.GetVerificationCodeView
    public void getGetVerificationCodeFail(String message) {
        // Only the dialog is closed; no message is shown and the running countdown is left as it
        // was.
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // views of a destroyed activity.
        super.onDestroy();
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
