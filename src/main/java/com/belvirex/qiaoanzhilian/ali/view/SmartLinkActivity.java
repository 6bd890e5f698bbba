/*
 * Links and unlinks the user's account with an Alexa skill. On create it makes sure the user is
 * logged in, launching LoginActivity if not. Then oauthToken gets a bearer token and the skill
 * information, and only after that does handleIntent read the launching intent. A plain launch
 * queries the link state, while an app-link callback either completes a link with a returned code
 * or shows the authorization pop. The token, skill information, redirect address and state live in
 * fields that later requests read, so all of them depend on oauthToken succeeding first.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.SHA256;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.AlexaAuthPop;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.AlexaConfirmPop;
import com.raldatro.lib_common_data.bean.v3.AccountLinkStateResponse;
import com.raldatro.lib_common_data.bean.v3.AlexaAuthCodeResponse;
import com.raldatro.lib_common_data.bean.v3.AlexaInformationResponse;
import com.raldatro.lib_common_data.bean.v3.OauthTokenResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SmartLinkActivity extends BaseActivity {
    private String TAG = "SmartLinkActivity";
    private ImageView iv;
    private TextView linkState;
    private TextView stateDesText;
    private Context context;
    private TextView title;

    private AlexaConfirmPop alexaConfirmPop;
    private AlexaAuthPop alexaAuthPop;

    /**
     * Skill information from the server, null until oauthToken's chain returns code "0". The click
     * handler checks it for null, but the other methods that read its data assume it is set.
     */
    private AlexaInformationResponse alexaInformationResponse;

    /**
     * Sent as mobileTerminalType in both the skill-information request and the account-link
     * request.
     */
    private final String mobileTerminalType = "0";
    /**
     * Bearer header value, "Bearer " plus the access token. It is set inside oauthToken's chain
     * and passed as the authorization argument of every later cloud call, and stays empty until
     * then.
     */
    private String Authorization = "";
    /**
     * Redirect address and state taken from the Alexa redirect callback in handleIntent. Both the
     * cancel handler and authrizationCode append them to the URL they open.
     */
    private String alexaRedirect_url = "";
    private String alexaState = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        context = this;
        alexaConfirmPop = new AlexaConfirmPop(context);
        alexaAuthPop = new AlexaAuthPop(context);
        findViewById(R.id.return_back).setOnClickListener(onClickListener);
        title = findViewById(R.id.title_tv);
        title.setText(getString(R.string.language_code_2194));
        iv = findViewById(R.id.iv_select);
        stateDesText = findViewById(R.id.state_des_text);
        linkState = findViewById(R.id.link_state_tv);
        linkState.setOnClickListener(onClickListener);

        // Confirming in this pop unlinks the account. The pop is only shown when the button
        // carries the linked text.
        alexaConfirmPop.setOnLinkListener(new AlexaConfirmPop.LinkListener() {
            @Override
            public void onLinkClick() {
                unlinkAccount();
            }
        });
        alexaAuthPop.setOnLinkListener(new AlexaAuthPop.LinkListener() {
            @Override
            public void onLinkClick() {
                //获取授权码
                authrizationCode();
            }

            @Override
            public void onCancelListener() {
                // Cancelling sends the Alexa app back to its saved redirect address with
                // error=access_denied and the same state it sent in, then closes this screen.
                String url = alexaRedirect_url + "?error=access_denied&state=" + alexaState + "&error_description=" + "The%20user%20denied%20the%20request.%20";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }
        });

        if (isLogin()) {
            //获取Token
            oauthToken();
        } else {
            // Registered here during onCreate because AndroidX requires result launchers to be
            // registered before the activity is started. The callback re-runs oauthToken whatever
            // the login screen returned, including a cancel.
            ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                //登录返回后重新进行验证
                oauthToken();
            });
            activityResultLauncher.launch(new Intent(this, LoginActivity.class).putExtra("isAuth", true));
        }
    }

    /**
     * Both stored values must be non-empty. An empty or missing token or user id counts as logged
     * out.
     */
    private boolean isLogin() {
        String token = SharedPrefsManager.getString("login_token", "");
        String userID = SharedPrefsManager.getString("login_userid", "");
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userID);
    }


    /**
     * 处理Alexa重定向
     */
    private void handleIntent(final Intent intent) {
        // Runs only from oauthToken's success path, so alexaInformationResponse and Authorization
        // are set by now. With no URI data the screen was opened normally and the current link
        // state is fetched. Otherwise the URI is an app-link callback routed by its path, and an
        // error query parameter leads to a toast of its error_description.
        LogUtil.d(TAG, "handleIntent: ");
        if (intent.getData() == null) {
            getAccountState();
        } else {
            Uri appLinkData = intent.getData();
            LogUtil.d(TAG, "appLinkData:" + appLinkData);
            String path = appLinkData.getPath();
            LogUtil.i(TAG, path);
            if (appLinkData.getQueryParameter("error") == null) {
                // The amzauth path carries the code the Alexa app returned, which accountLink
                // sends with the skill data to bind the accounts.
                if ("/app/cam720/smart_ctr/alexa/amzauth".equals(path)) {
                    //APP到APP账户授权回调，获取Alexa回传的Code进行账户绑定
                    String code = appLinkData.getQueryParameter("code");

                    accountLink(code);
                } else if ("/alexa-redirect/redirect.html".equals(path)) {
                    //记录重定向地址和state，显示授权弹窗
                    String state = appLinkData.getQueryParameter("state");
                    String redirect_uri = appLinkData.getQueryParameter("redirect_uri");
                    // Removes the waiting dialog left up by oauthToken before either the toast or
                    // the pop appears.
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // A missing redirect_uri, or one off the Alexa app's scheme and host, stops
                    // here. Nothing is stored and no pop is shown.
                    if (!isAlexaAppAddress(redirect_uri)) {
                        //授权码只回传给Alexa App自己的地址
                        ToastUtil.showToast(getString(R.string.language_code_101));
                        return;
                    }

                    // Stored only after the check passes, so both the cancel path and the
                    // authorize path reuse an address that passed it.
                    alexaRedirect_url = redirect_uri;
                    alexaState = state;
                    alexaAuthPop.showPop(linkState);
                }
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(appLinkData.getQueryParameter("error_description"));
            }
        }
    }


    /**
     * Whether the redirect address is on the Alexa app's own link host (scheme and host of the
     * skill's Alexa app link the server gave), the only place the authorization code may go.
     */
    private boolean isAlexaAppAddress(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri redirect = Uri.parse(url);
        Uri alexaApp = Uri.parse(alexaInformationResponse.getData().getAlexaAppUrl());
        return redirect.getScheme() != null && redirect.getScheme().equalsIgnoreCase(alexaApp.getScheme())
                && redirect.getAuthority() != null && redirect.getAuthority().equalsIgnoreCase(alexaApp.getAuthority());
    }

    //检测手机是否安装Alexa
    private boolean doesAlexaAppSupportAppToApp(final Context context) {
        // getPackageInfo throws when the package is not installed, and the catch turns that into
        // false. Only installation is checked, not the app's version.
        PackageManager pkMgr = context.getPackageManager();
        PackageInfo pkInfo;
        try {
            pkInfo = pkMgr.getPackageInfo("com.amazon.dee.app", 0); // Package Name of alexa app.
            return !(pkInfo == null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only a response whose outer and inner codes are both "0" changes the button. The linked
     * state requires the account link status to equal "LINKED"; a missing account link or status
     * shows unlinked. A non-"0" code leaves the views as they were. A null response blanks the
     * button text, which then matches neither branch of the click handler.
     */
    private void updateUi(AccountLinkStateResponse response) {
        if (response != null) {
            if (response.getCode().equals("0")) {
                if (response.getData().getCode().equals("0")) {
                    if (response.getData().getData().getAccountLink() != null && response.getData().getData().getStatus() != null) {
                        setLinkState(response.getData().getData().getAccountLink().getStatus().equals("LINKED"));
                    } else {
                        setLinkState(false);
                    }
                }
            }
        } else {
            linkState.setText("");
        }
    }

    /**
     * Sets text, background, check image and description together. The text set here is what
     * onClickListener compares to choose link or unlink, so the two string resources must stay
     * distinct.
     */
    private void setLinkState(boolean isHasLink) {
        if (isHasLink) {
            linkState.setText(getString(R.string.language_code_2206));
            linkState.setBackgroundResource(R.drawable.btn_clickable_red_selecter);
            iv.setImageResource(R.drawable.img_choice_select_on);
            stateDesText.setText(getString(R.string.language_code_2204));
        } else {
            linkState.setText(getString(R.string.language_code_2203));
            linkState.setBackgroundResource(R.drawable.btn_clickable_blue_selecter);
            iv.setImageResource(R.color.transparent);
            stateDesText.setText(getString(R.string.language_code_2216));
        }
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.return_back) {
                finish();
            } else if (id == R.id.link_state_tv) {
                // The button's current text is the state: the unlinked text starts linking, the
                // linked text asks to confirm unlinking, and any other text does nothing.
                if (SmartLinkActivity.this.linkState.getText().toString().equals(getString(R.string.language_code_2203))) {
                    //链接账户
                    if (alexaInformationResponse != null) {
                        Intent intent;
                        // With the Alexa app installed, the app-to-app URL opens it directly;
                        // otherwise the fallback URL is opened. Either way this screen finishes,
                        // and any callback is later read by handleIntent from the launch intent.
                        if (doesAlexaAppSupportAppToApp(context)) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alexaInformationResponse.getData().getAlexaAppUrl()));
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alexaInformationResponse.getData().getLwaFallbackUrl()));
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        // Skill information has not arrived, because oauthToken failed or is still
                        // running.
                        ToastUtil.showToast(getString(R.string.language_code_3258));
                        return;
                    }
                } else if (linkState.getText().toString().equals(getString(R.string.language_code_2206))) {
                    //取消链接
                    alexaConfirmPop.showPop(linkState);
                }

            }
        }
    };

    /**
     * 获取Token
     */
    private void oauthToken() {
        // Password grant: username is the phone number and password is the SHA-256 of userId + "&"
        // + password. The waiting dialog shown here stays up through the second request. It is
        // dismissed by handleIntent's branches, getAccountState or the failure paths below.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_128), true);
        Map<String, Object> params = new HashMap<>();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("username", AccountManager.getPhone());
        params.put("password", SHA256.getSHA256(AccountManager.getUserId() + "&" + AccountManager.getPassword()));
        params.put("grant_type", "password");
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).oauthToken(params).subscribeOn(Schedulers.io())
                .flatMap(new Function<OauthTokenResponse, ObservableSource<AlexaInformationResponse>>() {
                    @Override
                    public ObservableSource<AlexaInformationResponse> apply(OauthTokenResponse oauthTokenResponse) throws Exception {
                        // With a token, the skill-information request is chained on the io thread,
                        // and the bearer value is saved into Authorization for later calls.
                        if (!TextUtils.isEmpty(oauthTokenResponse.getAccess_token())) {
                            Map<String, String> body = new HashMap<>();
                            body.put("mobileTerminalType", mobileTerminalType);
                            CloudApiV3 api = RetrofitWrapper.getV2Instance().create(CloudApiV3.class);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
                            String AuthCache = "Bearer " + oauthTokenResponse.getAccess_token();
                            Authorization = AuthCache;
                            return api.alexaInformation(AuthCache, requestBody);
                        }

                        // Without a token no second request is made. Instead a local response with
                        // code "invalid_request" carries a message built from the lock data. An
                        // empty leftRetryCount picks the message with the lock time only;
                        // otherwise the message holds both the retries left and the lock time.
                        AlexaInformationResponse alexaInformationResponse = new AlexaInformationResponse();
                        alexaInformationResponse.setCode("invalid_request");
                        if (TextUtils.isEmpty(oauthTokenResponse.getLeftRetryCount())) {
                            alexaInformationResponse.setMessage(getString(R.string.language_code_2901, oauthTokenResponse.getLockExpiredTime()));
                        } else {
                            alexaInformationResponse.setMessage(getString(R.string.language_code_2900, oauthTokenResponse.getLeftRetryCount(), oauthTokenResponse.getLockExpiredTime()));
                        }
                        return Observable.just(alexaInformationResponse);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AlexaInformationResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlexaInformationResponse response) {
                        // Code "0" stores the skill information before handleIntent runs, since
                        // its branches read it.
                        if ("0".equals(response.getCode())) {
                            alexaInformationResponse = response;
                            handleIntent(getIntent());
                        } else {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            // The local response built above uses invalid_request, so its message
                            // is shown as is. Any other code shows a general failure text.
                            if (TextUtils.equals(response.getCode(), "invalid_request")) {
                                ToastUtil.showToast(response.getMessage());
                            } else {
                                ToastUtil.showToast(getString(R.string.language_code_2379));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure ends the flow here with no retry, and the
                        // views keep their initial state.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getString(R.string.language_code_2379));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server for the skill's link state using the saved bearer value, then dismisses the
     * waiting dialog and lets updateUi decide what the button shows. On error only the dialog is
     * dismissed, leaving the button as laid out.
     */
    private void getAccountState() {
        Map<String, String> params = new HashMap<>();
        params.put("skillId", alexaInformationResponse.getData().getSkillId());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).accountLinkStatus(Authorization, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AccountLinkStateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountLinkStateResponse accountLinkStateResponse) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        updateUi(accountLinkStateResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlinks the skill with the V3 header and skill id in the body. Any response that arrives,
     * whatever its code, shows the same toast and closes the screen. An error only removes the
     * dialog.
     */
    private void unlinkAccount() {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_128), true);
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("skillId", alexaInformationResponse.getData().getSkillId());
        CloudApiV3 api = RetrofitWrapper.getV2Instance().create(CloudApiV3.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
        api.unlinkAccount(Authorization, requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AccountLinkStateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountLinkStateResponse response) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getString(R.string.language_code_2665));

                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds the accounts using the code from the amzauth callback. The body carries stage "live",
     * the skill id, the skill's client id and secret, the code and the terminal type. Only when
     * the outer and inner codes are both "0" does the button switch to linked; every other outcome
     * shows the same failure toast.
     */
    private void accountLink(String alexaAuthCode) {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_128), true);
        Map<String, Object> body = new HashMap<>();
        body.put("stage", "live");
        body.put("skillId", alexaInformationResponse.getData().getSkillId());
        body.put("clientId", alexaInformationResponse.getData().getAlexaClientId());
        body.put("clientSecret", alexaInformationResponse.getData().getAlexaClientSecret());
        body.put("alexaAuthCode", alexaAuthCode);
        body.put("mobileTerminalType", mobileTerminalType);
        CloudApiV3 api = RetrofitWrapper.getV2Instance().create(CloudApiV3.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
        api.accountLink(Authorization, requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AccountLinkStateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountLinkStateResponse response) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (response.getCode().equals("0")) {
                            if (response.getData().getCode().equals("0")) {
                                setLinkState(true);
                            } else {
                                ToastUtil.showToast(getString(R.string.language_code_101));
                            }
                        } else {
                            ToastUtil.showToast(getString(R.string.language_code_101));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getString(R.string.language_code_101));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests an authorization code for the Alexa app using the skill's client id and secret, the
     * account phone and stored password, and isMobileTerminal 1. It needs alexaRedirect_url and
     * alexaState from the redirect branch of handleIntent, since the code is appended to that
     * address.
     */
    private void authrizationCode() {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_128), true);
        Map<String, Object> body = new HashMap<>();
        body.put("clientId", alexaInformationResponse.getData().getAlexaClientId());
        body.put("clientSecret", alexaInformationResponse.getData().getAlexaClientSecret());
        body.put("account", AccountManager.getPhone());
        body.put("password", AccountManager.getPassword());
        body.put("isMobileTerminal", 1);
        CloudApiV3 api = RetrofitWrapper.getV2Instance().create(CloudApiV3.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
        api.authrizationCode(Authorization, requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AlexaAuthCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlexaAuthCodeResponse response) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if ("0".equalsIgnoreCase(response.getCode())) {

                            String authUri = "";
                            authUri = alexaRedirect_url + "?code=" + response.getData().getAuthorizationCode() + "&state=" + alexaState + "&source=app";
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authUri)));
                            // Hands the code to the Alexa app, then dismisses the authorization
                            // pop and closes this screen.
                            alexaAuthPop.dismiss();
                            finish();

                        } else {
                            // A non-"0" code only toasts, and the authorization pop stays open so
                            // the user can try again.
                            ToastUtil.showToast(getString(R.string.language_code_101));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getString(R.string.language_code_101));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
