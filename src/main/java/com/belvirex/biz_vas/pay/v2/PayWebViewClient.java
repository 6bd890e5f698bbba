package com.belvirex.biz_vas.pay.v2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * The page client of the package pages: web pages load in the WebView; a WeChat order page loads
 * with the referer the payment side asks for; a payment app (WeChat, Alipay) opens through its
 * own scheme, and when no app takes it the page is told the payment failed.
 */
public class PayWebViewClient extends WebViewClient {
    private static final String TAG = "PayWebViewClient";
    /** The last pay result page, loaded again when the payment app returns. */
    public static String redirect_url = "";

    private final Activity mActivity;
    private final String mDeviceId;

    public PayWebViewClient(Activity activity, String deviceId) {
        mActivity = activity;
        mDeviceId = deviceId;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.i(TAG, "load " + url + " for " + mDeviceId);
        if (url.startsWith(PayConstant.WEI_XIN_ORDER_PAGE)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", PayConstant.WEI_XIN_PAY_TO_H5_URL);
            view.loadUrl(url, headers);
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (url.startsWith(PayConstant.WEI_XIN_PAY)) {
                mActivity.startActivityForResult(intent, 100);
            } else {
                mActivity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no app for " + url);
            if (mActivity instanceof OnPayResponseResultListener) {
                ((OnPayResponseResultListener) mActivity).onPayFailed();
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtil.i(TAG, "finished " + url);
    }
}
