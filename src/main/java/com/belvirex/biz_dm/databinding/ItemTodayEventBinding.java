/*
 * Abstract data-binding holder for the item_today_event list row, which shows one event image
 * entry. It exposes the row's child views as public final fields and keeps three bindable
 * variables: the event bean, a favorite flag and a self-device flag. The setters for those
 * variables are abstract, so a concrete subclass decides how changes reach the views. The static
 * inflate and bind overloads create the holder or attach it to an existing view. The ones without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.belvirex.biz_dm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.biz_dm.R;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * Each view field is final and set once in the constructor from what the subclass found in the
 * inflated layout, so it is never reassigned.
 */
public abstract class ItemTodayEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final QMUIConstraintLayout linEvent;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEventType;

  @NonNull
  public final AppCompatTextView tvHappenTime;

  /**
   * The bindable fields are written only by the subclass setters. The getters below return the
   * last stored value, which is null or false before any set.
   */
  @Bindable
  protected CloudThumbnailListRsp.EventImageInfo mEventBean;

  @Bindable
  protected boolean mIsFavorite;

  @Bindable
  protected boolean mIsSelfDevice;

  /**
   * The local field count goes straight to ViewDataBinding, where it sizes the tracking of
   * observable fields. The shown subclass passes 0.
   */
  protected ItemTodayEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheck, AppCompatImageView ivCollection, AppCompatImageView ivDelete,
      AppCompatImageView ivDownload, AppCompatImageView ivThumb, AppCompatImageView ivType,
      QMUIConstraintLayout linEvent, AppCompatTextView tvDuration,
      AppCompatTextView tvEventType, AppCompatTextView tvHappenTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCollection = ivCollection;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivThumb = ivThumb;
    this.ivType = ivType;
    this.linEvent = linEvent;
    this.tvDuration = tvDuration;
    this.tvEventType = tvEventType;
    this.tvHappenTime = tvHappenTime;
  }

  public abstract void setEventBean(@Nullable CloudThumbnailListRsp.EventImageInfo eventBean);

  @Nullable
  public CloudThumbnailListRsp.EventImageInfo getEventBean() {
    return mEventBean;
  }

  public abstract void setIsFavorite(boolean isFavorite);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsFavorite() {
    return mIsFavorite;
  }

  /**
   * Every overload ends in inflateInternal or bind using the same layout id, so renaming the
   * layout touches only those calls.
   */
  @NonNull
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#setDefaultComponent} or
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)} with non-null binding component
   * argument.
   */
  @NonNull
  @Deprecated
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root. With false, root only supplies
    // layout parameters and the caller attaches the row, which is the usual pattern in list
    // adapters.
    return ViewDataBinding.<ItemTodayEventBinding>inflateInternal(inflater, R.layout.item_today_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#setDefaultComponent} or
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)} with non-null binding component
   * argument.
   */
  @NonNull
  @Deprecated
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no parent layout parameters and is not attached. The
    // caller must add it to a container.
    return ViewDataBinding.<ItemTodayEventBinding>inflateInternal(inflater, R.layout.item_today_event, null, false, component);
  }

  public static ItemTodayEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#setDefaultComponent} or
   * {@link DataBindingUtil#bind(View, DataBindingComponent)} with non-null binding component
   * argument.
   */
  @Deprecated
  public static ItemTodayEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from the item_today_event
    // layout.
    return (ItemTodayEventBinding)bind(component, view, R.layout.item_today_event);
  }
}
