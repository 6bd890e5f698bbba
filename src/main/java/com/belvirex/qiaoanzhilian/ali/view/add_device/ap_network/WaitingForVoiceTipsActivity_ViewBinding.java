/*
 * Looks up WaitingForVoiceTipsActivity's views by id, stores them in the activity's fields, and
 * attaches four click listeners. Those listeners call hearOnline, onStartActivity, onReturn and
 * noHearVoice. unbind undoes all of this and may run only once per binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class WaitingForVoiceTipsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null to detect a second call.
     */
    private WaitingForVoiceTipsActivity target;

    /**
     * These four hold the views that got listeners, so unbind can detach them later.
     */
    private View view7f09067b;
    private View view7f090bd0;
    private View view7f090873;
    private View view7f09075c;

    public WaitingForVoiceTipsActivity_ViewBinding(WaitingForVoiceTipsActivity target) {
        // Uses the window's decor view as the search root, so any view in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public WaitingForVoiceTipsActivity_ViewBinding(final WaitingForVoiceTipsActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.wifiHintTv2 = Utils.findRequiredViewAsType(source, R.id.wifi_hint_tv2, "field 'wifiHintTv2'", TextView.class);
        target.already_hear_camera_online_tips = Utils.findRequiredViewAsType(source, R.id.already_hear_camera_online_tips, "field 'already_hear_camera_online_tips'", TextView.class);
        // Looked up once as a plain View, then both cast into the field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_already_hear_camera_online_tips, "field 'll_already_hear_camera_online_tips' and method 'hearOnline'");
        target.ll_already_hear_camera_online_tips = Utils.castView(view, R.id.ll_already_hear_camera_online_tips, "field 'll_already_hear_camera_online_tips'", LinearLayout.class);
        view7f09067b = view;
        // A debouncing listener drops rapid repeated clicks, so a double tap does not toggle the
        // checkbox twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hearOnline(p0);
            }
        });
        target.ivCheckIcon = Utils.findRequiredViewAsType(source, R.id.iv_check_icon, "field 'ivCheckIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_hear_voice_next_step, "field 'nextStep' and method 'onStartActivity'");
        target.nextStep = Utils.castView(view, R.id.tv_hear_voice_next_step, "field 'nextStep'", TextView.class);
        view7f090bd0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartActivity();
            }
        });
        // The back button and the no-voice tip get only listeners, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onReturn'");
        view7f090873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturn();
            }
        });
        view = Utils.findRequiredView(source, R.id.no_hear_tip_voices, "method 'noHearVoice'");
        view7f09075c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noHearVoice();
            }
        });
    }

    @Override
    public void unbind() {
        WaitingForVoiceTipsActivity target = this.target;
        // A second call throws instead of working on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it no longer holds the views.
        target.titleTv = null;
        target.wifiHintTv2 = null;
        target.already_hear_camera_online_tips = null;
        target.ll_already_hear_camera_online_tips = null;
        target.ivCheckIcon = null;
        target.nextStep = null;

        // Detaching the listeners drops the views' references back to the target through the
        // anonymous classes.
        view7f09067b.setOnClickListener(null);
        view7f09067b = null;
        view7f090bd0.setOnClickListener(null);
        view7f090bd0 = null;
        view7f090873.setOnClickListener(null);
        view7f090873 = null;
        view7f09075c.setOnClickListener(null);
        view7f09075c = null;
    }
}
