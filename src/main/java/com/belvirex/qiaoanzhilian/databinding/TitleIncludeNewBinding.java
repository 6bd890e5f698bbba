/*
 * Provides inflate and bind factories for title_include_new that return the concrete binding cast
 * to this type. There are no view fields or variables, so callers reach the bar only through
 * getRoot.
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
 * Binding of the newer title bar (title_include_new). No code reads views of it, so it holds the
 * root only.
 */
public abstract class TitleIncludeNewBinding extends ViewDataBinding {
  protected TitleIncludeNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through; when attachToRoot is false, the caller must
    // still add the returned root.
    return ViewDataBinding.<TitleIncludeNewBinding>inflateInternal(inflater, R.layout.title_include_new, root, attachToRoot, component);
  }

  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so any layout parameters depend on where the caller later
    // adds the view.
    return ViewDataBinding.<TitleIncludeNewBinding>inflateInternal(inflater, R.layout.title_include_new, null, false, component);
  }

  public static TitleIncludeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleIncludeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from title_include_new for the binding lookup and the cast
    // to succeed.
    return (TitleIncludeNewBinding) bind(component, view, R.layout.title_include_new);
  }
}
