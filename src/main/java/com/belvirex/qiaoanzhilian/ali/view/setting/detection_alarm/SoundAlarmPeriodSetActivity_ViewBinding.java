/*
 * Binds SoundAlarmPeriodSetActivity's views and click handlers from its layout, and releases them
 * again. The constructor looks up each required view by id and stores typed references into the
 * activity's fields. It also attaches debounced click listeners that call either
 * alarmSoundPeriodSet() or onButtonClick(View). The clickable views are also kept in private
 * fields so unbind() can detach their listeners after clearing the activity's references. unbind()
 * may succeed only once per binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.warkiz.widget.IndicatorSeekBar;

public class SoundAlarmPeriodSetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the binding as already cleared and makes a second
   * unbind() throw.
   */
  private SoundAlarmPeriodSetActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the other private View fields
   * below serve the same purpose for their own views.
   */
  private View alarmSoundPeriodSetView;

  private View voiceWarmSwitchF8eView;

  private View vVoiceWarmSwitchView;

  private View soundAlarmTypeView;

  private View returnBackView;

  private View auditionView;

  public SoundAlarmPeriodSetActivity_ViewBinding(SoundAlarmPeriodSetActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SoundAlarmPeriodSetActivity_ViewBinding(final SoundAlarmPeriodSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_alarm_sound_period_set, "field 'rl_alarm_sound_period_set' and method 'alarmSoundPeriodSet'");
    target.rl_alarm_sound_period_set = Utils.castView(view, R.id.rl_alarm_sound_period_set, "field 'rl_alarm_sound_period_set'", RelativeLayout.class);
    alarmSoundPeriodSetView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a rapid double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarmSoundPeriodSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_warm_switch_f8e, "field 'rl_voice_warm_switch_f8e' and method 'onButtonClick'");
    target.rl_voice_warm_switch_f8e = Utils.castView(view, R.id.rl_voice_warm_switch_f8e, "field 'rl_voice_warm_switch_f8e'", RelativeLayout.class);
    voiceWarmSwitchF8eView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Bound as a field only; this row gets no click listener, unlike v_voice_warm_switch just
    // below it.
    target.rl_voice_warm_switch = Utils.findRequiredViewAsType(source, R.id.rl_voice_warm_switch, "field 'rl_voice_warm_switch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.v_voice_warm_switch, "field 'v_voice_warm_switch' and method 'onButtonClick'");
    target.v_voice_warm_switch = view;
    vVoiceWarmSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sound_alarm_type, "field 'rl_sound_alarm_type' and method 'onButtonClick'");
    target.rl_sound_alarm_type = Utils.castView(view, R.id.rl_sound_alarm_type, "field 'rl_sound_alarm_type'", RelativeLayout.class);
    soundAlarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.rl_alert_volume = Utils.findRequiredViewAsType(source, R.id.rl_alert_volume, "field 'rl_alert_volume'", RelativeLayout.class);
    target.sb_audition = Utils.findRequiredViewAsType(source, R.id.sb_audition, "field 'sb_audition'", IndicatorSeekBar.class);
    target.tv_warning_voice_value = Utils.findRequiredViewAsType(source, R.id.tv_warning_voice_value, "field 'tv_warning_voice_value'", AppCompatTextView.class);
    // return_back and tv_audition have no activity field; only their clicks are routed, and
    // onButtonClick receives the tapped view to tell the sources apart.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audition, "method 'onButtonClick'");
    auditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundAlarmPeriodSetActivity target = this.target;
    // Fails fast on a second call instead of running again on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_alarm_sound_period_set = null;
    target.rl_voice_warm_switch_f8e = null;
    target.rl_voice_warm_switch = null;
    target.v_voice_warm_switch = null;
    target.rl_sound_alarm_type = null;
    target.rl_alert_volume = null;
    target.sb_audition = null;
    target.tv_warning_voice_value = null;

    // Removing each listener drops the view's link to the anonymous listener, which captures the
    // activity as target.
    alarmSoundPeriodSetView.setOnClickListener(null);
    alarmSoundPeriodSetView = null;
    voiceWarmSwitchF8eView.setOnClickListener(null);
    voiceWarmSwitchF8eView = null;
    vVoiceWarmSwitchView.setOnClickListener(null);
    vVoiceWarmSwitchView = null;
    soundAlarmTypeView.setOnClickListener(null);
    soundAlarmTypeView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    auditionView.setOnClickListener(null);
    auditionView = null;
  }
}
