/*
 * Sends one request whose header is built from the device list given at construction, and routes
 * the answer to the CloudStorageView on the main thread. The list is stored without copying, so
 * changes made to it before setListViewData is called are in the request. Each answer ends in
 * exactly one of five view callbacks.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.CloudStorageView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.HttpResultUtilV3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The value-added packages of the user for the devices of the list (v2/pay/query_user_vas_pkg).
 */
public class CloudStoragePresenterImpl {
    private static final String TAG = "CloudStoragePresenterImpl";

    private final CloudStorageView mView;
    private final List<String> mDeviceList;

    public CloudStoragePresenterImpl(CloudStorageView view, List<String> deviceList) {
        mView = view;
        mDeviceList = deviceList;
    }

    public void setListViewData(Context context) {
        // The context is used only for its class name in this log line. A null context throws
        // here, before any request is sent.
        LogUtil.i(TAG, "setListViewData for " + context.getClass().getSimpleName());
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(mDeviceList));
        RetrofitWrapper.getV2Instance().create(VasApiV2.class)
                .queryUserVasPkg(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VasListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VasListResponse response) {
                        // Code "0" with a null body still counts as success, and the view then
                        // gets null instead of a package list.
                        if ("0".equals(response.getError_code())) {
                            mView.onInitDataSuccess(response.getBody_info() == null ? null : response.getBody_info().getPkg_info());
                        } else if (HttpResultUtilV3.CODE_TOKEN_INVALID.equals(response.getError_code())) {
                            mView.onTokenError();
                        } else if (response.getError_code() == null) {
                            // Only a response with no error code at all ends here. Any other
                            // unknown code goes to the toast text below.
                            mView.onErrrorOther();
                        } else {
                            mView.onResultToastShow(HttpResultUtilV3.requestSuccessShow(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "queryUserVasPkg onError " + e);
                        // A transport or parsing failure has its own callback, apart from
                        // onErrrorOther, which means the server answered without a code.
                        mView.onInitDataFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
