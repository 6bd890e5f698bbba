package com.belvirex.basic.net.http.retrofit.interceptor;

import com.belvirex.basic.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports requests that did not get a 2xx answer or did not reach the server, with their URL.
 */
public class CertainInterceptor implements Interceptor {
    private static final String TAG = "CertainInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtil.e(TAG, "request failed: " + request.url() + " " + e);
            throw e;
        }
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, "HTTP " + response.code() + ": " + request.url());
        }
        return response;
    }
}
