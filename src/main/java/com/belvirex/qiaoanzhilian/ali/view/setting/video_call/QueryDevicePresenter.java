/*
 * Sends a device-bind query for an account to the V3 cloud API and reports the outcome to an
 * AddVideoCallDeviceView. The request body is a JSON object holding a header built from the device
 * id, the account, and the equipment type. The call runs on the io scheduler and its result is
 * delivered on the Android main thread. Error code "0" goes to queryDeviceBindInfoSuccess. Any
 * other code goes to queryDeviceBindInfoError with a message from HttpResultUtilV3. A missing
 * response, an empty code or a transport error gives a generic string and an empty code.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceBindInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QueryDevicePresenter {

    private static final String TAG = "QueryDevicePresenter";
    private AddVideoCallDeviceView mAddVideoCallDeviceView;

    /**
     * The view is held for the presenter's lifetime, and each callback checks it for null before
     * use.
     */
    public QueryDevicePresenter(AddVideoCallDeviceView addVideoCallDeviceView) {
        this.mAddVideoCallDeviceView = addVideoCallDeviceView;
    }

    public void queryDeviceBindInfo(String deviceId, String account, String equipment_type) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The nested header is serialized by Gson together with the other two fields into one JSON
        // object.
        stringObjectMap.put("header", HeaderHelper.getV3Header3(deviceId));
        stringObjectMap.put("account", account);
        // The equipment type is sent under the key binocular_lens_type.
        stringObjectMap.put("binocular_lens_type", equipment_type);

        Gson gson = new Gson();
        String json = gson.toJson(stringObjectMap);

        // Nothing keeps the Disposable, so the request runs to completion even if the view goes
        // away.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .queryDeviceBindInfo(RequestBody.create(MediaType.parse("application/json"), json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceBindInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "queryDeviceBindInfo onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceBindInfoResponse response) {
                        // A null response or an empty error code counts as failure, just like a
                        // transport error.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            Log.e(TAG, "queryDeviceBindInfo onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                if (mAddVideoCallDeviceView != null) {
                                    mAddVideoCallDeviceView.queryDeviceBindInfoSuccess(response);
                                }
                            } else {
                                if (mAddVideoCallDeviceView != null) {
                                    // The message shown comes from HttpResultUtilV3 for the
                                    // response, and the raw error code is passed along with it.
                                    mAddVideoCallDeviceView.queryDeviceBindInfoError(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                                }
                            }
                        } else {
                            if (mAddVideoCallDeviceView != null) {
                                mAddVideoCallDeviceView.queryDeviceBindInfoError(BelvirexApplication.getAppContext().getString(R.string.language_code_458), "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "queryDeviceBindInfo onError");
                        e.printStackTrace();
                        if (mAddVideoCallDeviceView != null) {
                            // Network and parsing failures report the same generic message as an
                            // empty error code, with an empty code string.
                            mAddVideoCallDeviceView.queryDeviceBindInfoError(BelvirexApplication.getAppContext().getString(R.string.language_code_458), "");
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "queryDeviceBindInfo onComplete");
                    }
                });
    }


}
