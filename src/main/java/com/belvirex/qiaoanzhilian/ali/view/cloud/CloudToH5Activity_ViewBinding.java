/*
 * Finds the key icon and the WebView by id, stores them in the activity's fields, and gives the
 * key icon and the return_back view debounced click listeners that call enterCardPasswordPage and
 * back. unbind clears all of this.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudToH5Activity_ViewBinding implements Unbinder {
    private CloudToH5Activity target;

    private View functionIvView;
    private View returnBackView;

    public CloudToH5Activity_ViewBinding(CloudToH5Activity target) {
        // With no source view given, the window's decor view is used as the root for the id
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CloudToH5Activity_ViewBinding(final CloudToH5Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing, with this description in its message.
        view = Utils.findRequiredView(source, R.id.function_iv, "field 'ivUserSecretKey' and method 'enterCardPasswordPage'");
        target.ivUserSecretKey = Utils.castView(view, R.id.function_iv, "field 'ivUserSecretKey'", ImageView.class);
        functionIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterCardPasswordPage(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.cloud_h5_wv, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
        returnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CloudToH5Activity target = this.target;
        // A second unbind call throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserSecretKey = null;
        target.mWebView = null;

        functionIvView.setOnClickListener(null);
        functionIvView = null;
        returnBackView.setOnClickListener(null);
        returnBackView = null;
    }
}
