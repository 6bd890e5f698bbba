/*
 * Hosts a paid-service web page in a WebView and connects it to the app's payment flow.
 * onViewCreated reads the launch extras, sets the title and key icon, configures the WebView and
 * then loads page_url. Pay results come back three ways: a payresult deep link in onNewIntent, the
 * pay_result page's query in onPageFinished, and request code 100 in onActivityResult. A redirect
 * URL captured in onPageFinished is reloaded there, and a page JSON and a JS parameter are pushed
 * into the page through AndroidJsInterface. hookWebView builds the system WebView provider by
 * reflection before any view setup.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

public class CloudToH5Activity extends BaseActivity implements OnPayResponseResultListener {

    @BindView(R.id.cloud_h5_wv)
    WebView mWebView;

    TextView tv_h5Title;
    ProgressBar pb_toH5;
    TextView tv_useCardPassword;
    @BindView(R.id.function_iv)
    ImageView ivUserSecretKey;

    /**
     * Start URL from the extras; loaded first, reloaded on pay failure, and its host counts as an
     * allowed host in isAppPageUrl.
     */
    private String pageUrl;
    private String pageName;
    private String pageTitle;
    /**
     * JSON text from the payPassBean extra, with home_name added; handed to the page when the
     * start URL finishes loading.
     */
    private String mJsonObject;
    private String toJsParam;
    /**
     * Holds confirm_button_text.
     */
    private String textString;
    private String mPageType;
    private String vas_type;
    /**
     * Server entries from shared preferences, either full URLs or bare host names; may be null.
     */
    List<String> queryServerhost;

    private AndroidJsInterface androidJsInterface;
    private WebSettings webSetting;
    private NewDeviceInfo mDeviceInfo;

    private final String NAME = "webkit";
    /**
     * Defaults to "" and getString keeps this default when Flag is absent, so mFlag.equals in
     * setTextString never sees null.
     */
    private String mFlag = "";
    private String TAG = "hookWebView";


    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        // Creates the WebView provider ahead of the view setup steps.
        hookWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_to_h5_layout;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
        // Must be read before isAppPageUrl can run, since it checks hosts against this list.
        queryServerhost = SharedPrefsManager.getDataList("query_server_host", String.class);
        // Extras come first: the title, icon, JavaScript bridge and start URL below all read
        // fields set here.
        getBundleValue();
        setTextString();
        //配置WebView
        initWebView();
        loadH5Url(pageUrl);
    }

    private void initView() {
        tv_h5Title = findViewById(R.id.title_tv);
        pb_toH5 = findViewById(R.id.progressBar_to_h5);
        tv_useCardPassword = findViewById(R.id.function_tv);
        mWebView = findViewById(R.id.cloud_h5_wv);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.toString();
            if (scheme.contains("belvirex.qiaoanzhilian.payresult://")) {
                try {
                    // Keeps everything after the payresult prefix, which is a URL-encoded page
                    // address.
                    String resultObj = scheme.substring(scheme.indexOf("belvirex.qiaoanzhilian.payresult://")
                            + "belvirex.qiaoanzhilian.payresult://".length(), scheme.length());
                    String decode = URLDecoder.decode(new String(resultObj.getBytes(), "UTF-8"), "UTF-8");
                    if (isAppPageUrl(decode)) {
                        mWebView.loadUrl(decode);
                    }
                } catch (Exception e) {
                    // A bad encoding or malformed link is logged, and the current page stays as it
                    // is.
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Accepts only http or https URLs with a host that matches, case-insensitively, the pay-result
     * URL's host, the start URL's host or one of the stored server hosts.
     */
    private boolean isAppPageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        if (TextUtils.isEmpty(host) || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        String payResult = PayConstant.getHuahaiPayResult();
        if (!TextUtils.isEmpty(payResult) && host.equalsIgnoreCase(Uri.parse(payResult).getHost())) {
            return true;
        }
        if (!TextUtils.isEmpty(pageUrl) && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            return true;
        }
        if (queryServerhost != null) {
            for (String server : queryServerhost) {
                if (TextUtils.isEmpty(server)) {
                    continue;
                }
                String serverHost = server.contains("://") ? Uri.parse(server).getHost() : server;
                if (host.equalsIgnoreCase(serverHost)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getBundleValue() {
        Bundle bundle = getIntent().getExtras();
        pageUrl = bundle.getString("page_url");
        pageName = bundle.getString("page_name");
        mJsonObject = bundle.getString("payPassBean");
        toJsParam = bundle.getString("toJsParam");
        textString = bundle.getString("confirm_button_text");
        mPageType = bundle.getString("page_type");
        vas_type = bundle.getString("VAS_TYPE_CLOUD");
        mFlag = bundle.getString("Flag", mFlag);
        mDeviceInfo = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        pageTitle = bundle.getString("page_title");
        // Runs after both pageName and mJsonObject are read, because it merges one into the other.
        homeNameByPageName();
    }

    private void homeNameByPageName() {
        // Example: pageName X and {"a":1} give {"a":1,"home_name":"X"}. If the JSON is invalid,
        // the exception is logged and mJsonObject is kept unchanged.
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(mJsonObject)) {
            try {
                JSONObject obj = new JSONObject(mJsonObject);
                obj.put("home_name", pageName);
                mJsonObject = obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setTextString() {
        // The key icon shows for vas_type 0 or 4, and also below for flow-card devices whose
        // flow-card VAS type is not 8; every other case hides it.
        if ("0".equalsIgnoreCase(vas_type) || "4".equals(vas_type)) {
            ivUserSecretKey.setVisibility(View.VISIBLE);
        } else {
            ivUserSecretKey.setVisibility(View.GONE);
        }

        if (mDeviceInfo != null && DeviceConfig.supportFlowCardRecharge(mDeviceInfo)) {
            if (!"8".equals(mDeviceInfo.getFlowCardVasType())) {
                ivUserSecretKey.setVisibility(View.VISIBLE);
            }
        }

        ivUserSecretKey.setImageResource(R.mipmap.icon_use_secret_key);

        // An explicit page_title wins; otherwise vas_type 2 or 3 uses string 550 and any other
        // value, null included, uses 945.
        if (!TextUtils.isEmpty(pageTitle)) {
            tv_h5Title.setText(pageTitle);
        } else {
            switch (vas_type == null ? "" : vas_type) {
                case "0":
                    tv_h5Title.setText(getString(R.string.language_code_945));
                    break;
                case "2":
                    tv_h5Title.setText(getString(R.string.language_code_550));
                    break;
                case "3":
                    tv_h5Title.setText(getString(R.string.language_code_550));
                    break;
                case "4":
                    tv_h5Title.setText(getString(R.string.language_code_945));
                    break;
                default:
                    tv_h5Title.setText(getString(R.string.language_code_945));
                    break;
            }
            // Flag 4 blanks the title, but only when no page_title was supplied.
            if (mFlag.equals("4")) {
                tv_h5Title.setText("");
            }
        }
    }

    private void loadH5Url(final String pageUrl) {
        // An empty URL is skipped; the load is posted to the UI thread.
        if (null == mWebView || pageUrl.isEmpty()) {
            return;
        }
        runOnUiThread(() -> mWebView.loadUrl(pageUrl));
    }

    /**
     * 配置WebView
     */
    private void initWebView() {
        mWebView.onResume();
        webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);      //设置WebView是否支持JavaScript
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);      //设置JS是否可以自动打开窗口
        webSetting.setAllowFileAccess(false);       //设置WebView是否支持访问本地文件
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);        //设置是否支持缩放
        webSetting.setBuiltInZoomControls(true);            //设置是否使用内置的缩放机制
        webSetting.setUseWideViewPort(true);            //设置WebView是否使用宽视口加载界面
        // Multiple windows only work because the chrome client below overrides onCreateWindow.
        webSetting.setSupportMultipleWindows(true);         //设置WebView是否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)，才可以变为多窗口。
        webSetting.setDomStorageEnabled(true);       //是否开启本地DOM存储。
        webSetting.setSavePassword(false);
        webSetting.setAllowContentAccess(false);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches this bridge under the JavaScript name webkit; the activity serves both
        // as the host and as the pay-result listener, so onPayFailed reloads the start page.
        androidJsInterface = new AndroidJsInterface(this, mDeviceInfo, this);
        mWebView.addJavascriptInterface(androidJsInterface, "webkit");
        mWebView.setWebChromeClient(new PayWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isDestroyed()) {
                    return;
                }
                if (null != pb_toH5) {
                    pb_toH5.setProgress(newProgress);
                    // At 100 percent the bar is hidden.
                    if (newProgress == 100) {
                        pb_toH5.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 新窗口交给一个新建的WebView打开
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A helper WebView receives the new window's first navigation.
                WebView newWebView = new WebView(view.getContext());
                // The new window's first navigation is shown in the main WebView, and the
                // helper WebView is then destroyed.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView newView, String url) {
                        if (mWebView != null) {
                            mWebView.loadUrl(url);
                        }
                        // Destroy is posted so it runs after this callback returns, not while the
                        // helper is still handling it.
                        newView.post(newView::destroy);
                        return true;
                    }
                });
                // The helper must be handed back through the transport and the message sent, or
                // the new window is never attached.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView view) {
                        view.destroy();
                    }
                });
                return true;
            }
        });

        String deviceId = "";
        if (mDeviceInfo != null) {
            deviceId = mDeviceInfo.getDeviceid();
        }
        mWebView.setWebViewClient(new PayWebViewClient(this, deviceId) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("onPageFinished---url: " + url);
                LogUtil.i("onPageFinished---mJsonObject: " + mJsonObject);

                // Only an exact match with the start URL gets mJsonObject; a URL with extra query
                // text does not.
                if (pageUrl.equals(url) && view != null) {
                    androidJsInterface.loadPageFinishedUrl(view, mJsonObject);
                }
                int index = url.indexOf("?");

                // index > 0 means a query is present; the part before it is checked for
                // pay_result, and such pages receive toJsParam.
                if (index > 0) {
                    String checkUrl = url.substring(0, index);
                    if (checkUrl.contains("pay_result") && view != null) {
                        androidJsInterface.loadPayResultPageFinishedUrl(view, toJsParam);
                    }
                }
                if ("about:blank".contains(url)) return;

                // Pages under the pay-result prefix are remembered in redirect_url, which
                // onActivityResult reloads after request 100.
                if (url.startsWith(PayConstant.getHuahaiPayResult())) {
                    redirect_url = url;
                }

                if (textString == null) return;
            }
        });
    }

    /**
     * 通过反射预先创建WebViewFactory的provider实例
     */
    public void hookWebView() {
        // Only on API 22 and above is a provider built; an existing instance or a lower level
        // returns early, and any Throwable is only logged.
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            if (sProviderInstance != null) {
                Log.i(TAG, "sProviderInstance isn't null");
                return;
            }
            Method getProviderClassMethod;
            // The provider-class method is getProviderClass above API 22 and getFactoryClass on
            // API 22.
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.i(TAG, "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider is constructed from a new WebViewDelegate; from 26 on a
            // static factory is called, named by CHROMIUM_WEBVIEW_FACTORY_METHOD or create if that
            // is null.
            if (sdkInt < 26) {
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // Stores the built instance in the static provider field, so later WebView
                // creation finds it already set.
                field.set("sProviderInstance", sProviderInstance);
                Log.i(TAG, "Hook success!");
            } else {
                Log.i(TAG, "Hook failed!");
            }
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
    }

    @OnClick(R.id.return_back)
    void back(View view) {
        finish();
    }

    @OnClick(R.id.function_iv)
    void enterCardPasswordPage(View view) {
        Intent intent = new Intent(this, CloudCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putString("page_url", pageUrl);
        bundle.putString("page_name", pageName);
        bundle.putString("page_type", "2");
        // card_type 1 is added under the same flow-card condition that shows the key icon.
        if (mDeviceInfo != null && DeviceConfig.supportFlowCardRecharge(mDeviceInfo)) {
            if (!"8".equals(mDeviceInfo.getFlowCardVasType())) {
                bundle.putInt("card_type", 1);
            }
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and only leaves the activity when there is no
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            try {
                WebBackForwardList historyList = mWebView.copyBackForwardList();
                // If the previous entry is the checkout page, the code steps back two entries so
                // back does not return to it. canGoBack guarantees the current index is at least
                // 1.
                if (historyList.getItemAtIndex(historyList.getCurrentIndex() - 1).getUrl()
                        .contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    mWebView.goBackOrForward(-2);
                } else {
                    mWebView.goBack();
                }
            } catch (Exception e) {
                // Any failure reading the history falls back to a plain single step back.
                mWebView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPayFailed() {
        loadH5Url(pageUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearHistory();
            // After destroy the field is nulled, so the null checks in onCreateWindow's helper and
            // onActivityResult skip the released view.
            mWebView.clearCache(true);
            mWebView.onPause();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads the redirect URL captured in onPageFinished.
        if (requestCode == 100 && mWebView != null) {
            LogUtil.e("微信支付完成:" + PayWebViewClient.redirect_url);
            mWebView.loadUrl(PayWebViewClient.redirect_url);
        }
    }

}
