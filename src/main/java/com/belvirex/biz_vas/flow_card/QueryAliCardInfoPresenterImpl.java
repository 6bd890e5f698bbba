/*
 * Builds a JSON body holding only the device's V3 header and posts it through the V2 Retrofit
 * client's VASApiV3 service. The parsed response then goes to the view given at construction.
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server for the card of a 4G device on the CT network. Results reach the view on the
 * main thread: queryAliCardSuccess for error_code "0", queryAliCardFail with the code otherwise
 * ("" on a transport error).
 */
public class QueryAliCardInfoPresenterImpl implements QueryAliCardInfoPresenter {
    private static final String TAG = "QueryAliCardInfoPresenterImpl";

    /**
     * The single receiver for every call, set once in the constructor.
     */
    private final QueryAliCardInfoView mView;

    public QueryAliCardInfoPresenterImpl(QueryAliCardInfoView view) {
        mView = view;
    }

    @Override
    public void queryAliCardInfo(String deviceId) {
        // The header is the only field, and the device id reaches the request only through the
        // header builder.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .queryAliCardInfo(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryAliCardInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryAliCardInfoResponse response) {
                        // Null is checked first, so a missing response goes to the failure branch
                        // instead of throwing.
                        if (response != null && "0".equals(response.getError_code())) {
                            mView.queryAliCardSuccess(response);
                        } else {
                            // A null response reports "", the same code a transport error gives;
                            // any other non-"0" code passes on unchanged, e.g. a code "5" gives
                            // queryAliCardFail("5").
                            mView.queryAliCardFail(response == null ? "" : response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "queryAliCardInfo onError " + e);
                        // The error is only logged; the view gets "" and no detail of the
                        // exception.
                        mView.queryAliCardFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
