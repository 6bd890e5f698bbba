/*
 * Hosts a verification-code web page in a WebView and relays its results to a
 * VerificationCodeListener. The init block inflates the layout, finds the WebView and sets up
 * JavaScript, no-cache loading and popup-window handling. After that, loadWebView must be called
 * to store the parameter JSON and listener, register the "webkit" bridge and load the URL from
 * HttpVerificationCodeUtil. Each finished page load passes the stored JSON to the page's
 * init_product function. The page answers through VerificationCodeJsInterface, which parses the
 * JSON on the UI thread and calls the listener. destoryWebview tears the WebView down and nulls
 * it, after which loadWebView does nothing.
 */
package com.belvirex.lib_common_ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.belvirex.basic.log.LogUtil
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.callback.VerificationCodeListener
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.HttpVerificationCodeUtil
import com.raldatro.lib_common_data.bean.BaseResponseV3

import org.json.JSONObject

class VerificationCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = "xsh"
    private val WEB_VERIFICATION_URL_TEST = "https://pay-test.example/verify_code/index.html"
    private val WEB_VERIFICATION_URL = "https://pay.example/verify_code/index.html"

    /**
     * Set to null by destoryWebview; every use goes through a safe call.
     */
    private var mWebview: WebView? = null
    private val mContext: Context
    /**
     * Read on every onPageFinished; while it is still null, the template produces the script text
     * init_product(null).
     */
    private var paramJson: String? = null
    /**
     * Used by the page-lifecycle callbacks; the bridge keeps its own copy, captured when it is
     * registered.
     */
    private var mListener: VerificationCodeListener? = null


    /**
     * 验证码webView
     * @param paramJson     初始化的参数，传给H5页面
     * @param listener 验证结果
     */
    fun loadWebView(paramJson: String, listener: VerificationCodeListener) {
        // Both fields are stored before loadUrl so that onPageFinished can see the JSON.
        this.paramJson = paramJson
        mListener = listener
        mWebview?.let {
            // The bridge is registered before the page loads, under the name the page calls,
            // "webkit".
            it.addJavascriptInterface(VerificationCodeJsInterface(it, listener, mContext), "webkit")
            it.loadUrl(HttpVerificationCodeUtil.getVerificationCodeUrl())
        }
    }


    init {
        inflate(context, R.layout.view_verification_code_web, this)

        mContext = context

        mWebview = findViewById(R.id.verified_code_web)
        initWebView()
        setBackgroundColor(Color.TRANSPARENT)//设置背景色透明
    }

    @SuppressLint("StaticFieldLeak")
    class VerificationCodeJsInterface(private val webView: WebView, listener: VerificationCodeListener?, private val context: Context) {

        /**
         * Fixed at construction, so a new listener needs a new bridge from another loadWebView
         * call.
         */
        private var listener: VerificationCodeListener? = null

        init {
            this.listener = listener
        }

        @JavascriptInterface
        fun verifyResult(result: String) {
            // JavascriptInterface methods run off the UI thread, so the parsing and the listener
            // calls are posted to the WebView's thread.
            webView.post {
                if (!result.isBlank()) {
                    val jsonObject = JSONObject(result)
                    // Missing keys fall back to status -1, code -1 and an empty desc; for example,
                    // {"code":0} gives status -1, an empty desc and no toast.
                    val status = if (jsonObject.has("status")) jsonObject.getInt("status") else -1
                    val desc = if (jsonObject.has("desc")) jsonObject.getString("desc") else ""
                    val code = if (jsonObject.has("code")) jsonObject.getInt("code") else -1
                    var lotNumber = ""
                    var captchaOutput = ""
                    var passToken = ""
                    var genTime = ""
                    if (jsonObject.has("data")) {
                        val dataJson = jsonObject.getJSONObject("data")
                        lotNumber = if (dataJson.has("lotNumber")) dataJson.getString("lotNumber") else ""
                        captchaOutput = if (dataJson.has("captchaOutput")) dataJson.getString("captchaOutput") else ""
                        passToken = if (dataJson.has("passToken")) dataJson.getString("passToken") else ""
                        genTime = if (dataJson.has("genTime")) dataJson.getString("genTime") else ""
                    }
                    listener?.let {
                        it.cancelVerificationCode(status, code, desc, lotNumber, captchaOutput, passToken, genTime)
                    }
                    // A toast shows only for a non-zero code with a non-blank desc; a missing code
                    // counts as -1, so {"desc":"x"} shows "x".
                    if (code != 0 && !desc.isBlank()) {
                        ToastUtil.showToast(desc)
                    }
                }
            }
        }

        @JavascriptInterface
        fun getVerifyCodeResult(result: String) {
            webView.post {
                if (!result.isBlank()) {
                    val jsonObject = JSONObject(result)
                    // Both keys are required; the body carries only error_code, and
                    // HttpResultUtilV3.requestSuccessShow turns it into the message the listener
                    // shows, while error_msg is only logged.
                    if (jsonObject.has("error_code") && jsonObject.has("error_msg")) {
                        val resultCode = jsonObject.getString("error_code")
                        val resultDesc = jsonObject.getString("error_msg")

                        var body = BaseResponseV3<Any?>()
                        body.apply {
                            error_code = resultCode
                        }

                        val showMsg = HttpResultUtilV3.requestSuccessShow(body, "")

                        listener?.let {
                            it.getVerificationCode(resultCode, showMsg)
                        }
                        LogUtil.d("xsh", " resultCode--> $resultCode resultDesc--> $resultDesc")
                    } else {
                        // Otherwise the code is "-1", with error_msg if it is present and
                        // non-empty, and the language_code_3151 string if not.
                        var err = if (jsonObject.has("error_msg") && (!TextUtils.isEmpty(jsonObject.getString("error_msg")))) {
                            jsonObject.getString("error_msg")
                        } else {
                            context.getString(R.string.language_code_3151)
                        }
                        LogUtil.d("xsh", " resultCode--> err--> $err")
                        listener?.getVerificationCode("-1", err)
                    }
                } else {
                    // A blank result gets the same "-1" and the same fallback string.
                    listener?.getVerificationCode("-1", context.getString(R.string.language_code_3151))
                }
            }
        }
    }

    /**
     * Runs from init, before loadWebView has stored any JSON or listener.
     */
    private fun initWebView() {
        mWebview?.apply {
            val settings = this.settings
            settings.javaScriptEnabled = true // 开启JS支持
            settings.useWideViewPort = true//此处需要修改，否则屏幕适知不自适应
            settings.setSupportMultipleWindows(true)
            // Together with clearCache in onPageStarted, this makes each load fetch the page
            // afresh.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptCanOpenWindowsAutomatically = true //设置JS可以直接打开窗口，如window.open()，默认为false
            setBackgroundColor(Color.TRANSPARENT)//设置背景色透明

            webChromeClient = object : WebChromeClient() {
                // Creates a bare WebView for a window.open call and hands it back through the
                // transport; returning true tells WebView that a window was supplied.
                override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                    val newWebView = if (view != null) {
                        WebView(view.context)
                    } else {
                        null
                    }
                    // 将WebView和TransPort相关联
                    if (resultMsg != null) {
                        // For onCreateWindow, the message's obj is the WebViewTransport that
                        // receives the new view.
                        val transport = resultMsg.obj as WebView.WebViewTransport
                        transport.setWebView(newWebView)
                        resultMsg.sendToTarget()
                    }
                    return true
                }
            }

            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // clearCache(true) also removes cached disk files, not only the in-memory
                    // cache.
                    clearCache(true)
                    mListener?.onWebPageStart()
                }

                override fun onPageFinished(view: WebView?, webViewUrl: String?) {
                    super.onPageFinished(view, webViewUrl)
                    // Runs on every page finish, including reloads; the callback only logs.
                    this@apply.evaluateJavascript("javascript:init_product($paramJson)") {
                        LogUtil.d(TAG, " 111111paramJson==> " + paramJson)
                    }
                    // Called as soon as the script is queued, not when init_product completes,
                    // because evaluateJavascript is asynchronous.
                    mListener?.onWebPageFinish()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // This overload also fires for failed subresources, so the listener may hear
                    // of errors while the main page still loads.
                    mListener?.onWebReceivedError()
                }
            }
        }

    }

    // 销毁Webview
    fun destoryWebview() {
        // destroy comes last because the WebView must not be used after it.
        mWebview?.let {
            it.clearCache(true)
            it.clearHistory()
            it.onPause()
            it.clearFormData()
            it.removeAllViews()
            it.destroy()
        }
        // Clearing the field turns later loadWebView calls into no-ops.
        mWebview = null
    }
}
