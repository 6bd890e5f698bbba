package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a cloud recording of an IoT-platform device: asks the platform for the address of the
 * file (/vision/customer/vod/cloudfile/get), then writes what that address serves to the given path.
 * The callback is called from a background thread.
 */
public class CloudVideoDownPresenterImpl implements CloudVideoDownPresenter {
    private static final String TAG = "CloudVideoDownPresenterImpl";

    public interface CloudVideoDownCallBack {

        void downCloudVieoSuccess(String filePath);

        void downCloudVieoNetworkError();

        void downCloudVideoFail();
    }

    private final CloudVideoDownCallBack mCallBack;

    public CloudVideoDownPresenterImpl(CloudVideoDownCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void cloudVideoDown(String iotId, String fileName, String path) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("fileName", fileName);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/vision/customer/vod/cloudfile/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("2.1.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e(TAG, "cloudfile/get onFailure " + e);
                mCallBack.downCloudVieoNetworkError();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                Object data = response.getData();
                if (response.getCode() != 200 || !(data instanceof JSONObject)) {
                    mCallBack.downCloudVideoFail();
                    return;
                }
                String url = ((JSONObject) data).optString("vodUrl");
                new Thread(() -> save(url, path)).start();
            }
        });
    }

    private void save(String url, String path) {
        if (!url.startsWith("http")) {
            LogUtil.e(TAG, "no downloadable address: " + url);
            mCallBack.downCloudVideoFail();
            return;
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                mCallBack.downCloudVideoFail();
                return;
            }
            File file = new File(path);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            mCallBack.downCloudVieoSuccess(path);
        } catch (IOException e) {
            LogUtil.e(TAG, "download failed " + e);
            mCallBack.downCloudVieoNetworkError();
        }
    }
}
