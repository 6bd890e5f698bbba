/*
 * Binds HumanMoveSenseAreaSettingActivity's views and clicks with Butterknife. The constructor
 * fills the activity's region_bg_v, function_iv, function_tv and save_all fields. It sets
 * debouncing listeners that call selectAllArea from both function views, saveAllArea and
 * returnBack. unbind undoes all of this and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of HumanMoveSenseAreaSettingActivity and routes the annotated clicks to its
 * handlers.
 */
public class HumanMoveSenseAreaSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private HumanMoveSenseAreaSettingActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View functionIvViewRef;

  private View functionTvViewRef;

  private View saveAllViewRef;

  private View returnBackViewRef;

  /**
   * An activity is bound against its window's decor view, so any id in its layout can be found.
   */
  public HumanMoveSenseAreaSettingActivity_ViewBinding(HumanMoveSenseAreaSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HumanMoveSenseAreaSettingActivity_ViewBinding(final HumanMoveSenseAreaSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw an exception naming the field when the id is
    // missing from the layout or the view has another type.
    target.region_bg_v = Utils.findRequiredViewAsType(source, R.id.region_bg_v, "field 'region_bg_v'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.function_iv, "field 'function_iv' and method 'selectAllArea'");
    target.function_iv = Utils.castView(view, R.id.function_iv, "field 'function_iv'", ImageView.class);
    functionIvViewRef = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllArea();
      }
    });
    // The icon and the label both select the whole area.
    view = Utils.findRequiredView(source, R.id.function_tv, "field 'function_tv' and method 'selectAllArea'");
    target.function_tv = Utils.castView(view, R.id.function_tv, "field 'function_tv'", TextView.class);
    functionTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_all, "field 'save_all' and method 'saveAllArea'");
    target.save_all = Utils.castView(view, R.id.save_all, "field 'save_all'", Button.class);
    saveAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAllArea();
      }
    });
    // return_back has no field, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    returnBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
  }

  @Override
  public void unbind() {
    HumanMoveSenseAreaSettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.region_bg_v = null;
    target.function_iv = null;
    target.function_tv = null;
    target.save_all = null;

    functionIvViewRef.setOnClickListener(null);
    functionIvViewRef = null;
    functionTvViewRef.setOnClickListener(null);
    functionTvViewRef = null;
    saveAllViewRef.setOnClickListener(null);
    saveAllViewRef = null;
    returnBackViewRef.setOnClickListener(null);
    returnBackViewRef = null;
  }
}
