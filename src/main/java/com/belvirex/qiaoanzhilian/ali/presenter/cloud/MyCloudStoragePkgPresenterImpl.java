/*
 * Sends four JSON requests for one device: a storage-package unbind, a package enable, a package
 * open and a call-phone unbind. Each result goes to a callback interface. Each method puts a V3
 * header built from the device id, plus any request fields, into a map. It serializes the map with
 * Gson, posts it through a CloudApiV3 proxy on the io scheduler and handles the reply on the
 * Android main thread. All four observers judge replies alike: error code "0" is success, any
 * other non-empty code is a failure with a message from HttpResultUtilV3, and a null reply, empty
 * code or stream error is a failure with an empty message. Only the constructors set the
 * callbacks, and every dispatch skips a null one.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.cloud_storage.MyCloudStoragePkgPresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCloudStoragePkgPresenterImpl implements MyCloudStoragePkgPresenter {
    private static final String TAG = "MyCloudStoragePkgPresenterImpl";

    /**
     * Set only by the two-argument constructor. Under the three-argument constructor it stays
     * null, so aliCloudStoragePkgOpen still sends its request but reports nothing.
     */
    private AliCloudStoragePkgOpenCallBack aliCloudStoragePkgOpenCallBack;
    /**
     * The only callback that both constructors set, so enable results reach the caller whichever
     * constructor built the presenter.
     */
    private AliCloudStoragePkgEnableCallBack aliCloudStoragePkgEnableCallBack;
    /**
     * Set only by the three-argument constructor. It stays null otherwise, and unbind outcomes are
     * then silently dropped.
     */
    private CloudStoragePkgUnbindCallBack cloudStoragePkgUnbindCallBack;
    /**
     * Set only by the three-argument constructor, like the unbind callback above.
     */
    private CallPhoneUnbindCallBack callPhoneUnbindCallBack;

    /**
     * For callers that need unbind, enable and call-phone unbind results. The open callback is
     * left null.
     */
    public MyCloudStoragePkgPresenterImpl(CloudStoragePkgUnbindCallBack cloudStoragePkgUnbindCallBack, AliCloudStoragePkgEnableCallBack aliCloudStoragePkgEnableCallBack,
            CallPhoneUnbindCallBack callPhoneUnbindCallBack) {
        this.cloudStoragePkgUnbindCallBack = cloudStoragePkgUnbindCallBack;
        this.aliCloudStoragePkgEnableCallBack = aliCloudStoragePkgEnableCallBack;
        this.callPhoneUnbindCallBack = callPhoneUnbindCallBack;
    }

    /**
     * For callers that open and enable packages. The unbind and call-phone unbind callbacks are
     * left null.
     */
    public MyCloudStoragePkgPresenterImpl(AliCloudStoragePkgOpenCallBack aliCloudStoragePkgOpenCallBack,
            AliCloudStoragePkgEnableCallBack aliCloudStoragePkgEnableCallBack) {
        this.aliCloudStoragePkgOpenCallBack = aliCloudStoragePkgOpenCallBack;
        this.aliCloudStoragePkgEnableCallBack = aliCloudStoragePkgEnableCallBack;
    }

    @Override
    public void cloudStoragePkgUnbindDevice(String deviceId) {
        // The unbind body carries nothing but the header, so the device id inside the header is
        // all that identifies the target.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        // A new API proxy is created per call. The Disposable handed to onSubscribe is only
        // logged, never stored.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .csUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "cloudStoragePkgUnbindDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // A missing reply or an empty error code counts as failure with an empty
                        // message. The early return keeps the code below from running on a null
                        // reply.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (cloudStoragePkgUnbindCallBack != null) {
                                cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "cloudStoragePkgUnbindDevice onNext error_code=" + response.getError_code());
                        // The code is compared as a string, so only exactly "0" is success. For
                        // example "00" or "1001" both take the failure branch.
                        if ("0".equals(response.getError_code())) {
                            if (cloudStoragePkgUnbindCallBack != null) {
                                // The success callback gets the deviceId captured from the method
                                // argument, not anything from the reply. This lets the caller tell
                                // which device was unbound.
                                cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindSuccess(deviceId);
                            }
                        } else {
                            if (cloudStoragePkgUnbindCallBack != null) {
                                // The failure text comes from HttpResultUtilV3.requestSuccessShow,
                                // given the reply and an empty second argument.
                                cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors end here with the same empty-message failure
                        // as an empty error code, so the callback cannot tell the two apart. The
                        // stack trace is printed after the callback has run.
                        LogUtil.i(TAG, "cloudStoragePkgUnbindDevice onError");
                        if (cloudStoragePkgUnbindCallBack != null) {
                            cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Only logs. The outcome was already reported in onNext, and onComplete
                        // does not follow onError.
                        LogUtil.d(TAG, "cloudStoragePkgUnbindDevice onComplete");
                    }
                });
    }

    @Override
    public void aliCloudStoragePkgEnable(String deviceId, String subscribeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        // Besides the header, the enable body adds subscribeId under subscribe_id. Gson writes a
        // null subscribeId according to its own serialization settings.
        params.put("subscribe_id", subscribeId);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .aliCloudStorageEnable(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (aliCloudStoragePkgEnableCallBack != null) {
                                aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onNext error_code=" + response.getError_code());
                        // Same rule as the unbind reply: only the exact string "0" is success.
                        if ("0".equals(response.getError_code())) {
                            if (aliCloudStoragePkgEnableCallBack != null) {
                                // Enable success carries no data, unlike the two unbind callbacks,
                                // which receive the device id.
                                aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableSuccess();
                            }
                        } else {
                            if (aliCloudStoragePkgEnableCallBack != null) {
                                aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onError");
                        // The callback runs before the stack trace is printed, so the caller hears
                        // of the failure even if logging is slow.
                        if (aliCloudStoragePkgEnableCallBack != null) {
                            aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "aliCloudStoragePkgEnable onComplete");
                    }
                });
    }

    @Override
    public void aliCloudStoragePkgOpen(String deviceId, String type, String orderType, String vasPkgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        // The body maps vasPkgId to vas_pkg_id, orderType to duration and vasPkgId again to
        // trade_order_no. For example vasPkgId "p1" with orderType "12" gives vas_pkg_id "p1",
        // duration "12", trade_order_no "p1".
        params.put("vas_pkg_id", vasPkgId);
        params.put("duration", orderType);
        params.put("trade_order_no", vasPkgId);
        // Always sent as the fixed string "Y", whatever the caller passes.
        params.put("immediately_effect", "Y");
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .aliCloudStorageOpen(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "aliCloudStoragePkgOpen onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (aliCloudStoragePkgOpenCallBack != null) {
                                aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "aliCloudStoragePkgOpen onNext error_code=" + response.getError_code());
                        // As in the other observers, an empty code was already handled above, so
                        // this compares only non-empty codes against "0".
                        if ("0".equals(response.getError_code())) {
                            if (aliCloudStoragePkgOpenCallBack != null) {
                                aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenSuccess();
                            }
                        } else {
                            if (aliCloudStoragePkgOpenCallBack != null) {
                                // A non-"0" code turns into a message through the same
                                // HttpResultUtilV3 call as the other requests.
                                aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "aliCloudStoragePkgOpen onError");
                        if (aliCloudStoragePkgOpenCallBack != null) {
                            // With the three-argument constructor this callback is null, and the
                            // error is only logged and printed.
                            aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "aliCloudStoragePkgOpen onComplete");
                    }
                });
    }

    @Override
    public void payCallPhoneUnbind(String deviceId, String subscribeId) {
        // The body has the same shape as the enable request, a header plus subscribe_id. Only the
        // endpoint and the callback differ.
        Map<String, Object> bindParam = new HashMap<>();
        bindParam.put("header", HeaderHelper.getV3Header3(deviceId));
        bindParam.put("subscribe_id", subscribeId);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .callPhoneUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bindParam)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "callPhoneUnbindCallBack onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        // This observer names its reply newBaseHeader, but the checks and order
                        // are the same as the other three: null or empty code first, then "0".
                        if (newBaseHeader == null || TextUtils.isEmpty(newBaseHeader.getError_code())) {
                            if (callPhoneUnbindCallBack != null) {
                                callPhoneUnbindCallBack.callPhoneUnbindFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "callPhoneUnbindCallBack onNext error_code=" + newBaseHeader.getError_code());
                        if ("0".equals(newBaseHeader.getError_code())) {
                            if (callPhoneUnbindCallBack != null) {
                                // Like the storage unbind, success hands back the deviceId
                                // argument rather than reply data.
                                callPhoneUnbindCallBack.callPhoneUnbindSuccess(deviceId);
                            }
                        } else {
                            if (callPhoneUnbindCallBack != null) {
                                callPhoneUnbindCallBack.callPhoneUnbindFail(HttpResultUtilV3.requestSuccessShow(newBaseHeader, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "callPhoneUnbindCallBack onError");
                        if (callPhoneUnbindCallBack != null) {
                            // Only set by the three-argument constructor, so with the other
                            // constructor errors here reach no caller.
                            callPhoneUnbindCallBack.callPhoneUnbindFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "callPhoneUnbindCallBack onComplete");
                    }
                });
    }

    /**
     * The parameter name msg is misleading for success: this class passes the unbound device id
     * there. The failure message may be empty.
     */
    public interface CloudStoragePkgUnbindCallBack {
        void cloudStoragePkgUnbindSuccess(String msg);

        void cloudStoragePkgUnbindFail(String msg);
    }

    /**
     * Success has no argument, while failure may get an empty message when the reply was missing
     * or the request errored.
     */
    public interface AliCloudStoragePkgEnableCallBack {
        void aliCloudStoragePkgEnableSuccess();

        void aliCloudStoragePkgEnableFail(String msg);
    }

    /**
     * Every open result reaches this callback on the main thread, through the observeOn in
     * aliCloudStoragePkgOpen.
     */
    public interface AliCloudStoragePkgOpenCallBack {
        void aliCloudStoragePkgOpenSuccess();

        void aliCloudStoragePkgOpenFail(String msg);
    }

    /**
     * Like the storage unbind callback, success receives the device id in msg, and the failure
     * message can be empty.
     */
    public interface CallPhoneUnbindCallBack{
        void callPhoneUnbindSuccess(String msg);
        void callPhoneUnbindFail(String msg);
    }

}
