/*
 * Gives typed access to the views of the rest-time selection screen layout, an included white
 * title header and a ListView, and creates that access either by inflating the layout or by
 * binding a view that is already inflated. Each inflate and bind overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin, and that twin does
 * the work through ViewDataBinding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityScreenRestTimeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final ListView listview;

  /**
   * Subclasses pass in the views they located in the inflated tree; the fields are final, so these
   * references stay fixed for the life of the binding.
   */
  protected ActivityScreenRestTimeSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleIncludeWhiteBinding layoutHead, ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.listview = listview;
  }

  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_screen_rest_time_selection and returns its
    // binding; with attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ActivityScreenRestTimeSelectionBinding>inflateInternal(inflater, R.layout.activity_screen_rest_time_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated view gets no parent layout parameters and is left for the
    // caller to attach.
    return ViewDataBinding.<ActivityScreenRestTimeSelectionBinding>inflateInternal(inflater, R.layout.activity_screen_rest_time_selection, null, false, component);
  }

  public static ActivityScreenRestTimeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenRestTimeSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the existing view, and the
    // result is cast to this type.
    return (ActivityScreenRestTimeSelectionBinding)bind(component, view, R.layout.activity_screen_rest_time_selection);
  }
}
