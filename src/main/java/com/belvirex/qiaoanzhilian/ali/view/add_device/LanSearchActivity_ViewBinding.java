/*
 * Wires three clickable views in the LanSearchActivity layout to its Return, return_iv and
 * btnOtherWayClick methods through debounced click listeners, without storing any view on the
 * activity. The views are kept here only so that unbind can remove their listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LanSearchActivity_ViewBinding implements Unbinder {
  private LanSearchActivity target;

  private View view7f090873;

  private View view7f090876;

  private View view7f090796;

  public LanSearchActivity_ViewBinding(LanSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanSearchActivity_ViewBinding(final LanSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_back, "method 'Return'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Return();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'return_iv'");
    view7f090876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_way_btn, "method 'btnOtherWayClick'");
    view7f090796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOtherWayClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws. No activity fields are cleared here because the constructor sets none.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090873.setOnClickListener(null);
    view7f090873 = null;
    view7f090876.setOnClickListener(null);
    view7f090876 = null;
    view7f090796.setOnClickListener(null);
    view7f090796 = null;
  }
}
