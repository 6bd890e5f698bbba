/*
 * Connects the login record screen's return_back view to its back method. No fields are bound,
 * because that activity looks up its other views itself. unbind removes the listener and clears
 * the target, and a second call throws IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LoginRecordActivity_ViewBinding implements Unbinder {
    private LoginRecordActivity target;
    private View viewa6e;

    public LoginRecordActivity_ViewBinding(LoginRecordActivity loginRecordActivity) {
        this(loginRecordActivity, loginRecordActivity.getWindow().getDecorView());
    }

    public LoginRecordActivity_ViewBinding(final LoginRecordActivity loginRecordActivity, View view) {
        this.target = loginRecordActivity;
        // Throws if the layout has no return_back view; the description names the bound method for
        // that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.return_back, "method 'back'");
        this.viewa6e = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                loginRecordActivity.back();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.viewa6e.setOnClickListener(null);
            this.viewa6e = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
