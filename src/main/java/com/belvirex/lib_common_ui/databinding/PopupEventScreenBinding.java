/*
 * Typed entry point for the event filter popup layout. Every static helper ends in
 * ViewDataBinding's inflateInternal or bind with the popup_event_screen layout id and returns the
 * generated subclass. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the component overloads, which are kept but deprecated. No view fields
 * are exposed, so callers reach the views only through getRoot().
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
 * Binding of the event filter popup (popup_event_screen). No code reads views of it, so it holds
 * the root only.
 */
public abstract class PopupEventScreenBinding extends ViewDataBinding {
  protected PopupEventScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is passed straight through; the generated subclass passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupEventScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component to the deprecated overload just below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEventScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupEventScreenBinding>inflateInternal(inflater, R.layout.popup_event_screen, root, attachToRoot, component);
  }

  @NonNull
  public static PopupEventScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEventScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller decides where the root view goes.
    return ViewDataBinding.<PopupEventScreenBinding>inflateInternal(inflater, R.layout.popup_event_screen, null, false, component);
  }

  public static PopupEventScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupEventScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from popup_event_screen.
    return (PopupEventScreenBinding) bind(component, view, R.layout.popup_event_screen);
  }
}
