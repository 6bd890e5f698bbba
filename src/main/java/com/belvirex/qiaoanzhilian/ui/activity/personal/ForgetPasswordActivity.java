/*
 * Runs the password-recovery step: the user enters a phone number or email, requests a
 * verification code and, once the code is accepted, moves on to SetPasswordActivity. onCreate
 * wires the data-bound views, and initData then fills them from the launching intent. Every text
 * change goes through checkButtonEnable, which decides whether the get-code and next buttons are
 * enabled. Tapping get-code first asks RegisterModelImpl for the account's registration status,
 * and only then hands off to RetrievePresenterImpl, whose callbacks drive the countdown, toasts
 * and navigation. mPhoneNumber, built by setPhoneNumber, is the account value that both server
 * requests use.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.OnClick;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.biz_am.person_info.RetrievePresenterImpl;
import com.belvirex.biz_am.registor.RegisterModelImpl;
import com.belvirex.biz_am.registor.RetrieveView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.GetSmsContent;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityRetrievePasswordBinding;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves as the RetrieveView for mRetrievePresenter and as the single TextWatcher shared by the
 * account field and the code field.
 */
public class ForgetPasswordActivity extends BelvirexBaseActivity implements RetrieveView, TextWatcher {
    private ActivityRetrievePasswordBinding binding;
    /**
     * mPhoneNumber is the account sent to the server: country code plus digits in phone mode, the
     * trimmed raw text in email mode. tempAccount keeps the last non-empty input so that switching
     * modes can restore it.
     */
    private String mIdCode, mPhoneNumber, tempAccount;
    private RetrievePresenterImpl mRetrievePresenter;
    private Intent setIntent;
    private TimeDownUtil timeDownUtils;
    private long lastClickTime;  //上次点击的时间
    GetSmsContent getSmsContent;

    /**
     * Default country. initData overwrites it from the intent and falls back to the same default
     * when the extra is missing; onActivityResult replaces it after a picker selection.
     */
    private IoTSmart.Country mSelectedCountry = SupportSmsCountiesHelper.USA();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRetrievePresenter = new RetrievePresenterImpl(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve_password);
        setStatusBarImage();

        binding.etRetrieveUsername.setPassword(false);
        binding.etRetrieveUsername.addTextChangedListener(this);
        binding.etGetCode.addTextChangedListener(this);
        binding.etGetCode.hideCloseImage();

        // Both buttons start disabled; checkButtonEnable enables them once the fields hold enough
        // text.
        binding.tvRetrieveGetCode.setEnabled(false);
        binding.tvRetrieveNextButton.setEnabled(false);

        binding.tvRetrieveGetCode.setOnClickListener(this::onGetIdentifyingCodeClick);
        binding.tvRetrieveNextButton.setOnClickListener(this::onNext);
        // The picker's choice comes back through onActivityResult.
        binding.tvAreaCode.setOnClickListener(v -> {
            SupportSmsCountiesHelper.startSelectedCountry(this);
        });

        binding.tvEmail.setOnClickListener(v -> {
            switchAccountType(false);
        });
        binding.tvPhone.setOnClickListener(v -> {
            switchAccountType(true);
        });

        binding.rlClickBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // Runs after all listeners are attached, so the setText calls inside it reach
        // onTextChanged and therefore checkButtonEnable.
        initData();
    }


    private void initData() {
        Intent intent = getIntent();
        String userName = intent.getStringExtra("username");
        boolean isPhone = intent.getBooleanExtra("isPhone", false);
        mSelectedCountry = (IoTSmart.Country) intent.getSerializableExtra("country");
        // getSerializableExtra returns null when the caller passed no country.
        if (mSelectedCountry == null) {
            mSelectedCountry = SupportSmsCountiesHelper.USA();
        }
        String code = CountryData.getCodeByCountry(mSelectedCountry);
        binding.tvAreaCode.setText("+" + code);
        binding.etRetrieveUsername.setText(userName);
        // Places the cursor after the prefilled account text.
        binding.etRetrieveUsername.setSelection(binding.etRetrieveUsername.getText().toString().length());
        binding.tvRetrieveNextButton.setEnabled(false);
        //监听sms短信
        getSmsContent = new GetSmsContent(this, new Handler(), binding.etGetCode);
        // Runs last so that the prefilled username is captured into tempAccount before the field
        // is kept or cleared for the chosen mode.
        switchAccountType(isPhone);
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null country leaves both the selection and the area-code label unchanged.
        IoTSmart.Country country = SupportSmsCountiesHelper.getCountryFromResult(requestCode, resultCode);
        if (country != null) {
            mSelectedCountry = country;
            binding.tvAreaCode.setText("+" + mSelectedCountry.code);
        }
    }

    private void switchAccountType(boolean isPhone) {
        binding.setIsPhone(isPhone);
        // 记录上一次使用的账号
        String temp = binding.etRetrieveUsername.getText().toString().trim();
        // Only non-empty input overwrites tempAccount, so an emptied field does not erase the
        // remembered account.
        if (!TextUtils.isEmpty(temp)) {
            tempAccount = temp;
        }
        // 切换账号
        if (binding.getIsPhone()) {
            binding.etRetrieveUsername.setHint(R.string.language_code_2508);
        } else {
            binding.etRetrieveUsername.setHint(R.string.language_code_2069);
        }
        if (binding.getIsPhone() && ZhengZeUtil.isMobile(tempAccount)) {   // 切换到手机账号
            binding.etRetrieveUsername.setText(tempAccount);
        } else if (!binding.getIsPhone() && ZhengZeUtil.isEmail(tempAccount)) {  // 切换到邮箱账号
            binding.etRetrieveUsername.setText(tempAccount);
        } else {
            binding.etRetrieveUsername.setText("");
        }

        checkButtonEnable();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds mPhoneNumber and continues only when CommonToast.checkPhone accepts it. If at least
     * 1000 ms have passed since the previous tap, it disables the button and starts the
     * registration check; a quicker tap only shows a toast.
     */
    void onGetIdentifyingCodeClick(View v) {
        setPhoneNumber();
        if (CommonToast.checkPhone(mPhoneNumber)) {
            if (isFastClick()) {
                checkUsernameIsRegister();
                // The button stays disabled until a callback re-enables it: an error branch of the
                // status check, onFailed, onSuccess, or the countdown finishing.
                binding.tvRetrieveGetCode.setEnabled(false);
            } else {
                ToastUtil.showShort(R.string.language_code_2636);
            }
        }
    }

    /**
     * Queries the account on an IO thread and handles the answer on the main thread, where the
     * views can be touched. An empty error code counts as a network error, "0" shows a message and
     * stops, and any other code requests a recovery code for the selected region.
     */
    private void checkUsernameIsRegister() {
        RegisterModelImpl.getInstance().checkAccountRegisterStatus(mPhoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponse) {
                        if (TextUtils.isEmpty(baseResponse.getError_code())) {
                            ToastUtil.showToast(HttpResultUtilV3.networkError());
                            binding.tvRetrieveGetCode.setEnabled(true);
                        } else if ("0".equalsIgnoreCase(baseResponse.getError_code())) {
                            binding.tvRetrieveGetCode.setEnabled(true);
                            ToastUtil.showShort(R.string.language_code_3084);
                        } else {
                            // This branch does not re-enable the button; onSuccess or onFailed
                            // does.
                            mRetrievePresenter.onRetrieveCode(mPhoneNumber, CountryData.getRegion(mSelectedCountry),ForgetPasswordActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        binding.tvRetrieveGetCode.setEnabled(true);
                        ToastUtil.showToast(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void showPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_phone_is_empty));
    }

    @Override
    public void showError() {

    }

    /**
     * A message equal to language_code_2613 starts a countdown of 120 with step 1 through the
     * shared TimeDownUtil; any other message re-enables the button. In both cases the waiting
     * dialog closes and the message is shown as a toast.
     */
    @Override
    public void onSuccess(String msg) {
        if (msg.equals(getResources().getString(R.string.language_code_2613))) {
            timeDownUtils = TimeDownUtil.getInstance();
            timeDownUtils.onTimeStart(120, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeTick(long millisUntilFinished) {
                    // isTimeDown stops checkButtonEnable from re-enabling the button during the
                    // countdown, and onTimeFinish clears it. The label reads the language_code_960
                    // text followed by the remaining count and "S", such as "87S".
                    isTimeDown = true;
                    binding.tvRetrieveGetCode.setEnabled(false);
                    binding.tvRetrieveGetCode.setText(getString(R.string.language_code_960) + millisUntilFinished + "S");

                }

                @Override
                public void onTimeFinish() {
                    isTimeDown = false;
                    binding.tvRetrieveGetCode.setEnabled(true);
                    binding.tvRetrieveGetCode.setText(getString(R.string.language_code_960));
                }
            });
        } else {
            binding.tvRetrieveGetCode.setEnabled(true);
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onFailed() {
        // Wrapped so that a failure while touching the view still lets the dialog close and the
        // toast appear.
        try {
            binding.tvRetrieveGetCode.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
    }

    @Override
    public void showErrorMsg(String s) {

    }

    @Override
    public void onNextStepSuccess() {

    }

    /**
     * Rebuilds mPhoneNumber and reads the code. When checkPhone accepts the account, it makes sure
     * ComponentManager is initialised, shows a waiting dialog and asks the presenter to verify the
     * code; success arrives in onCheckIdentifySuccess.
     */
    void onNext(View v) {
        setPhoneNumber();
        mIdCode = binding.etGetCode.getText().toString().trim();
        if (CommonToast.checkPhone(mPhoneNumber)) {
            if (!ComponentManager.isInit) {
                ComponentManager.agreePrivacyPolicyInit();
            }
            NormalDialog.getInstance().showWaitingDialog(ForgetPasswordActivity.this, getString(R.string.language_code_2405), true);
            mRetrievePresenter.onCheckIdentifyCode(mPhoneNumber, mIdCode);
        }
    }

    /**
     * Phone mode joins the country code and the digits with no separator: code "86" and input
     * "1234567" give "861234567".
     */
    private void setPhoneNumber() {
        if (binding.getIsPhone()) {
            mPhoneNumber = mSelectedCountry.code + binding.etRetrieveUsername.getText().toString().trim();
        } else {
            mPhoneNumber = binding.etRetrieveUsername.getText().toString().trim();
        }
    }


    @Override
    public void onLessThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.language_code_885));
    }

    @Override
    public void onMoreThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_6_code));
    }

    @Override
    public void onPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_phone_number));

    }


    /**
     * Reuses one intent across successes and overwrites phone and auth_code each time. CLEAR_TOP
     * removes any activities above an existing SetPasswordActivity. It navigates only when the
     * code has exactly 6 characters.
     */
    @Override
    public void onCheckIdentifySuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();

        if (setIntent == null) {
            setIntent = new Intent(this, SetPasswordActivity.class);
        }
        setIntent.putExtra("phone", mPhoneNumber);
        setIntent.putExtra("auth_code", mIdCode);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mPhoneNumber != null && mIdCode.length() == 6) {
            overridePendingTransition(0, 0);
            startActivity(setIntent);
        }
    }

    @OnClick(R.id.rl_click_back)
    void onBack() {
        finish();
    }

    /**
     * Stops the countdown so its callbacks no longer touch these views, and unregisters the SMS
     * observer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timeDownUtils) {
            timeDownUtils.onTimeDestroy();
            timeDownUtils = null;
        }
        if (getSmsContent != null) {
            getContentResolver().unregisterContentObserver(getSmsContent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkButtonEnable();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Written by the countdown callbacks and read by checkButtonEnable.
     */
    boolean isTimeDown = false;

    /**
     * Get-code is enabled for any non-empty account unless a countdown is running. Next needs a
     * non-empty account and a trimmed code of at least 6 characters, so "12345" keeps it disabled.
     */
    private void checkButtonEnable() {
        if (!isTimeDown)
            binding.tvRetrieveGetCode.setEnabled(!TextUtils.isEmpty(binding.etRetrieveUsername.getText().toString().trim()));
        binding.tvRetrieveNextButton.setEnabled(!(TextUtils.isEmpty(binding.etRetrieveUsername.getText().toString().trim())
                || binding.etGetCode.getText().toString().trim().length() < 6));
    }

    private final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call, and
     * every call records its own time whether accepted or not. Taps at 5000 and 5600 ms give 600 <
     * 1000, so false; a third tap at 6300 is measured from 5600 and also fails.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        long lastTime = currentClickTime - lastClickTime; //两次点击的间隔时间
        if (lastTime < MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
