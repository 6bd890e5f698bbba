/*
 * Typed binding for the fragment_change_weblive_pwd layout. It exposes no views or variables, only
 * the root through getRoot(). The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which creates the concrete subclass; the overloads without a component argument
 * supply DataBindingUtil's default component.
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
 * Binding of the web live password page (fragment_change_weblive_pwd). No code reads views of it,
 * so it holds the root only.
 */
public abstract class ChangeWebLivePwdBinding extends ViewDataBinding {
  /**
   * Called only by the subclass. No views are passed in because none are exposed.
   */
  protected ChangeWebLivePwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated tree stays detached whatever attachToRoot says.
    return ViewDataBinding.<ChangeWebLivePwdBinding>inflateInternal(inflater, R.layout.fragment_change_weblive_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ChangeWebLivePwdBinding>inflateInternal(inflater, R.layout.fragment_change_weblive_pwd, null, false, component);
  }

  public static ChangeWebLivePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeWebLivePwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing fragment_change_weblive_pwd root and casts the result to this type.
    return (ChangeWebLivePwdBinding) bind(component, view, R.layout.fragment_change_weblive_pwd);
  }
}
