/*
 * Sends a device's call mode and call targets to the cloud, and fetches the users the device is
 * shared with. Each outcome is reported to a VideoCallDeviceSettingView. There are two fetch
 * paths: getDeviceShareUserList queries the cloud API directly. aliGetShareList first asks the
 * LinkVisual SDK and moves on to the cloud query only when that list is non-empty. Cloud requests
 * run on the RxJava io scheduler, with callbacks on the main thread. Every view call is guarded by
 * a null check on the view held since construction.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.original.api.LinkVisualAPI;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoCallDeviceSettingPresenter {
    private static final String TAG = "VideoCallDeviceSettingPresenter";
    /**
     * Holds the last parsed SDK response, overwritten by each aliGetShareList reply.
     */
    ShareListResponse shareListResponse;
    /**
     * Holds the share list from the latest SDK reply. It starts empty and is replaced by whatever
     * that reply holds, which may be null.
     */
    List<ShareListResponse.ShareInfo> aliShareList = new ArrayList<>();
    /**
     * Receives every result. If it is null, results are dropped after logging.
     */
    private VideoCallDeviceSettingView mVideoCallDeviceSettingView;

    public VideoCallDeviceSettingPresenter(VideoCallDeviceSettingView mVideoCallDeviceSettingView) {
        this.mVideoCallDeviceSettingView = mVideoCallDeviceSettingView;
    }

    /**
     * @param device_id  设备编号
     * @param call_model 呼叫模式
     */
    public void setPushCallAccount(String device_id, String call_model, String callAccount, String callDevice) {
        // device_id reaches the request only through the header. The body holds header,
        // call_model, call_account and call_device.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(device_id));
        params.put("call_model", call_model);
        params.put("call_account", callAccount);
        params.put("call_device", callDevice);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).setPushCallAccount(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "setPushCallAccoun onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // There are three outcomes. Code "0" reports success with the requested
                        // call_model echoed back. Any other non-empty code reports the server
                        // message from HttpResultUtilV3 together with that code. A null response
                        // or an empty code reports a generic message with an empty code.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            Log.e(TAG, "setPushCallAccoun onNext error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                if (mVideoCallDeviceSettingView != null) {
                                    mVideoCallDeviceSettingView.queryDeviceBindInfoSuccess(call_model);
                                }
                            } else {
                                if (mVideoCallDeviceSettingView != null) {
                                    mVideoCallDeviceSettingView.queryDeviceBindInfoError(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                                }
                            }
                        } else {
                            if (mVideoCallDeviceSettingView != null) {
                                mVideoCallDeviceSettingView.queryDeviceBindInfoError(BelvirexApplication.getAppContext()
                                        .getString(R.string.language_code_458), "");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "setPushCallAccoun onError");
                        // Transport or parse failures report the same generic message and empty
                        // code as a response without an error code.
                        if (mVideoCallDeviceSettingView != null) {
                            mVideoCallDeviceSettingView.queryDeviceBindInfoError(BelvirexApplication.getAppContext()
                                    .getString(R.string.language_code_458), "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "setPushCallAccoun onComplete");
                    }
                });
    }

    public void getDeviceShareUserList(String device_id) {
        // An empty id returns at once with no callback, so the view receives no result at all.
        if (TextUtils.isEmpty(device_id)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The body is only the header built from device_id.
        params.put("header", HeaderHelper.getV3Header3(device_id));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).queryDeviceShareUsers(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceShareUsersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getDeviceShareUserList onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceShareUsersResponse response) {
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "getDeviceShareUserList onNext error_code=" + response.getError_code());
                            // On code "0", a present share_info list goes to getShareDeviceSuccess
                            // along with the device id, and a missing list counts as failure. A
                            // non-zero code reports the server message through
                            // getShareDeviceResult. A null response, an empty code or onError all
                            // end in getShareDeviceFailure.
                            if ("0".equals(response.getError_code())) {
                                if (response.getShare_info() != null) {
                                    //成功获取列表
                                    if (mVideoCallDeviceSettingView != null) {
                                        mVideoCallDeviceSettingView.getShareDeviceSuccess(device_id, response.getShare_info());
                                    }
                                } else {
                                    if (mVideoCallDeviceSettingView != null) {
                                        mVideoCallDeviceSettingView.getShareDeviceFailure();
                                    }
                                }
                            } else {
                                if (mVideoCallDeviceSettingView != null) {
                                    mVideoCallDeviceSettingView.getShareDeviceResult(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                                }
                            }
                        } else {
                            if (mVideoCallDeviceSettingView != null) {
                                mVideoCallDeviceSettingView.getShareDeviceFailure();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getDeviceShareUserList onError");
                        if (mVideoCallDeviceSettingView != null) {
                            mVideoCallDeviceSettingView.getShareDeviceFailure();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getDeviceShareUserList onComplete");
                    }
                });
    }

    //阿里通道获取共享列表
    public void aliGetShareList(String deviceId) {
        // Uses the LinkVisual SDK channel rather than the Retrofit cloud API.
        LinkVisualAPI.getInstance().getDeviceShareList(deviceId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // An SDK request failure is printed and reported to the view as
                // aliGetShareListFail.
                e.printStackTrace();
                if (mVideoCallDeviceSettingView != null) {
                    mVideoCallDeviceSettingView.aliGetShareListFail();
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                try {
                    // The reply data is turned into a string and parsed with fastjson. Null data
                    // or a parse error throws into the catch below, which reports failure.
                    shareListResponse = JSON.parseObject(ioTResponse.getData().toString(), ShareListResponse.class);
                    if (shareListResponse != null) {
                        aliShareList = shareListResponse.getData();
                        if (aliShareList != null) {
                            // A non-empty SDK list is not passed to the view. Instead, the cloud
                            // share query runs, and its result reaches the view through the
                            // getShareDevice callbacks. Example: two SDK entries lead to
                            // getDeviceShareUserList(deviceId), while zero entries lead to
                            // aliGetShareListSuccess with an empty list.
                            if (aliShareList.size() > 0) {
                                getDeviceShareUserList(deviceId);
                            } else {
                                if (mVideoCallDeviceSettingView != null) {
                                    mVideoCallDeviceSettingView.aliGetShareListSuccess(aliShareList);
                                }
                            }
                            // Returning here skips the failure call below, which runs only when
                            // the parsed response or its list is null.
                            return;
                        }
                    }
                    if (mVideoCallDeviceSettingView != null) {
                        mVideoCallDeviceSettingView.aliGetShareListFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mVideoCallDeviceSettingView != null) {
                        mVideoCallDeviceSettingView.aliGetShareListFail();
                    }
                }
            }
        });
    }
}
