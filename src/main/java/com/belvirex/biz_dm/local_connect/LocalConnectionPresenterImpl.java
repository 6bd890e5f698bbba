/*
 * Sends two separate GET requests to the camera's web server and reports each result through the
 * view. The two share nothing but the view, so they may be called in any order. The support check
 * reads the old domain and cuts a JSON object out of the body. It ends as failed (no network or an
 * unreadable answer), supported or not supported. The feature query reads the current domain and
 * parses the whole body. It succeeds only when the answer names a device.
 */
package com.belvirex.biz_dm.local_connect;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.biz_dm.view.LocalConnectionView;
import com.belvirex.common.bean.device.LocalApResult;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks the camera whose hotspot the phone is on (its web server, DeviceConstant) whether it can be
 * reached directly and what its local mode offers. Answers arrive on OkHttp's threads.
 */
public class LocalConnectionPresenterImpl implements LocalConnectionPresenter {
    private static final String TAG = "LocalConnectionPresenter";

    private final LocalConnectionView mView;

    public LocalConnectionPresenterImpl(LocalConnectionView view) {
        this.mView = view;
    }

    @Override
    public void onCheckWifiSupport(final boolean isRetry) {
        OKHttpUtil.getInstance().RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN_OLD + "/goform/getAPLanP2PSupport", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "getAPLanP2PSupport failed: " + e.getMessage());
                mView.onSupportFailed(isRetry);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LocalApResult result = null;
                try {
                    String str = response.body().string();
                    // Keeps the text from the first '{' through the first '}'. For example, a body
                    // of x={"result":"successful"}; gives {"result":"successful"}. A body without
                    // both braces in that order makes substring throw, and the catch below turns
                    // that into a null result.
                    String json = str.substring(str.indexOf("{"), str.indexOf("}") + 1);
                    result = new Gson().fromJson(json, LocalApResult.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, "getAPLanP2PSupport bad answer: " + e.getMessage());
                }
                // An unreadable answer is handled like a network failure, with isRetry passed on
                // so the view can tell a first failure from a final one.
                if (result == null) {
                    mView.onSupportFailed(isRetry);
                } else if ("successful".equals(result.getResult())) {
                    mView.onSupportSuccess(result);
                } else {
                    // Any parsed answer whose result is not "successful" means the camera answered
                    // that it has no local access.
                    mView.onNonSupport();
                }
            }
        });
    }

    @Override
    public void onGetLocalFeaturesAndProperties(final boolean isRetry) {
        OKHttpUtil.getInstance().RequestGetNonSync(DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/getLocalModeFeatures", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "getLocalModeFeatures failed: " + e.getMessage());
                mView.onGetLocalModeFeaturesFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                LocalModeFeaturesResult result = null;
                try {
                    result = new Gson().fromJson(response.body().string(), LocalModeFeaturesResult.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, "getLocalModeFeatures bad answer: " + e.getMessage());
                }
                // Gson gives null for an empty body and null fields for an object without
                // device_id, so both end in the failure callback.
                if (result != null && result.getDevice_id() != null) {
                    mView.onGetLocalModeFeaturesSuccess(result);
                } else {
                    mView.onGetLocalModeFeaturesFail();
                }
            }
        });
    }
}
