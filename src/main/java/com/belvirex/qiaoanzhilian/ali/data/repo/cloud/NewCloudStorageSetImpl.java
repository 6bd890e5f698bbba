/*
 * Sends one claim request for a device's free value-added package, with only the device's V2
 * header as body, and maps the answer onto the callback on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.cloud_storage.v2.NewCloudStorageSet;
import com.belvirex.biz_vas.cloud_storage.v2.bean.NewVasPkg;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Claims the free value-added package of a device (v2/pay/claim_vas_pkg).
 */
public class NewCloudStorageSetImpl implements NewCloudStorageSet {
    private static final String TAG = "NewCloudStorageSetImpl";
    /**
     * Error code treated as a token error; compared as text against the response's error code.
     */
    private static final String TOKEN_ERROR = "E_000_003";

    public void claimVasPackage(String deviceId, OnClaimVasPackageCallback callback) {
        Map<String, Object> body = new HashMap<>();
        // No other fields are sent; the header alone names the device.
        body.put("header", HeaderHelper.getV2Header(deviceId));
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .claimVasPkg(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<NewVasPkg>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<NewVasPkg> response) {
                        // Success needs both code "0" and a body; a "0" answer without body_info
                        // falls through to the failure branch.
                        if ("0".equals(response.getErrorCode()) && response.getBody_info() != null) {
                            callback.onSuccess(response.getBody_info());
                        } else if (TOKEN_ERROR.equals(response.getErrorCode())) {
                            callback.onTokenError();
                        } else {
                            // A refused claim calls onResultString with the server's message first
                            // and then onFailed, so both fire, in that order.
                            callback.onResultString(response.getErrorMsg());
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures call only onFailed, with no message.
                        LogUtil.e(TAG, "claimVasPkg onError " + e);
                        callback.onFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
