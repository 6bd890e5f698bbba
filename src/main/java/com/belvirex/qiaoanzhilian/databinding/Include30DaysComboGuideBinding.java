/*
 * Typed binding for the include_30_days_combo_guide layout, exposing its llUpdate30DaysCombo
 * LinearLayout as a field. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which creates the concrete subclass, using DataBindingUtil's default component
 * unless one is given. The constructor receives the layout already found in the inflated tree.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding of the 30-day cloud plan guide included in the doorbell screens
 * (include_30_days_combo_guide): its root, the upgrade banner the screens show and click.
 */
public abstract class Include30DaysComboGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUpdate30DaysCombo;

  /**
   * The constructor is protected, so instances come only through inflate or bind.
   */
  protected Include30DaysComboGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUpdate30DaysCombo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUpdate30DaysCombo = llUpdate30DaysCombo;
  }

  @NonNull
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated tree stays detached whatever attachToRoot says.
    return ViewDataBinding.<Include30DaysComboGuideBinding>inflateInternal(inflater, R.layout.include_30_days_combo_guide, root, attachToRoot, component);
  }

  @NonNull
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root where it is
    // needed.
    return ViewDataBinding.<Include30DaysComboGuideBinding>inflateInternal(inflater, R.layout.include_30_days_combo_guide, null, false, component);
  }

  public static Include30DaysComboGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Include30DaysComboGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated include_30_days_combo_guide root and casts the result to this
    // type.
    return (Include30DaysComboGuideBinding) bind(component, view, R.layout.include_30_days_combo_guide);
  }
}
