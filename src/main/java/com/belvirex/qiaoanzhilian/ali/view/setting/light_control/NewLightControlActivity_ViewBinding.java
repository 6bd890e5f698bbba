/*
 * Connects the light-control activity's four view fields to its layout and attaches click
 * listeners that forward to returnBack and modeClick; unbind reverses both.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NewLightControlActivity_ViewBinding implements Unbinder {
  private NewLightControlActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view7f090873;

  private View view7f0909ed;

  private View view7f0909e9;

  private View view7f0909f1;

  public NewLightControlActivity_ViewBinding(NewLightControlActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewLightControlActivity_ViewBinding(final NewLightControlActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequired lookups fail at bind time if an id is absent from the layout,
    // naming the field in the message.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.select_high_modu_v = Utils.findRequiredView(source, R.id.select_high_modu_v, "field 'select_high_modu_v'");
    target.select_middle_modu_v = Utils.findRequiredView(source, R.id.select_middle_modu_v, "field 'select_middle_modu_v'");
    target.select_low_modu_v = Utils.findRequiredView(source, R.id.select_low_modu_v, "field 'select_low_modu_v'");
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    view7f090873 = view;
    // Butterknife's debouncing listener drops clicks that arrive in quick succession after one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_low_modu_fl, "method 'modeClick'");
    view7f0909ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so modeClick can choose the level by its id; all three
        // rows share this handler.
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_high_modu_fl, "method 'modeClick'");
    view7f0909e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_middle_modu_fl, "method 'modeClick'");
    view7f0909f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLightControlActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.select_high_modu_v = null;
    target.select_middle_modu_v = null;
    target.select_low_modu_v = null;

    // Listeners are removed so the views stop referring to the activity after unbinding.
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
    view7f0909ed.setOnClickListener(null);
    view7f0909ed = null;
    view7f0909e9.setOnClickListener(null);
    view7f0909e9 = null;
    view7f0909f1.setOnClickListener(null);
    view7f0909f1 = null;
  }
}
