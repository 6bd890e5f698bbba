package com.belvirex.qiaoanzhilian.ui.activity.mall;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.json.JSONObject;

/**
 * The bridge between the package pages and the app (exposed to the page as "webkit"): the app
 * hands the page its parameters when it has loaded (getAppParams) and the payment parameters on a
 * pay result page (getPayResultParams); the page tells the app that a payment failed or that it is
 * done.
 */
public class AndroidJsInterface {
    private static final String TAG = "AndroidJsInterface";

    private final Activity mActivity;
    private final NewDeviceInfo mDeviceInfo;
    private final OnPayResponseResultListener mListener;

    public AndroidJsInterface(Activity activity, NewDeviceInfo deviceInfo, OnPayResponseResultListener listener) {
        mActivity = activity;
        mDeviceInfo = deviceInfo;
        mListener = listener;
    }

    public void loadPageFinishedUrl(WebView view, String params) {
        call(view, "getAppParams", params);
    }

    public void loadPayResultPageFinishedUrl(WebView view, String params) {
        call(view, "getPayResultParams", params);
    }

    private static void call(WebView view, String function, String params) {
        String arg = JSONObject.quote(params == null ? "" : params);
        view.evaluateJavascript("javascript:" + function + "(" + arg + ")", null);
    }

    @JavascriptInterface
    public void payFailed() {
        LogUtil.i(TAG, "payment failed for " + (mDeviceInfo == null ? "" : mDeviceInfo.getUId()));
        mActivity.runOnUiThread(mListener::onPayFailed);
    }

    @JavascriptInterface
    public void closePage() {
        mActivity.runOnUiThread(mActivity::finish);
    }
}
