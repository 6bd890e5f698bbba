/*
 * Logs an account in against the backend and then, depending on flags, signs in to the IoT account
 * SDK before the credentials are stored. login checks its input, builds a JSON body with an
 * encrypted password and device details, posts it on an IO thread and handles the reply on the
 * main thread. An accepted reply branches into country setup, a first-login-on-device step, the
 * auth-code sign-in through AliAccountHelper, or a direct save. The outcome reaches the listener
 * as success, code success or a failure callback. The single shared instance holds the
 * remember-password flag that saveData stores.
 */
package com.belvirex.biz_am.login;

import android.os.Build;
import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.util.CountryUtils;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.ZhengZeUtil;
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

public class LoginModelImpl implements ILoginModel {

    private static final String TAG = LoginModelImpl.class.getSimpleName();

    /**
     * This flag is set by rememberPassword and written to preferences by saveData. It lives on the
     * singleton, so it keeps its value across presenters until it is changed.
     */
    private boolean rememberPassword = false;

    /**
     * The constructor is private, so the only instance is the one InnerLoginModel creates on the
     * first getInstance call, through class initialization.
     */
    private LoginModelImpl() {

    }

    public static LoginModelImpl getInstance() {
        return InnerLoginModel.sInstance;
    }

    private static class InnerLoginModel {
        public static LoginModelImpl sInstance = new LoginModelImpl();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void login(final String userName, final String password, final String pkgName, final OnLoginFinishedListener listener, String verifyCode, final Boolean isSetPasswordActivity) {
        LogUtil.d(TAG, "login, userName = " + userName);

        // The empty checks return before any request is built; a null value also counts as empty.
        if (TextUtils.isEmpty(userName)) {
            listener.onUsernameError();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            listener.onPasswordError();
            return;
        }

        Map<String, Object> body = new HashMap<>();
        // A non-empty verify code selects the second header and, further down, adds verify_code
        // and double_check=1; otherwise the first header is used.
        if (!TextUtils.isEmpty(verifyCode)) {
            body.put("header", HeaderHelper.getV3Header2());
        } else {
            body.put("header", HeaderHelper.getV3Header1());
        }
        // A user name that is a phone number logs in with mode 0 under phone_no; anything else
        // uses mode 1 under email.
        if (ZhengZeUtil.isMobile(userName)) {
            body.put("login_mode", "0");
            body.put("phone_no", userName);
        } else {
            body.put("login_mode", "1");
            body.put("email", userName);
        }
        // The password goes out only AES-encrypted, with a key built from the package name and the
        // user name.
        body.put("password", AESUtil.aesEncrypt(password, AESUtil.getKey(pkgName, userName)));
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("phone_model", AppUtil.getPhoneModel());
        body.put("system_version", AppUtil.getSystemVersion());
        body.put("client_id", PlatformConstant.ALI_LV_CLIENT_ID);
        body.put("package_name", pkgName);
        body.put("phone_brand", AppUtil.getBrand());
        if (!TextUtils.isEmpty(verifyCode)) {
            body.put("verify_code", verifyCode);
            body.put("double_check", "1");
        }
        // Device identifiers are added only when non-empty, so these keys may be absent from the
        // body.
        if (!TextUtils.isEmpty(AppUtil.getImei())) {
            body.put("phone_identifier_1", AppUtil.getImei());
        }
        if (!TextUtils.isEmpty(AppUtil.getOaid())) {
            body.put("phone_identifier_2", AppUtil.getOaid());
        }
        // The request is subscribed on the IO scheduler and observed on the main thread, so onNext
        // and onError below run on the main thread.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .userLogin(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<LoginBean> loginBeanBaseResponse) {
                        LogUtil.d(TAG, "onNext" + loginBeanBaseResponse.getError_code());
                        // Error code "0" means the server accepted the credentials. E_006_012 maps
                        // to the account-or-password message, and any other code maps to the
                        // server's own message; both are logged with the code.
                        if ("0".equalsIgnoreCase(loginBeanBaseResponse.getError_code())) {
                            // Unless isPeelALiLogin is set, an accepted reply without an auth code
                            // is a failure, since the later auth-code sign-in uses that code.
                            if (!CommonManager.isPeelALiLogin && TextUtils.isEmpty(loginBeanBaseResponse.getBody().getCode())) {
                                listener.onLoginFailure();
                            } else {
                                // Packages that support overseas devices go through setCountry,
                                // which goes on to sign-in or a save but has no
                                // first-login-on-device step.
                                if (CommonManager.isSupportOverseasDevice(pkgName)) {
                                    setCountry(loginBeanBaseResponse.getBody().getCountry(), listener, loginBeanBaseResponse, userName, password);
                                } else {
                                    // A value of 1 marks the first login on this device. For
                                    // example, 1 with isSetPasswordActivity false stores only the
                                    // user id and reports onCodeSuccess; 1 with true carries on to
                                    // sign-in. The Boolean is unboxed here, so it must not be
                                    // null.
                                    if (loginBeanBaseResponse.getBody().getFirst_login_on_the_device()==1&&!isSetPasswordActivity){
                                        SharedPrefsManager.putString("login_userid",loginBeanBaseResponse.getBody().getUser_id());
                                        listener.onCodeSuccess(loginBeanBaseResponse.getBody().getFirst_login_on_the_device());
                                        return;
                                    }
                                    // When the account SDK is initialized, success waits for the
                                    // auth-code sign-in and an IP query is sent alongside it;
                                    // otherwise the account is saved and success is reported at
                                    // once.
                                    if (AccountManager.isAliSdkInit()) {
                                        aliAuthCodeLogin(listener, loginBeanBaseResponse, null, userName, password);
                                        queryIp(loginBeanBaseResponse.getBody().getUser_id(),loginBeanBaseResponse.getBody().getToken());
                                    } else {
                                        saveData(loginBeanBaseResponse.getBody(), userName, password);
                                        listener.onSuccess();
                                    }

                                }
                            }
                        } else if ("E_006_012".equalsIgnoreCase(loginBeanBaseResponse.getError_code())) {
                            listener.onLoginFailureResult(HttpResultUtilV3.accountOrPasswordError(), loginBeanBaseResponse.getError_code());
                            Buglys.LogInString("info","登录(l001) ",loginBeanBaseResponse.getError_code());
                        } else {
                            listener.onLoginFailureResult(HttpResultUtilV3.requestSuccessShow(loginBeanBaseResponse, ""), loginBeanBaseResponse.getError_code());
                            Buglys.LogInString("info","登录(l001) ",loginBeanBaseResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error gives the generic failure callback and is logged with
                        // its throwable.
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        listener.onLoginFailure();
                        Buglys.LogInThrowable("Error","登录(l001) ",e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }


    /**
     * Sends a header-only request that carries the user id and token. The reply and any error are
     * only logged and do not change the login result.
     */
    private void queryIp(String userId, String  token){
        Map<String,String> header = new HashMap<>();
        header.put("seqno", CommonUtil.getSeqno());
         header.put("user_id",userId);
        header.put("token",token);
        header.put("package_name", CommonManager.sAppId);
        header.put("client_version",AppUtil.getAppVersionName());
        header.put("phone_model",android.os.Build.MODEL);
        header.put("language", CommonUtil.getLanguge());
        Map<String, Object> body = new HashMap<>();
        body.put("header", header);

        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .queryIp(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> loginBeanBaseResponse) {
                        LogUtil.e(TAG, "onNext--queryIp" + loginBeanBaseResponse.getError_code());
                        "0".equalsIgnoreCase(loginBeanBaseResponse.getError_code());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());


                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });

    }


    @Override
    public void rememberPassword(boolean value) {
        rememberPassword = value;
    }

    /**
     * CountryUtils maps the server's country string to an SDK country, and the callback continues
     * without reading its flag. If the account SDK is not initialized, the country is saved here;
     * otherwise aliAuthCodeLogin saves it after sign-in. An exception while mapping or setting the
     * country reports a generic failure.
     */
    private void setCountry(String country, OnLoginFinishedListener listener, BaseResponseV3<LoginBean> loginBeanBaseResponse, String userName, String password) {
        LogUtil.e(TAG, "setCountry =" + country);
        try {
            IoTSmart.Country countryValue = CountryUtils.getCountry(country);
            AliAccountHelper.setCountry(countryValue, new IoTSmart.ICountrySetCallBack() {
                @Override
                public void onCountrySet(boolean b) {
                    LogUtil.e(TAG, "onCountrySet" + new Gson().toJson(countryValue));
                    if (AccountManager.isAliSdkInit()) {
                        aliAuthCodeLogin(listener, loginBeanBaseResponse, countryValue, userName, password);
                    } else {
                        AccountManager.saveCountry(countryValue);
                        saveData(loginBeanBaseResponse.getBody(), userName, password);
                        listener.onSuccess();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onLoginFailure();
        }
    }

    /**
     * Signs in with the server's auth code. The country is saved only when one is passed, which
     * happens on the overseas path; the other path passes null. With isPeelALiLogin set, a failed
     * sign-in still saves the account and reports success; otherwise the SDK's message goes to the
     * listener with an empty code.
     */
    private void aliAuthCodeLogin(OnLoginFinishedListener listener, BaseResponseV3<LoginBean> loginBeanBaseResponse, IoTSmart.Country country, String userName, String password) {
        AliAccountHelper.authCodeLogin(loginBeanBaseResponse.getBody().getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                if (country != null) {
                    AccountManager.saveCountry(country);
                }
                saveData(loginBeanBaseResponse.getBody(), userName, password);
                listener.onSuccess();
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                if (CommonManager.isPeelALiLogin) {
                    if (country != null) {
                        AccountManager.saveCountry(country);
                    }
                    saveData(loginBeanBaseResponse.getBody(), userName, password);
                    listener.onSuccess();
                } else {
                    listener.onLoginFailureResult(errorMsg, "");
                }
                LogUtil.e(TAG, "authCodeLogin error ->" + errorMsg);
                Buglys.LogInString("info","阿里授权登录",errorMsg);
            }
        });
    }

    /**
     * A null body stores empty strings for token, user id, code and region. The remember flag is
     * written before the account info, and the token comes from getUser_token.
     */
    private void saveData(LoginBean body, String userName, String password) {
        String token = "";
        String userId = "";
        String code = "";
        String region = "";
        if (body != null) {
            token = body.getUser_token();
            userId = body.getUser_id();
            code = body.getCode();
            region = body.getRegion();
        }
        SharedPrefsManager.putBoolean("remember_password", rememberPassword);
        AccountManager.saveAccountInfo(userName, password, token, userId,
                false, region,code);
    }
}
