/*
 * Supplies inflate and bind factories for title_include_white_new that return the concrete binding
 * cast to this type. The layout exposes no views or variables, so a caller reaches the bar only
 * through getRoot.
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
 * Binding of the newer white title bar (title_include_white_new). No code reads views of it, so it
 * holds the root only.
 */
public abstract class TitleIncludeWhiteNewBinding extends ViewDataBinding {
  protected TitleIncludeWhiteNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which matches the deprecated overload
    // called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged; with attachToRoot false, the caller adds the
    // returned root.
    return ViewDataBinding.<TitleIncludeWhiteNewBinding>inflateInternal(inflater, R.layout.title_include_white_new, root, attachToRoot, component);
  }

  @NonNull
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent, so layout parameters come from wherever the caller
    // adds the view.
    return ViewDataBinding.<TitleIncludeWhiteNewBinding>inflateInternal(inflater, R.layout.title_include_white_new, null, false, component);
  }

  public static TitleIncludeWhiteNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleIncludeWhiteNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of title_include_white_new for the binding lookup and the cast to
    // succeed.
    return (TitleIncludeWhiteNewBinding) bind(component, view, R.layout.title_include_white_new);
  }
}
