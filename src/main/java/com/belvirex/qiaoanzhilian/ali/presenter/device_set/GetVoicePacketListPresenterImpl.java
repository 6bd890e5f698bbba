/*
 * Builds a JSON body from the device's header, model and firmware version, posts it through
 * CloudApiV3 on an IO thread, and reports the outcome to the view on the main thread. A reply with
 * error_code "0" goes to getVoicePacketListSuccess with the whole response. Any other code goes to
 * getVoicePacketListFail with that code, and a transport or parsing error goes there with an empty
 * string.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The alarm voice packets a device can use, for its model and firmware (/v3/am/query_voice_packet).
 */
public class GetVoicePacketListPresenterImpl implements GetVoicePacketListPresenter {
    private static final String TAG = "GetVoicePacketListPresenterImpl";
    /**
     * Receives every outcome of getVoicePacket, always on the main thread because of observeOn
     * below.
     */
    private final GetVoicePacketListView mView;

    public GetVoicePacketListPresenterImpl(GetVoicePacketListView view) {
        this.mView = view;
    }

    @Override
    public void getVoicePacket(String deviceId, String deviceModel, String deviceVersion) {
        // Gson turns this map into one JSON object with "header", "device_model" and
        // "device_version"; the header object comes from HeaderHelper.getV3Header3 for this device
        // id.
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header3(deviceId));
        body.put("device_model", deviceModel);
        body.put("device_version", deviceVersion);
        // A new service proxy is made on each call; subscribeOn(io) keeps the network request off
        // the main thread, and observeOn(mainThread) lets the view touch its widgets in the
        // callbacks.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getVoicePacketList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoicePacketListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VoicePacketListResponse response) {
                        // "0".equals(...) also copes with a null error_code, which then takes the
                        // failure branch and is passed on as null.
                        if ("0".equals(response.getError_code())) {
                            mView.getVoicePacketListSuccess(response);
                        } else {
                            mView.getVoicePacketListFail(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getVoicePacket onError " + e);
                        // The empty string tells the view the request failed without any server
                        // reply code, as opposed to a code the server returned.
                        mView.getVoicePacketListFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
