/*
 * Wraps the popup_date_picker_bottom layout. The inflate methods create it from a LayoutInflater,
 * and the bind methods attach to a view already inflated from it. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Binding of the bottom date picker popup (popup_date_picker_bottom). No code reads views of it,
 * so it holds the root only.
 */
public abstract class PopupDatePickerBottomBinding extends ViewDataBinding {
  /**
   * _localFieldCount gives how many observable fields the subclass tracks.
   */
  protected PopupDatePickerBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupDatePickerBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view joins root right away; with false, root only shapes its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDatePickerBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupDatePickerBottomBinding>inflateInternal(inflater, R.layout.popup_date_picker_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDatePickerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDatePickerBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout attributes are not applied as layout params.
    return ViewDataBinding.<PopupDatePickerBottomBinding>inflateInternal(inflater, R.layout.popup_date_picker_bottom, null, false, component);
  }

  public static PopupDatePickerBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDatePickerBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when the view is the root of popup_date_picker_bottom; other views break the
    // cast.
    return (PopupDatePickerBottomBinding) bind(component, view, R.layout.popup_date_picker_bottom);
  }
}
