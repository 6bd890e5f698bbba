/*
 * Wraps the item_date_picker_small layout. The inflate methods build a new instance from a
 * LayoutInflater, and the bind methods attach to a view already inflated from it. Every overload
 * without a component passes DataBindingUtil.getDefaultComponent() on to the deprecated overload
 * that takes one.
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
 * Binding of one day of the small date picker (item_date_picker_small). No code reads views of it,
 * so it holds the root only.
 */
public abstract class ItemDatePickerSmallBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observed fields; ItemDatePickerSmallBindingImpl passes 0, as it
   * watches none.
   */
  protected ItemDatePickerSmallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the day view to root at once; false leaves adding it to the caller
    // and uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDatePickerSmallBinding>inflateInternal(inflater, R.layout.item_date_picker_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatePickerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDatePickerSmallBinding>inflateInternal(inflater, R.layout.item_date_picker_small, null, false, component);
  }

  public static ItemDatePickerSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDatePickerSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of item_date_picker_small.
    return (ItemDatePickerSmallBinding) bind(component, view, R.layout.item_date_picker_small);
  }
}
