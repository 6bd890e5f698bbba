/*
 * Gives typed access to the views of the layout resource activity_gun_ball_sd_playback_new_four
 * and to a set of boolean UI flags, on top of the AndroidX ViewDataBinding base class. An instance
 * is obtained only through the static inflate or bind methods, which pass the layout id to
 * ViewDataBinding and return this type. Callers then work with the public view fields directly and
 * push state through the flag setters. Each getter returns the flag field as last stored, but
 * every setter is abstract, so storing a flag and refreshing views is left to the implementing
 * subclass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.FourSdScrollView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract, so it cannot be instantiated directly; all view references are fixed once at
 * construction, while the flags below may change for the life of the binding.
 */
public abstract class ActivityGunBallSdPlaybackNewFourBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ballNameTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final FourSdScrollView cameraScrollLayout;

  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final AppCompatTextView datePickerTv;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RelativeLayout guideLayout1;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final AppCompatTextView gun1NameTv;

  @NonNull
  public final AppCompatTextView gun2NameTv;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivPauseOrPlay;

  /**
   * ivPlayerThumb, ivPlayerThumb2 and ivPlayerThumb3 are three independent references; nothing in
   * this class keeps them in step, so a change made to one is not copied to the others.
   */
  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final AppCompatImageView ivPlayerThumb3;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivScreen;

  @NonNull
  public final LinearLayout layoutMultiple;

  @NonNull
  public final LinearLayout layoutScreen;

  /**
   * Used as the name stands; linDatePricker is a separate view from datePickerLayout and
   * datePickerTv, and the three are assigned independently.
   */
  @NonNull
  public final QMUILinearLayout linDatePricker;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final RelativeLayout linLiveContent2;

  /**
   * Declared with the app's own ConfigurableFrameLayout type, so callers reach its extra methods
   * without a cast, unlike the plain RelativeLayout siblings linLiveContent2Gun1 and
   * linLiveContent2Gun2.
   */
  @NonNull
  public final ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final RelativeLayout linLiveContent2Gun1;

  @NonNull
  public final RelativeLayout linLiveContent2Gun2;

  @NonNull
  public final LinearLayout linNoCard;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linOverexposureGun;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linScreen;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final AppCompatImageView nextDayIv;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final AppCompatTextView overexposureKonwGunTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final AppCompatImageView preDayIv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final LinearLayout rlBtnPhotoVedio;

  @NonNull
  public final RelativeLayout rlTimeAxis;

  @NonNull
  public final RecyclerView rvEventList;

  @NonNull
  public final AppCompatImageView smallWindowIv;

  /**
   * softMonitor, softMonitor2 and softMonitor3 are three distinct SoftMonitor instances, typed as
   * such so their own methods are available without casting.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final SoftMonitor softMonitor3;

  /**
   * timeRuleViewLand and timeRuleViewPort are two separate NewTimeRuleView objects; nothing in
   * this class mirrors a value set on one onto the other, so code that moves the time position
   * must update each it relies on.
   */
  @NonNull
  public final NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final TextView tvModeSwitch;

  @NonNull
  public final AppCompatTextView tvMultiple;

  @NonNull
  public final AppCompatTextView tvMultipleLand;

  @NonNull
  public final TextView tvNoVideoTime;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final TextView tvPleaseCheck;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvScanTime;

  @NonNull
  public final AppCompatTextView tvScanTimeLand;

  @NonNull
  public final AppCompatTextView tvScreen;

  @NonNull
  public final TextView tvSdStatus;

  @NonNull
  public final TextView tvSdStatusName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mIsFastPlayBack;

  /**
   * mIsPlackPause and mIsPauseOrPlay are independent flags with their own setters and getters;
   * setting one leaves the other unchanged here.
   */
  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsEventListMode;

  @Bindable
  protected boolean mIsSleep;

  /**
   * Last flag of the set; like the others it is read only through its getter, and this class
   * writes none of them itself.
   */
  @Bindable
  protected boolean mShowLinOffLine;

  /**
   * Arguments are positional and many share a type (for example dozens of AppCompatTextView and
   * AppCompatImageView), so swapping two of the same type would still compile but attach each
   * field to the wrong view; the order must match the assignments below.
   */
  protected ActivityGunBallSdPlaybackNewFourBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ballNameTv, LinearLayout bottomLayout,
      RelativeLayout cameraLayout, FourSdScrollView cameraScrollLayout,
      LinearLayout capacityLayout, LinearLayout datePickerLayout, AppCompatTextView datePickerTv,
      AppCompatImageView guideIv, RelativeLayout guideLayout1, AppCompatTextView guideTv1,
      AppCompatTextView gun1NameTv, AppCompatTextView gun2NameTv, AppCompatImageView ivCapacity,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivPauseOrPlay, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPlayerThumb2, AppCompatImageView ivPlayerThumb3,
      AppCompatImageView ivRecord, AppCompatImageView ivScreen, LinearLayout layoutMultiple,
      LinearLayout layoutScreen, QMUILinearLayout linDatePricker,
      ConstraintLayout linLiveContent, RelativeLayout linLiveContent2,
      ConfigurableFrameLayout linLiveContent2Configurable, RelativeLayout linLiveContent2Gun1,
      RelativeLayout linLiveContent2Gun2, LinearLayout linNoCard, LinearLayoutCompat linOffLine,
      LinearLayout linOverexposureGun, LinearLayout linRecordTime, LinearLayout linScreen,
      LinearLayoutCompat linVideoController, AppCompatImageView nextDayIv,
      AppCompatTextView offLineHelpTv, AppCompatTextView offlineTimeTv,
      AppCompatTextView overexposureKonwGunTv, FrameLayout playBtnLayout,
      AppCompatImageView preDayIv, SmartRefreshLayout refreshLayout,
      AppCompatImageView returnBack, LinearLayout rlBtnPhotoVedio, RelativeLayout rlTimeAxis,
      RecyclerView rvEventList, AppCompatImageView smallWindowIv, SoftMonitor softMonitor,
      SoftMonitor softMonitor2, SoftMonitor softMonitor3, NewTimeRuleView timeRuleViewLand,
      NewTimeRuleView timeRuleViewPort, ConstraintLayout titleInclude, AppCompatTextView tvCapacity,
      AppCompatImageView tvDeviceShare, TextView tvModeSwitch, AppCompatTextView tvMultiple,
      AppCompatTextView tvMultipleLand, TextView tvNoVideoTime, AppCompatTextView tvPlayBtn,
      TextView tvPleaseCheck, AppCompatTextView tvRecordTime, AppCompatTextView tvScanTime,
      AppCompatTextView tvScanTimeLand, AppCompatTextView tvScreen, TextView tvSdStatus,
      TextView tvSdStatusName, AppCompatTextView tvTitle, AppCompatTextView tvTitle1) {
    // Must run first, as Java requires for a super call; it hands the binding component, root view
    // and local field count to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // From here each parameter is copied into its same-named final field, which is the only place
    // these fields can ever be assigned.
    this.ballNameTv = ballNameTv;
    this.bottomLayout = bottomLayout;
    this.cameraLayout = cameraLayout;
    this.cameraScrollLayout = cameraScrollLayout;
    this.capacityLayout = capacityLayout;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.guideIv = guideIv;
    this.guideLayout1 = guideLayout1;
    this.guideTv1 = guideTv1;
    this.gun1NameTv = gun1NameTv;
    this.gun2NameTv = gun2NameTv;
    this.ivCapacity = ivCapacity;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivPlayerThumb3 = ivPlayerThumb3;
    this.ivRecord = ivRecord;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linDatePricker = linDatePricker;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveContent2Gun1 = linLiveContent2Gun1;
    this.linLiveContent2Gun2 = linLiveContent2Gun2;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linOverexposureGun = linOverexposureGun;
    this.linRecordTime = linRecordTime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.nextDayIv = nextDayIv;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.playBtnLayout = playBtnLayout;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlBtnPhotoVedio = rlBtnPhotoVedio;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvDeviceShare = tvDeviceShare;
    this.tvModeSwitch = tvModeSwitch;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvRecordTime = tvRecordTime;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Abstract: this class never writes mLiveEnable itself, so getLiveEnable only reflects a value
   * if the implementing setter stores it in the field.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Returns the stored field as is, which is false if no setter has run yet.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  /**
   * Setter and getter follow the same pattern as every other flag here: the setter is abstract and
   * the getter returns the protected field.
   */
  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return mIsFast;
  }

  public abstract void setIsFastPlayBack(boolean isFastPlayBack);

  public boolean getIsFastPlayBack() {
    return mIsFastPlayBack;
  }

  /**
   * Declared under the name as it stands; renaming it would change the bindable property that
   * layout expressions refer to.
   */
  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return mIsEventListMode;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  /**
   * Last abstract setter; as with the others, what it changes in the views depends entirely on the
   * implementing subclass.
   */
  public abstract void setShowLinOffLine(boolean showLinOffLine);

  /**
   * Returns false until setShowLinOffLine has stored true.
   */
  public boolean getShowLinOffLine() {
    return mShowLinOffLine;
  }

  /**
   * Usual entry point when a parent is known; the root and attachToRoot arguments follow
   * LayoutInflater rules, so with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil, so
    // both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller supply the binding component explicitly instead of
   * the default.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding typed as this class
    // through the explicit type argument.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewFourBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new_four, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; as with LayoutInflater and a null root, the XML root's layout params
   * are not resolved against any parent, and the caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload with the default component from
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the root and false for attachToRoot, so the inflated view is never attached
    // here.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewFourBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new_four, null, false, component);
  }

  /**
   * Wraps a view that already exists rather than inflating a new one; the view is expected to come
   * from this same layout, since the layout id is fixed below.
   */
  public static ActivityGunBallSdPlaybackNewFourBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, the same default as the inflate overloads
    // above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallSdPlaybackNewFourBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns the general ViewDataBinding type, so the cast narrows it to this
    // class for the caller.
    return (ActivityGunBallSdPlaybackNewFourBinding)bind(component, view, R.layout.activity_gun_ball_sd_playback_new_four);
  }
}
