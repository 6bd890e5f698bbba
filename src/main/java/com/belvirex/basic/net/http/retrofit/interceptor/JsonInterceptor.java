/*
 * Adds an Accept: application/json header to every request and writes a debug log line before and
 * after the request passes down the chain. A request body is logged only when its media subtype is
 * exactly "json".
 */
package com.belvirex.basic.net.http.retrofit.interceptor;

import com.belvirex.basic.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * The API speaks JSON: asks for JSON answers and logs each JSON request body and each answer.
 */
public class JsonInterceptor implements Interceptor {
    private static final String TAG = "JsonInterceptor";
    private static final long MAX_LOG_BYTES = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        if (request.body() != null && request.body().contentType() != null
                && "json".equals(request.body().contentType().subtype())) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer, so the real body can still be written
            // when the request proceeds.
            request.body().writeTo(buffer);
            LogUtil.d(TAG, request.method() + " " + request.url() + " " + buffer.readUtf8());
        } else {
            LogUtil.d(TAG, request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        // peekBody copies at most 64 × 1024 = 65 536 bytes without consuming the response, so the
        // caller still reads the full body; longer answers appear truncated in the log.
        LogUtil.d(TAG, response.code() + " " + request.url() + " " + response.peekBody(MAX_LOG_BYTES).string());
        return response;
    }
}
