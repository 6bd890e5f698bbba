/*
 * Binds NewDeviceLoginActivity's click handlers through ButterKnife. The get-code button calls
 * onGetIdentifyingCodeClick, the next button calls onNext and the back area calls onBack, each
 * through a DebouncingOnClickListener. No fields are injected, because the activity finds its own
 * views in initView. Only the clicked views are kept, so that unbind can detach their listeners
 * once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NewDeviceLoginActivity_ViewBinding implements Unbinder {
    private NewDeviceLoginActivity target;

    private View view2131298473;
    private View view2131299433;
    private View view2131299434;

    /**
     * Looks views up under the window's decor view, so this must run after the content view is
     * set.
     */
    public NewDeviceLoginActivity_ViewBinding(NewDeviceLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewDeviceLoginActivity_ViewBinding(final NewDeviceLoginActivity target, View source) {
        this.target = target;

        View view;
        // This button has ButterKnife's debouncing on top of the activity's own one-second
        // isFastClick gate.
        view = Utils.findRequiredView(source, R.id.tv_retrieve_get_code, "method 'onGetIdentifyingCodeClick'");
        view2131299433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetIdentifyingCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retrieve_next_button, "method 'onNext'");
        view2131299434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_click_back, "method 'onBack'");
        view2131298473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        NewDeviceLoginActivity target = this.target;
        // A second unbind throws here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131299433.setOnClickListener(null);
        view2131299433 = null;
        view2131299434.setOnClickListener(null);
        view2131299434 = null;
        view2131298473.setOnClickListener(null);
        view2131298473 = null;
    }
}
