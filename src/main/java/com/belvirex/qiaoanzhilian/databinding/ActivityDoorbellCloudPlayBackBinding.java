/*
 * Holds the views and bindable flags of the doorbell cloud playback layout and provides static
 * inflate and bind entry points. The constructor copies each view handed over by the subclass into
 * a public final field. Five boolean flags (hasData, isSelfDevice, showMediaController, isCowelf
 * and fullScreen) are read through plain getters. Their setters are abstract, so storing a value
 * and triggering a rebind is left to the subclass. The non-deprecated inflate and bind overloads
 * pass the default DataBindingComponent to the deprecated ones, which give
 * R.layout.activity_doorbell_cloud_play_back to ViewDataBinding.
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
 * Views and bindable state of the doorbell cloud playback screen
 * (activity_doorbell_cloud_play_back); the subclass implements the setters.
 */
public abstract class ActivityDoorbellCloudPlayBackBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.lib_common_ui.view.CircleProgress cameraPlayerCircleProgress;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView checkAllIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView checkAllTv;

  /**
   * A player view from the lib_video ijk package. This class only holds the reference and
   * configures nothing on it.
   */
  @NonNull
  public final com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView;

  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  @NonNull
  public final android.widget.LinearLayout deleteLayout;

  @NonNull
  public final android.widget.TableLayout hudView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlaceholder;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivReplay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVideoPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoice;

  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  /**
   * Typed as LinearLayoutCompat, unlike the plain LinearLayout fields around it, so callers get
   * that type without a cast.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linController;

  /**
   * linDatePricker keeps its declared name. It is a separate view from datePickerLayout and
   * datePickerTv.
   */
  @NonNull
  public final com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker;

  @NonNull
  public final android.widget.LinearLayout linEmptyEvent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLive;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyEvent;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlCloudLiveShow;

  @NonNull
  public final android.widget.SeekBar sbTime;

  @NonNull
  public final android.widget.LinearLayout selectAllLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectCancalTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectDeleteTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView timeAlbumIv;

  @NonNull
  public final android.widget.LinearLayout timeAlbumLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timeAlbumTv;

  /**
   * Held as a ConstraintLayout view, not as a nested binding object.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDuration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFace;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVideoPosition;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mFullScreen;

  /**
   * The view parameters follow the field names in alphabetical order and are matched by position
   * only. A subclass that swaps two views of the same type still compiles but fills the wrong
   * fields. _localFieldCount goes to ViewDataBinding as the number of observable local fields the
   * subclass tracks.
   */
  protected ActivityDoorbellCloudPlayBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.lib_common_ui.view.CircleProgress cameraPlayerCircleProgress,
      androidx.appcompat.widget.AppCompatImageView checkAllIv,
      androidx.appcompat.widget.AppCompatTextView checkAllTv,
      com.raldatro.lib_video.ijk.IjkVideoView cloudIjkVideoView,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
      android.widget.LinearLayout deleteLayout,
      android.widget.TableLayout hudView,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivPlaceholder,
      androidx.appcompat.widget.AppCompatImageView ivReplay,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      androidx.appcompat.widget.AppCompatImageView ivVideoPlay,
      androidx.appcompat.widget.AppCompatImageView ivVoice,
      android.widget.LinearLayout layoutScreen,
      androidx.appcompat.widget.LinearLayoutCompat linController,
      com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker,
      android.widget.LinearLayout linEmptyEvent,
      androidx.constraintlayout.widget.ConstraintLayout linLive,
      android.widget.LinearLayout linScreen,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      androidx.recyclerview.widget.RecyclerView rcyEvent,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlCloudLiveShow,
      android.widget.SeekBar sbTime,
      android.widget.LinearLayout selectAllLayout,
      androidx.appcompat.widget.AppCompatTextView selectCancalTv,
      androidx.appcompat.widget.AppCompatTextView selectDeleteTv,
      androidx.appcompat.widget.AppCompatImageView timeAlbumIv,
      android.widget.LinearLayout timeAlbumLayout,
      androidx.appcompat.widget.AppCompatTextView timeAlbumTv,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvDuration,
      androidx.appcompat.widget.AppCompatTextView tvFace,
      androidx.appcompat.widget.AppCompatTextView tvScreen,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvVideoPosition) {
    // ViewDataBinding receives the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.checkAllIv = checkAllIv;
    this.checkAllTv = checkAllTv;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.deleteLayout = deleteLayout;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivPlaceholder = ivPlaceholder;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVoice = ivVoice;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLive = linLive;
    this.linScreen = linScreen;
    this.nextDayIv = nextDayIv;
    this.preDayIv = preDayIv;
    this.rcyEvent = rcyEvent;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.sbTime = sbTime;
    this.selectAllLayout = selectAllLayout;
    this.selectCancalTv = selectCancalTv;
    this.selectDeleteTv = selectDeleteTv;
    this.timeAlbumIv = timeAlbumIv;
    this.timeAlbumLayout = timeAlbumLayout;
    this.timeAlbumTv = timeAlbumTv;
    this.titleInclude = titleInclude;
    this.tvDeviceShare = tvDeviceShare;
    this.tvDuration = tvDuration;
    this.tvFace = tvFace;
    this.tvScreen = tvScreen;
    this.tvTitle = tvTitle;
    this.tvVideoPosition = tvVideoPosition;
  }

  /**
   * Abstract, so storing mHasData and any rebind depend on the subclass; getHasData only reads the
   * field.
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  /**
   * isCowelf keeps its declared name. Like the other flags, it has a plain getter and an abstract
   * setter.
   */
  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  /**
   * Uses the default component registered with DataBindingUtil, which may be null when none is
   * set.
   */
  @NonNull
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters. The generic argument types the result as this binding.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, matching an inflation without any parent.
    return ViewDataBinding.<ActivityDoorbellCloudPlayBackBinding>inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back, null, false, component);
  }

  public static ActivityDoorbellCloudPlayBackBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_doorbell_cloud_play_back layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellCloudPlayBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast assumes this layout id maps to a
    // subclass of this type.
    return (ActivityDoorbellCloudPlayBackBinding) bind(component, view, R.layout.activity_doorbell_cloud_play_back);
  }
}
