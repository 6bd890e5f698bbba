/*
 * Declares the add-devices-to-group screen's views, the included title binding and the inSelect
 * flag for the activity_add_device_to_grouping layout. Each inflate overload without a component
 * passes DataBindingUtil's default component to the matching deprecated overload, which inflates
 * through ViewDataBinding.inflateInternal. bind wraps a view that was already inflated from this
 * layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Views and the bindable selection state of the screen that adds devices to a group
 * (activity_add_device_to_grouping).
 */
public abstract class ActivityAddDeviceToGroupingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linNoDevice;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceList;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAddToGroup;

  /**
   * Changed only through setInSelect so that a rebind can follow; getInSelect returns the last
   * value set, or false before any call.
   */
  @Bindable
  protected boolean mInSelect;

  /**
   * _localFieldCount is the number of observed fields the subclass passes in; the four views
   * arrive already looked up from the mapped layout.
   */
  protected ActivityAddDeviceToGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout linNoDevice,
      androidx.recyclerview.widget.RecyclerView rvDeviceList,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title,
      androidx.appcompat.widget.AppCompatTextView tvAddToGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linNoDevice = linNoDevice;
    this.rvDeviceList = rvDeviceList;
    this.title = title;
    this.tvAddToGroup = tvAddToGroup;
  }

  /**
   * Only the field is declared here; changing the flag goes through this setter so it can mark the
   * binding dirty.
   */
  public abstract void setInSelect(boolean inSelect);

  public boolean getInSelect() {
    return mInSelect;
  }

  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_device_to_grouping and returns its binding.
    return ViewDataBinding.<ActivityAddDeviceToGroupingBinding>inflateInternal(inflater, R.layout.activity_add_device_to_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityAddDeviceToGroupingBinding>inflateInternal(inflater, R.layout.activity_add_device_to_grouping, null, false, component);
  }

  public static ActivityAddDeviceToGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceToGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_add_device_to_grouping.
    return (ActivityAddDeviceToGroupingBinding) bind(component, view, R.layout.activity_add_device_to_grouping);
  }
}
