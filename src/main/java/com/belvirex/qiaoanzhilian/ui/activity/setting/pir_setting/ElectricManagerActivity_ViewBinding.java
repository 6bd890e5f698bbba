/*
 * Binds ElectricManagerActivity's two TextViews and its return button, with the one-argument
 * constructor using the window's decor view as the search root. Clicks on the return button go
 * through a DebouncingOnClickListener to returnBackClick. unbind clears the fields and the
 * listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class ElectricManagerActivity_ViewBinding implements Unbinder {
  private ElectricManagerActivity target;

  private View returnBackView;

  public ElectricManagerActivity_ViewBinding(ElectricManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectricManagerActivity_ViewBinding(final ElectricManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so both
    // fields are non-null once binding succeeds.
    target.tv_electric_values = Utils.findRequiredViewAsType(source, R.id.tv_electric_values, "field 'tv_electric_values'", TextView.class);
    target.tv_electric_status = Utils.findRequiredViewAsType(source, R.id.tv_electric_status, "field 'tv_electric_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBackClick'");
    // Kept so unbind can detach the click listener later.
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ElectricManagerActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_electric_values = null;
    target.tv_electric_status = null;

    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
