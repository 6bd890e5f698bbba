/*
 * The two methods keep no shared state, so nothing here connects an upload to a later
 * registration. The caller orders them, for example by calling addVoicePacket after
 * upLoadFileSuccess. The upload uses its own OkHttp request with no app header. The registration
 * goes through Retrofit with a v3 header and reports on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.view.AddVoicePacketView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A recorded alarm voice of a device: the file PUT to the upload address the server gave, then
 * registered as a voice packet (/v3/am/add_voice_packet). Upload results reach the view on an
 * I/O thread.
 */
public class AddVoicePacketPresenterImpl implements AddVoicePacketPresenter {
    private static final String TAG = "AddVoicePacketPresenterImpl";
    private final AddVoicePacketView mView;

    public AddVoicePacketPresenterImpl(AddVoicePacketView view) {
        this.mView = view;
    }

    @Override
    public void uploadFile(String uploadUrl, String filePath) {
        // A malformed URL makes Request.Builder.url throw IllegalArgumentException at once, on the
        // calling thread. A missing file only fails later, when the body is written, and then
        // comes back through onFailure. The type is always sent as "audio/aac", whatever the file
        // holds.
        Request request = new Request.Builder().url(uploadUrl)
                .put(RequestBody.create(MediaType.parse("audio/aac"), new File(filePath))).build();
        // A new client with default settings is made for each upload.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Logs only the exception's message; the view gets no detail.
                LogUtil.e(TAG, "uploadFile " + e.getMessage());
                mView.upLoadFileFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful means a 2xx status. For example, a 403 from the upload address is
                // reported as a failure.
                if (response.isSuccessful()) {
                    mView.upLoadFileSuccess();
                } else {
                    mView.upLoadFileFail();
                }
                // The body is never read. Closing the response releases its connection in both
                // branches.
                response.close();
            }
        });
    }

    @Override
    public void addVoicePacket(String deviceId, String voicePacketName, String type, String alias) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header3(deviceId));
        body.put("voice_packet_name", voicePacketName);
        body.put("type", type);
        body.put("alias", alias);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .addVoicePacket(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddVoicePacketResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AddVoicePacketResponse response) {
                        // Only "0" is success. Any other code, including null, goes to the view as
                        // it is.
                        if ("0".equals(response.getError_code())) {
                            mView.addVoicePacketSuccess(response);
                        } else {
                            mView.addVoicePacketFail(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "addVoicePacket onError " + e);
                        // An empty string marks a transport or parsing failure, apart from server
                        // codes.
                        mView.addVoicePacketFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
