/*
 * Posts logout with the header, user id and token, then maps the reply onto
 * PersonalInformationView on the main thread. Only error code "0" counts as success. Any other
 * code and any network error both end in onLogoutFailed, so the view cannot tell them apart.
 */
package com.belvirex.biz_am.person_info;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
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
 * Signs the account out on the server. userId and token are passed in because the caller blanks
 * the stored token right after this call.
 */
public class PersonalInformationPresenter {

    private static final String TAG = "PersonalInformationPresenter";

    private PersonalInformationView mView;

    public PersonalInformationPresenter(PersonalInformationView view) {
        this.mView = view;
    }

    public void logout(String userId, String token) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("user_id", userId);
        body.put("token", token);
        // The request is asynchronous, so this method returns before any callback fires.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .logout(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(TAG, "logout error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            mView.onLogoutSuccess();
                        } else {
                            // A server-side refusal gets the same callback as a transport error.
                            mView.onLogoutFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "logout onError " + e);
                        mView.onLogoutFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
