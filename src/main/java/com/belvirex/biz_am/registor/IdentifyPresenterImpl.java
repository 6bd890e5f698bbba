/*
 * Drives the registration screens over the v3 account API. Each public method builds a JSON map
 * with the shared v3 header and sends it through RetrofitWrapper on an IO thread. It then reports
 * the outcome to the IIdentifyView on the main thread. The account check gets its request from
 * RegisterModelImpl, while the code request and the registration build their own bodies with
 * putAccount and toBody. This class keeps no field but the view, so each method runs on its own
 * and nothing ties one call to the next.
 */
package com.belvirex.biz_am.registor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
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
 * Registration: checks whether the account is free, asks for a verification code and registers
 * with that code. The password is sent AES-encrypted the same way LoginModelImpl sends it.
 */
public class IdentifyPresenterImpl extends BasePresenter<IIdentifyView> implements IIdentifyPresenter {

    private static final String TAG = "IdentifyPresenterImpl";

    /**
     * Set only by the constructor; every callback below reports to it.
     */
    private IIdentifyView mView;

    public IdentifyPresenterImpl(IIdentifyView view) {
        this.mView = view;
    }

    @Override
    public void checkAccountRegisterStatus(String accountName) {
        // An empty name ends the call quietly: no request is sent, no progress is shown and no
        // view callback follows.
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        RegisterModelImpl.getInstance().checkAccountRegisterStatus(accountName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // A null or empty error_code is taken as a broken answer and shown as a
                        // network-error toast; the view is not called in that case, so neither
                        // success nor failure follows. "0" means the account is free, and any
                        // other code, e.g. E_006_010, goes to the view unchanged.
                        if (TextUtils.isEmpty(response.getError_code())) {
                            ToastUtil.showToast(HttpResultUtilV3.networkError());
                        } else if ("0".equals(response.getError_code())) {
                            mView.checkAccountRegisterStatusSuccess();
                        } else {
                            mView.checkAccountRegisterStatusFailure(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure is only logged; the view gets no callback
                        // here.
                        LogUtil.e(TAG, "checkAccountRegisterStatus onError " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getAuthCode(String userName, String password, String region) {
        // Both checks run before showProgress, so an early return needs no hideProgress; only the
        // first empty field is reported.
        if (TextUtils.isEmpty(userName)) {
            mView.setUsernameError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.setPasswordError();
            return;
        }
        mView.showProgress();
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        // putAccount adds exactly one of phone_no or email, as ZhengZeUtil.isMobile decides.
        putAccount(body, userName);
        body.put("region", region);
        // The request runs on an IO thread and its result comes back on the main thread, so the
        // view callbacks below may touch the UI.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getVerifyCode(toBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // Progress is hidden on both result paths, here and in onError, before the
                        // view hears the outcome.
                        mView.hideProgress();
                        // Comparing against the literal "0" treats a null error_code as a failure
                        // rather than throwing.
                        if ("0".equals(response.getError_code())) {
                            mView.getAuthCodeSuccess();
                        } else {
                            // The failure text comes from HttpResultUtilV3.requestSuccessShow,
                            // with an empty fallback.
                            mView.getAuthCodeFailure(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getAuthCode onError " + e);
                        mView.hideProgress();
                        // Network and response-parsing failures show a generic try-again text
                        // instead of a server message.
                        mView.getAuthCodeFailure(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void register(String userName, String code, String password, String pkgName) {
        mView.showProgress();
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        putAccount(body, userName);
        body.put("verify_code", code);
        // The key is built from the package name and the account name; both also go out in this
        // body, as package_name and as phone_no or email.
        body.put("password", AESUtil.aesEncrypt(password, AESUtil.getKey(pkgName, userName)));
        body.put("package_name", pkgName);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .register(toBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        mView.hideProgress();
                        if ("0".equals(response.getError_code())) {
                            mView.onRegisterSuccess();
                        } else {
                            // The raw error_code is passed along with the text, so the view can
                            // branch on the code itself.
                            mView.onRegisterFailure(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "register onError " + e);
                        mView.hideProgress();
                        // An empty error code marks a transport failure, as opposed to a code the
                        // server returned.
                        mView.onRegisterFailure(HttpResultUtilV3.netErrorTryAgain(), "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Phone numbers (country code in front) go out as phone_no, anything else as email.
     */
    private static void putAccount(Map<String, Object> body, String account) {
        // isMobile alone decides the key: any string it rejects, a malformed phone number
        // included, goes out as email.
        if (ZhengZeUtil.isMobile(account)) {
            body.put("phone_no", account);
        } else {
            body.put("email", account);
        }
    }

    private static RequestBody toBody(Map<String, Object> body) {
        // Serialises the whole map, the nested header included, with a new Gson and sends it as
        // application/json.
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
    }
}
