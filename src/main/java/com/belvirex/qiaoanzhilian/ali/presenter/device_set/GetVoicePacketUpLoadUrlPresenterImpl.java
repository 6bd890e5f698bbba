/*
 * Sends the device's header and the packet type as JSON through CloudApiV3 on an IO thread and
 * hands the reply to the view on the main thread. An error_code of "0" calls
 * getVoicePacketUpLoadUrlSuccess with the full response, so the view reads the upload details from
 * it. Any other code is passed to getVoicePacketUpLoadUrlFail as it is, and a transport error
 * calls it with an empty string.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.view.GetVoicePacketUploadUrlView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks where a new alarm voice packet of a device is to be uploaded (/v3/am/get_voice_packet_upload_url).
 */
public class GetVoicePacketUpLoadUrlPresenterImpl implements GetVoicePacketUpLoadUrlPresenter {
    private static final String TAG = "GetVoicePacketUpLoadUrlPresenterImpl";
    /**
     * Target of every callback of this presenter; only ever called on the main thread.
     */
    private final GetVoicePacketUploadUrlView mView;

    public GetVoicePacketUpLoadUrlPresenterImpl(GetVoicePacketUploadUrlView view) {
        this.mView = view;
    }

    @Override
    public void getVoicePacketUpLoadUrl(String deviceId, String type) {
        // Serialized by Gson to one object with "header" (HeaderHelper.getV3Header3 for the
        // device) and "type", the value given by the caller unchanged.
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header3(deviceId));
        body.put("type", type);
        // Each call builds its own CloudApiV3 proxy; the io scheduler runs the request, and the
        // mainThread scheduler runs the observer below.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getVoicePacketUploadUrl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoicePacketUploadUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VoicePacketUploadUrlResponse response) {
                        // A null error_code fails this check without an exception and reaches the
                        // fail callback as null.
                        if ("0".equals(response.getError_code())) {
                            mView.getVoicePacketUpLoadUrlSuccess(response);
                        } else {
                            mView.getVoicePacketUpLoadUrlFail(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getVoicePacketUpLoadUrl onError " + e);
                        // An empty code marks a failure where no server reply was read at all.
                        mView.getVoicePacketUpLoadUrlFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
