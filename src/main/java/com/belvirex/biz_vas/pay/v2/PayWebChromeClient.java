package com.belvirex.biz_vas.pay.v2;

import android.app.Activity;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvirex.basic.log.LogUtil;

/**
 * The chrome client of the package pages: loading progress is logged; a page's request for a new
 * window is refused unless the screen overrides onCreateWindow.
 */
public class PayWebChromeClient extends WebChromeClient {
    private static final String TAG = "PayWebChromeClient";

    private final Activity mActivity;

    public PayWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtil.d(TAG, mActivity.getClass().getSimpleName() + " progress " + newProgress);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }
}
