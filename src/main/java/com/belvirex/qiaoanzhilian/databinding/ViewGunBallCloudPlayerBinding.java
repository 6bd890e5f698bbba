/*
 * Data binding class for the layout view_gun_ball_cloud_player, which holds a final reference to
 * each view of that layout plus a set of bindable state values for a cloud playback player. The
 * static inflate and bind methods hand the layout id to ViewDataBinding, and what comes back is an
 * instance of a concrete subclass, since this class is abstract. Callers then push state through
 * the abstract setters, which that subclass implements, while the getters only read back the
 * protected fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Abstract because every setter below is left to a concrete subclass, so instances come only from
 * the inflate and bind factories.
 */
public abstract class ViewGunBallCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  /**
   * First of two video views held by this binding.
   */
  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  /**
   * Second video view, a separate instance of the same view type as cloudIjkVideoView.
   */
  @NonNull
  public final IjkVideoView cloudIjkVideoView2;

  @NonNull
  public final ConstraintLayout constraintLayoutLandTitle;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView imgLandSlient;

  @NonNull
  public final AppCompatImageView imgReplay;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudPlayNextLand;

  @NonNull
  public final AppCompatImageView ivCloudPlayPreviousLand;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivLandDownload;

  @NonNull
  public final AppCompatImageView ivLandFavorite;

  @NonNull
  public final AppCompatImageView ivLandScreenshot;

  @NonNull
  public final AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final LinearLayoutCompat linLand;

  @NonNull
  public final RelativeLayout lineIjk1;

  /**
   * Uses the project's own ConfigurableFrameLayout, whereas lineIjk1 is a plain RelativeLayout.
   */
  @NonNull
  public final ConfigurableFrameLayout lineIjk2;

  @NonNull
  public final RelativeLayout llPlayer;

  @NonNull
  public final LinearLayout llVertical;

  @NonNull
  public final AppCompatImageView rlFavorite;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final AppCompatImageView rlPortDownload;

  @NonNull
  public final AppCompatImageView rlShotscreen;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  @NonNull
  public final AppCompatTextView txPackageName;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineHor;

  /**
   * The bindable fields hold Java defaults, false for booleans and null for objects, until the
   * subclass's setter assigns them; each getter returns its field as is.
   */
  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsSilent;

  /**
   * Stays null until setPlayerView runs, so code calling getPlayerView must allow for null.
   */
  @Bindable
  protected GunBallCloudPlayerView mPlayerView;

  /**
   * Null until setDeviceName runs.
   */
  @Bindable
  protected String mDeviceName;

  @Bindable
  protected boolean mVoiceOff;

  @Bindable
  protected boolean mPlaybackended;

  @Bindable
  protected boolean mDownloadEnable;

  /**
   * Each view argument is stored once in its matching final field, so the argument order must
   * match the factory that calls this constructor. The _bindingComponent and _localFieldCount
   * arguments go straight to ViewDataBinding.
   */
  protected ViewGunBallCloudPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgress cameraPlayerCircleProgress, IjkVideoView cloudIjkVideoView,
      IjkVideoView cloudIjkVideoView2, ConstraintLayout constraintLayoutLandTitle,
      TableLayout hudView, AppCompatImageView imgLandSlient, AppCompatImageView imgReplay,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayNextLand,
      AppCompatImageView ivCloudPlayPreviousLand, AppCompatImageView ivFullScreen,
      AppCompatImageView ivLandDownload, AppCompatImageView ivLandFavorite,
      AppCompatImageView ivLandScreenshot, AppCompatImageView ivPauseOrPlay,
      AppCompatImageView ivPlayerOrPauseLand, AppCompatImageView ivVoice,
      LinearLayoutCompat linController, LinearLayoutCompat linLand, RelativeLayout lineIjk1,
      ConfigurableFrameLayout lineIjk2, RelativeLayout llPlayer, LinearLayout llVertical,
      AppCompatImageView rlFavorite, RelativeLayout rlPlayer, AppCompatImageView rlPortDownload,
      AppCompatImageView rlShotscreen, SeekBar sbTime, AppCompatTextView tvDeviceName,
      AppCompatTextView tvDuration, AppCompatTextView tvVideoPosition,
      AppCompatTextView txPackageName, View viewLine, View viewLineHor) {
    // Java requires the superclass constructor to run first, before any of the final view fields
    // below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.cloudIjkVideoView2 = cloudIjkVideoView2;
    this.constraintLayoutLandTitle = constraintLayoutLandTitle;
    this.hudView = hudView;
    this.imgLandSlient = imgLandSlient;
    this.imgReplay = imgReplay;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFullScreen = ivFullScreen;
    this.ivLandDownload = ivLandDownload;
    this.ivLandFavorite = ivLandFavorite;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.ivVoice = ivVoice;
    this.linController = linController;
    this.linLand = linLand;
    this.lineIjk1 = lineIjk1;
    this.lineIjk2 = lineIjk2;
    this.llPlayer = llPlayer;
    this.llVertical = llVertical;
    this.rlFavorite = rlFavorite;
    this.rlPlayer = rlPlayer;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.sbTime = sbTime;
    this.tvDeviceName = tvDeviceName;
    this.tvDuration = tvDuration;
    this.tvVideoPosition = tvVideoPosition;
    this.txPackageName = txPackageName;
    this.viewLine = viewLine;
    this.viewLineHor = viewLineHor;
  }

  /**
   * The concrete subclass decides how the value is stored and how it is applied to the views.
   */
  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Reads only the stored field, not the current state of any view.
   */
  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return this.mHasData;
  }

  /**
   * Like the other setters, its effect on the views depends entirely on the subclass
   * implementation.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public abstract void setIsSilent(boolean isSilent);

  public boolean getIsSilent() {
    return this.mIsSilent;
  }

  public abstract void setPlayerView(GunBallCloudPlayerView playerView);

  /**
   * Returns the same object last stored in mPlayerView, or null if it was never set.
   */
  public GunBallCloudPlayerView getPlayerView() {
    return this.mPlayerView;
  }

  public abstract void setDeviceName(String deviceName);

  public String getDeviceName() {
    return this.mDeviceName;
  }

  public abstract void setVoiceOff(boolean voiceOff);

  public boolean getVoiceOff() {
    return this.mVoiceOff;
  }

  public abstract void setPlaybackended(boolean playbackended);

  public boolean getPlaybackended() {
    return this.mPlaybackended;
  }

  public abstract void setDownloadEnable(boolean downloadEnable);

  public boolean getDownloadEnable() {
    return this.mDownloadEnable;
  }

  /**
   * Delegates to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  @NonNull
  public static ViewGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, and it may be null when
    // none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.view_gun_ball_cloud_player into root, and attachToRoot decides whether the
   * new view is added to root or only uses it for layout params.
   */
  @NonNull
  @Deprecated
  public static ViewGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type directly, so no
    // cast is needed here.
    return ViewDataBinding.<ViewGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.view_gun_ball_cloud_player, root, attachToRoot, component);
  }

  /**
   * For use when there is no parent; delegates to the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ViewGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attachToRoot, so the inflated root is not attached
    // to anything.
    return ViewDataBinding.<ViewGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.view_gun_ball_cloud_player, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout rather than inflating a new one, using
   * the default component.
   */
  public static ViewGunBallCloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGunBallCloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id and returns a general ViewDataBinding, so the
    // result is cast, which assumes the view really comes from view_gun_ball_cloud_player.
    return (ViewGunBallCloudPlayerBinding)bind(component, view, R.layout.view_gun_ball_cloud_player);
  }
}
