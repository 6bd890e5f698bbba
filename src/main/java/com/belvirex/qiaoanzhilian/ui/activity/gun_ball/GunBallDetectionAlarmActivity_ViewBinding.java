/*
 * Binds the detection and alarm settings screen's views to the activity's fields with ButterKnife
 * and sends every click to one handler. Each detection type has its own group of fields: people,
 * move, car, voice, pet and cry. Each group has a container layout, a switch view, a child layout
 * and a sensitivity text. People, move, car and pet also have a clickable area row with its text.
 * Eleven clickable views all call onButtonClick(View), passing the tapped view, so the activity
 * tells them apart by id. unbind() reverses the binding once and throws on a repeat call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class GunBallDetectionAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards marks the bindings as cleared.
   */
  private GunBallDetectionAlarmActivity target;

  /**
   * The eleven click fields below exist so unbind() can remove each listener; several of these
   * views, such as return_back and the sensitivity layouts, have no field on the activity.
   */
  private View peopleAreaClick;

  private View moveAreaClick;

  private View carAreaClick;

  private View petAreaClick;

  private View returnBackClick;

  private View peopleSensitivityLayoutClick;

  private View moveSensitivityLayoutClick;

  private View carSensitivityLayoutClick;

  private View voiceSensitivityLayoutClick;

  private View petSensitivityLayoutClick;

  private View crySensitivityLayoutClick;

  /**
   * Uses the window's decor view as the search root, which requires the activity's content view to
   * be set before this constructor runs.
   */
  public GunBallDetectionAlarmActivity_ViewBinding(GunBallDetectionAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups proceed group by group; a missing id or wrong widget class throws right away, naming
   * the field or method in the quoted description, and leaves the later fields unbound.
   */
  public GunBallDetectionAlarmActivity_ViewBinding(final GunBallDetectionAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    target.people_detection_layout = Utils.findRequiredViewAsType(source, R.id.people_detection_layout, "field 'people_detection_layout'", LinearLayout.class);
    // The switch is bound as plain View with no cast, so the layout may use any widget type for
    // it.
    target.people_switch = Utils.findRequiredView(source, R.id.people_switch, "field 'people_switch'");
    target.people_detection_child_layout = Utils.findRequiredViewAsType(source, R.id.people_detection_child_layout, "field 'people_detection_child_layout'", LinearLayout.class);
    target.people_sensitivity_tv = Utils.findRequiredViewAsType(source, R.id.people_sensitivity_tv, "field 'people_sensitivity_tv'", TextView.class);
    target.people_area_tv = Utils.findRequiredViewAsType(source, R.id.people_area_tv, "field 'people_area_tv'", TextView.class);
    // Area layouts are both a field and a click source, so the view is found once, cast to
    // RelativeLayout and then given its listener.
    view = Utils.findRequiredView(source, R.id.people_area_layout, "field 'people_area_layout' and method 'onButtonClick'");
    target.people_area_layout = Utils.castView(view, R.id.people_area_layout, "field 'people_area_layout'", RelativeLayout.class);
    peopleAreaClick = view;
    // Every listener passes the clicked view on to onButtonClick, which is how a single handler
    // serves all eleven sources; debouncing drops a repeat tap that arrives before the previous
    // click's reset is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.move_detection_layout = Utils.findRequiredViewAsType(source, R.id.move_detection_layout, "field 'move_detection_layout'", LinearLayout.class);
    target.move_switch = Utils.findRequiredView(source, R.id.move_switch, "field 'move_switch'");
    target.move_detection_child_layout = Utils.findRequiredViewAsType(source, R.id.move_detection_child_layout, "field 'move_detection_child_layout'", LinearLayout.class);
    target.move_sensitivity_tv = Utils.findRequiredViewAsType(source, R.id.move_sensitivity_tv, "field 'move_sensitivity_tv'", TextView.class);
    target.move_area_tv = Utils.findRequiredViewAsType(source, R.id.move_area_tv, "field 'move_area_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.move_area_layout, "field 'move_area_layout' and method 'onButtonClick'");
    target.move_area_layout = Utils.castView(view, R.id.move_area_layout, "field 'move_area_layout'", RelativeLayout.class);
    moveAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The car child layout uses the id car_sense_child_layout, unlike the people and move groups,
    // whose child ids end in detection_child_layout.
    target.car_detection_layout = Utils.findRequiredViewAsType(source, R.id.car_detection_layout, "field 'car_detection_layout'", LinearLayout.class);
    target.car_switch = Utils.findRequiredView(source, R.id.car_switch, "field 'car_switch'");
    target.car_sense_child_layout = Utils.findRequiredViewAsType(source, R.id.car_sense_child_layout, "field 'car_sense_child_layout'", LinearLayout.class);
    target.car_sensitivity_tv = Utils.findRequiredViewAsType(source, R.id.car_sensitivity_tv, "field 'car_sensitivity_tv'", TextView.class);
    target.car_area_tv = Utils.findRequiredViewAsType(source, R.id.car_area_tv, "field 'car_area_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_area_layout, "field 'car_area_layout' and method 'onButtonClick'");
    target.car_area_layout = Utils.castView(view, R.id.car_area_layout, "field 'car_area_layout'", RelativeLayout.class);
    carAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // The voice group has no area layout or area text, only the container, switch, child layout
    // and sensitivity text.
    target.voice_detection_layout = Utils.findRequiredViewAsType(source, R.id.voice_detection_layout, "field 'voice_detection_layout'", LinearLayout.class);
    target.voice_switch = Utils.findRequiredView(source, R.id.voice_switch, "field 'voice_switch'");
    target.voice_sense_child_layout = Utils.findRequiredViewAsType(source, R.id.voice_sense_child_layout, "field 'voice_sense_child_layout'", LinearLayout.class);
    target.voice_sensitivity_tv = Utils.findRequiredViewAsType(source, R.id.voice_sensitivity_tv, "field 'voice_sensitivity_tv'", TextView.class);
    // Field names do not always match ids: petDetectionLayout takes pet_detection_layout, and
    // petSwitch takes pet_switch.
    target.petDetectionLayout = Utils.findRequiredViewAsType(source, R.id.pet_detection_layout, "field 'petDetectionLayout'", LinearLayout.class);
    target.pet_sense_child_layout = Utils.findRequiredViewAsType(source, R.id.pet_sense_child_layout, "field 'pet_sense_child_layout'", LinearLayout.class);
    target.petSwitch = Utils.findRequiredView(source, R.id.pet_switch, "field 'petSwitch'");
    target.pet_sensitivity_tv = Utils.findRequiredViewAsType(source, R.id.pet_sensitivity_tv, "field 'pet_sensitivity_tv'", TextView.class);
    // In the pet group the area layout is bound before its area text, the reverse of the order
    // used for the other groups.
    view = Utils.findRequiredView(source, R.id.pet_area_layout, "field 'petAreaLayout' and method 'onButtonClick'");
    target.petAreaLayout = Utils.castView(view, R.id.pet_area_layout, "field 'petAreaLayout'", RelativeLayout.class);
    petAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.pet_area_tv = Utils.findRequiredViewAsType(source, R.id.pet_area_tv, "field 'pet_area_tv'", TextView.class);
    target.cryDetectionLayout = Utils.findRequiredViewAsType(source, R.id.cry_detection_layout, "field 'cryDetectionLayout'", LinearLayout.class);
    target.crySwitch = Utils.findRequiredView(source, R.id.cry_switch, "field 'crySwitch'");
    target.crySenseChildLayout = Utils.findRequiredViewAsType(source, R.id.cry_sense_child_layout, "field 'crySenseChildLayout'", LinearLayout.class);
    // Field cry_sensitive_tv is filled from id cry_sensitivity_tv; renaming either side means
    // editing this line.
    target.cry_sensitive_tv = Utils.findRequiredViewAsType(source, R.id.cry_sensitivity_tv, "field 'cry_sensitive_tv'", TextView.class);
    // The push and flash rows are bound as fields only; no click listener is set on them here, so
    // any click handling for them must live in the activity.
    target.alarm_information_push_rl = Utils.findRequiredViewAsType(source, R.id.alarm_information_push_rl, "field 'alarm_information_push_rl'", RelativeLayout.class);
    target.flash_alarm_rl = Utils.findRequiredViewAsType(source, R.id.flash_alarm_rl, "field 'flash_alarm_rl'", RelativeLayout.class);
    // return_back has no activity field; its click still goes through onButtonClick, so the
    // activity must handle its id alongside the setting rows.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    returnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // Six sensitivity layouts, one per detection type, are bound for clicks only and all reach
    // onButtonClick with their own view as the argument.
    view = Utils.findRequiredView(source, R.id.people_sensitivity_layout, "method 'onButtonClick'");
    peopleSensitivityLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_sensitivity_layout, "method 'onButtonClick'");
    moveSensitivityLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_sensitivity_layout, "method 'onButtonClick'");
    carSensitivityLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_sensitivity_layout, "method 'onButtonClick'");
    voiceSensitivityLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pet_sensitivity_layout, "method 'onButtonClick'");
    petSensitivityLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cry_sensitivity_layout, "method 'onButtonClick'");
    crySensitivityLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind() throws
    // IllegalStateException rather than clearing the views again.
    GunBallDetectionAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set on the activity in the constructor is cleared here, the plain View
    // switches included.
    target.people_detection_layout = null;
    target.people_switch = null;
    target.people_detection_child_layout = null;
    target.people_sensitivity_tv = null;
    target.people_area_tv = null;
    target.people_area_layout = null;
    target.move_detection_layout = null;
    target.move_switch = null;
    target.move_detection_child_layout = null;
    target.move_sensitivity_tv = null;
    target.move_area_tv = null;
    target.move_area_layout = null;
    target.car_detection_layout = null;
    target.car_switch = null;
    target.car_sense_child_layout = null;
    target.car_sensitivity_tv = null;
    target.car_area_tv = null;
    target.car_area_layout = null;
    target.voice_detection_layout = null;
    target.voice_switch = null;
    target.voice_sense_child_layout = null;
    target.voice_sensitivity_tv = null;
    target.petDetectionLayout = null;
    target.pet_sense_child_layout = null;
    target.petSwitch = null;
    target.pet_sensitivity_tv = null;
    target.petAreaLayout = null;
    target.pet_area_tv = null;
    target.cryDetectionLayout = null;
    target.crySwitch = null;
    target.crySenseChildLayout = null;
    target.cry_sensitive_tv = null;
    target.alarm_information_push_rl = null;
    target.flash_alarm_rl = null;

    // Removing each listener releases the anonymous class that captures the activity, so views
    // that outlive it do not keep it reachable; the click fields are then nulled.
    peopleAreaClick.setOnClickListener(null);
    peopleAreaClick = null;
    moveAreaClick.setOnClickListener(null);
    moveAreaClick = null;
    carAreaClick.setOnClickListener(null);
    carAreaClick = null;
    petAreaClick.setOnClickListener(null);
    petAreaClick = null;
    returnBackClick.setOnClickListener(null);
    returnBackClick = null;
    peopleSensitivityLayoutClick.setOnClickListener(null);
    peopleSensitivityLayoutClick = null;
    moveSensitivityLayoutClick.setOnClickListener(null);
    moveSensitivityLayoutClick = null;
    carSensitivityLayoutClick.setOnClickListener(null);
    carSensitivityLayoutClick = null;
    voiceSensitivityLayoutClick.setOnClickListener(null);
    voiceSensitivityLayoutClick = null;
    petSensitivityLayoutClick.setOnClickListener(null);
    petSensitivityLayoutClick = null;
    crySensitivityLayoutClick.setOnClickListener(null);
    crySensitivityLayoutClick = null;
  }
}
