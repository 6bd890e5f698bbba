/*
 * Connects a CruiseSetActivity to the views in its layout using ButterKnife. The constructor looks
 * up each required view by id and stores eight of them in the activity's fields. It also attaches
 * click listeners that forward to seven activity methods. The one-argument constructor searches
 * the activity window's decor view, while the two-argument one searches any given root. Each
 * clicked view is also kept in a field of this class so unbind can detach its listener later;
 * unbind clears the activity's view fields and every listener once, and throws if called again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CruiseSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private CruiseSetActivity target;

  /**
   * Views kept only so unbind can remove the listeners attached to them; each of the seven such
   * fields pairs with one click handler below.
   */
  private View view2131297109;

  private View view2131297054;

  private View view2131297072;

  private View view2131297099;

  private View view2131297055;

  private View view2131297096;

  private View view2131298225;

  public CruiseSetActivity_ViewBinding(CruiseSetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CruiseSetActivity_ViewBinding(final CruiseSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is absent
    // from source, so a layout without the view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.cruise_switch, "field 'cruise_switch' and method 'cruiseSwitch'");
    target.cruise_switch = view;
    view2131297109 = view;
    // The debouncing listener drops further clicks, on any debounced view, until the main thread
    // re-enables it, so a quick double tap calls cruiseSwitch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_period, "field 'cl_cruise_period' and method 'cruisePeriod'");
    // castView checks that the found view is a ConstraintLayout and throws with this description
    // if not; the same view also gets the click handler below.
    target.cl_cruise_period = Utils.castView(view, R.id.cl_cruise_period, "field 'cl_cruise_period'", ConstraintLayout.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruisePeriod();
      }
    });
    target.tx_cruise_period_value = Utils.findRequiredViewAsType(source, R.id.tx_cruise_period_value, "field 'tx_cruise_period_value'", TextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'txTitle'", TextView.class);
    target.tx_cruise_mode = Utils.findRequiredViewAsType(source, R.id.tx_cruise_mode, "field 'tx_cruise_mode'", TextView.class);
    target.tx_cruise_time_interval_value = Utils.findRequiredViewAsType(source, R.id.tx_cruise_time_interval_value, "field 'tx_cruise_time_interval_value'", TextView.class);
    target.tx_preset_stay_time_interval_value = Utils.findRequiredViewAsType(source, R.id.tx_preset_stay_time_interval_value, "field 'tx_preset_stay_time_interval_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_preset_stay_time_interval, "field 'cl_preset_stay_time_interval' and method 'presetStayTimeInterval'");
    target.cl_preset_stay_time_interval = Utils.castView(view, R.id.cl_preset_stay_time_interval, "field 'cl_preset_stay_time_interval'", ConstraintLayout.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.presetStayTimeInterval();
      }
    });
    // Bound for its click only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'back'");
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_mode, "method 'cruiseMode'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_time_interval, "method 'cruiseTimeInterval'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseTimeInterval();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_confirm, "method 'save'");
    view2131298225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    CruiseSetActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cruise_switch = null;
    target.cl_cruise_period = null;
    target.tx_cruise_period_value = null;
    target.txTitle = null;
    target.tx_cruise_mode = null;
    target.tx_cruise_time_interval_value = null;
    target.tx_preset_stay_time_interval_value = null;
    target.cl_preset_stay_time_interval = null;

    // Listeners are removed from the kept views so none of them can call into the activity after
    // unbinding.
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131298225.setOnClickListener(null);
    view2131298225 = null;
  }
}
