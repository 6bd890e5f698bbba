/*
 * Declares the typed binding for the fragment_web_guard layout. Each static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with that layout id, and the data
 * binding library builds the concrete subclass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding of the web guard page (fragment_web_guard). No code reads views of it, so it holds the
 * root only.
 */
public abstract class WebGuarderBinding extends ViewDataBinding {
  protected WebGuarderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WebGuarderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent(), so a binding
    // component set globally for the app applies here too. The deprecated overloads take a
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebGuarderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true, then returns
    // the binding the library made for it.
    return ViewDataBinding.<WebGuarderBinding>inflateInternal(inflater, R.layout.fragment_web_guard, root, attachToRoot, component);
  }

  @NonNull
  public static WebGuarderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebGuarderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false inflates the view on its own, so no parent's layout
    // params are applied.
    return ViewDataBinding.<WebGuarderBinding>inflateInternal(inflater, R.layout.fragment_web_guard, null, false, component);
  }

  public static WebGuarderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebGuarderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_web_guard inflation, because the result is
    // cast to this binding type.
    return (WebGuarderBinding) bind(component, view, R.layout.fragment_web_guard);
  }
}
