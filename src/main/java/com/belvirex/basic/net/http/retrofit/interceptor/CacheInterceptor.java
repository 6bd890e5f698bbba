package com.belvirex.basic.net.http.retrofit.interceptor;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, answers from the HTTP cache (stale answers up to MAX_STALE); with one,
 * always asks the server and stores the answer for that offline use.
 */
public class CacheInterceptor implements Interceptor {
    /**
     * In seconds: 60 × 60 × 24 × 28 = 2 419 200, which is 28 days.
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28;

    private final Application mApplication;

    public CacheInterceptor(Application application) {
        mApplication = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean online = isNetworkAvailable();
        if (!online) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (online) {
            // max-age=0 lets the answer be stored but treats it as stale at once, so later online
            // requests go back to the server.
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=0")
                    .build();
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                .build();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and a missing
        // ConnectivityManager also counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
