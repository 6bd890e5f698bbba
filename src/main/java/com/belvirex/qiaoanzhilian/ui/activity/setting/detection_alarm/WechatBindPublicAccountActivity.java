/*
 * Shows the authorisation page in a WebView and, on every resume, asks the presenter for the
 * device's binding state. The success callback stores the answer in mIsBind, and finish hands that
 * flag back as the activity result. Because the query runs in onResume, coming back to this screen
 * refreshes the flag before the user leaves. The other callbacks of the view interface do nothing
 * here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.detection_alarm;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvirex.biz_am.wx.callback.WxPubBindPushView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.WxBindPushPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;

/**
 * Binding the device's alarm pushes to the WeChat public account: the authorisation page ("url")
 * is shown; whenever the page comes back to the front the server is asked whether the binding
 * exists, and the answer goes back to the caller ("isBindWx").
 */
public class WechatBindPublicAccountActivity extends BelvirexBaseActivity implements WxPubBindPushView {

    private String mDeviceId;
    /**
     * Last known binding state. It stays false until a query succeeds, and a failed query leaves
     * the previous value in place.
     */
    private boolean mIsBind;
    private WxBindPushPresenterImpl mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_bind_public_account;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDeviceId = getIntent().getStringExtra("deviceId");
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.wechat_bind_public_account);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient makes links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
        // onResume calls this presenter, so it has to exist before the first resume.
        mPresenter = new WxBindPushPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a device id no query is sent, and mIsBind keeps its last value.
        if (mDeviceId != null) {
            mPresenter.queryWxPubBindInfo(mDeviceId);
        }
    }

    @Override
    public void queryWxBindInfoSuccess(QueryWxPublicBindInfoResponse response) {
        // A null response counts as not bound.
        mIsBind = response != null && response.getIs_bind();
    }

    @Override
    public void queryWxBindInfoFail(String errCode) {
    }

    @Override
    public void applyWxPubBindAuthSuccess(String message, String url) {
    }

    @Override
    public void applyWxPubBindAuthFail() {
    }

    @Override
    public void wxDeviceUnbindSuccess() {
    }

    @Override
    public void wxDeviceUnbindFail() {
    }

    @Override
    public void finish() {
        // The back arrow also goes through here, so the caller gets RESULT_OK with the current
        // flag even when no query has succeeded.
        setResult(RESULT_OK, new Intent().putExtra("isBindWx", mIsBind));
        super.finish();
    }
}
