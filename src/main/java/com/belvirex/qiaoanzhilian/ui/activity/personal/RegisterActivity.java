/*
 * Runs an account registration screen where the user enters an email, or a phone number with a
 * country calling code, plus a password and its confirmation, and then asks the IIdentifyPresenter
 * for a verification code. onCreate restores any draft kept in SharedPrefsManager and static
 * fields. onViewCreated wires the validators, focus listeners and clickable agreement text. Each
 * text change in the four input fields re-runs onTextChanged, which enables or disables the next
 * button. clickRegister validates through check and toGetAuthCode, the presenter replies through
 * the IIdentifyView callbacks, and getAuthCodeSuccess opens IdentifyCodeActivity. A locale-change
 * receiver copies the field texts into static strings that onRestoreInstanceState writes back.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.ailabs.tg.utils.RegexUtils;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.about_us.CommonProblemActvity;
import com.belvirex.biz_am.registor.IIdentifyPresenter;
import com.belvirex.biz_am.registor.IIdentifyView;
import com.belvirex.biz_am.registor.IdentifyPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.CountryPromptDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.TextClickableSpan;
import com.belvirex.lib_common_ui.view.TipEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;

/**
 * The activity itself is the TextWatcher shared by all four input fields, so one onTextChanged
 * recomputes the button state whichever field changed.
 */
public class RegisterActivity extends BelvirexBaseActivity implements IIdentifyView , TextWatcher{

    private static final String TAG = "RegisterActivity";

    /**
     * Intent extra key. When it is false or absent, onCreate calls hidePhoneRegister and the
     * screen offers email registration only.
     */
    public static  final  String SUPPORT_PHONE = "support_phone_register";

    @BindView(R.id.iv_email_down)
    ImageView ivEmailDown;
    @BindView(R.id.iv_phone_down)
    ImageView ivPhoneSelected;
    @BindView(R.id.user_tip_edit)
    TipEditText userTipEdit;
    @BindView(R.id.password_tip_edit)
    TipEditText passTipEdit;
    @BindView(R.id.password_confirm_tip_edit)
    TipEditText passConfirmTipEdit;
    @BindView(R.id.rl_register_password_tips)
    TextView rl_register_password_tips;
    @BindView(R.id.tv_register_next_button)
    TextView tv_register_next_button;

    @BindView(R.id.user_phone_edit)
    ShowAndClearEditText phoneTipEdit;

    @BindView(R.id.select_country_text)
    TextView selectTv;

    @BindView(R.id.tx_agree)
    TextView  tx_agree;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tip_phone_text)
    TextView mTvPhoneTips;
    @BindView(R.id.view_phone_bg)
    View mPhoneView;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.group_phone)
    Group   mGroupPhone;
    @BindView(R.id.tv_area_code)
    TextView mTvCode;


    private IIdentifyPresenter mPresenter;
    /**
     * Set only in toGetAuthCode once the password passes its second gate, then handed to
     * IdentifyCodeActivity in getAuthCodeSuccess.
     */
    private String mUsername, mPassword;
    /**
     * Read from the launching intent and forwarded unchanged to IdentifyCodeActivity.
     */
    private String wxAuthCode;
    /**
     * Updated by the email validator and on phone focus loss. Only the email focus listener reads
     * it, to decide whether to query the account status.
     */
    private boolean isAccountValid;
    /**
     * Cleared once the password reaches 8 characters. While it is false, a short invalid password
     * shows the short-password tip.
     */
    private boolean isFirst;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_register_activity;
    }

    /**
     * Filled from SupportSmsCountiesHelper in both onCreate and onViewCreated. Its code prefixes
     * phone numbers in getUserName and gives the region passed to the presenter.
     */
    private IoTSmart.Country mSelectedCountry;

    /**
     * Static, so they outlive this instance. LocaleChangeReceiver fills them and
     * onRestoreInstanceState reads them back.
     */
    static String userTipEditStr ="";
    static String passTipEditStr ="";
    static String passConfirmTipsEditStr ="";

    /**
     * Static drafts that survive finish() in selectCountry. onDestroy resets them unless needSave
     * is set.
     */
    private static String savedRegisterPassword ="";
    private static String savedRegisterPasswordRepeat ="";

    /**
     * Flips the visible input between the email field and the phone group and moves the tab
     * selection and indicators. It also writes the static SupportSmsCountiesHelper.phoneRegistered
     * flag. Only the confirmation field is cleared; the account and password text stay.
     */
    private void switchType(boolean isPhone){
        SupportSmsCountiesHelper.phoneRegistered = isPhone;
        this.isPhone = isPhone;
        if(isPhone){
            mGroupPhone.setVisibility(View.VISIBLE);
            userTipEdit.setVisibility(View.GONE);
            tvPhone.setSelected(true);
            tvEmail.setSelected(false);
            ivPhoneSelected.setVisibility(View.VISIBLE);
            ivEmailDown.setVisibility(View.INVISIBLE);

        }else{
            userTipEdit.setVisibility(View.VISIBLE);
            mGroupPhone.setVisibility(View.GONE);
            tvPhone.setSelected(false);
            tvEmail.setSelected(true);
            ivPhoneSelected.setVisibility(View.INVISIBLE);
            ivEmailDown.setVisibility(View.VISIBLE);
        }
        passConfirmTipEdit.setText("");
    }
    @OnClick(R.id.tv_email)
    void onEmailClick(){
        // Returns when email is already active, so tapping the current tab does not clear the
        // confirmation.
        if(!isPhone){
            return;
        }
        switchType(false);

    }
    @OnClick(R.id.tv_phone)
    void onPhoneClick(){
        if(isPhone){
            return;
        }
        switchType(true);
    }

    /**
     * Email-only layout: both tabs and both indicators are hidden. Unlike switchType, it leaves
     * isPhone and phoneRegistered unchanged.
     */
    private void hidePhoneRegister(){
        mGroupPhone.setVisibility(View.GONE);
        userTipEdit.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.GONE);
        tvPhone.setSelected(false);
        tvEmail.setSelected(true);
        tvEmail.setVisibility(View.GONE);
        ivPhoneSelected.setVisibility(View.GONE);
        ivEmailDown.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_register_next_button)
    void clickRegister(){
        // Without agreement, the dialog's confirm action clicks iv_select, which turns agreement
        // on through agree(). Registration does not resume on its own; the user taps next again.
        if(!isAgreeProtocol){
            showBottomDialog();
            return;
        }
        String username = getUserName();
        String pass = passTipEdit.getText();
        String passRepeat = passConfirmTipEdit.getText();
        // An empty password is reported with a toast here, before check would set a field tip for
        // the same case.
        if(TextUtils.isEmpty(passTipEdit.getText())){
            ToastUtil.showShort(R.string.language_code_949);
            return;
        }
        // check covers only presence, format and match. toGetAuthCode then applies the length and
        // strength gate before anything is sent.
        if(check(username,pass,passRepeat)){
            userTipEdit.hidTipText();
            passTipEdit.hidTipText();
            passConfirmTipEdit.hidTipText();
            toGetAuthCode(getUserName(),passTipEdit.getText());
        }
    }

    /**
     * Raw phone digits without the country code. selectCountry saves this form so a restored draft
     * does not get the prefix twice.
     */
    private String  getUserNameNoCode(){
        return isPhone?phoneTipEdit.getText().toString().trim():userTipEdit.getText();
    }

    private String getUserName(){
        // In phone mode the country code is joined without a plus sign, e.g. code "44" and input "
        // 7700 " give "447700".
        return isPhone? (mSelectedCountry.code+phoneTipEdit.getText().toString().trim()): userTipEdit.getText();
    }


    @OnClick(R.id.tv_tips_for_help)
    void onSupportCountryClick(){
        SupportSmsCountiesHelper.getInstance().showSupportSmsRegion(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, unsupported SMS region
     * (phone only), empty username, email format (email only), empty password, empty confirmation,
     * mismatch. Phone numbers get no format check here.
     */
    private boolean check(String username,String pass,String passRepeat) {
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showShort(R.string.language_code_2351);
            return false;
        }
        if(isPhone&& SupportSmsCountiesHelper.getInstance().isNotSupportRegion(mSelectedCountry)){
            SupportSmsCountiesHelper.getInstance().showSupportSmsRegion(this);
            return false;
        }
        if (TextUtils.isEmpty(username)) {
            String tips = getResources().getString(R.string.language_code_2064);
            if(isPhone){
                mTvPhoneTips.setText(tips);
            }else {
                userTipEdit.setTipText(tips);
            }
            return false;
        }

        if(!isPhone){
            if (!ZhengZeUtil.isEmail(username)) {
                userTipEdit.setTipText(getResources().getString(R.string.language_code_9));
                return false;
            }
        }

        if (TextUtils.isEmpty(pass)) {
            passTipEdit.setTipText(getResources().getString(R.string.language_code_2898));
            return false;
        }

        if (TextUtils.isEmpty(passRepeat)) {
            passConfirmTipEdit.setTipText(getResources().getString(R.string.language_code_1703));
            return false;
        }

        if(!pass.equals(passRepeat)){
            passConfirmTipEdit.setTipText(getResources().getString(R.string.language_code_1705));
            return false;
        }

        return true;

    }

    private void showBottomDialog(){
        // The lambda runs only when the user confirms the privacy dialog.
        DialogHelper.showPrivacyPolicyConfirmDialog(this, () -> iv_select.performClick());
    }

    /**
     * Shown when the account-status check reports one of the two codes handled in
     * checkAccountRegisterStatusFailure. OK stores the full username under "login_username" for
     * the login screen.
     */
    private void showTipsDialog(){
        CountryPromptDialog     dialog = new CountryPromptDialog(this);
        dialog.setButtonOkListener(() -> {
            SharedPrefsManager.putString("login_username", getUserName());
            //跳转到登录界面
            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
            // When CommonManager reports this package as the variant app, the other login activity
            // is the target instead.
            if(CommonManager.isLenovoApp(getPackageName())) {
                intent.setClass(RegisterActivity.this, LenovoLoginActivity.class);
            }
            // NEW_TASK plus CLEAR_TASK removes this screen and the rest of the task, so back does
            // not return to registration.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        dialog.showUnattendedDialog(this,R.string.language_code_2437,R.string.language_code_2438);
    }


    @OnClick(R.id.tv_back)
    void clickBack(){
        finish();
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setStatusBarImage();

        initAgreeProtocol();

        userTipEdit.setIsPassword(false);
        userTipEdit.setCheckType("email");
        userTipEdit.setCheckRightNow(false);
        userTipEdit.setOnEditTextListener(new ShowAndClearEditText.OnEditTextListener() {
            @Override
            public void onTextCheck(String input, String value, boolean isValid) {
                // Runs the interface's default handling before updating the local validity flag.
                ShowAndClearEditText.OnEditTextListener.super.onTextCheck(input, value, isValid);
                isAccountValid = isValid;
                if (isValid) {
                    userTipEdit.hidTipText();
                    userTipEdit.setValidateBackground(true);
                }
            }
        });
        userTipEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // On focus loss the email format is checked with ZhengZeUtil independently of
                    // isAccountValid, setting the tip and background either way.
                    if (!ZhengZeUtil.isEmail(userTipEdit.getText().trim())) {
                        userTipEdit.setTipText(getResources().getString(R.string.language_code_1321));
                        userTipEdit.setValidateBackground(false);
                    }else{
                        userTipEdit.hidTipText();
                        userTipEdit.setValidateBackground(true);
                    }
                }
                // The server check runs only after focus leaves a valid email. A failure arrives
                // in checkAccountRegisterStatusFailure.
                if(!hasFocus && isAccountValid) {
                    mPresenter.checkAccountRegisterStatus(getUserName());
                }
            }
        });
        userTipEdit.addTextChangedListener(this);
        phoneTipEdit.addTextChangedListener(this);

        phoneTipEdit.setPassword(false);
        phoneTipEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPhoneView.setSelected(hasFocus);
                if(!hasFocus){
                    // Unlike the email path, the status check runs on every focus loss.
                    // isAccountValid is updated here but not consulted.
                    isAccountValid = ZhengZeUtil.isMobile(phoneTipEdit.getText().toString().trim());
                    mPresenter.checkAccountRegisterStatus(getUserName());
                }

            }
        });

        passTipEdit.setCheckType("password");
        // Password validity comes from ZhengZeUtil.isThreePassword and drives the isValid flag
        // below.
        passTipEdit.setCheckPasswordValid(ZhengZeUtil::isThreePassword);
        passTipEdit.setOnEditTextListener(new ShowAndClearEditText.OnEditTextListener() {
            @Override
            public void onTextCheck(String input, String passwordString, boolean isValid) {
                ShowAndClearEditText.OnEditTextListener.super.onTextCheck(input, passwordString, isValid);
                if (isValid) {
                    passTipEdit.hidTipText();
                } else {
                    // Example: an invalid 5-character password shows tip 69, and an invalid
                    // 10-character one shows tip 3122. A short entry and a long-but-invalid entry
                    // therefore get different tips.
                    int lengthNow = passwordString.length();
                    if (lengthNow>=8){
                        isFirst = false;
                    }
                    if(!isFirst && lengthNow < 8){
                        passTipEdit.setTipText(getString(R.string.language_code_69));
                    }else{
                          if(lengthNow>=8){
                              passTipEdit.setTipText(getString(R.string.language_code_3122));
                          }else {
                              passTipEdit.hidTipText();
                          }
                    }

                }
            }
        });
        passTipEdit.addTextChangedListener(this);

        passConfirmTipEdit.addTextChangedListener(this);
        passConfirmTipEdit.setOnEditTextListener(new ShowAndClearEditText.OnEditTextListener() {
            @Override
            public void onTextCheck(String input, String value, boolean isValid) {
                ShowAndClearEditText.OnEditTextListener.super.onTextCheck(input, value, isValid);
                // Compares with the password field's text at the moment of this check. A mismatch
                // shows the tip in the non-red style passed as false.
                if (!value.equals(passTipEdit.getText())) {
                    passConfirmTipEdit.setRedTips(false);
                    passConfirmTipEdit.setTipText(getString(R.string.language_code_1705));
                } else {
                    passConfirmTipEdit.setRedTips(true);
                    passConfirmTipEdit.hidTipText();
                }
            }
        });
        // The button starts disabled. onTextChanged is the only place that enables it.
        tv_register_next_button.setClickable(false);

        String str =getString( R.string.language_code_2067);
        String privacyPolicy =getString( R.string.language_code_2066);
        String termsOfUse =getString( R.string.language_code_1109);
        // For the he_IL, he_HE and ar_EG locales, fixed literals replace the two link phrases from
        // resources, and those literals are what is searched for in str.
        if("he_IL".equalsIgnoreCase(CommonUtil.getLanguge())||"he_HE".equalsIgnoreCase(CommonUtil.getLanguge())){
            privacyPolicy="הסכם פרטיות";
            termsOfUse="הסכם משתמש";
        }else if("ar_EG".equalsIgnoreCase(CommonUtil.getLanguge())){
            privacyPolicy="اتفاقية الخصوصية";
            termsOfUse="اتفاقية المستخدم";
        }
        // The privacy phrase is found with indexOf and the terms phrase with lastIndexOf. A phrase
        // that is not found (-1) leaves that part as plain text. If the privacy phrase starts at
        // 12 and is 14 long, its span covers 12 to 26, end exclusive.
        int index1=str.indexOf(privacyPolicy);
        int index2=str.lastIndexOf(termsOfUse);
        SpannableString sp = new SpannableString(str);
        if(index1>=0) {
            sp.setSpan(new TextClickableSpan(this) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    Intent intent = new Intent(RegisterActivity.this, CommonProblemActvity.class);
                    intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(RegisterActivity.this.getPackageName()));
                    intent.putExtra("title", RegisterActivity.this.getResources().getString(R.string.language_code_1113));
                    RegisterActivity.this.startActivity(intent);
                }
            }, index1, index1+privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        if(index2>=0) {
            sp.setSpan(new TextClickableSpan(this) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    Intent intent = new Intent(RegisterActivity.this, CommonProblemActvity.class);
                    intent.putExtra("url", CommonManager.getServiceAgreementUrl(RegisterActivity.this.getPackageName()));
                    intent.putExtra("title", RegisterActivity.this.getResources().getString(R.string.language_code_1112));
                    RegisterActivity.this.startActivity(intent);
                }
            }, index2, index2+termsOfUse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tx_agree.setText(sp);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the press highlight.
        tx_agree.setMovementMethod(  LinkMovementMethod.getInstance()
        );
        tx_agree.setHighlightColor(Color.TRANSPARENT);


        mSelectedCountry = SupportSmsCountiesHelper.getInstance().getRegisterSelectedCountry();
        // The country is shown as its abbreviation in parentheses, and the code with a leading
        // plus. Both labels open selectCountry.
        selectTv.setText("("+mSelectedCountry.domainAbbreviation+")");
        selectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCountry();
            }
        });
        mTvCode.setText("+"+mSelectedCountry.code);
        // For locales whose country is "UK" or "US", the password hints are replaced with fixed
        // English text.
        if(getResources().getConfiguration().locale.getCountry().equals("UK") || getResources().getConfiguration().locale.getCountry().equals("US")){
            passTipEdit.setHintText("Enter your password");
            passConfirmTipEdit.setHintText("Confirm your password");
        }
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                              selectCountry();
            }
        });

        // Ends in email mode whatever isPhone held before this call.
        switchType(false);

    }

    /**
     * Stores the draft and the account type, then sets needSave so onDestroy keeps them. The
     * activity finishes instead of opening a picker. The next RegisterActivity reads these back
     * in onCreate. The passwords are only held in memory.
     */
    private void selectCountry() {
        SharedPrefsManager.putString("save-register-account",getUserNameNoCode());
        savedRegisterPassword = passTipEdit.getText();
        savedRegisterPasswordRepeat = passConfirmTipEdit.getText();
        SharedPrefsManager.putBoolean("save-register-type",isPhone);
        needSave = true;
        SupportSmsCountiesHelper.isSelectedAgain = true;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves wxAuthCode null, and it is forwarded as is.
        wxAuthCode = getIntent().getStringExtra("wx_auth_code");

        mPresenter = new IdentifyPresenterImpl(this);

        // The saved account text goes into the field matching the saved type. An absent type reads
        // as false, meaning email.
        String username = SharedPrefsManager.getString("save-register-account","");
        isPhone = SharedPrefsManager.getBoolean("save-register-type",false);
        if(!TextUtils.isEmpty(username)){
            if(isPhone){
                phoneTipEdit.setText(username);
            }else {
                userTipEdit.setText(username);
            }
        }
        // The passwords come from static memory, not preferences, so they survive only while the
        // process lives.
        String password = savedRegisterPassword;
        if(!TextUtils.isEmpty(password)){
            passTipEdit.setText(password);
        }
        String repeatPassword = savedRegisterPasswordRepeat;
        if(!TextUtils.isEmpty(repeatPassword)){
            passConfirmTipEdit.setText(repeatPassword);
        }
        // Registered here and unregistered in onDestroy, so each instance owns exactly one
        // registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.LOCALE_CHANGED");
        registerReceiver(localeChangeReceiver, filter);
        mSelectedCountry = SupportSmsCountiesHelper.getInstance().getRegisterSelectedCountry();
        // Without SUPPORT_PHONE, the saved type is not applied through switchType.
        if(!getIntent().getBooleanExtra(SUPPORT_PHONE, false)){
            hidePhoneRegister();
        }else {
            switchType(isPhone);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoration is posted 300 ms later on the email field's queue. Account and password are
        // always set, even to "", while the confirmation is set only when non-empty.
        userTipEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("helloTAG","恢复输入");
                Log.d("helloTAG","恢复输入:"+userTipEditStr);
                userTipEdit.setText(userTipEditStr);
                Log.d("helloTAG","恢复输入");
                passTipEdit.setText(passTipEditStr);
                Log.d("helloTAG","恢复输入");
                if(!TextUtils.isEmpty(passConfirmTipsEditStr)) {
                    passConfirmTipEdit.setText(passConfirmTipsEditStr);
                }
            }
        },300);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void showProgress() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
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
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(String code, String msg) {

    }

    @Override
    public void getAuthCodeSuccess() {
        // The first argument is true when the phone tab is visible, i.e. phone registration was
        // offered. The region is derived again from mSelectedCountry through CountryData.
        IdentifyCodeActivity.startForResult(this,tvPhone.getVisibility()==View.VISIBLE,isPhone,mUsername, CountryData.getRegion(mSelectedCountry),mPassword,wxAuthCode);
    }

    @Override
    public void getAuthCodeFailure(String msg) {
        ToastUtil.showShort(msg);
    }


    private void toGetAuthCode(String username, String password) {
        // Second gate: ZhengZeUtil.isPassword20 must accept the password and checkStrength must
        // return less than 3. Otherwise the same message as the empty-password tip is toasted.
        if(ZhengZeUtil.isPassword20(passTipEdit.getText()) && ZhengZeUtil.checkStrength(passTipEdit.getText())<3){
            mUsername = username;
            mPassword = password;
            mPresenter.getAuthCode(mUsername, mPassword, CountryData.getRegion(mSelectedCountry));
        }else{
            ToastUtil.showShort(getResources().getString(R.string.language_code_2898));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 25120 is handled. It flips the account type, which also
        // clears the confirmation, and clears the password.
        if (resultCode==RESULT_OK && requestCode== 25120){
            switchType(!isPhone);
            passTipEdit.setText("");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.e("TAG","beforeTextChanged");

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The arguments are ignored; the state is rebuilt from all fields on every change to any
        // of them.
        String pass = passTipEdit.getText().trim();
        boolean flag=false;

        // Phone mode needs only non-empty digits. Email mode uses RegexUtils.isEmail, a different
        // validator from the ZhengZeUtil check used on focus loss.
        if(isPhone){
            flag = !TextUtils.isEmpty(phoneTipEdit.getText().toString().trim());
        }else {
                flag = !TextUtils.isEmpty(userTipEdit.getText().trim())&& (RegexUtils.isEmail(userTipEdit.getText().trim()));
        }
        if((flag)
                && passTipEdit.getText().length()>=8 && passTipEdit.getText().length()<=20
                && TextUtils.equals(passConfirmTipEdit.getText(), passTipEdit.getText())
                &&passConfirmTipEdit.getText().length()>=8 && passConfirmTipEdit.getText().length()<=20&&ZhengZeUtil.checkStrength(pass)<3) {

            tv_register_next_button.setClickable(true);
            tv_register_next_button.setSelected(true);
        } else {
            tv_register_next_button.setClickable(false);
            tv_register_next_button.setSelected(false);
            // The disabled branch also hides the strength tip; the block below may show it again.
            rl_register_password_tips.setVisibility(View.INVISIBLE);
        }

        // A tip appears only for a trimmed password of at least 8 characters with strength above
        // 1: strength 2 shows it in orange, and 3 or more hides it.
        if(pass.length()>=8 && ZhengZeUtil.checkStrength(pass)>1){
            int strength = ZhengZeUtil.checkStrength(pass);
            switch (strength){
                case 1:
                    rl_register_password_tips.setVisibility(View.VISIBLE);
                    rl_register_password_tips.setText(R.string.language_code_2062);
                    rl_register_password_tips.setTextColor(Color.parseColor("#46CE00"));
                    break;
                case 2:
                    rl_register_password_tips.setVisibility(View.VISIBLE);
                    rl_register_password_tips.setText(R.string.language_code_2061);
                    rl_register_password_tips.setTextColor(Color.parseColor("#FF9900"));

                    break;
                case 3:
                    rl_register_password_tips.setVisibility(View.INVISIBLE);
                    break;
                default:
                    rl_register_password_tips.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("TAG","afterTextChanged");

    }



    class LocaleChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On a locale change the current texts are copied into the static strings, which
            // outlive this activity.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                Log.d("helloTAG","保存输入");
                userTipEditStr = userTipEdit.getText();

                passTipEditStr = passTipEdit.getText();

                passConfirmTipsEditStr = passConfirmTipEdit.getText();
            }
        }
    }

    private LocaleChangeReceiver  localeChangeReceiver = new LocaleChangeReceiver();
    /**
     * Package-private. Set only by selectCountry, and tells onDestroy to keep the drafts.
     */
    boolean needSave;
    private boolean isPhone = false;

    private  boolean isAgreeProtocol =false;

    private void initAgreeProtocol(){
        // Defaults to true when the key is absent, so a first visit starts with agreement on.
        isAgreeProtocol = SharedPrefsManager.getBoolean("register_is_agree_protocal", true);
        iv_select.setSelected(isAgreeProtocol);
    }

    /**
     * Both the checkbox and the agreement text toggle the flag and persist it. The text also
     * carries the link spans set in onViewCreated.
     */
    @OnClick({R.id.iv_select, R.id.tx_agree})
    void agree(){
            if(isAgreeProtocol){
                iv_select.setSelected(false);
                isAgreeProtocol =false;
                SharedPrefsManager.putBoolean("register_is_agree_protocal", false);
            }else{
                iv_select.setSelected(true);
                isAgreeProtocol =true;
                SharedPrefsManager.putBoolean("register_is_agree_protocal", true);
        }

    }

    @Override
    public void checkAccountRegisterStatusSuccess() {

    }



    @Override
    public void checkAccountRegisterStatusFailure(String code) {
       // Only these two codes open the login prompt; any other failure code is ignored.
       if("E_006_010".equals(code) ||"E_006_011".equals(code)){
          showTipsDialog();
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unless selectCountry asked to keep them, the account draft, both password preference
        // keys, the type and the static passwords are reset. The receiver is unregistered in
        // either case.
        if(!needSave) {
            SharedPrefsManager.putString("save-register-account", "");
            SharedPrefsManager.putString("save-register-password", "");
            SharedPrefsManager.putString("save-register-password-repeat", "");
            SharedPrefsManager.remove("save-register-type");
            savedRegisterPassword = "";
            savedRegisterPasswordRepeat = "";
        }
        unregisterReceiver(localeChangeReceiver);
    }

}
