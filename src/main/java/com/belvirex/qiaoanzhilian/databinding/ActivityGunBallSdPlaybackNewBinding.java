/*
 * Holds a typed reference to each view in the layout R.layout.activity_gun_ball_sd_playback_new,
 * plus a set of @Bindable state values that the layout's binding expressions can read. The static
 * inflate and bind factories hand the layout id to ViewDataBinding, which builds the view tree or
 * wraps an existing one and returns a subclass instance whose constructor fills every view field.
 * Callers then push state through the abstract setters, which a concrete subclass implements. The
 * matching getters only read back the protected fields. All state lives in those fields and the
 * views, so a getter reflects a value only after a setter has stored it.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityGunBallSdPlaybackNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final LinearLayout capacityLayoutLand;

  @NonNull
  public final ConstraintLayout csLandTitle;

  @NonNull
  public final LinearLayout datePickerLayout;

  @NonNull
  public final AppCompatTextView datePickerTv;

  @NonNull
  public final AppCompatImageView imgFullScreen;

  @NonNull
  public final AppCompatImageView imgPauseOrPlay;

  @NonNull
  public final AppCompatImageView imgPtzBottom;

  @NonNull
  public final AppCompatImageView imgPtzLeft;

  @NonNull
  public final AppCompatImageView imgPtzRight;

  @NonNull
  public final AppCompatImageView imgPtzTop;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCapacityLand;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivScreen;

  @NonNull
  public final LinearLayout layoutMultiple;

  @NonNull
  public final LinearLayout layoutScreen;

  @NonNull
  public final LinearLayoutCompat linController;

  @NonNull
  public final QMUILinearLayout linDatePricker;

  @NonNull
  public final LinearLayout linEmptyEvent;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final RelativeLayout linLiveContent2;

  /**
   * This field and linLiveContent2 are separate references with different declared types, so
   * changing one field's view does not touch the other.
   */
  @NonNull
  public final ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final LinearLayout linLiveUnavailable;

  @NonNull
  public final LinearLayout linNoCard;

  @NonNull
  public final LinearLayoutCompat linOffLine;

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
  public final AppCompatTextView offLineHelpTv1;

  @NonNull
  public final AppCompatTextView offLineHintTv;

  @NonNull
  public final AppCompatImageView offLineIv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final LinearLayout playBtnLayoutBall;

  @NonNull
  public final LinearLayout playBtnLayoutGun;

  @NonNull
  public final AppCompatImageView preDayIv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlTimeAxis;

  @NonNull
  public final RecyclerView rvEventList;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  @NonNull
  public final AppCompatImageView smallWindowIv;

  /**
   * Two fields share the SoftMonitor type, so code that drives a player surface must pick
   * softMonitor or softMonitor2 explicitly.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  /**
   * timeRuleViewLand and timeRuleViewPort are distinct NewTimeRuleView instances with no shared
   * state here, so updating one leaves the other as it was.
   */
  @NonNull
  public final NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvBeginTime;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvEndTime;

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

  @NonNull
  public final View viewLine;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  @NonNull
  public final ProgressBar wakeProgressBar;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mEventListItemClick;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mIsEventListMode;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsPlayBackFast;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  /**
   * mMDate is the only non-boolean state field. Its getter can return null until setMDate has run,
   * so callers that format or compare it must handle null.
   */
  @Bindable
  protected String mMDate;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mReplayIsShow;

  @Bindable
  protected boolean mShowEventListSeekbar;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mVolumeSelected;

  /**
   * The view parameters arrive in the same order as the fields are declared. Adding or removing a
   * view means changing this parameter list, the assignments below and every caller of this
   * constructor together.
   */
  protected ActivityGunBallSdPlaybackNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraLayout, LinearLayout capacityLayout,
      LinearLayout capacityLayoutLand, ConstraintLayout csLandTitle, LinearLayout datePickerLayout,
      AppCompatTextView datePickerTv, AppCompatImageView imgFullScreen,
      AppCompatImageView imgPauseOrPlay, AppCompatImageView imgPtzBottom,
      AppCompatImageView imgPtzLeft, AppCompatImageView imgPtzRight, AppCompatImageView imgPtzTop,
      AppCompatImageView ivCapacity, AppCompatImageView ivCapacityLand,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivPauseOrPlay, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPlayerThumb2, AppCompatImageView ivRecord, AppCompatImageView ivReplay,
      AppCompatImageView ivScreen, LinearLayout layoutMultiple, LinearLayout layoutScreen,
      LinearLayoutCompat linController, QMUILinearLayout linDatePricker, LinearLayout linEmptyEvent,
      ConstraintLayout linLiveContent, RelativeLayout linLiveContent2,
      ConfigurableFrameLayout linLiveContent2Configurable, LinearLayout linLiveUnavailable,
      LinearLayout linNoCard, LinearLayoutCompat linOffLine, LinearLayout linRecordTime,
      LinearLayout linScreen, LinearLayoutCompat linVideoController, AppCompatImageView nextDayIv,
      AppCompatTextView offLineHelpTv, AppCompatTextView offLineHelpTv1,
      AppCompatTextView offLineHintTv, AppCompatImageView offLineIv, AppCompatTextView offlineTimeTv,
      FrameLayout playBtnLayout, LinearLayout playBtnLayoutBall, LinearLayout playBtnLayoutGun,
      AppCompatImageView preDayIv, SmartRefreshLayout refreshLayout,
      AppCompatImageView returnBack, RelativeLayout rlBallPtzControl, RelativeLayout rlTimeAxis,
      RecyclerView rvEventList, SeekBar sbTime, AppCompatImageView smallWindowIcon,
      AppCompatImageView smallWindowIv, SoftMonitor softMonitor, SoftMonitor softMonitor2,
      SteeringWheelViewLand steeringWheelViewLand, NewTimeRuleView timeRuleViewLand,
      NewTimeRuleView timeRuleViewPort, ConstraintLayout titleInclude, AppCompatTextView tvBeginTime,
      AppCompatTextView tvCapacity, AppCompatTextView tvCapacityLand,
      AppCompatImageView tvDeviceShare, AppCompatTextView tvEndTime, TextView tvModeSwitch,
      AppCompatTextView tvMultiple, AppCompatTextView tvMultipleLand, TextView tvNoVideoTime,
      AppCompatTextView tvPlayBtn, TextView tvPleaseCheck, AppCompatTextView tvRecordTime,
      AppCompatTextView tvScanTime, AppCompatTextView tvScanTimeLand, AppCompatTextView tvScreen,
      TextView tvSdStatus, TextView tvSdStatusName, AppCompatTextView tvTitle,
      AppCompatTextView tvTitle1, View viewLine, AppCompatTextView wakeDeviceBtn,
      AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar) {
    // The Java language requires the superclass constructor to run before any field assignment.
    // The component, root view and local field count are passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here, or the class will not compile. A
    // parameter passed in the wrong position would still compile if its type matches, so keep
    // these assignments in step with the parameter order.
    this.cameraLayout = cameraLayout;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.csLandTitle = csLandTitle;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.imgFullScreen = imgFullScreen;
    this.imgPauseOrPlay = imgPauseOrPlay;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivRecord = ivRecord;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linRecordTime = linRecordTime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.nextDayIv = nextDayIv;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHelpTv1 = offLineHelpTv1;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.smallWindowIcon = smallWindowIcon;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvBeginTime = tvBeginTime;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvDeviceShare = tvDeviceShare;
    this.tvEndTime = tvEndTime;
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
    this.viewLine = viewLine;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * Each abstract setter and plain getter pair below follows the same shape. The setter's body
   * lives in the subclass, while the getter reads the protected field directly. A subclass setter
   * that skips storing its argument would make the getter keep returning the previous value.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * This returns mLiveEnable as the subclass last stored it, or false before any call to
   * setLiveEnable.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  /**
   * Ball full screen and full screen are tracked in two independent fields. Setting one does not
   * change the other in the code shown, so callers that need both states consistent must set both.
   */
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

  /**
   * The odd name is kept as it stands. The field mIsCowelf and the accessor names must match,
   * because the getter reads that field directly.
   */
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

  /**
   * The setter takes a boolean here, while the layout also has a TextView field named
   * tvNoVideoTime. Nothing in this class links the two, so showing that view follows only from
   * whatever the subclass or layout does with the value.
   */
  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  /**
   * mIsFast and mIsPlayBackFast, set below, are separate state fields. Writing one through its
   * setter leaves the other at its own last value.
   */
  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return mIsFast;
  }

  /**
   * setIsPlackPause and setIsPauseOrPlay, below, write different fields. A caller that toggles
   * play state may need to update both for every dependent binding to see it.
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
   * This returns false before the first setHasData call, since mHasData starts at Java's default,
   * so callers cannot tell "never set" from "set to false".
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  /**
   * The parameter is named mDate, while the field is mMDate. The getter below reads mMDate, so a
   * subclass must store into that field for getMDate to see the value.
   */
  public abstract void setMDate(String mDate);

  /**
   * This may return null, both before any setMDate call and after setMDate(null), because the
   * field is a reference type with no default value assigned here.
   */
  public String getMDate() {
    return mMDate;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return mIsPlayBackFast;
  }

  /**
   * Event list state is spread over several flags: mIsEventListMode, mShowEventListSeekbar and
   * mEventListItemClick. This class keeps them independent and enforces no combination.
   */
  public abstract void setShowEventListSeekbar(boolean showEventListSeekbar);

  public boolean getShowEventListSeekbar() {
    return mShowEventListSeekbar;
  }

  public abstract void setReplayIsShow(boolean replayIsShow);

  public boolean getReplayIsShow() {
    return mReplayIsShow;
  }

  public abstract void setEventListItemClick(boolean eventListItemClick);

  public boolean getEventListItemClick() {
    return mEventListItemClick;
  }

  /**
   * This inflates a new view tree for the layout and wraps it. It delegates to the four-argument
   * overload with DataBindingUtil's default component, so callers never need the deprecated form.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing getDefaultComponent() lets any component installed through DataBindingUtil reach the
    // binding adapters, without each caller supplying one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id. With attachToRoot true the new tree is added
    // to root. With false, root can still supply layout parameters while the caller adds the view
    // later. The generic type argument sets the return type, so no cast is needed.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new, root, attachToRoot, component);
  }

  /**
   * This overload inflates with no parent, so the root view gets no layout parameters from a
   * container until the caller attaches it.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This reuses the two-argument deprecated overload with the default component, keeping the
    // null root and false attach choices in one place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated tree is returned detached, and its
    // outermost layout attributes are not resolved against any parent.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new, null, false, component);
  }

  /**
   * This wraps a view that already holds this layout instead of inflating a new one, delegating
   * with the default component.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is given the same layout id that inflate uses, and its result is cast
    // to this type. A view inflated from a different layout should not be passed here.
    return (ActivityGunBallSdPlaybackNewBinding) ViewDataBinding.bind(component, view, R.layout.activity_gun_ball_sd_playback_new);
  }
}
