/*
 * Sends the device header and the packet ID as one JSON request on an I/O thread, and reports to
 * the DeleteVoicePacketView on the main thread. Nothing but the view is kept between calls.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.view.DeleteVoicePacketView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Deletes a custom alarm voice packet of a device (/v3/am/del_voice_packet).
 */
public class DeleteVoicePacketPresenterImpl implements DeleteVoicePacketPresenter {
    private static final String TAG = "DeleteVoicePacketPresenterImpl";
    private final DeleteVoicePacketView mView;

    public DeleteVoicePacketPresenterImpl(DeleteVoicePacketView view) {
        this.mView = view;
    }

    @Override
    public void deleteVoicePacket(String deviceId, String voicePacketId) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header3(deviceId));
        body.put("voice_packet_id", voicePacketId);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .deleteVoicePacket(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if ("0".equals(response.getError_code())) {
                            // Returns the IDs from this call's own arguments, not from the
                            // response, so the view knows which packet to remove.
                            mView.deleteVoicePacketSuccess(deviceId, voicePacketId);
                        } else {
                            // Any code other than "0", including null, goes to the view unchanged.
                            mView.deleteVoicePacketFail(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "deleteVoicePacket onError " + e);
                        // An empty string marks a network or parsing failure, so the view can tell
                        // it from a server code.
                        mView.deleteVoicePacketFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
