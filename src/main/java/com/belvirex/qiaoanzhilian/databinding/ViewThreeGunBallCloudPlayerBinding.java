/*
 * Exposes each view with an id in the view_three_gun_ball_cloud_player layout as a final field,
 * and holds nine bindable values that layout expressions read: boolean flags, a device name and
 * the ThreeGunBallCloudPlayerView host. A caller first gets an instance from one of the inflate
 * overloads or from bind, and all of them pass this layout's resource id to the data binding
 * runtime. The caller then pushes state through the abstract setters, which the concrete subclass
 * implements. The getters here only read back the protected fields those setters write, so until a
 * setter runs each boolean reads false and each reference reads null.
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
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Abstract so the runtime can return a concrete subclass that holds the binding expressions, while
 * callers depend only on the fields and methods declared here.
 */
public abstract class ViewThreeGunBallCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  /**
   * Three separate IjkVideoView instances, each able to carry its own stream; code that plays,
   * pauses or seeks must address every one it uses, since nothing in this class links them.
   */
  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  @NonNull
  public final IjkVideoView cloudIjkVideoView2;

  @NonNull
  public final IjkVideoView cloudIjkVideoView3;

  @NonNull
  public final ConstraintLayout constraintLayoutLandTitle;

  /**
   * Typed as plain View, like view, viewLine and viewLineHor, so only generic View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View divider;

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
   * Typed as the app's ConfigurableFrameLayout rather than a platform layout, so its own methods
   * can be called without a cast.
   */
  @NonNull
  public final ConfigurableFrameLayout lineIjk2;

  @NonNull
  public final LinearLayout llBottomIjk;

  @NonNull
  public final RelativeLayout llPlayer;

  @NonNull
  public final LinearLayout llVertical;

  @NonNull
  public final AppCompatImageView rlFavorite;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final AppCompatImageView rlPortDownload;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final AppCompatImageView rlShotscreen;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvGun2Time;

  @NonNull
  public final AppCompatTextView tvVideoPosition;

  @NonNull
  public final AppCompatTextView txPackageName;

  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineHor;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsSilent;

  /**
   * Reference to the host view that layout expressions can reach through; it stays null until
   * setPlayerView runs.
   */
  @Bindable
  protected ThreeGunBallCloudPlayerView mPlayerView;

  /**
   * Stays null until setDeviceName runs, so any code reading it through getDeviceName must allow
   * for null.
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
   * Every view arrives already resolved from the inflated tree, so each final field is assigned
   * exactly once here and never changes. _localFieldCount tells the base class how many observable
   * local fields it must track.
   */
  protected ViewThreeGunBallCloudPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress, IjkVideoView cloudIjkVideoView,
      IjkVideoView cloudIjkVideoView2, IjkVideoView cloudIjkVideoView3,
      ConstraintLayout constraintLayoutLandTitle, View divider, TableLayout hudView,
      AppCompatImageView imgLandSlient, AppCompatImageView imgReplay,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayNextLand,
      AppCompatImageView ivCloudPlayPreviousLand, AppCompatImageView ivFullScreen,
      AppCompatImageView ivLandDownload, AppCompatImageView ivLandFavorite,
      AppCompatImageView ivLandScreenshot, AppCompatImageView ivPauseOrPlay,
      AppCompatImageView ivPlayerOrPauseLand, AppCompatImageView ivVoice,
      LinearLayoutCompat linController, LinearLayoutCompat linLand, RelativeLayout lineIjk1,
      ConfigurableFrameLayout lineIjk2, LinearLayout llBottomIjk, RelativeLayout llPlayer,
      LinearLayout llVertical, AppCompatImageView rlFavorite, RelativeLayout rlLeft,
      RelativeLayout rlPlayer, AppCompatImageView rlPortDownload, RelativeLayout rlRight,
      AppCompatImageView rlShotscreen, SeekBar sbTime, AppCompatTextView tvDeviceName,
      AppCompatTextView tvDuration, AppCompatTextView tvGun2Time, AppCompatTextView tvVideoPosition,
      AppCompatTextView txPackageName, View view, View viewLine, View viewLineHor) {
    // Java requires the base constructor to run before any field assignment, so the component and
    // root are handed over first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.cloudIjkVideoView2 = cloudIjkVideoView2;
    this.cloudIjkVideoView3 = cloudIjkVideoView3;
    this.constraintLayoutLandTitle = constraintLayoutLandTitle;
    this.divider = divider;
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
    this.llBottomIjk = llBottomIjk;
    this.llPlayer = llPlayer;
    this.llVertical = llVertical;
    this.rlFavorite = rlFavorite;
    this.rlLeft = rlLeft;
    this.rlPlayer = rlPlayer;
    this.rlPortDownload = rlPortDownload;
    this.rlRight = rlRight;
    this.rlShotscreen = rlShotscreen;
    this.sbTime = sbTime;
    this.tvDeviceName = tvDeviceName;
    this.tvDuration = tvDuration;
    this.tvGun2Time = tvGun2Time;
    this.tvVideoPosition = tvVideoPosition;
    this.txPackageName = txPackageName;
    this.view = view;
    this.viewLine = viewLine;
    this.viewLineHor = viewLineHor;
  }

  /**
   * The value is stored and applied to the views by the concrete subclass. For example, after
   * setFullScreen(true), getFullScreen() returns true only once that implementation has written
   * mFullScreen.
   */
  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Returns the stored field, not the state of any view, so it can differ from what is shown if a
   * view was changed directly.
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

  public abstract void setPlayerView(ThreeGunBallCloudPlayerView playerView);

  public ThreeGunBallCloudPlayerView getPlayerView() {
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

  /**
   * Same pattern as the other setters: the concrete subclass stores the value in mPlaybackended,
   * which getPlaybackended then reads back.
   */
  public abstract void setPlaybackended(boolean playbackended);

  public boolean getPlaybackended() {
    return mPlaybackended;
  }

  public abstract void setDownloadEnable(boolean downloadEnable);

  public boolean getDownloadEnable() {
    return mDownloadEnable;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; when it is false, root only
   * supplies layout params. The binding is returned in both cases.
   */
  @NonNull
  public static ViewThreeGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so both non-deprecated inflate overloads end up in the
    // deprecated overloads that take an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit DataBindingComponent; the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() in its place.
   */
  @NonNull
  @Deprecated
  public static ViewThreeGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewThreeGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.view_three_gun_ball_cloud_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params and the caller must add
   * it to a container before it is shown.
   */
  @NonNull
  public static ViewThreeGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewThreeGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, which is what leaves the inflated tree
    // detached.
    return ViewDataBinding.<ViewThreeGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.view_three_gun_ball_cloud_player, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout, for example one included from another
   * layout, instead of inflating a new one.
   */
  @NonNull
  public static ViewThreeGunBallCloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewThreeGunBallCloudPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result to this type; the layout id ties the lookup to
    // view_three_gun_ball_cloud_player.
    return (ViewThreeGunBallCloudPlayerBinding)bind(component, view, R.layout.view_three_gun_ball_cloud_player);
  }
}
