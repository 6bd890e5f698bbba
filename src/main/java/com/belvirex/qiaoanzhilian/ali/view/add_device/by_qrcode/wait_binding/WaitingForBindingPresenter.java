/*
 * Asks the server for the camera that registered with a bind token, and forwards access-progress
 * queries to a QueryDeviceAccessProgressPresenterImpl built on the same view. It also binds
 * IoT-platform cameras through the IoT API client. The three IoT calls share sendIoT. A successful
 * bind stores the returned iotId in mIotId, and ali_SubdeviceQuery stores its own iotId there
 * before sending, so a success callback reports whichever id was set last. All answers go to the
 * IWaitForBindingView passed to the constructor.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.DMApiV1;
import com.belvirex.biz_dm.add_device.QueryDeviceAccessProgressPresenterImpl;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Waiting for a camera being added to report itself: the camera that bound itself with the
 * phone's token (v2/dm/query_bind_device), its access progress, and for IoT-platform cameras the
 * bind with the IoT platform (token bind, time-window bind of a scanned 4G camera, sub-devices of
 * a two-lens camera). Results go to the view.
 */
public class WaitingForBindingPresenter extends BasePresenter<IWaitForBindingView> {
    private static final String TAG = "WaitingForBindingPresenter";

    private final IWaitForBindingView mView;
    private final QueryDeviceAccessProgressPresenterImpl mProgressPresenter;
    /**
     * Never null: it starts empty, and optString gives an empty string when an answer lacks iotId.
     */
    private String mIotId = "";

    public WaitingForBindingPresenter(IWaitForBindingView view) {
        this.mView = view;
        this.mProgressPresenter = new QueryDeviceAccessProgressPresenterImpl(view);
    }

    public String getIotid() {
        return mIotId;
    }

    /** The camera that reported itself with this bind token, if one did yet. */
    public void queryBindDevice2(String bindToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("bind_token", bindToken);
        RetrofitWrapper.getV2Instance().create(DMApiV1.class)
                .queryBindDevice(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BindDeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BindDeviceInfo info) {
                        // Only error_no "200" with a body reaches the view. Any other answer ends
                        // with no callback at all, while a network error calls
                        // queryBindDeviceFailure.
                        if ("200".equals(info.getError_no()) && info.getBody_info() != null) {
                            mView.queryBindDeviceSuccess(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "queryBindDevice " + e.getMessage());
                        mView.queryBindDeviceFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void queryDeviceAccessProgress(String uid, String id2) {
        mProgressPresenter.queryDeviceAccessProgress(uid, id2);
    }

    /** Progress of the camera whose code was scanned ("uid&id2"). */
    public void queryDeviceAccessProgress(String scannedQrCode) {
        // "ABC123&X9" gives uid "ABC123" and id2 "X9". A code without "&" becomes the whole
        // trimmed uid with an empty id2. In "A&B&C", everything after the second part is ignored.
        String[] parts = scannedQrCode.split("&");
        mProgressPresenter.queryDeviceAccessProgress(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "");
    }

    /** Binds an IoT-platform camera that reported itself with product key, device name and token. */
    public void ali_Bind2Server(SendData2DeviceBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", data.getPk());
        params.put("deviceName", data.getDn());
        params.put("token", data.getToken());
        sendIoT("/awss/token/user/bind", "1.0.8", params, false);
    }

    /** Binds a scanned 4G IoT-platform camera during the time window after it came online. */
    public void ali_timeWindowBinding(String token, String productKey, String deviceName) {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        params.put("token", token);
        sendIoT("/awss/time/window/user/bind", "1.0.8", params, false);
    }

    /** Whether the sub-device of a two-lens IoT-platform camera came online (it is then bound along). */
    public void ali_SubdeviceQuery(String iotId, String productKey, String deviceName) {
        mIotId = iotId;
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        // Asks for the first page of up to 20 sub-devices; a non-empty list counts as the
        // sub-device being online.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        sendIoT("/subdevices/list", "1.0.2", params, true);
    }

    /**
     * subDevices marks the sub-device query, whose failures and empty lists never reach the view.
     * Bind calls instead report ali_deviceBind2ServerFailure with -1 for a transport failure, or
     * with the response code otherwise.
     */
    private void sendIoT(String path, String version, Map<String, Object> params, final boolean subDevices) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setScheme(Scheme.HTTPS)
                .setApiVersion(version)
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        // Nothing here switches threads, so the view is called on whatever thread the IoT client
        // uses for its callbacks.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (!subDevices) {
                    mView.ali_deviceBind2ServerFailure(-1);
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                if (response.getCode() != 200) {
                    if (!subDevices) {
                        mView.ali_deviceBind2ServerFailure(response.getCode());
                    }
                    return;
                }
                // Data that is null or not a JSONObject throws here and is only logged, so the
                // view gets no callback for that answer.
                try {
                    if (subDevices) {
                        JSONArray list = ((JSONObject) response.getData()).optJSONArray("data");
                        if (list != null && list.length() > 0) {
                            mView.ali_deviceBind2ServerSuccess(mIotId);
                        }
                    } else {
                        // A bind replaces the stored id with the new device's iotId, whereas the
                        // sub-device branch passes on the id saved by ali_SubdeviceQuery.
                        mIotId = ((JSONObject) response.getData()).optString("iotId");
                        mView.ali_deviceBind2ServerSuccess(mIotId);
                    }
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "bad answer " + e.getMessage());
                }
            }
        });
    }
}
