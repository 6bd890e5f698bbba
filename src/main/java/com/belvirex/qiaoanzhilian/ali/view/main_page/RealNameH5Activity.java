/*
 * Shows a web page inside the app: the intent's "carrier" extra becomes the title, the
 * "realNameAuthUrl" extra loads into a JavaScript-enabled WebView, and the back control finishes
 * the activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/** The carrier's real-name page for a 4G device's card ("realNameAuthUrl"), titled with the carrier. */
public class RealNameH5Activity extends BelvirexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_h5;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("carrier"));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("realNameAuthUrl");
        // Without the URL extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
