package com.belvirex.basic.net.http.okhttp;

import com.belvirex.basic.log.LogUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plain HTTP outside the Retrofit API: GETs to a camera's local web server (/goform/*) and
 * single POSTs to the app's server. Callbacks run on OkHttp's threads.
 */
public class OKHttpUtil {
    private static final String TAG = "OKHttpUtil";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile OKHttpUtil sInstance;

    private final OkHttpClient mClient;

    private OKHttpUtil() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static OKHttpUtil getInstance() {
        if (sInstance == null) {
            synchronized (OKHttpUtil.class) {
                if (sInstance == null) {
                    sInstance = new OKHttpUtil();
                }
            }
        }
        return sInstance;
    }

    /** A GET call for the caller to run (execute or enqueue). */
    public Call RequestGet(String url) {
        LogUtil.i(TAG, "GET " + url);
        return mClient.newCall(new Request.Builder().url(url).get().build());
    }

    public void RequestGetNonSync(String url, Callback callback) {
        RequestGet(url).enqueue(callback);
    }

    /** GET with the parameters added to the URL's query. */
    public void RequestGetNonSync(String url, Map<String, String> params, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        RequestGetNonSync(builder.build().toString(), callback);
    }

    /** POST of the parameters as one JSON object. */
    public void PostNonSync(String url, Map<String, String> params, Callback callback) {
        String json = new Gson().toJson(params);
        LogUtil.i(TAG, "POST " + url);
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        mClient.newCall(request).enqueue(callback);
    }
}
