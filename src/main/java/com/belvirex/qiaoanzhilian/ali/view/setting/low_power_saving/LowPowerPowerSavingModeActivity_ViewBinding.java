/*
 * Connects the activity's two mark fields and its click handler to views found under a root view.
 * The one-argument constructor uses the window's decor view as that root. The two-argument
 * constructor looks up both marks and the three clickable rows, keeps each row in a field, and
 * sends its clicks to onButtonClick through a DebouncingOnClickListener. unbind undoes all of this
 * and may be called only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LowPowerPowerSavingModeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses the null as its already-cleared marker.
     */
    private LowPowerPowerSavingModeActivity target;

    /**
     * Clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131297327;
    private View view2131298419;
    private View view2131298931;

    public LowPowerPowerSavingModeActivity_ViewBinding(LowPowerPowerSavingModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LowPowerPowerSavingModeActivity_ViewBinding(final LowPowerPowerSavingModeActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, naming the field in the
        // message.
        target.select_high_modu_v = Utils.findRequiredView(source, R.id.select_high_modu_v, "field 'select_high_modu_v'");
        target.select_middle_modu_v = Utils.findRequiredView(source, R.id.select_middle_modu_v, "field 'select_middle_modu_v'");
        View view;
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
        view2131298419 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap does not send the setting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.intelligent_power_saving_mode_rl, "method 'onButtonClick'");
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_power_saving_mode_rl, "method 'onButtonClick'");
        view2131298931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LowPowerPowerSavingModeActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.select_high_modu_v = null;
        target.select_middle_modu_v = null;

        // Removing the listeners stops these views from holding a reference to the activity after
        // unbinding.
        view2131298419.setOnClickListener(null);
        view2131298419 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;
        view2131298931.setOnClickListener(null);
        view2131298931 = null;
    }
}
