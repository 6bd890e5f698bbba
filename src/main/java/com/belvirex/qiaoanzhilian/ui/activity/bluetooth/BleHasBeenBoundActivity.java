/*
 * Shows the result of a failed Bluetooth device bind. One panel covers a device that is already
 * bound, with copy-id and apply-for-unbind actions, and the other covers a failed connection, with
 * retry and common-cause help. All state comes from intent extras read once in onViewCreated.
 * Finishing with RESULT_OK or RESULT_CANCELED reports the choice to the launching screen. A
 * floating customer-service button can slide half off screen and back, and a presenter's logout
 * callback sends the user to login.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.presenter.CustomServiceContract;
import com.belvirex.qiaoanzhilian.ali.presenter.CustomServicePresenter;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ApplyUnbindDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

public class BleHasBeenBoundActivity extends BaseActivity {


    /**
     * Compared with the time_out_type extra. A missing extra gives -1, which matches neither
     * value, so no voice is played or stopped.
     */
    public static int TIME_OUT_AP = 1;
    public static int TIME_OUT_LAN = 2;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_bind_state)
    TextView tv_bind_state;
    @BindView(R.id.tv_bind_device_error)
    TextView tv_bind_device_error;
    @BindView(R.id.re_hasbeenbound)
    RelativeLayout re_hasbeenbound;
    @BindView(R.id.con_connect_failed)
    ConstraintLayout con_connect_failed;
    @BindView(R.id.cl_tips)
    ConstraintLayout cl_tips;
    @BindView(R.id.iv_custom)
    AppCompatImageView iv_custom;
    @BindView(R.id.iv_delete)
    AppCompatImageView iv_delete;
    @BindView(R.id.retry_btn)
    TextView mRetryBtn;
    @BindView(R.id.tx_unind_prompt)
    TextView tx_unind_prompt;
    @BindView(R.id.tx_apply_unbind)
    TextView tx_apply_unbind;
    @BindView(R.id.tv_common_causes)
    TextView tv_common_causes;
    /**
     * isBind picks which of the two result panels is shown and also gates copying the device id.
     */
    boolean isBind = false;
    boolean is4GAdd = false;
    private String device_name;
    private String product_key;
    private CustomServicePresenter mCustomServicePresenter;
     String deviceId;

    /**
     * Finishes with RESULT_CANCELED, so the caller can tell back apart from retry, which returns
     * RESULT_OK.
     */
    @OnClick(R.id.return_back)
    void clickBackBtn() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED,intent);
        finish();

    }


    private int timeoutType ;
    @OnClick(R.id.retry_btn)
    void retryBindDevice() {

        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick(R.id.tv_common_causes)
    void toCommonCauses() {
        startActivity(new Intent(this, CommonCausesActivity.class));
    }

    /**
     * After a collapse, the first tap only slides the button back in, and only a tap while
     * expanded opens customer service. The null check covers taps before onViewCreated has created
     * the presenter.
     */
    @OnClick(R.id.iv_custom)
    void openCustomPage() {
        if (isShowCustom) {
            if (mCustomServicePresenter != null) {
                mCustomServicePresenter.toCustomPage(this);
            }
        } else {
            isShowCustom = true;
            iv_delete.setVisibility(View.VISIBLE);
            // The button hides by half its width and moves the opposite way in RTL layouts. For
            // example, a 120 px button slides from 60 (or -60) back to 0.
            int translationValue = iv_custom.getWidth() / 2;
            ObjectAnimator animator;
            if (AppUtil.isRtlLayout()) {
                animator = ObjectAnimator.ofFloat(iv_custom, "translationX", -translationValue, 0);
            } else {
                animator = ObjectAnimator.ofFloat(iv_custom, "translationX", translationValue, 0);

            }
            animator.setDuration(500);
            animator.start();
        }
    }

    /**
     * Starts expanded, which matches the button resting at zero translation.
     */
    private boolean isShowCustom = true;

    @OnClick(R.id.iv_delete)
    void collapseCustom() {
        isShowCustom = false;
        iv_delete.setVisibility(View.GONE);
        int translationValue = iv_custom.getWidth() / 2;
        ObjectAnimator animator;
        if (AppUtil.isRtlLayout()) {
            animator = ObjectAnimator.ofFloat(iv_custom, "translationX", 0, -translationValue);
        } else {
            animator = ObjectAnimator.ofFloat(iv_custom, "translationX", 0, translationValue);
        }
        animator.setDuration(500);
        animator.start();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes screens above an existing device-list activity. The
     * OnRefresh extra is present but empty.
     */
    @OnClick({R.id.tx_empty_finish, R.id.finish_btn})
    void backToMainClick() {
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.putExtra("OnRefresh", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Passes on unchanged the device identifiers received in the launching intent.
     */
    @OnClick(R.id.tx_apply_unbind)
    void applyUnbind() {
        Intent intent = new Intent(this, ApplyUnbindDeviceActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("device_name", device_name);
        intent.putExtra("product_key", product_key);
        startActivity(intent);

    }

    @OnClick(R.id.iv_copy)
    void copyDeviceId() {
        // Nothing is copied and no toast appears when the device is not bound or the id is empty.
        if (isBind && !TextUtils.isEmpty(deviceId)) {
            ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, deviceId);
            copy.setPrimaryClip(mClipData);
            ToastUtil.showToast(R.string.language_code_1817, 0);
        }
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        Intent intent = getIntent();
        // The error text arrives under the "phone" extra.
        String errorCode = intent.getStringExtra("phone");
        String timeout = intent.getStringExtra("timeout");
        deviceId = intent.getStringExtra("deviceId");
        isBind = intent.getBooleanExtra("isBind", false);
        is4GAdd = intent.getBooleanExtra("is4GAdd", false);
        device_name = intent.getStringExtra("device_name");
        product_key = intent.getStringExtra("product_key");
        timeoutType = intent.getIntExtra("time_out_type", -1);
        title_tv.setText(R.string.language_code_2524);
        // With no error text, a default message is shown. With error text, a timeout extra equal
        // to "timeout" in any case shows retry and common causes. Any other value shows the error
        // text, hides retry and makes common causes INVISIBLE, so it still takes up space.
        if (TextUtils.isEmpty(errorCode)) {
            tv_bind_device_error.setText(R.string.language_code_2697);
        } else {
            if ("timeout".equalsIgnoreCase(timeout)) {
                if (mRetryBtn != null) {
                    mRetryBtn.setVisibility(View.VISIBLE);
                }
                tv_common_causes.setVisibility(View.VISIBLE);
            } else {
                tv_bind_device_error.setText(errorCode);
                if (mRetryBtn != null) {
                    mRetryBtn.setVisibility(View.GONE);
                }
                tv_common_causes.setVisibility(View.INVISIBLE);
            }
        }
        // A bound device shows the bound panel with its unbind prompt, and otherwise the
        // connection-failed panel is shown.
        if (isBind) {
            tv_bind_state.setText(R.string.language_code_898);
            String string = getResources().getString(R.string.language_code_1514);
            tx_unind_prompt.setText(string);
            tx_unind_prompt.setVisibility(View.VISIBLE);
            con_connect_failed.setVisibility(View.GONE);
            re_hasbeenbound.setVisibility(View.VISIBLE);
        } else {
            title_tv.setText(R.string.language_code_2524);
            tv_bind_state.setText(R.string.language_code_1423);
            tx_unind_prompt.setVisibility(View.GONE);
            con_connect_failed.setVisibility(View.VISIBLE);
            re_hasbeenbound.setVisibility(View.GONE);
        }

        startPlayVoice();

        // Only onLogout is acted on here, and support results and errors are ignored.
        mCustomServicePresenter = new CustomServicePresenter(new CustomServiceContract.ICustomServiceView() {
            @Override
            public void onLogout() {
                tokenErrorToLogin();
            }

            @Override
            public void onSupport(VasPageRespone vasPageRespone) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        mCustomServicePresenter.checkIfSupportCustomService(null);

    }

    private void tokenErrorToLogin() {
        // runOnUiThread keeps the toast and navigation on the main thread, whatever thread the
        // presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getResources().getString(R.string.language_code_56));
                // The account-helper logout runs only when the package check is false, and the
                // same check later picks the alternative login screen.
                if (!CommonManager.isLenovoApp(getPackageName()))
                    AliAccountHelper.logout();
                // Clear the stored login token and user id
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(BleHasBeenBoundActivity.this, LoginActivity.class);
                if (CommonManager.isLenovoApp(getPackageName())) {
                    intent.setClass(BleHasBeenBoundActivity.this, LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping in both onStop and onDestroy silences the prompt as soon as the screen leaves
        // view, even if it is not destroyed.
        stopPlayVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayVoice();
    }

    // Voice prompt is only played for LAN timeouts in Chinese locale
    private void startPlayVoice() {
        // The nested checks reduce to timeoutType == TIME_OUT_LAN, and the sound is addressed as
        // an android.resource URI built from the package name.
        if (CommonUtil.isZhLanguage()) {
            if (timeoutType != TIME_OUT_AP) {
                if (timeoutType == TIME_OUT_LAN) {
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131755015");
                    MediaPlayUtils.getInstance().playVoice(this, uri);
                }
            }
        }
    }

    private void stopPlayVoice() {
        // Stops for AP timeouts as well as LAN ones, though only LAN starts playback, and it runs
        // twice when the activity stops and is then destroyed.
        if (CommonUtil.isZhLanguage()) {
            if (timeoutType == TIME_OUT_AP) {
                MediaPlayUtils.getInstance().stopPlayVoice();
            } else if (timeoutType == TIME_OUT_LAN) {
                MediaPlayUtils.getInstance().stopPlayVoice();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_has_been_bound;
    }
}
