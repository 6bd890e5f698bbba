/*
 * Exposes the views of the video call contacts layout as typed final fields and creates instances
 * by inflating activity_video_call or by binding a view already inflated from it. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_video_call. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). ActivityVideoCallBindingImpl locates the views and hands
 * them to the protected constructor, which stores them once.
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
 * Views of the video call contacts screen (activity_video_call): two account lists with their edit
 * buttons.
 */
public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.widget.ListView listviewAccounts1;

  @NonNull
  public final android.widget.ListView listviewAccounts2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvModify1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvModify2;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl passes 1 because it observes the
   * included title binding.
   */
  protected ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead,
      android.widget.ListView listviewAccounts1,
      android.widget.ListView listviewAccounts2,
      androidx.appcompat.widget.AppCompatTextView tvModify1,
      androidx.appcompat.widget.AppCompatTextView tvModify2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.listviewAccounts1 = listviewAccounts1;
    this.listviewAccounts2 = listviewAccounts2;
    this.tvModify1 = tvModify1;
    this.tvModify2 = tvModify2;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, LayoutInflater ignores the layout parameters of the layout's top element,
    // and nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }

  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_video_call.
    return (ActivityVideoCallBinding) bind(component, view, R.layout.activity_video_call);
  }
}
