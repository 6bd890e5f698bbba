/*
 * Connects LogoffAccountActivity's three TextView fields and its two click targets: return_back to
 * back and tx_log_out to logOut. The one-argument constructor uses the activity's window decor
 * view as the root. The click views are kept in fields only so that unbind can detach their
 * listeners. unbind clears the fields and listeners once and throws IllegalStateException if it is
 * called again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LogoffAccountActivity_ViewBinding implements Unbinder {
    private LogoffAccountActivity target;
    private View viewa6e;
    private View viewc60;

    public LogoffAccountActivity_ViewBinding(LogoffAccountActivity logoffAccountActivity) {
        this(logoffAccountActivity, logoffAccountActivity.getWindow().getDecorView());
    }

    public LogoffAccountActivity_ViewBinding(final LogoffAccountActivity logoffAccountActivity, View view) {
        this.target = logoffAccountActivity;
        // Each lookup throws if the id is missing or the view is not a TextView, so a layout
        // change shows up at bind time rather than later.
        logoffAccountActivity.tx_log_out3 = Utils.findRequiredViewAsType(view, R.id.tx_log_out3, "field 'tx_log_out3'", TextView.class);
        logoffAccountActivity.tx_log_out2 = Utils.findRequiredViewAsType(view, R.id.tx_log_out2, "field 'tx_log_out2'", TextView.class);
        logoffAccountActivity.title_tv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'title_tv'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.return_back, "method 'back'");
        this.viewa6e = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                logoffAccountActivity.back();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tx_log_out, "method 'logOut'");
        this.viewc60 = findRequiredView2;
        // Debouncing keeps a quick double tap from calling logOut twice and sending two
        // verification code requests.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                logoffAccountActivity.logOut();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is nulled first, so a repeat call fails the null check and throws.
        LogoffAccountActivity logoffAccountActivity = this.target;
        if (logoffAccountActivity != null) {
            this.target = null;
            logoffAccountActivity.tx_log_out3 = null;
            logoffAccountActivity.tx_log_out2 = null;
            logoffAccountActivity.title_tv = null;
            this.viewa6e.setOnClickListener(null);
            this.viewa6e = null;
            this.viewc60.setOnClickListener(null);
            this.viewc60 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
