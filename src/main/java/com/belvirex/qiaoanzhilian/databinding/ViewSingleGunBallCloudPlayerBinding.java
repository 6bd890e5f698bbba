/*
 * Declares the typed view fields and bindable state for the view_single_gun_ball_cloud_player
 * layout and provides static factories that inflate or wrap that layout. Views reach the public
 * final fields through the constructor, which a generated subclass calls with views taken from its
 * mapped array. Callers change state through the abstract setters, which the subclass implements
 * to mark fields dirty and schedule a rebind. The getters here simply return the protected backing
 * fields.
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
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Callers use this abstract type, while DataBindingUtil creates the concrete subclass registered
 * for the layout.
 */
public abstract class ViewSingleGunBallCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  @NonNull
  public final IjkVideoView cloudIjkVideoView;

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

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsSilent;

  @Bindable
  protected SingleGunBallCloudPlayerView mPlayerView;

  @Bindable
  protected String mDeviceName;

  @Bindable
  protected boolean mVoiceOff;

  @Bindable
  protected boolean mPlaybackended;

  @Bindable
  protected boolean mDownloadEnable;

  /**
   * The constructor takes the views in the same order as the fields, so the subclass's casts from
   * the bindings array must follow this order.
   */
  protected ViewSingleGunBallCloudPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress,
      IjkVideoView cloudIjkVideoView, ConstraintLayout constraintLayoutLandTitle,
      TableLayout hudView, AppCompatImageView imgLandSlient, AppCompatImageView imgReplay,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayNextLand,
      AppCompatImageView ivCloudPlayPreviousLand, AppCompatImageView ivFullScreen,
      AppCompatImageView ivLandDownload, AppCompatImageView ivLandFavorite,
      AppCompatImageView ivLandScreenshot, AppCompatImageView ivPauseOrPlay,
      AppCompatImageView ivPlayerOrPauseLand, AppCompatImageView ivVoice,
      LinearLayoutCompat linController, LinearLayoutCompat linLand, RelativeLayout lineIjk1,
      RelativeLayout llPlayer, LinearLayout llVertical, AppCompatImageView rlFavorite,
      RelativeLayout rlPlayer, AppCompatImageView rlPortDownload, AppCompatImageView rlShotscreen,
      SeekBar sbTime, AppCompatTextView tvDeviceName, AppCompatTextView tvDuration,
      AppCompatTextView tvVideoPosition, AppCompatTextView txPackageName) {
    // The local field count tells ViewDataBinding how many observable fields the subclass will
    // register listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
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
  }

  /**
   * The subclass implementation decides which views are refreshed when this flag changes.
   */
  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Reads the last stored value, which may not yet be shown on screen if a rebind is still
   * pending.
   */
  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsSilent(boolean isSilent);

  public boolean getIsSilent() {
    return mIsSilent;
  }

  /**
   * The player view is kept by reference so that listeners in the subclass can reach it.
   */
  public abstract void setPlayerView(SingleGunBallCloudPlayerView playerView);

  public SingleGunBallCloudPlayerView getPlayerView() {
    return mPlayerView;
  }

  public abstract void setDeviceName(String deviceName);

  public String getDeviceName() {
    return mDeviceName;
  }

  public abstract void setVoiceOff(boolean voiceOff);

  public boolean getVoiceOff() {
    return mVoiceOff;
  }

  public abstract void setPlaybackended(boolean playbackended);

  public boolean getPlaybackended() {
    return mPlaybackended;
  }

  public abstract void setDownloadEnable(boolean downloadEnable);

  public boolean getDownloadEnable() {
    return mDownloadEnable;
  }

  @NonNull
  public static ViewSingleGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSingleGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and, when attachToRoot is true, adds it there,
    // then returns the binding for the inflated tree.
    return ViewDataBinding.<ViewSingleGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.view_single_gun_ball_cloud_player, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSingleGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout parameters of the root view are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSingleGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false returns a detached tree, and the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<ViewSingleGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.view_single_gun_ball_cloud_player, null, false, component);
  }

  public static ViewSingleGunBallCloudPlayerBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSingleGunBallCloudPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind in ViewDataBinding looks up the binding for this layout id, and the cast
    // gives back the concrete subclass as this type.
    return (ViewSingleGunBallCloudPlayerBinding)bind(component, view, R.layout.view_single_gun_ball_cloud_player);
  }
}
