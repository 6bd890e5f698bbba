/*
 * Wires the views of LogoffAccountIdentifyCodeActivity's layout to its fields and sends their
 * clicks to its methods through ButterKnife. The constructor looks up each view by id under a root
 * view and casts it to the field's type. Three of the views also get a DebouncingOnClickListener
 * that calls logOut, resetGetCode or back. Those three views are kept in fields so that unbind can
 * detach their listeners, and unbind also nulls every bound field; it may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;

public class LogoffAccountIdentifyCodeActivity_ViewBinding implements Unbinder {
    private LogoffAccountIdentifyCodeActivity target;

    private View view2131298473;
    private View view2131299430;
    private View view2131299421;

    /**
     * Uses the window's decor view as the lookup root, so this must run after the activity's
     * content view is set, or the required lookups fail.
     */
    public LogoffAccountIdentifyCodeActivity_ViewBinding(LogoffAccountIdentifyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoffAccountIdentifyCodeActivity_ViewBinding(final LogoffAccountIdentifyCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type, and the
        // quoted text names the field or method in that error.
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.vf_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
        // The view with id tv_register_button serves both as field tx_log_out and as the trigger
        // for logOut, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_register_button, "field 'tx_log_out' and method 'logOut'");
        target.tx_log_out = Utils.castView(view, R.id.tv_register_button, "field 'tx_log_out'", TextView.class);
        view2131299421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logOut();
            }
        });
        target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
        target.resend_time = Utils.findRequiredViewAsType(source, R.id.tv_set_resend_time, "field 'resend_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'resetGetCode'");
        target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
        view2131299430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetGetCode();
            }
        });
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_try_email, "field 'mTvEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_click_back, "method 'back'");
        view2131298473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        LogoffAccountIdentifyCodeActivity target = this.target;
        // Because target is cleared on the first call, a second unbind fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifyCodeView = null;
        target.tx_log_out = null;
        target.phone_text = null;
        target.resend_time = null;
        target.tv_resend = null;
        target.mTvEmail = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity, so
        // views that outlive it no longer reach it.
        view2131299421.setOnClickListener(null);
        view2131299421 = null;
        view2131299430.setOnClickListener(null);
        view2131299430 = null;
        view2131298473.setOnClickListener(null);
        view2131298473 = null;
    }
}
