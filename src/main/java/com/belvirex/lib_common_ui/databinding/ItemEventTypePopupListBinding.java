/*
 * Wraps item_event_type_popup_list, a layout EventTypeListPopupAdapter also inflates directly. The
 * inflate methods create the row from a LayoutInflater, and the bind methods wrap an existing one.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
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
 * Binding of one row of the event type popup (item_event_type_popup_list). No code reads views of
 * it, so it holds the root only.
 */
public abstract class ItemEventTypePopupListBinding extends ViewDataBinding {
  /**
   * ItemEventTypePopupListBindingImpl passes 0 for _localFieldCount, as no fields are watched.
   */
  protected ItemEventTypePopupListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller attaches the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEventTypePopupListBinding>inflateInternal(inflater, R.layout.item_event_type_popup_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemEventTypePopupListBinding>inflateInternal(inflater, R.layout.item_event_type_popup_list, null, false, component);
  }

  public static ItemEventTypePopupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventTypePopupListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_event_type_popup_list; any other view breaks the cast.
    return (ItemEventTypePopupListBinding) bind(component, view, R.layout.item_event_type_popup_list);
  }
}
