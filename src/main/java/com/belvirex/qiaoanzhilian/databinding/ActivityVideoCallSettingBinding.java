/*
 * Gives typed access to the video call setting layout, whose only exposed member is its included
 * title bar binding. Instances are created from R.layout.activity_video_call_setting, either by
 * inflating or by binding an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and every overload ends in inflateInternal or bind.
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
 * Binding of the video call setting screen (activity_video_call_setting): its title bar.
 */
public abstract class ActivityVideoCallSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead;

  protected ActivityVideoCallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead) {
    // _localFieldCount goes straight to ViewDataBinding; the Impl passes 1 for the observed title
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
  }

  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCallSettingBinding>inflateInternal(inflater, R.layout.activity_video_call_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityVideoCallSettingBinding>inflateInternal(inflater, R.layout.activity_video_call_setting, null, false, component);
  }

  public static ActivityVideoCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_video_call_setting.
    return (ActivityVideoCallSettingBinding) bind(component, view, R.layout.activity_video_call_setting);
  }
}
