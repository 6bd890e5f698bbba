/*
 * Resolves a recording's playback address through the IoT API, then on a new thread writes what
 * that address serves into the file at path. cloudVideoDown sends the lookup, and its callback
 * passes vodUrl to save. save fetches the body and either writes it unchanged or, for an HLS
 * playlist, fetches each listed segment and appends them in order. Each failure path shown here
 * ends in failed, which removes the file before it reports.
 */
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
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a cloud recording of an IoT-platform device: asks the platform for the address of the
 * file (/vision/customer/vod/cloudfile/get), then writes what that address serves to the given path
 * (for an HLS playlist, its segments one after the other).
 * The callback is called from a background thread.
 */
public class CloudVideoDownPresenterImpl implements CloudVideoDownPresenter {
    private static final String TAG = "CloudVideoDownPresenterImpl";

    /**
     * A network error is reported when the lookup request or the file work threw; a plain failure
     * is reported when an answer came back but could not be used.
     */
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
        // onResponse only takes out the address and starts a thread, because save uses OkHttp's
        // blocking execute(), which waits for each whole body.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e(TAG, "cloudfile/get onFailure " + e);
                failed(path, true);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                Object data = response.getData();
                // A non-200 code or data that is not a JSON object counts as a plain failure, not
                // a network one; nothing has been written yet, so the delete in failed finds no
                // file.
                if (response.getCode() != 200 || !(data instanceof JSONObject)) {
                    failed(path, false);
                    return;
                }
                // When vodUrl is missing, optString returns its default, which lacks the http
                // prefix, so save rejects it.
                String url = ((JSONObject) data).optString("vodUrl");
                new Thread(() -> save(url, path)).start();
            }
        });
    }

    private void save(String url, String path) {
        // The check runs before the file is opened, so a rejected address never creates a file;
        // https addresses pass because they share the prefix.
        if (!url.startsWith("http")) {
            LogUtil.e(TAG, "no downloadable address: " + url);
            failed(path, false);
            return;
        }
        OkHttpClient client = new OkHttpClient();
        // Opening the stream creates or truncates the file first, so any later failure leaves a
        // partial file, and failed removes it.
        try (OutputStream out = new FileOutputStream(new File(path))) {
            byte[] body = fetch(client, url);
            if (body == null) {
                failed(path, false);
                return;
            }
            // The body is decoded only to look for the playlist marker; a plain clip is written
            // from the original bytes.
            String text = new String(body, StandardCharsets.UTF_8);
            if (!text.startsWith("#EXTM3U")) {
                out.write(body);
            } else {
                // an HLS playlist: its segments, one after the other, make the clip
                HttpUrl base = HttpUrl.parse(url);
                // Each line that is not blank and does not start with # is a segment URI resolved
                // against the playlist address, so a relative seg1.ts comes from the playlist's
                // own directory; tags and blank lines become empty writes.
                for (String line : text.split("\n")) {
                    HttpUrl segment = line.trim().isEmpty() || line.startsWith("#") ? null : base.resolve(line.trim());
                    byte[] data = segment == null ? new byte[0] : fetch(client, segment.toString());
                    // One refused segment aborts the whole file instead of leaving a clip with a
                    // gap.
                    if (data == null) {
                        failed(path, false);
                        return;
                    }
                    out.write(data);
                }
            }
            // Reached only after every piece has been written; the stream is still open here and
            // closes when the try block exits.
            mCallBack.downCloudVieoSuccess(path);
        } catch (IOException e) {
            LogUtil.e(TAG, "download failed " + e);
            failed(path, true);
        }
    }

    /** A failed download leaves no file behind: the screens take an existing file for a finished download. */
    private void failed(String path, boolean network) {
        // The delete result is ignored, so a file that was never created is not an error.
        new File(path).delete();
        if (network) {
            mCallBack.downCloudVieoNetworkError();
        } else {
            mCallBack.downCloudVideoFail();
        }
    }

    /** What the address serves, or null when it refuses. */
    private static byte[] fetch(OkHttpClient client, String url) throws IOException {
        // try-with-resources closes the response after the body is read; a non-2xx status gives
        // null, and transport errors come out as IOException.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        }
    }
}
