/*
 * Connects the activity's annotated fields to views in the inflated layout by id and routes clicks
 * on the eight switch views to onSwitchClick through debouncing listeners. The constructor does
 * every lookup and listener setup, keeping its own reference to each clickable view. unbind later
 * clears the activity's fields and removes those listeners, and it must be called at most once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class AlarmMessageTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private AlarmMessageTypeActivity target;

  /**
   * Each clickable view is held here, apart from the activity's field, so unbind can still remove
   * its listener after the activity fields are cleared.
   */
  private View appearView;

  private View stayView;

  private View ringADoorbellView;

  private View forcedDemolitionAlarmView;

  private View lowBatteryView;

  private View faceDetectionView;

  private View motionDetectionView;

  private View soundDetectionView;

  public AlarmMessageTypeActivity_ViewBinding(AlarmMessageTypeActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must have run before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmMessageTypeActivity_ViewBinding(final AlarmMessageTypeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type, so a layout missing any of these ids fails at bind time rather than later.
    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.lin_appear = Utils.findRequiredViewAsType(source, R.id.lin_appear, "field 'lin_appear'", LinearLayout.class);
    target.lin_stay = Utils.findRequiredViewAsType(source, R.id.lin_stay, "field 'lin_stay'", LinearLayout.class);
    target.lin_ring_a_doorbell = Utils.findRequiredViewAsType(source, R.id.lin_ring_a_doorbell, "field 'lin_ring_a_doorbell'", LinearLayout.class);
    target.linear_forced_demolition_alarm = Utils.findRequiredViewAsType(source, R.id.linear_forced_demolition_alarm, "field 'linear_forced_demolition_alarm'", LinearLayout.class);
    target.linear_low_battery = Utils.findRequiredViewAsType(source, R.id.linear_low_battery, "field 'linear_low_battery'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_appear, "field 'mViewAppear' and method 'onSwitchClick'");
    target.mViewAppear = view;
    appearView = view;
    // DebouncingOnClickListener drops a second click that arrives before clicks are re-enabled on
    // the main looper, so a quick double tap sends onSwitchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_stay, "field 'mViewStay' and method 'onSwitchClick'");
    target.mViewStay = view;
    stayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_ring_a_doorbell, "field 'mViewRingADooorbell' and method 'onSwitchClick'");
    target.mViewRingADooorbell = view;
    ringADoorbellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    // This switch and the low-battery one also call onSwitchClick, which has no case for either
    // id.
    view = Utils.findRequiredView(source, R.id.view_forced_demolition_alarm, "field 'mViewForcedDemolitionAlarm' and method 'onSwitchClick'");
    target.mViewForcedDemolitionAlarm = view;
    forcedDemolitionAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_low_battery, "field 'mViewLowBattery' and method 'onSwitchClick'");
    target.mViewLowBattery = view;
    lowBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    // Row containers and switches for face, motion and sound detection are bound after the other
    // five, but this order does not affect the result.
    target.lin_face_detection = Utils.findRequiredViewAsType(source, R.id.lin_face_detection, "field 'lin_face_detection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_face_detection, "field 'mViewFaceDetection' and method 'onSwitchClick'");
    target.mViewFaceDetection = view;
    faceDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    target.lin_motion_detection = Utils.findRequiredViewAsType(source, R.id.lin_motion_detection, "field 'lin_motion_detection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_motion_detection, "field 'mViewMotionDetection' and method 'onSwitchClick'");
    target.mViewMotionDetection = view;
    motionDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
    target.lin_sound_detection = Utils.findRequiredViewAsType(source, R.id.lin_sound_detection, "field 'lin_sound_detection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_sound_detection, "field 'mViewSoundDetection' and method 'onSwitchClick'");
    target.mViewSoundDetection = view;
    soundDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmMessageTypeActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so they no longer reference the views after unbind.
    target.return_back = null;
    target.title_tv = null;
    target.lin_appear = null;
    target.lin_stay = null;
    target.lin_ring_a_doorbell = null;
    target.linear_forced_demolition_alarm = null;
    target.linear_low_battery = null;
    target.mViewAppear = null;
    target.mViewStay = null;
    target.mViewRingADooorbell = null;
    target.mViewForcedDemolitionAlarm = null;
    target.mViewLowBattery = null;
    target.lin_face_detection = null;
    target.mViewFaceDetection = null;
    target.lin_motion_detection = null;
    target.mViewMotionDetection = null;
    target.lin_sound_detection = null;
    target.mViewSoundDetection = null;

    // Listeners are removed through the references kept here, because the activity's own fields
    // were already nulled above.
    appearView.setOnClickListener(null);
    appearView = null;
    stayView.setOnClickListener(null);
    stayView = null;
    ringADoorbellView.setOnClickListener(null);
    ringADoorbellView = null;
    forcedDemolitionAlarmView.setOnClickListener(null);
    forcedDemolitionAlarmView = null;
    lowBatteryView.setOnClickListener(null);
    lowBatteryView = null;
    faceDetectionView.setOnClickListener(null);
    faceDetectionView = null;
    motionDetectionView.setOnClickListener(null);
    motionDetectionView = null;
    soundDetectionView.setOnClickListener(null);
    soundDetectionView = null;
  }
}
