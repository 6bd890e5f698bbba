/*
 * Holds the views and bindable flags of the doorbell cloud playback transition layout. Static
 * inflate and bind entry points pass R.layout.activity_doorbell_cloud_play_back_transition to
 * ViewDataBinding, and the non-deprecated overloads supply the default DataBindingComponent. The
 * subclass passes every view to the constructor, which stores each one in a public final field.
 * Four boolean flags (hasData, fullScreen, isSelfDevice and showMediaController) have plain
 * getters and abstract setters, so value storage and rebinding belong to the subclass.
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
 * Views and bindable state of the doorbell cloud event list screen
 * (activity_doorbell_cloud_play_back_transition); the subclass implements the setters.
 */
public abstract class ActivityDoorbellCloudPlayBackTransitionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout capacityLayout;

  @NonNull
  public final com.belvirex.lib_common_ui.view.datepicker.DatePickerViewSmall datePickerSmall;

  /**
   * Unlike the other fields, this holds the binding object of an included layout rather than a
   * View. Its views are reached through that binding's own fields.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final android.widget.LinearLayout linEmptyEvent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyEvent;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  /**
   * Typed only as View, so layout-specific methods need a cast.
   */
  @NonNull
  public final android.view.View transitionHeadLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mShowMediaController;

  /**
   * Parameters follow the field names in alphabetical order and are matched by position.
   * _localFieldCount goes to ViewDataBinding for the observable fields the subclass tracks.
   */
  protected ActivityDoorbellCloudPlayBackTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout capacityLayout,
      com.belvirex.lib_common_ui.view.datepicker.DatePickerViewSmall datePickerSmall,
      com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      android.widget.LinearLayout linEmptyEvent,
      androidx.recyclerview.widget.RecyclerView rcyEvent,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      android.view.View transitionHeadLayout,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capacityLayout = capacityLayout;
    this.datePickerSmall = datePickerSmall;
    this.include30DaysCombo = include30DaysCombo;
    this.ivCapacity = ivCapacity;
    this.ivDeviceSetting = ivDeviceSetting;
    this.linEmptyEvent = linEmptyEvent;
    this.rcyEvent = rcyEvent;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.titleInclude = titleInclude;
    this.transitionHeadLayout = transitionHeadLayout;
    this.tvCapacity = tvCapacity;
    this.tvDeviceShare = tvDeviceShare;
    this.tvTitle = tvTitle;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  /**
   * The setter is abstract, so writing mFullScreen and any rebind depend on the subclass.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view joins root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackTransitionBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackTransitionBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, null, false, component);
  }

  public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_doorbell_cloud_play_back_transition.
    return (ActivityDoorbellCloudPlayBackTransitionBinding) bind(component, view, R.layout.activity_doorbell_cloud_play_back_transition);
  }
}
