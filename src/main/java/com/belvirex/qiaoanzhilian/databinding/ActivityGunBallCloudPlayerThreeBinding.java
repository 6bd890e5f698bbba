/*
 * Declares the typed handle for the cloud player layout: one final field per view with an id that
 * calling code reads, nine boolean flags that decide what the layout shows, and static factories
 * that inflate the layout or attach to an existing view. Callers get an instance from inflate or
 * bind and then push flags through the setters. The setters are abstract, so whether and how a
 * flag reaches the views is left to the subclass that inflateInternal returns; the getters here
 * only return the stored field. The view fields are assigned once in the constructor and never
 * change afterwards.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

public abstract class ActivityGunBallCloudPlayerThreeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ScrollView cameraScrollLayout;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final AppCompatImageView collectIv;

  @NonNull
  public final AppCompatImageView cowelfIv;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RelativeLayout guideLayout1;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final TableLayout hudView;

  /**
   * Three IjkVideoView instances are exposed side by side, each pointing at a different view in
   * the layout, so code that drives playback has to address each field on its own.
   */
  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final IjkVideoView ijkVideoView2;

  @NonNull
  public final IjkVideoView ijkVideoView3;

  @NonNull
  public final AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final RelativeLayout linLiveContent2;

  @NonNull
  public final LinearLayout lineIjk1;

  @NonNull
  public final ConfigurableFrameLayout lineIjk2;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each flag holds the last value handed to its setter and starts false, the Java default for
   * boolean, until a setter runs.
   */
  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mIsBackUp;

  @Bindable
  protected boolean mIsTimeAlum;

  @Bindable
  protected boolean mIsShowCollect;

  @Bindable
  protected boolean mIsCollect;

  @Bindable
  protected boolean mIsDownloadEnable;

  /**
   * Receives every view already looked up by the subclass, in the same order as the fields are
   * declared; a swapped argument of the same type would still compile and wire the wrong view, so
   * this order and the call site must stay in step. _localFieldCount goes straight to the base
   * class.
   */
  protected ActivityGunBallCloudPlayerThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, ScrollView cameraScrollLayout,
      CircleProgress circleProgress, AppCompatImageView collectIv, AppCompatImageView cowelfIv,
      AppCompatImageView guideIv, RelativeLayout guideLayout1, AppCompatTextView guideTv1,
      TableLayout hudView, IjkVideoView ijkVideoView, IjkVideoView ijkVideoView2,
      IjkVideoView ijkVideoView3, AppCompatImageView ivCloudPlayNext,
      AppCompatImageView ivCloudPlayPrevious, AppCompatImageView ivPlayerOrPause,
      AppCompatImageView ivPlayerOrPauseLand, RelativeLayout linLiveContent2, LinearLayout lineIjk1,
      ConfigurableFrameLayout lineIjk2, AppCompatImageView returnBack, RelativeLayout rlPlayer,
      ConstraintLayout titleInclude, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cameraScrollLayout = cameraScrollLayout;
    this.circleProgress = circleProgress;
    this.collectIv = collectIv;
    this.cowelfIv = cowelfIv;
    this.guideIv = guideIv;
    this.guideLayout1 = guideLayout1;
    this.guideTv1 = guideTv1;
    this.hudView = hudView;
    this.ijkVideoView = ijkVideoView;
    this.ijkVideoView2 = ijkVideoView2;
    this.ijkVideoView3 = ijkVideoView3;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.linLiveContent2 = linLiveContent2;
    this.lineIjk1 = lineIjk1;
    this.lineIjk2 = lineIjk2;
    this.returnBack = returnBack;
    this.rlPlayer = rlPlayer;
    this.titleInclude = titleInclude;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so calling it changes no view by itself; the subclass stores the value and decides
   * whether to schedule a rebind.
   */
  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Returns the stored flag, not anything read back from the views.
   */
  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setIsBackUp(boolean isBackUp);

  public boolean getIsBackUp() {
    return mIsBackUp;
  }

  public abstract void setIsTimeAlum(boolean isTimeAlum);

  public boolean getIsTimeAlum() {
    return mIsTimeAlum;
  }

  public abstract void setIsShowCollect(boolean isShowCollect);

  public boolean getIsShowCollect() {
    return mIsShowCollect;
  }

  public abstract void setIsCollect(boolean isCollect);

  public boolean getIsCollect() {
    return mIsCollect;
  }

  public abstract void setIsDownloadEnable(boolean isDownloadEnable);

  public boolean getIsDownloadEnable() {
    return mIsDownloadEnable;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * params and the caller adds the returned view itself.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource is named here, in the parentless overload below and in bind; all three
   * must name the same layout.
   */
  @Deprecated
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallCloudPlayerThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets no layout params from
   * a parent until it is added somewhere.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallCloudPlayerThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type, which holds only when the view came from this
    // layout.
    return (ActivityGunBallCloudPlayerThreeBinding)bind(component, view, R.layout.activity_gun_ball_cloud_player_three);
  }
}
