/*
 * Offers static methods that inflate title_include_play or bind to a view already inflated from
 * it, returning the generated binding cast to this type. There are no view fields or bindable
 * variables, so the root view is all a caller gets.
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
 * Binding of the title bar of the player screens (title_include_play). No code reads views of it,
 * so it holds the root only.
 */
public abstract class TitleIncludePlayBinding extends ViewDataBinding {
  protected TitleIncludePlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this is equivalent to the deprecated
    // four-argument overload called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot are passed as given; with attachToRoot false, the root is returned
    // unattached.
    return ViewDataBinding.<TitleIncludePlayBinding>inflateInternal(inflater, R.layout.title_include_play, root, attachToRoot, component);
  }

  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root in
    // its hierarchy.
    return ViewDataBinding.<TitleIncludePlayBinding>inflateInternal(inflater, R.layout.title_include_play, null, false, component);
  }

  public static TitleIncludePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleIncludePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from title_include_play, since the lookup and the cast use
    // that layout id.
    return (TitleIncludePlayBinding) bind(component, view, R.layout.title_include_play);
  }
}
