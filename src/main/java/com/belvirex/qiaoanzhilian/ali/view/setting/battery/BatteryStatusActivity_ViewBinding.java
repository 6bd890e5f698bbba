/*
 * Connects BatteryStatusActivity to its layout. It finds the title text and the battery list, and
 * makes the back button call back(). unbind undoes this by clearing the fields and removing the
 * listener.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.battery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class BatteryStatusActivity_ViewBinding implements Unbinder {
    private BatteryStatusActivity target;

    private View view7f090873;

    public BatteryStatusActivity_ViewBinding(BatteryStatusActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BatteryStatusActivity_ViewBinding(final BatteryStatusActivity target, View source) {
        this.target = target;

        View view;
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.rv_battery_status = Utils.findRequiredViewAsType(source, R.id.rv_battery_status, "field 'rv_battery_status'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
        view7f090873 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        BatteryStatusActivity target = this.target;
        // A second call to unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_tv = null;
        target.rv_battery_status = null;

        // The listener is removed so the back view no longer references the activity.
        view7f090873.setOnClickListener(null);
        view7f090873 = null;
    }
}
