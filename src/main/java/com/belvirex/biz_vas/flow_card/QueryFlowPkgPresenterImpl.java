/*
 * Posts the device's V3 header and the card's ICCID through the V2 Retrofit client's CloudApiV3
 * service and hands the parsed response to one view. The two-argument overload is the
 * three-argument one called with a count of zero.
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server how much data is left on the card of a 4G device. Results reach the view on the
 * main thread: querySuccess for error_code "0", queryFail with the code otherwise ("" on a
 * transport error).
 */
public class QueryFlowPkgPresenterImpl implements QueryFlowPkgPresenter {
    private static final String TAG = "QueryFlowPkgPresenterImpl";

    private final QueryFlowPkgView mView;

    public QueryFlowPkgPresenterImpl(QueryFlowPkgView view) {
        mView = view;
    }

    @Override
    public void queryFlowPkg(String deviceId, String iccid) {
        // A first query, so times is 0.
        queryFlowPkg(deviceId, iccid, 0);
    }

    @Override
    public void queryFlowPkg(String deviceId, String iccid, int times) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        // The iccid is sent beside the header; the device id reaches the body only through the
        // header builder.
        map.put("iccid", iccid);
        // times affects only this log line, e.g. times=2 logs "times=2"; the request itself is the
        // same for every count.
        LogUtil.i(TAG, "queryFlowPkg deviceId=" + deviceId + " times=" + times);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .queryFlowPkg(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryFlowPkgResponese>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryFlowPkgResponese responese) {
                        // Null is checked before the code, so an empty answer fails instead of
                        // throwing.
                        if (responese != null && "0".equals(responese.getError_code())) {
                            mView.querySuccess(responese);
                        } else {
                            // A null answer reports "", like a transport error, so the view cannot
                            // tell the two apart; other codes pass through unchanged.
                            mView.queryFail(responese == null ? "" : responese.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "queryFlowPkg onError " + e);
                        // The exception is only logged.
                        mView.queryFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
