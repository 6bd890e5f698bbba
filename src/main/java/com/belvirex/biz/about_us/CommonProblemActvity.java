/*
 * Shows a web page in a WebView under a title bar. It loads either the URL passed in the launch
 * Intent or, for three specific titles, a URL fetched from a server call. startWith packs url,
 * title, toH5Json and needWebTitle into the Intent, and onCreate reads them back, sets up the
 * WebView, then picks the load path. After each page finishes, a non-empty toH5Json is handed to
 * the page's init_product function, and page script can close the screen through the interface
 * registered as "webkit". File-chooser requests go out through startActivityForResult and are
 * answered in onActivityResult through a stored callback that is cleared after each use.
 */
package com.belvirex.biz.about_us;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.MainApiV2;
import com.belvirex.biz.R;
import com.belvirex.biz.app_update.PrivacyPolicyUrlResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 常见问题
 */
public class CommonProblemActvity extends BaseActivity {
    private String TAG = "CommonProblemActvity";
    String url;
    String title;
    private String toH5Json;
    private boolean needPageTitle;
    public  WebView webView;
    ImageView return_back;
    TextView tv_title;
    ProgressBar progressBar;
    /**
     * Name under which NewAndroidJsInterface is exposed to page script, so pages reach it as
     * window.webkit.
     */
    private final String NAME = "webkit";
    private NewAndroidJsInterface newAndroidJsInterface;

    /**
     * Same as the five-argument form with needWebTitle set to false.
     */
    public static void startWith(Context context, String url, String title, String toH5Json) {
        startWith(context, url, title, toH5Json, false);
    }

    /**
     * The extra keys written here must match the ones onCreate reads back through getIntent().
     */
    public static void startWith(Context context, String url, String title, String toH5Json, boolean needWebTitle) {
        Intent intent = new Intent(context, CommonProblemActvity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        intent.putExtra("needWebTitle", needWebTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything below touches webView or tv_title, since both are only assigned
        // in initView.
        initView();

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toH5Json = getIntent().getStringExtra("toH5Json");
        needPageTitle = getIntent().getBooleanExtra("needWebTitle", false);
        tv_title.setText(title);
        // Settings and clients are installed before any loadUrl call, so even the first page gets
        // JavaScript, the SSL handling and the toH5Json hook.
        initWebViewSet();
        // The branch below calls title.equals, so a launch with a null title extra ends in a
        // NullPointerException.
        LogUtil.i(TAG, "url = " + url);

        //如果是隐私协议或用户协议，链接从接口取值，其他的直接加载传入的url
        if (title.equals(getResources().getString(R.string.language_code_1112)) || title.equals(getResources().getString(R.string.language_code_1113))||title.equals(getResources().getString(R.string.language_code_293))) {
            // For these three titles the page URL comes from the server, and url from the Intent
            // is only the fallback when that call fails or returns a non-zero error code.
            getPrivacyPolicyurl();
        } else {
            webView.loadUrl(url);
        }

    }

    /**
     * Fields are looked up by hand here; the generated binder for this class only wires the back
     * click and fills no fields.
     */
    private void initView() {
        webView = (WebView) findViewById(R.id.webview);
        tv_title = (TextView) findViewById(R.id.title_tv);
        return_back = (ImageView) findViewById(R.id.return_back);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    private void initWebViewSet() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);//开启dom存储
        settings.setJavaScriptEnabled(true);//开启javacrip
        // Together with setSupportMultipleWindows below, this lets window.open requests reach
        // onCreateWindow instead of being dropped.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//排布算法
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);//使用viewport宽度展示网页
        settings.setSupportMultipleWindows(true);
        settings.setDefaultFontSize(16);
        // Pages cannot read local files through file URLs.
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);

        webView.setVerticalScrollBarEnabled(false);

        newAndroidJsInterface = new NewAndroidJsInterface(this);
        webView.addJavascriptInterface(newAndroidJsInterface, NAME);
        webView.setInitialScale(100);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The default returns false, so every link is loaded inside this same WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 处理https证书错误，不接受无效证书
             * @param view WebView对象
             * @param handler SslErrorHandler对象，handler.cancel() 不接受证书
             * @param error SslError对象
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page whose certificate fails validation, so nothing is
                // shown for it rather than proceeding.
                handler.cancel();
            }

            //准备完成状态的监听
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后调用js函数，对参数进行判空
                LogUtil.i("TAG", "toH5Json:" + toH5Json);
                // Runs after every finished page, including back navigation, so init_product is
                // called again each time. toH5Json is spliced in unquoted, so it must be a valid
                // JavaScript expression: {"id":5} becomes javascript: init_product({"id":5}).
                if (!TextUtils.isEmpty(toH5Json) && webView != null) {
                    webView.loadUrl("javascript: init_product(" + toH5Json + ")");
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. The bar is hidden at 100 and nothing here shows it
                // again for later pages.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean isUserGesture, Message resultMsg) {
                // Supplies a throwaway child WebView for a new-window request. Its client forwards
                // the URL it is asked to load into the main webView and returns true, so the child
                // itself loads nothing.
                WebView childView = new WebView(webView.getContext());
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        LogUtil.i("====", "shouldOverrideUrlLoading: " + url);
                        webView.loadUrl(url);
                        return true;
                    }
                });
                // The transport carried in resultMsg.obj hands childView back to the requesting
                // WebView, and sendToTarget completes the request.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                return true;
            }

            // file upload callback
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Only one pending callback is kept. It is stored before launching the picker so
                // onActivityResult can answer it.
                mUploadCallbackForHighApi = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                // Limits the picker to content that can be opened as a stream.
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                try {
                    startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Unable to open file browser

                    mUploadCallbackForHighApi = null;
                    // With no picker available, the callback is dropped and false tells the
                    // WebView that no chooser is showing.
                    return false;
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history first and only falls through to normal handling when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //-----------------------------------------------
    @OnClick(R.id.return_back)
    void back() {
        // The title-bar back button follows the same rule as the hardware back key.
        if (webView.canGoBack())
            webView.goBack();
        else {
            finish();
        }
    }

    //获取隐私协议url
    private void getPrivacyPolicyurl() {
        // The request body is a JSON object with a single key, header, whose value comes from
        // HeaderHelper.getV3Header1 and is serialized by Gson.
        Map<String, Object> json = new HashMap<>();
        json.put("header", HeaderHelper.getV3Header1());
        MainApiV2 mainApi = RetrofitWrapper.getV2Instance().create(MainApiV2.class);
        // The request runs on the io scheduler and results are observed on the main thread, where
        // the WebView calls in the observer must run.
        mainApi.getPrivacyPolicyurl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PrivacyPolicyUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PrivacyPolicyUrlResponse privacyPolicyUrlResponse) {
                        //解析接口返回状态码，若失败则加载传入的url
                        if ("0".equals(privacyPolicyUrlResponse.getError_code())) {
                            // Only error_code "0" counts as success. The title is compared again
                            // to choose agreement_url for language_code_1112, or policy_url for
                            // language_code_1113 and language_code_293.
                            String agreementurl = privacyPolicyUrlResponse.getAgreement_url();
                            String policyurl = privacyPolicyUrlResponse.getPolicy_url();
                            //用户协议
                            if (title.equals(getResources().getString(R.string.language_code_1112))) {
                                LogUtil.d(TAG, "agreementurl:" + agreementurl);
                                // An empty URL from the server leaves the page unloaded rather
                                // than falling back to url.
                                if (!TextUtils.isEmpty(agreementurl)) {
                                    webView.loadUrl(agreementurl);
                                }
                            }
                            if (title.equals(getResources().getString(R.string.language_code_1113))|| title.equals(getResources().getString(R.string.language_code_293))) {
                                LogUtil.d(TAG, "policyurl:" + policyurl);
                                if (!TextUtils.isEmpty(policyurl)) {
                                    webView.loadUrl(policyurl);
                                }
                            }
                        } else {
                            // A non-zero error code falls back to the Intent URL. webView is
                            // looked up again if it is null, and any exception from loading is
                            // printed and swallowed.
                            if (webView==null){
                                webView = findViewById(R.id.webview);
                            }
                            try {
                                webView.loadUrl(url);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("TAG", "onError:" + e);
                        // A failed request also falls back to the Intent URL.
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("TAg","onComplete");
                    }
                });
    }
    //----------文件的上传start--------------
    private ValueCallback<Uri[]> mUploadCallbackForHighApi;
    /**
     * Ties the result in onActivityResult back to the picker launched from onShowFileChooser.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Both OK and CANCELED answer the pending callback; on cancel, parseResult yields null,
        // which tells the page that no file was chosen.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            afterFileChooseGoing(resultCode, intent);
            return;
        }
    }

    private void afterFileChooseGoing(int resultCode, Intent intent) {
        // Nothing to answer when no chooser is pending.
        if (mUploadCallbackForHighApi == null) {
            return;
        }
        mUploadCallbackForHighApi.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        // Cleared so a later result cannot deliver to a callback that has already received its
        // value.
        mUploadCallbackForHighApi = null;
    }

    public class NewAndroidJsInterface { //js代码供 调用者实现方法

        private Context mContext;

        public NewAndroidJsInterface(Context c) {
            this.mContext = c;
        }

        /**
         * A page closes this screen by calling webkit.appleCloseWebPage().
         */
        @JavascriptInterface
        public void appleCloseWebPage() {
            LogUtil.i("TAG", "购买云存储页面，点击关闭跳转到设备列表页");
            finish();
        }
    }
}
