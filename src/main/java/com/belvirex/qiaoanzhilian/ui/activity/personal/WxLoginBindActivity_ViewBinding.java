/*
 * Binds the title field of WxLoginBindActivity and routes clicks on return_back, tx_exist_account
 * and tx_register_new_account to its single onClick. The clicked view is passed along, so the
 * activity can tell the three apart by id.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class WxLoginBindActivity_ViewBinding implements Unbinder {
    private WxLoginBindActivity target;

    private View view7f090873;
    private View view7f090d28;
    private View view7f090d84;

    public WxLoginBindActivity_ViewBinding(WxLoginBindActivity target) {
        // Uses the decor view of the activity window as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public WxLoginBindActivity_ViewBinding(final WxLoginBindActivity target, View source) {
        this.target = target;

        View view;
        target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
        // Each required lookup fails if the id is absent from the layout, and its message names
        // the member that needed it.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
        view7f090873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes p0 through because onClick branches on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_exist_account, "method 'onClick'");
        view7f090d28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_register_new_account, "method 'onClick'");
        view7f090d84 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WxLoginBindActivity target = this.target;
        // The first unbind nulls target, so a repeat call throws here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx_title = null;

        // Removing each listener drops the anonymous handler, which holds a reference to the
        // activity.
        view7f090873.setOnClickListener(null);
        view7f090873 = null;
        view7f090d28.setOnClickListener(null);
        view7f090d28 = null;
        view7f090d84.setOnClickListener(null);
        view7f090d84 = null;
    }
}
