/*
 * Binds the views of an IdentifyCodeActivity to its fields and routes their clicks to its methods,
 * using Butter Knife's internal helpers. The constructor looks up each required view under a root
 * view and writes the typed views into the activity's fields. It keeps each clickable view in a
 * private field so that unbind can detach its listener. unbind clears the activity fields and
 * listeners and then drops the target, so a second call throws IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;

public class IdentifyCodeActivity_ViewBinding implements Unbinder {
    private IdentifyCodeActivity target;
    /**
     * Each of these four holds a view whose click listener this binding set; they are kept only so
     * unbind can remove those listeners.
     */
    private View viewa6e;
    private View viewa96;
    private View viewaa0;
    private View viewb45;

    /**
     * Uses the activity window's decor view as the root, so every lookup below searches the whole
     * window.
     */
    public IdentifyCodeActivity_ViewBinding(IdentifyCodeActivity identifyCodeActivity) {
        this(identifyCodeActivity, identifyCodeActivity.getWindow().getDecorView());
    }

    public IdentifyCodeActivity_ViewBinding(final IdentifyCodeActivity identifyCodeActivity, View view) {
        this.target = identifyCodeActivity;
        // findRequiredView throws if the id is absent from the layout; the description text names
        // both the field and the click method bound to this view for that error.
        View view2 = Utils.findRequiredView(view, R.id.tv_register_button, "field 'tv_register_button' and method 'register'");
        identifyCodeActivity.tv_register_button = Utils.castView(view2, R.id.tv_register_button, "field 'tv_register_button'", TextView.class);
        this.viewb45 = view2;
        // DebouncingOnClickListener ignores clicks that come while an earlier click is still being
        // handled, so a quick double tap calls register once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                identifyCodeActivity.register();
            }
        });
        identifyCodeActivity.vf_code_view = Utils.findRequiredViewAsType(view, R.id.vf_code_view, "field 'vf_code_view'", VerifyCodeView.class);
        identifyCodeActivity.phone_text = Utils.findRequiredViewAsType(view, R.id.phone_text, "field 'phone_text'", TextView.class);
        identifyCodeActivity.resend_time = Utils.findRequiredViewAsType(view, R.id.tv_set_resend_time, "field 'resend_time'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_resend, "field 'tv_resend' and method 'resetGetCode'");
        identifyCodeActivity.tv_resend = Utils.castView(view3, R.id.tv_resend, "field 'tv_resend'", TextView.class);
        this.viewa96 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view4) {
                identifyCodeActivity.resetGetCode();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_try_email, "field 'tvTryEmail' and method 'setTvTryEmail'");
        identifyCodeActivity.tvTryEmail = Utils.castView(view4, R.id.tv_try_email, "field 'tvTryEmail'", TextView.class);
        this.viewaa0 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view5) {
                identifyCodeActivity.setTvTryEmail();
            }
        });
        // The back area is bound only to goBack and no activity field receives it, so unbind only
        // has to remove its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.rl_click_back, "method 'goBack'");
        this.viewa6e = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view5) {
                identifyCodeActivity.goBack();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is read into a local before being nulled so its fields can still be cleared
        // after this.target is set to null.
        IdentifyCodeActivity identifyCodeActivity = this.target;
        if (identifyCodeActivity != null) {
            this.target = null;
            identifyCodeActivity.tv_register_button = null;
            identifyCodeActivity.vf_code_view = null;
            identifyCodeActivity.phone_text = null;
            identifyCodeActivity.resend_time = null;
            identifyCodeActivity.tv_resend = null;
            identifyCodeActivity.tvTryEmail = null;
            // Listeners are removed before the view references are dropped; the anonymous
            // listeners hold the activity, so leaving them attached would keep it reachable from
            // the views.
            this.viewb45.setOnClickListener(null);
            this.viewb45 = null;
            this.viewa96.setOnClickListener(null);
            this.viewa96 = null;
            this.viewaa0.setOnClickListener(null);
            this.viewaa0 = null;
            this.viewa6e.setOnClickListener(null);
            this.viewa6e = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
