/*
 * Binds the reboot-settings fragment's views from an inflated layout and connects five click
 * targets to fragment methods, then undoes this in unbind. The constructor looks up each view by
 * id and assigns the ones the fragment keeps as fields. It also holds its own reference to every
 * clickable view so unbind can detach the listeners later. Unbind clears the target first, so a
 * second call throws. It nulls the fragment's view fields and listeners so neither side keeps the
 * other's views.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class RebootSetFragment_ViewBinding implements Unbinder {
  private RebootSetFragment target;

  private View restartSwitchView;

  private View restartTimeView;

  private View restartWeekView;

  /**
   * return_back and tx_restart_immediately have no field on the fragment, so these two references
   * are the only way unbind can reach their listeners.
   */
  private View returnBackView;

  private View restartImmediatelyView;

  public RebootSetFragment_ViewBinding(final RebootSetFragment target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the description string is what
    // appears in that error. restart_switch is stored as a plain View, not cast to a widget type.
    view = Utils.findRequiredView(source, R.id.restart_switch, "field 'restart_switch' and method 'setRestartSwitch'");
    target.restart_switch = view;
    restartSwitchView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap calls setRestartSwitch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setRestartSwitch();
      }
    });
    target.tx_restart_period = Utils.findRequiredViewAsType(source, R.id.tx_restart_period, "field 'tx_restart_period'", TextView.class);
    target.tx_restart_week = Utils.findRequiredViewAsType(source, R.id.tx_restart_week, "field 'tx_restart_week'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_restart_time, "field 'cl_restart_time' and method 'timeRestartSet'");
    // castView fails with the field name in the message if the view with this id is not a
    // ConstraintLayout; the uncast view is still what gets the listener.
    target.cl_restart_time = Utils.castView(view, R.id.cl_restart_time, "field 'cl_restart_time'", ConstraintLayout.class);
    restartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.timeRestartSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_restart_week, "field 'cl_restart_week' and method 'restartWeek'");
    target.cl_restart_week = Utils.castView(view, R.id.cl_restart_week, "field 'cl_restart_week'", ConstraintLayout.class);
    restartWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.restartWeek();
      }
    });
    target.tx_restart_time_tips = Utils.findRequiredViewAsType(source, R.id.tx_restart_time_tips, "field 'tx_restart_time_tips'", TextView.class);
    // Only a click handler is bound here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_restart_immediately, "method 'restartImmediately'");
    restartImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.restartImmediately();
      }
    });
  }

  @Override
  public void unbind() {
    RebootSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a failed unbind part-way still prevents a second
    // unbind.
    this.target = null;

    target.title_tv = null;
    target.restart_switch = null;
    target.tx_restart_period = null;
    target.tx_restart_week = null;
    target.cl_restart_time = null;
    target.cl_restart_week = null;
    target.tx_restart_time_tips = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
    restartSwitchView.setOnClickListener(null);
    restartSwitchView = null;
    restartTimeView.setOnClickListener(null);
    restartTimeView = null;
    restartWeekView.setOnClickListener(null);
    restartWeekView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    restartImmediatelyView.setOnClickListener(null);
    restartImmediatelyView = null;
  }
}
