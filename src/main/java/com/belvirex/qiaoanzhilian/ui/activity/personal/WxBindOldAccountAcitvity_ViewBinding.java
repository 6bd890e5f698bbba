/*
 * Connects WxBindOldAccountAcitvity to its layout: the constructor looks up three TextViews by id,
 * stores them in the activity's fields, and attaches click handlers that call bindAccount and
 * back, keeping each clicked view so unbind can detach its listener and clear the fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class WxBindOldAccountAcitvity_ViewBinding implements Unbinder {
    private WxBindOldAccountAcitvity target;

    private View view7f090c5f;
    private View view7f0908a9;

    public WxBindOldAccountAcitvity_ViewBinding(WxBindOldAccountAcitvity target) {
        // With no root given, ids are looked up in the decor view of the activity window.
        this(target, target.getWindow().getDecorView());
    }

    public WxBindOldAccountAcitvity_ViewBinding(final WxBindOldAccountAcitvity target, View source) {
        this.target = target;

        View view;
        target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
        // One lookup serves both the tx_bind field and the bindAccount click, since they share
        // tv_register_next_button; the lookup fails if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_register_next_button, "field 'tx_bind' and method 'bindAccount'");
        target.tx_bind = Utils.castView(view, R.id.tv_register_next_button, "field 'tx_bind'", TextView.class);
        view7f090c5f = view;
        // DebouncingOnClickListener collapses rapid repeat taps before bindAccount runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindAccount();
            }
        });
        target.tx_agree = Utils.findRequiredViewAsType(source, R.id.tx_agree, "field 'tx_agree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_click_back, "method 'back'");
        view7f0908a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        WxBindOldAccountAcitvity target = this.target;
        // target doubles as the bound flag: the first unbind nulls it, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx_title = null;
        target.tx_bind = null;
        target.tx_agree = null;

        view7f090c5f.setOnClickListener(null);
        view7f090c5f = null;
        view7f0908a9.setOnClickListener(null);
        view7f0908a9 = null;
    }
}
