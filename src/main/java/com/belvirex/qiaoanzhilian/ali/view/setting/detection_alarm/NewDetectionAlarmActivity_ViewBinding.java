/*
 * Binds NewDetectionAlarmActivity's views and clicks with Butterknife. The constructor assigns
 * many view fields of the activity, some only for display and some with debouncing click
 * listeners. Five views (sirens_alarms_rl, return_back, move_sense_switch, v_warm_msg_push_switch
 * and v_elevator_call_push_switch) share onButtonClick. move_type_tv, v_wechat_push_switch and
 * rl_alarm_sound_period_set each call their own handler. unbind releases every field and listener
 * and can run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of NewDetectionAlarmActivity and routes the annotated clicks to its
 * handlers.
 */
public class NewDetectionAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private NewDetectionAlarmActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; views bound only as fields
   * have no reference.
   */
  private View sirensAlarmsRlViewRef;

  private View returnBackViewRef;

  private View moveSenseSwitchViewRef;

  private View vWarmMsgPushSwitchViewRef;

  private View vElevatorCallPushSwitchViewRef;

  private View moveTypeTvViewRef;

  private View vWechatPushSwitchViewRef;

  private View rlAlarmSoundPeriodSetViewRef;

  /**
   * An activity is bound against its window's decor view, so the lookups search its whole layout.
   */
  public NewDetectionAlarmActivity_ViewBinding(NewDetectionAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewDetectionAlarmActivity_ViewBinding(final NewDetectionAlarmActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, stored as a
    // reference, then given its listener.
    View view;
    // findRequiredView and castView throw, naming the field or method in the message, when the id
    // is not in the layout or the view has the wrong type. Binding stops at the first such view.
    view = Utils.findRequiredView(source, R.id.sirens_alarms_rl, "field 'sirens_alarms_rl' and method 'onButtonClick'");
    target.sirens_alarms_rl = Utils.castView(view, R.id.sirens_alarms_rl, "field 'sirens_alarms_rl'", RelativeLayout.class);
    sirensAlarmsRlViewRef = view;
    // The debouncing listener ignores further clicks until the main thread moves on, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed, so the shared onButtonClick receives which of its five views
        // fired.
        target.onButtonClick(p0);
      }
    });
    // Views bound for display only get no listener.
    target.move_sense_arrow = Utils.findRequiredViewAsType(source, R.id.move_sense_arrow, "field 'move_sense_arrow'", View.class);
    target.alarm_information_push_rl = Utils.findRequiredViewAsType(source, R.id.alarm_information_push_rl, "field 'alarm_information_push_rl'", RelativeLayout.class);
    // Here the field names differ from their ids. rl_alarm_msg_put comes from indicator_light_rl,
    // and rl_alarm_push_period comes from rl_alarm_push_period_set, which is a different view from
    // rl_alarm_sound_period_set bound further down.
    target.rl_alarm_msg_put = Utils.findRequiredViewAsType(source, R.id.indicator_light_rl, "field 'rl_alarm_msg_put'", RelativeLayout.class);
    target.rl_alarm_push_period = Utils.findRequiredViewAsType(source, R.id.rl_alarm_push_period_set, "field 'rl_alarm_push_period'", RelativeLayout.class);
    target.motion_detection_rl = Utils.findRequiredViewAsType(source, R.id.motion_detection_rl, "field 'motion_detection_rl'", RelativeLayout.class);
    target.mDetectAreaSetting = Utils.findRequiredViewAsType(source, R.id.detect_area_setting, "field 'mDetectAreaSetting'", RelativeLayout.class);
    target.move_detection_area_tv = Utils.findRequiredViewAsType(source, R.id.move_detection_area_tv, "field 'move_detection_area_tv'", TextView.class);
    target.ll_move_sense_on = Utils.findRequiredViewAsType(source, R.id.ll_move_sense_on, "field 'll_move_sense_on'", LinearLayout.class);
    target.flash_alarm_rl = Utils.findRequiredViewAsType(source, R.id.flash_alarm_rl, "field 'flash_alarm_rl'", RelativeLayout.class);
    target.move_sense_tv = Utils.findRequiredViewAsType(source, R.id.move_sense_tv, "field 'move_sense_tv'", TextView.class);
    target.rl_elevator_call_push = Utils.findRequiredViewAsType(source, R.id.rl_elevator_call_push, "field 'rl_elevator_call_push'", RelativeLayout.class);
    target.v_cry_sense = Utils.findRequiredViewAsType(source, R.id.v_cry_sense, "field 'v_cry_sense'", View.class);
    target.v_cry_sense_switch = Utils.findRequiredViewAsType(source, R.id.v_cry_sense_switch, "field 'v_cry_sense_switch'", View.class);
    target.rl_wechat_push = Utils.findRequiredViewAsType(source, R.id.rl_wechat_push, "field 'rl_wechat_push'", RelativeLayout.class);
    target.tv_move_sense = Utils.findRequiredViewAsType(source, R.id.tv_move_sense, "field 'tv_move_sense'", TextView.class);
    target.tx_push = Utils.findRequiredViewAsType(source, R.id.tx_push, "field 'tx_push'", TextView.class);
    // return_back has no field; only its click goes to onButtonClick.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    returnBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_sense_switch, "field 'move_sense_switch' and method 'onButtonClick'");
    target.move_sense_switch = Utils.castView(view, R.id.move_sense_switch, "field 'move_sense_switch'", View.class);
    moveSenseSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_warm_msg_push_switch, "field 'v_warm_msg_push_switch' and method 'onButtonClick'");
    target.v_warm_msg_push_switch = Utils.castView(view, R.id.v_warm_msg_push_switch, "field 'v_warm_msg_push_switch'", View.class);
    vWarmMsgPushSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_elevator_call_push_switch, "field 'v_elevator_call_push_switch' and method 'onButtonClick'");
    target.v_elevator_call_push_switch = Utils.castView(view, R.id.v_elevator_call_push_switch, "field 'v_elevator_call_push_switch'", View.class);
    vElevatorCallPushSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // move_type_tv calls setMoveType with no argument, outside the shared handler.
    view = Utils.findRequiredView(source, R.id.move_type_tv, "field 'move_type_tv' and method 'setMoveType'");
    target.move_type_tv = Utils.castView(view, R.id.move_type_tv, "field 'move_type_tv'", TextView.class);
    moveTypeTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMoveType();
      }
    });
    // wechatPushSwitch, like alarmSoundPeriodSet below, takes no view argument.
    view = Utils.findRequiredView(source, R.id.v_wechat_push_switch, "field 'v_wechat_push_switch' and method 'wechatPushSwitch'");
    target.v_wechat_push_switch = Utils.castView(view, R.id.v_wechat_push_switch, "field 'v_wechat_push_switch'", View.class);
    vWechatPushSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPushSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_sound_period_set, "field 'rl_alarm_sound_period_set' and method 'alarmSoundPeriodSet'");
    target.rl_alarm_sound_period_set = Utils.castView(view, R.id.rl_alarm_sound_period_set, "field 'rl_alarm_sound_period_set'", RelativeLayout.class);
    rlAlarmSoundPeriodSetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarmSoundPeriodSet();
      }
    });
  }

  /**
   * Call at most once, after the constructor. The activity's fields are nulled first, then each
   * listener is removed and its reference dropped.
   */
  @Override
  public void unbind() {
    NewDetectionAlarmActivity target = this.target;
    // A second call throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor, clickable or not, is nulled so the activity no longer
    // holds these views.
    target.sirens_alarms_rl = null;
    target.move_sense_arrow = null;
    target.alarm_information_push_rl = null;
    target.rl_alarm_msg_put = null;
    target.rl_alarm_push_period = null;
    target.rl_alarm_sound_period_set = null;
    target.motion_detection_rl = null;
    target.mDetectAreaSetting = null;
    target.move_sense_switch = null;
    target.move_type_tv = null;
    target.move_detection_area_tv = null;
    target.ll_move_sense_on = null;
    target.flash_alarm_rl = null;
    target.move_sense_tv = null;
    target.v_warm_msg_push_switch = null;
    target.v_elevator_call_push_switch = null;
    target.rl_elevator_call_push = null;
    target.v_cry_sense = null;
    target.v_cry_sense_switch = null;
    target.rl_wechat_push = null;
    target.v_wechat_push_switch = null;
    target.tv_move_sense = null;
    target.tx_push = null;

    // Removing each listener breaks the link from the view back to this binding and the activity.
    sirensAlarmsRlViewRef.setOnClickListener(null);
    sirensAlarmsRlViewRef = null;
    returnBackViewRef.setOnClickListener(null);
    returnBackViewRef = null;
    moveSenseSwitchViewRef.setOnClickListener(null);
    moveSenseSwitchViewRef = null;
    vWarmMsgPushSwitchViewRef.setOnClickListener(null);
    vWarmMsgPushSwitchViewRef = null;
    vElevatorCallPushSwitchViewRef.setOnClickListener(null);
    vElevatorCallPushSwitchViewRef = null;
    moveTypeTvViewRef.setOnClickListener(null);
    moveTypeTvViewRef = null;
    vWechatPushSwitchViewRef.setOnClickListener(null);
    vWechatPushSwitchViewRef = null;
    rlAlarmSoundPeriodSetViewRef.setOnClickListener(null);
    rlAlarmSoundPeriodSetViewRef = null;
  }
}
