/*
 * Binds PirSettingActivity's switch image and its sensitivity row. Debouncing click listeners wire
 * the switch image to priSwitch and the return button to returnBack. The one-argument constructor
 * searches the window's decor view. unbind nulls both fields, detaches both listeners, and throws
 * IllegalStateException on a second call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class PirSettingActivity_ViewBinding implements Unbinder {
  private PirSettingActivity target;

  private View ivPirChargeView;

  private View returnBackView;

  public PirSettingActivity_ViewBinding(PirSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PirSettingActivity_ViewBinding(final PirSettingActivity target, View source) {
    this.target = target;

    View view;
    // The switch view serves as both a field and a click target, so it is found once and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pir_charge, "field 'iv_pir_charge' and method 'priSwitch'");
    target.iv_pir_charge = Utils.castView(view, R.id.iv_pir_charge, "field 'iv_pir_charge'", ImageView.class);
    // Kept so unbind can detach the listener after the field itself is cleared.
    ivPirChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priSwitch();
      }
    });
    // Throws if the row is missing or is not a RelativeLayout, so setPirState's null checks only
    // matter after unbind.
    target.rl_sensity_switch = Utils.findRequiredViewAsType(source, R.id.rl_sensity_switch, "field 'rl_sensity_switch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
  }

  @Override
  public void unbind() {
    PirSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.iv_pir_charge = null;
    target.rl_sensity_switch = null;

    // Listeners are removed so the views no longer call into the cleared activity.
    ivPirChargeView.setOnClickListener(null);
    ivPirChargeView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
