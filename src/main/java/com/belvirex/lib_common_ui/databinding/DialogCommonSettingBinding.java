/*
 * Abstract data binding for the dialog_common_setting layout, with four text views: title,
 * content, left and right. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete binding and returns it cast to this type. The
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Callers use this type; the Impl subclass is the instance they get, and it fills the fields.
 */
public abstract class DialogCommonSettingBinding extends ViewDataBinding {
  /**
   * The four view fields are final and non-null, and are set once by the constructor.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The views arrive in the order content, left, right, title, and the subclass must pass them in
   * this order.
   */
  protected DialogCommonSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvContent, AppCompatTextView tvLeft, AppCompatTextView tvRight,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding that data binding makes
    // for that layout.
    return ViewDataBinding.<DialogCommonSettingBinding>inflateInternal(inflater, R.layout.dialog_common_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<DialogCommonSettingBinding>inflateInternal(inflater, R.layout.dialog_common_setting, null, false, component);
  }

  /**
   * For a view already inflated from dialog_common_setting; the binding wraps that existing view.
   */
  public static DialogCommonSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the result is cast to this type.
    return (DialogCommonSettingBinding)bind(component, view, R.layout.dialog_common_setting);
  }
}
