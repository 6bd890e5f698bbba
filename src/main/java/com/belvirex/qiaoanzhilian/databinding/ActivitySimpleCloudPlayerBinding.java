/*
 * Declares typed references to the views of the simple cloud player layout, together with three
 * bindable booleans (show media controller, full screen and is favorite) whose setters a subclass
 * must supply. Instances come from the static inflate and bind methods, which pass the layout id
 * to ViewDataBinding. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. The constructor receives
 * views that are already located and keeps them in final fields for callers to use directly, while
 * the getters only read the protected boolean fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_video.ijk.IjkVideoView;

public abstract class ActivitySimpleCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  /**
   * The video view type comes from com.raldatro.lib_video.ijk; this class only holds the reference
   * and does not configure it.
   */
  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final AppCompatImageView ivCloudPlayNextLand;

  @NonNull
  public final AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final AppCompatImageView ivCloudPlayPreviousLand;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivLandDownload;

  @NonNull
  public final AppCompatImageView ivLandFavorite;

  @NonNull
  public final AppCompatImageView ivLandScreenshot;

  @NonNull
  public final AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final AppCompatImageView ivPortCloudShotscreen;

  @NonNull
  public final AppCompatImageView ivPortDownload;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final RelativeLayout llDefaultCloudButton;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlCloudLiveShow;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final RelativeLayout rlPortDownload;

  @NonNull
  public final RelativeLayout rlShotscreen;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final LinearLayout titlePortraitRl;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPortDownload;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  @NonNull
  public final AppCompatTextView txPackageName;

  @Bindable
  protected boolean mShowMediaController;

  /**
   * Read by getFullScreen; it stays false until something assigns it.
   */
  @Bindable
  protected boolean mFullScreen;

  /**
   * Read by getIsFavorite; it stays false until something assigns it.
   */
  @Bindable
  protected boolean mIsFavorite;

  /**
   * Takes every located view in a fixed parameter order; many parameters share the
   * AppCompatImageView type, so passing two of them in swapped order would still compile and put
   * views in the wrong fields.
   */
  protected ActivitySimpleCloudPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress, IjkVideoView cloudIjkVideoView,
      TableLayout hudView, AppCompatImageView ivCloseFullScreen,
      AppCompatImageView ivCloudPlayNext, AppCompatImageView ivCloudPlayNextLand,
      AppCompatImageView ivCloudPlayPrevious, AppCompatImageView ivCloudPlayPreviousLand,
      AppCompatImageView ivFavorite, AppCompatImageView ivFullScreen,
      AppCompatImageView ivLandDownload, AppCompatImageView ivLandFavorite,
      AppCompatImageView ivLandScreenshot, AppCompatImageView ivPlayerOrPause,
      AppCompatImageView ivPlayerOrPauseLand, AppCompatImageView ivPortCloudShotscreen,
      AppCompatImageView ivPortDownload, AppCompatImageView ivVoice,
      LinearLayoutCompat linController, RelativeLayout llDefaultCloudButton,
      AppCompatImageView returnBack, RelativeLayout rlCloudLiveShow, RelativeLayout rlFavorite,
      RelativeLayout rlPortDownload, RelativeLayout rlShotscreen, SeekBar sbTime,
      LinearLayout titlePortraitRl, AppCompatTextView titleTv, AppCompatTextView tvDuration,
      AppCompatTextView tvPortDownload, AppCompatTextView tvTitle1,
      AppCompatTextView tvVideoPosition, AppCompatTextView txPackageName) {
    // _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks, so that
    // it can size its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.hudView = hudView;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFavorite = ivFavorite;
    this.ivFullScreen = ivFullScreen;
    this.ivLandDownload = ivLandDownload;
    this.ivLandFavorite = ivLandFavorite;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.ivPortCloudShotscreen = ivPortCloudShotscreen;
    this.ivPortDownload = ivPortDownload;
    this.ivVoice = ivVoice;
    this.linController = linController;
    this.llDefaultCloudButton = llDefaultCloudButton;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.rlFavorite = rlFavorite;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.sbTime = sbTime;
    this.titlePortraitRl = titlePortraitRl;
    this.titleTv = titleTv;
    this.tvDuration = tvDuration;
    this.tvPortDownload = tvPortDownload;
    this.tvTitle1 = tvTitle1;
    this.tvVideoPosition = tvVideoPosition;
    this.txPackageName = txPackageName;
  }

  /**
   * Abstract so that the concrete binding decides how to store the value and schedule the visual
   * update; the getter below only reads the field.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  /**
   * Returns the stored field with no rebind side effect; the value is false until something
   * assigns it.
   */
  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  /**
   * Implemented by the concrete binding; getFullScreen reads back whatever ends up in mFullScreen.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  /**
   * Implemented by the concrete binding; getIsFavorite reads back whatever ends up in mIsFavorite.
   */
  public abstract void setIsFavorite(boolean isFavorite);

  public boolean getIsFavorite() {
    return mIsFavorite;
  }

  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_simple_cloud_player; with attachToRoot false, a non-null root
    // only lends its layout parameters.
    return ViewDataBinding.<ActivitySimpleCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_simple_cloud_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout parameters are applied, and the caller must attach the
    // returned root view.
    return ViewDataBinding.<ActivitySimpleCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_simple_cloud_player, null, false, component);
  }

  public static ActivitySimpleCloudPlayerBinding bind(@NonNull View view) {
    // For a view that already exists, this forwards the default component to the two-argument
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleCloudPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this type.
    return (ActivitySimpleCloudPlayerBinding)bind(component, view, R.layout.activity_simple_cloud_player);
  }
}
