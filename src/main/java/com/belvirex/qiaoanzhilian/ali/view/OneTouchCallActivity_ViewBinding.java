/*
 * Binds OneTouchCallActivity's name field and its two buttons. tx_name is resolved and checked as
 * a TextView, and the reject and answer views get debouncing listeners that call reject() and
 * callAnswer(). unbind clears the field and both listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class OneTouchCallActivity_ViewBinding implements Unbinder {
  private OneTouchCallActivity target;

  private View view7f090550;

  private View view7f090486;

  @UiThread
  public OneTouchCallActivity_ViewBinding(OneTouchCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneTouchCallActivity_ViewBinding(final OneTouchCallActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or its view is not a TextView; the string names the field in
    // that error.
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reject, "method 'reject'");
    view7f090550 = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, so
    // reject cannot report twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_answer, "method 'callAnswer'");
    view7f090486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callAnswer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable after the field is cleared, so its tx_name can
    // still be nulled below.
    OneTouchCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_name = null;

    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
  }
}
