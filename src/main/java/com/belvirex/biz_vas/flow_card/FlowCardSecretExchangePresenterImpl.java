/*
 * Both calls build a JSON body with body(), holding the device's V3 header and one named field,
 * and post it through the shared V2 Retrofit client on the io scheduler. The outcome goes to a
 * view on the main thread. The constructor decides which view is set, so an instance serves only
 * one of the two methods.
 */
package com.belvirex.biz_vas.flow_card;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Data card secrets: checks a secret (for the card screen) or uses a package on a device (for the
 * package screens). A failure passes the error code ("" without an answer) and its text.
 */
public class FlowCardSecretExchangePresenterImpl implements FlowCardSecretExchangePresenter {
    private static final String TAG = "FlowCardSecretExchangePresenterImpl";

    /**
     * Set only by the first constructor; validateCardTicket reports here, so an instance built
     * with a package-use view must not call it.
     */
    private FlowCardSecretView mSecretView;
    private FlowCardSecretPkgUseView mPkgUseView;

    public FlowCardSecretExchangePresenterImpl(FlowCardSecretView view) {
        mSecretView = view;
    }

    public FlowCardSecretExchangePresenterImpl(FlowCardSecretPkgUseView view) {
        mPkgUseView = view;
    }

    /**
     * For example, body(id, "card_ticket", "X") serialises to a JSON object with a header object
     * and "card_ticket":"X"; each call builds a new map and a new Gson.
     */
    private static RequestBody body(String deviceId, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put(key, value);
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    @Override
    public void validateCardTicket(String deviceId, String cardTicket) {
        RetrofitWrapper.getV2Instance().create(VasApiV2.class)
                .validateCardTicket(body(deviceId, "card_ticket", cardTicket))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<JsonObject> response) {
                        // Success needs both code "0" and a body; a "0" answer with no body falls
                        // to the failure branch and reports code "0".
                        if ("0".equals(response.getErrorCode()) && response.getBody_info() != null) {
                            JsonObject info = response.getBody_info();
                            // is_valid is read as a string and becomes null when the body lacks
                            // it; the ticket is passed back so the view knows which secret was
                            // checked.
                            mSecretView.flowCardValidateSuccess(info.has("is_valid") ? info.get("is_valid").getAsString() : null, cardTicket);
                        } else {
                            mSecretView.flowCardValidateFail(response.getErrorCode(), HttpResultUtilV2.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "validateCardTicket onError " + e);
                        // The cast makes the null select the BaseResponseV2 overload of
                        // requestSuccessShow; the code is "" because there was no answer.
                        mSecretView.flowCardValidateFail("", HttpResultUtilV2.requestSuccessShow((BaseResponseV2<?>) null, ""));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void useFlowCardPkg(String deviceId, String subscribeId) {
        RetrofitWrapper.getV2Instance().create(VasApiV2.class)
                .useFlowCardSecretPkg(body(deviceId, "subscribe_id", subscribeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        // A missing header or an empty code counts as a failure with "" for both
                        // code and message, the same pair a transport error gives.
                        if (header == null || TextUtils.isEmpty(header.getError_code())) {
                            mPkgUseView.flowCardSecretPkgUseFail("", "");
                        } else if ("0".equals(header.getError_code())) {
                            mPkgUseView.flowCardSecretPkgUseSuccess();
                        } else {
                            mPkgUseView.flowCardSecretPkgUseFail(header.getError_code(), HttpResultUtilV2.requestSuccessShow(header, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "useFlowCardPkg onError " + e);
                        // Unlike validateCardTicket, the message here is "" rather than one built
                        // from a null response.
                        mPkgUseView.flowCardSecretPkgUseFail("", "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
