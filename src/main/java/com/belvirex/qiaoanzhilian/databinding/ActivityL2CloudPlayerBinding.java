/*
 * Binds the cloud video player layout activity_l2_cloud_player to typed fields for its player,
 * progress, controller, title and favorite views. It holds five bindable booleans: mHasData,
 * mShowMediaController, mFullScreen, mIsSelfDevice and mIsFavorite. Each has an abstract setter,
 * which a concrete subclass implements to store the value and refresh views, and a getter that
 * simply returns the field, so every getter returns false until its setter runs. Instances are
 * created with inflate or attached to an existing tree with bind.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_video.ijk.IjkVideoView;

public abstract class ActivityL2CloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  @NonNull
  public final AppCompatImageView collectionTv;

  @NonNull
  public final AppCompatTextView downloadTv;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final ConstraintLayout linLive;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlCloudLiveShow;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final AppCompatTextView shotTv;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsFavorite;

  protected ActivityL2CloudPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress, IjkVideoView cloudIjkVideoView,
      AppCompatImageView collectionTv, AppCompatTextView downloadTv, TableLayout hudView,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivFullScreen,
      AppCompatImageView ivPlaceholder, AppCompatImageView ivReplay, AppCompatImageView ivVideoPlay,
      AppCompatImageView ivVoice, LinearLayoutCompat linController, ConstraintLayout linLive,
      AppCompatImageView returnBack, RelativeLayout rlCloudLiveShow, RelativeLayout rlFavorite,
      SeekBar sbTime, AppCompatTextView shotTv, ConstraintLayout titleInclude,
      AppCompatTextView tvDuration, AppCompatTextView tvTitle, AppCompatTextView tvVideoPosition) {
    // Forwards the observable field count to the base class, then stores each view as given; a
    // subclass must pass its views in this exact order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.collectionTv = collectionTv;
    this.downloadTv = downloadTv;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivFullScreen = ivFullScreen;
    this.ivPlaceholder = ivPlaceholder;
    this.ivReplay = ivReplay;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVoice = ivVoice;
    this.linController = linController;
    this.linLive = linLive;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.rlFavorite = rlFavorite;
    this.sbTime = sbTime;
    this.shotTv = shotTv;
    this.titleInclude = titleInclude;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvVideoPosition = tvVideoPosition;
  }

  /**
   * A subclass must write mHasData and schedule a rebind, because getHasData only reads that
   * field.
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  /**
   * Same contract as setHasData, backing mShowMediaController.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  /**
   * Same contract, backing mFullScreen.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  /**
   * Same contract, backing mIsSelfDevice.
   */
  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  /**
   * Same contract, backing mIsFavorite.
   */
  public abstract void setIsFavorite(boolean isFavorite);

  public boolean getIsFavorite() {
    return mIsFavorite;
  }

  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater: root supplies layout parameters, and
    // attachToRoot decides whether the new tree is added to it.
    return ViewDataBinding.<ActivityL2CloudPlayerBinding>inflateInternal(inflater, R.layout.activity_l2_cloud_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityL2CloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the top view's XML layout parameters.
    return ViewDataBinding.<ActivityL2CloudPlayerBinding>inflateInternal(inflater, R.layout.activity_l2_cloud_player, null, false, component);
  }

  public static ActivityL2CloudPlayerBinding bind(@NonNull View view) {
    // The view must be the root of an activity_l2_cloud_player layout; the default binding
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityL2CloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is typed as ViewDataBinding, so the result is cast back to this class.
    return (ActivityL2CloudPlayerBinding)bind(component, view, R.layout.activity_l2_cloud_player);
  }
}
