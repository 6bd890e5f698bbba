/*
 * Declares the views of the cloud video player screen for the activity_ali_cloud_video_player
 * layout: a zoomable texture view, a seek bar with time labels, and the control icons, several of
 * which come in a plain and a Land-suffixed form. Two bindable flags, fullScreen and
 * showMediaController, are stored here and changed only through abstract setters so a rebind can
 * follow. The inflate overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads, which inflate the layout through ViewDataBinding.inflateInternal. bind
 * wraps a view that was already inflated from this layout.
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
 * Views and bindable state of the cloud video player of IoT-platform devices
 * (activity_ali_cloud_video_player).
 */
public abstract class ActivityAliCloudVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cloudCurrentTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cloudPlayVoice;

  /**
   * The texture view class comes from the Aliyun IoT LinkVisual media library, so it must be on
   * the classpath for the layout to inflate.
   */
  @NonNull
  public final com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView cloudPlayerTextureview;

  /**
   * A standard SeekBar, placed between the cloudCurrentTime and cloudTimeAll labels.
   */
  @NonNull
  public final android.widget.SeekBar cloudProgress;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cloudTimeAll;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  /**
   * The next, previous and play-or-pause icons each exist in a plain and a Land-suffixed form,
   * held as separate fields so each can be handled on its own.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayNextLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayPreviousLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandDownload;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandScreenshot;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerOrPauseLand;

  /**
   * Containers that group the controls; their child views are the fields listed here.
   */
  @NonNull
  public final android.widget.LinearLayout linController;

  @NonNull
  public final android.widget.LinearLayout llDefaultCloudButton;

  /**
   * Back icon, part of the title row (rlTitle, titleTv) built into this layout rather than
   * included as a separate title binding.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlPortDownload;

  @NonNull
  public final android.widget.RelativeLayout rlShotscreen;

  @NonNull
  public final android.widget.RelativeLayout rlTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPackageName;

  /**
   * Changed only through setFullScreen; getFullScreen returns the last value set, or false before
   * any call.
   */
  @Bindable
  protected boolean mFullScreen;

  /**
   * Changed only through setShowMediaController; the getter returns the last value set, or false
   * by default.
   */
  @Bindable
  protected boolean mShowMediaController;

  /**
   * Receives all 23 views already cast from the mapped layout; the parameters are in alphabetical
   * order of field name, not in layout order.
   */
  protected ActivityAliCloudVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView cloudCurrentTime,
      androidx.appcompat.widget.AppCompatImageView cloudPlayVoice,
      com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView cloudPlayerTextureview,
      android.widget.SeekBar cloudProgress,
      androidx.appcompat.widget.AppCompatTextView cloudTimeAll,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayNext,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayNextLand,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayPrevious,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayPreviousLand,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivLandDownload,
      androidx.appcompat.widget.AppCompatImageView ivLandScreenshot,
      androidx.appcompat.widget.AppCompatImageView ivPlayerOrPause,
      androidx.appcompat.widget.AppCompatImageView ivPlayerOrPauseLand,
      android.widget.LinearLayout linController,
      android.widget.LinearLayout llDefaultCloudButton,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlPortDownload,
      android.widget.RelativeLayout rlShotscreen,
      android.widget.RelativeLayout rlTitle,
      androidx.appcompat.widget.AppCompatTextView titleTv,
      androidx.appcompat.widget.AppCompatTextView txPackageName) {
    // Each final field is assigned exactly once here, so the views cannot be swapped after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudCurrentTime = cloudCurrentTime;
    this.cloudPlayVoice = cloudPlayVoice;
    this.cloudPlayerTextureview = cloudPlayerTextureview;
    this.cloudProgress = cloudProgress;
    this.cloudTimeAll = cloudTimeAll;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFullScreen = ivFullScreen;
    this.ivLandDownload = ivLandDownload;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.linController = linController;
    this.llDefaultCloudButton = llDefaultCloudButton;
    this.returnBack = returnBack;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.rlTitle = rlTitle;
    this.titleTv = titleTv;
    this.txPackageName = txPackageName;
  }

  /**
   * Only the field is declared here; setting the flag goes through this setter so the binding can
   * be marked dirty.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  /**
   * Like setFullScreen, this stores the flag through the abstract setter so a rebind can pick it
   * up.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  @NonNull
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; the view is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ali_cloud_video_player with the given component and returns its binding.
    return ViewDataBinding.<ActivityAliCloudVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_ali_cloud_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityAliCloudVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_ali_cloud_video_player, null, false, component);
  }

  public static ActivityAliCloudVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAliCloudVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_ali_cloud_video_player.
    return (ActivityAliCloudVideoPlayerBinding) bind(component, view, R.layout.activity_ali_cloud_video_player);
  }
}
