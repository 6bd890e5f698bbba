/*
 * Binds the time slot screen's views and clicks. The constructor fills the title and save-button
 * fields, then attaches debouncing click listeners that call the save, start-time, end-time and
 * back methods. unbind nulls those fields, detaches every listener and may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class SetTimeSlotActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind; a second unbind finds it null and throws.
     */
    private SetTimeSlotActivity target;

    /**
     * Clicked views are kept so that unbind can detach their listeners.
     */
    private View viewSetTimeForSetRecord;
    private View viewStartTimeSetTime;
    private View viewEndTimeSetTime;
    private View viewReturnBack;

    public SetTimeSlotActivity_ViewBinding(SetTimeSlotActivity target) {
        // Looks views up from the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SetTimeSlotActivity_ViewBinding(final SetTimeSlotActivity target, View source) {
        this.target = target;

        View view;
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // findRequiredView throws if the id is absent, with a message naming the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.set_time_for_set_record, "field 'tvSetTime' and method 'onSaveDataCallBack'");
        target.tvSetTime = Utils.castView(view, R.id.set_time_for_set_record, "field 'tvSetTime'", TextView.class);
        viewSetTimeForSetRecord = view;
        // Debouncing listeners drop a click that arrives while another bound click is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveDataCallBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time_set_time, "method 'onStartTime'");
        viewStartTimeSetTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time_set_time, "method 'onEndTime'");
        viewEndTimeSetTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'back'");
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SetTimeSlotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so any later unbind call fails fast.
        this.target = null;

        target.title_tv = null;
        target.tvSetTime = null;

        viewSetTimeForSetRecord.setOnClickListener(null);
        viewSetTimeForSetRecord = null;
        viewStartTimeSetTime.setOnClickListener(null);
        viewStartTimeSetTime = null;
        viewEndTimeSetTime.setOnClickListener(null);
        viewEndTimeSetTime = null;
        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
    }
}
