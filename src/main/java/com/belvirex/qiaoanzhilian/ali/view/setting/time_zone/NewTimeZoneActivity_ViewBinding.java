/*
 * Binds NewTimeZoneActivity's title text view and time zone list view from a root view and routes
 * back-button taps to returnBack; unbind releases all three.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 *
 * Describe: 选择时区
 *
 */
public class NewTimeZoneActivity_ViewBinding implements Unbinder {
    private NewTimeZoneActivity target;

    private View view7f090873;

    public NewTimeZoneActivity_ViewBinding(NewTimeZoneActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewTimeZoneActivity_ViewBinding(final NewTimeZoneActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeZoneLv = Utils.findRequiredViewAsType(source, R.id.belvirex_setting_device_time_zone_lv, "field 'timeZoneLv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
        view7f090873 = view;
        // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so
        // quick repeated presses call returnBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnBack();
            }
        });
    }

    @Override
    public void unbind() {
        NewTimeZoneActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.timeZoneLv = null;

        // Removes the listener so the view no longer holds the activity through the anonymous
        // class.
        view7f090873.setOnClickListener(null);
        view7f090873 = null;
    }
}
