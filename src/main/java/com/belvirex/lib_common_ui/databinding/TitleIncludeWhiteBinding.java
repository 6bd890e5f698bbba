/*
 * Typed entry point for the white title bar layout. It exposes the back image and the title text
 * as final fields filled by the generated subclass. The static inflate and bind helpers all use
 * the title_include_white layout id. The overloads without a component forward with
 * DataBindingUtil's default component to the deprecated component overloads.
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
 * The white title bar of the common UI module (title_include_white): a back button and the title
 * text.
 */
public abstract class TitleIncludeWhiteBinding extends ViewDataBinding {
  /**
   * Back button, non-null and set once in the constructor; the owner attaches its own click
   * listener.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  /**
   * Title text view; its text is set by the owning screen, because the layout binds no data.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  protected TitleIncludeWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      androidx.appcompat.widget.AppCompatTextView titleTv) {
    // Field count first, then the two views taken from the mapped slots of the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.returnBack = returnBack;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TitleIncludeWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleIncludeWhiteBinding>inflateInternal(inflater, R.layout.title_include_white, root, attachToRoot, component);
  }

  @NonNull
  public static TitleIncludeWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the caller attaches the root where it is needed.
    return ViewDataBinding.<TitleIncludeWhiteBinding>inflateInternal(inflater, R.layout.title_include_white, null, false, component);
  }

  public static TitleIncludeWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleIncludeWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a cast that is correct only when view was inflated from title_include_white.
    return (TitleIncludeWhiteBinding) bind(component, view, R.layout.title_include_white);
  }
}
