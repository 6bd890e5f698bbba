/*
 * Connects the activity's layout views to its fields and click handler, following the ButterKnife
 * view-binding pattern. The constructor finds each required view in source, assigns the six
 * checkmark images and the always row to the target, and attaches a debouncing click listener to
 * seven views. Each listener forwards the clicked view to onButtonClick, which switches on its id.
 * The clicked views are also kept here so that unbind can remove their listeners after nulling the
 * target's fields. unbind can run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class AlarmFrequencyPushActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a repeated unbind call is detected.
   */
  private AlarmFrequencyPushActivity target;

  /**
   * Kept only so that unbind can clear the listeners of these seven views.
   */
  private View rlAlwaysView;
  private View returnBackView;
  private View rlPush1MinuteView;
  private View rlPush5MinuteView;
  private View rlPush10MinuteView;
  private View rlPush30MinuteView;
  private View rlPush1HourView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  public AlarmFrequencyPushActivity_ViewBinding(AlarmFrequencyPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmFrequencyPushActivity_ViewBinding(final AlarmFrequencyPushActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is not an ImageView, and the error names the
    // field given in the description string.
    target.iv_always = Utils.findRequiredViewAsType(source, R.id.iv_always, "field 'iv_always'", ImageView.class);
    target.iv_push_1_minute = Utils.findRequiredViewAsType(source, R.id.iv_push_1_minute, "field 'iv_push_1_minute'", ImageView.class);
    target.iv_push_5_minute = Utils.findRequiredViewAsType(source, R.id.iv_push_5_minute, "field 'iv_push_5_minute'", ImageView.class);
    target.iv_push_10_minute = Utils.findRequiredViewAsType(source, R.id.iv_push_10_minute, "field 'iv_push_10_minute'", ImageView.class);
    target.iv_push_30_minute = Utils.findRequiredViewAsType(source, R.id.iv_push_30_minute, "field 'iv_push_30_minute'", ImageView.class);
    target.iv_push_1_hour = Utils.findRequiredViewAsType(source, R.id.iv_push_1_hour, "field 'iv_push_1_hour'", ImageView.class);
    // rl_always is both a bound field and a click source, so it is looked up once, then cast for
    // the field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_always, "field 'rl_always' and method 'onButtonClick'");
    target.rl_always = Utils.castView(view, R.id.rl_always, "field 'rl_always'", RelativeLayout.class);
    rlAlwaysView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // return_back is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_1_minute, "method 'onButtonClick'");
    rlPush1MinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_5_minute, "method 'onButtonClick'");
    rlPush5MinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_10_minute, "method 'onButtonClick'");
    rlPush10MinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_30_minute, "method 'onButtonClick'");
    rlPush30MinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_1_hour, "method 'onButtonClick'");
    rlPush1HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmFrequencyPushActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, setChoose returns at its iv_always check instead of touching
    // released views.
    target.iv_always = null;
    target.iv_push_1_minute = null;
    target.iv_push_5_minute = null;
    target.iv_push_10_minute = null;
    target.iv_push_30_minute = null;
    target.iv_push_1_hour = null;
    target.rl_always = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    rlAlwaysView.setOnClickListener(null);
    rlAlwaysView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    rlPush1MinuteView.setOnClickListener(null);
    rlPush1MinuteView = null;
    rlPush5MinuteView.setOnClickListener(null);
    rlPush5MinuteView = null;
    rlPush10MinuteView.setOnClickListener(null);
    rlPush10MinuteView = null;
    rlPush30MinuteView.setOnClickListener(null);
    rlPush30MinuteView = null;
    rlPush1HourView.setOnClickListener(null);
    rlPush1HourView = null;
  }
}
