/*
 * Sends the card password with a v2 header as a JSON body on an I/O thread, then reports on the
 * main thread through the CloudCardView given at construction. The view is the only state. A
 * success wraps the body in a CloudCardData. The code "E_000_003" and other server codes each have
 * their own callback, and a transport failure gets onCardFailed.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.app.Activity;
import android.os.Bundle;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange.CardTicketExchangeModelImpl;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Checks a cloud storage card. A device of the old cloud storage type ("OLD_CS") checks the card
 * itself (v2/pay/check_cloud_card) and gets the service to bind; any other device redeems it as a
 * card ticket (CardTicketExchangeModelImpl).
 */
public class CloudCardPresenterImpl {
    private static final String TAG = "CloudCardPresenterImpl";

    private final CloudCardView mView;

    public CloudCardPresenterImpl(CloudCardView view) {
        mView = view;
    }

    public void onCheckCardPassword(Activity activity, String csType, String cardPassword, Bundle bundle) {
        // The match ignores case, so "old_cs" also takes the request path. A null csType goes to
        // the ticket exchange, because equalsIgnoreCase(null) is false.
        if (!"OLD_CS".equalsIgnoreCase(csType)) {
            // The ticket model does all the work and reports by itself; this method sends nothing
            // and returns.
            CardTicketExchangeModelImpl.getInstance().checkCardPassword(activity, cardPassword, bundle, 0);
            return;
        }
        // The bundle must not be null. A missing "DEVICE_INFO" entry gives an empty uid in the
        // header, and an entry of another type throws ClassCastException here.
        NewDeviceInfo deviceInfo = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceInfo == null ? "" : deviceInfo.getUId()));
        map.put("card_password", cardPassword);
        RetrofitWrapper.getV2Instance().create(VasApiV2.class)
                .checkCloudCard(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<CloudCardData.BodyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<CloudCardData.BodyInfo> response) {
                        // Both conditions are needed: code "0" with a null body is not a success.
                        // It fails the token check too and falls through to onResultString.
                        if ("0".equals(response.getErrorCode()) && response.getBody_info() != null) {
                            CloudCardData data = new CloudCardData();
                            data.setBody_info(response.getBody_info());
                            mView.onCardSuccess(data);
                        } else if ("E_000_003".equals(response.getErrorCode())) {
                            // "E_000_003" is the token error code; ProbationPresenterImpl checks
                            // the same value.
                            mView.onTokenError();
                        } else {
                            // Any other code, including null, becomes the text that
                            // HttpResultUtilV2 builds from the response.
                            mView.onResultString(HttpResultUtilV2.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "checkCloudCard onError " + e);
                        // Covers network and parsing failures. The view gets no message, only the
                        // log keeps the exception.
                        mView.onCardFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
