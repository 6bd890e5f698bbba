/*
 * Binds the repeat-day picker's RecyclerView and connects its cancel and confirm buttons to the
 * fragment's cancle and confirm methods. The two button views are kept here only so unbind can
 * remove their listeners. A second unbind throws because target is cleared first.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class RepeatTimeSelectFragment_ViewBinding implements Unbinder {
  private RepeatTimeSelectFragment target;

  private View cancelView;

  private View confirmView;

  public RepeatTimeSelectFragment_ViewBinding(final RepeatTimeSelectFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rv_week or it is not a RecyclerView.
    target.rv_week = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rv_week'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tx_cancle, "method 'cancle'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancle();
      }
    });
    // tx_confirm has no fragment field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tx_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    RepeatTimeSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_week = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
