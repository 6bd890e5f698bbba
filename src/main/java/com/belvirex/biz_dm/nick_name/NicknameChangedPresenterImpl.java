/*
 * Posts the nickname as a JSON body holding a v3 header for the device and alias_name. The request
 * runs on an IO thread and the answer arrives on the main thread. Error code "0" calls onSuccess.
 * Any other code passes the server's message to onFailed, and a network or parsing error passes
 * the exception's message.
 */
package com.belvirex.biz_dm.nick_name;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Saves a device's new nickname on the server (/v3/am/modify_device_alias_name).
 */
public class NicknameChangedPresenterImpl implements NicknameChangedPresenter {

    private static final String TAG = "NicknameChangedPresenterImpl";

    /**
     * Both methods run on the main thread because of the observeOn below, so an implementation may
     * update views directly.
     */
    public interface NicknameChangedCallback {
        void onSuccess();

        void onFailed(String message);
    }

    @Override
    public void notifyNicknameChanged(String deviceId, String nickName, NicknameChangedCallback callback) {
        // Gson writes the map as one object with the keys header and alias_name, sent with the
        // content type application/json.
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header3(deviceId));
        body.put("alias_name", nickName);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .modifyDeviceNickname(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // The error code is compared as text, so a missing code counts as a
                        // failure.
                        if ("0".equals(response.getError_code())) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(response.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "notifyNicknameChanged: " + e);
                        // A throwable's message may be null, so onFailed can get null here.
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
