/*
 * ButterKnife binding that routes clicks on return_iv to WaitingForBindingActivity.exitPage and
 * removes that listener again in unbind.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * 等待绑定界面的视图绑定
 */

public class WaitingForBindingActivity_ViewBinding implements Unbinder {
    private WaitingForBindingActivity target;

    private View returnIvView;

    public WaitingForBindingActivity_ViewBinding(WaitingForBindingActivity target) {
        // The decor view is the search root, so the lookup covers the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public WaitingForBindingActivity_ViewBinding(final WaitingForBindingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.return_iv, "method 'exitPage'");
        returnIvView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast
        // double tap calls exitPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitPage();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        returnIvView.setOnClickListener(null);
        returnIvView = null;
    }
}
