/*
 * Declares the abstract data-binding class for the layout activity_gun_ball_sd_playback_new_three.
 * It exposes that layout's views as public final fields and holds a set of @Bindable state
 * variables, mostly boolean flags plus a date string and an activity reference. Callers get an
 * instance from a static inflate method, which inflates the layout resource, or from bind, which
 * attaches to a root view that is already inflated. The non-deprecated overloads only add the
 * default binding component and pass it to the deprecated ones. State goes in through abstract
 * setters that a subclass implements, and comes back out through plain getters that read the
 * protected fields.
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
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Because the class is abstract, the static inflate and bind methods return a concrete subclass
 * typed as this class, and that subclass must implement every abstract setter below.
 */
public abstract class ActivityGunBallSdPlaybackNewThreeBinding extends ViewDataBinding {
  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIntercom;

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
  protected boolean mSmallWindowsStatus;

  @Bindable
  protected boolean mSmallWindowsbtn;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsEventListMode;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mHasData;

  /**
   * The only String variable; it is null until setMDate runs, so getMDate can return null and code
   * that formats or compares it must handle that.
   */
  @Bindable
  protected String mMDate;

  /**
   * Holds the playback activity instance itself and is null until setPauseClick runs; while it is
   * set, this binding keeps that activity reachable.
   */
  @Bindable
  protected GunBallSdPlaybackNewThreeActivity mPauseClick;

  @Bindable
  protected boolean mIsPlayBackFast;

  /**
   * The view references start here. Each is final and assigned once in the constructor, so a
   * binding keeps the same view objects for its whole lifetime and cannot be pointed at other
   * views later.
   */
  public final RelativeLayout cameraLayout;

  public final LinearLayout capacityLayout;

  public final LinearLayout capacityLayoutLand;

  public final ConstraintLayout constraintTitleLan;

  public final LinearLayout datePickerLayout;

  public final AppCompatTextView datePickerTv;

  public final AppCompatImageView imgFenestruleHide1;

  public final AppCompatImageView imgFenestruleHide2;

  public final AppCompatImageView imgFullScreen;

  public final AppCompatImageView imgPauseOrPlay;

  public final AppCompatImageView ivCapacity;

  public final AppCompatImageView ivCapacityLand;

  public final AppCompatImageView ivCloseFullScreen;

  public final AppCompatImageView ivDeviceSetting;

  public final AppCompatImageView ivPauseOrPlay;

  public final AppCompatImageView ivPlayerThumb;

  public final AppCompatImageView ivPlayerThumb2;

  public final AppCompatImageView ivPlayerThumb3;

  public final AppCompatImageView ivRecord;

  public final AppCompatImageView ivReplay;

  public final AppCompatImageView ivScreen;

  public final LinearLayout layoutMultiple;

  public final LinearLayout layoutScreen;

  public final FrameLayout layoutSoftMonitor2;

  public final RelativeLayout layoutSoftMonitor3;

  public final LinearLayoutCompat linController;

  /**
   * Uses the QMUI library's LinearLayout subclass rather than the platform LinearLayout, so only
   * code typed to QMUILinearLayout can reach its extra methods.
   */
  public final QMUILinearLayout linDatePricker;

  public final LinearLayout linEmptyEvent;

  public final ConfigurableFrameLayout linLiveContent;

  public final RelativeLayout linLiveContent2;

  public final ConfigurableFrameLayout linLiveContent2Configurable;

  public final LinearLayout linNoCard;

  public final LinearLayoutCompat linOffLine;

  public final LinearLayout linRecordTime;

  /**
   * This is a separate field from linRecordTime above, even though the names differ only in letter
   * case, so an edit that mixes up the two names silently targets the other field.
   */
  public final LinearLayout linRecordtime;

  public final LinearLayout linScreen;

  public final LinearLayoutCompat linVideoController;

  public final AppCompatImageView nextDayIv;

  public final AppCompatTextView offLineHelpTv;

  public final AppCompatTextView offlineTimeTv;

  public final FrameLayout playBtnLayout;

  public final AppCompatImageView preDayIv;

  /**
   * The SmartRefreshLayout library container; nothing in this class configures its refresh
   * callbacks, so they have to be wired up after the binding is created.
   */
  public final SmartRefreshLayout refreshLayout;

  public final AppCompatImageView returnBack;

  public final RelativeLayout rlBtn;

  public final LinearLayout rlBtnPhotoVedio;

  public final RelativeLayout rlMonitor1;

  public final RelativeLayout rlTimeAxis;

  /**
   * As with any RecyclerView, the list shows nothing until a layout manager and an adapter have
   * been set on it.
   */
  public final RecyclerView rvEventList;

  /**
   * Nothing here sets the SeekBar's max or progress, so whatever the layout declares stays in
   * effect until code changes it.
   */
  public final SeekBar sbTime;

  public final AppCompatImageView smallWindowIcon;

  /**
   * Three separate SoftMonitor fields, and nothing in this class links them, so each monitor view
   * has to be driven on its own.
   */
  public final SoftMonitor softMonitor;

  public final SoftMonitor softMonitor2;

  public final SoftMonitor softMonitor3;

  /**
   * The Land and Port time-rule views are separate fields and nothing here keeps them in step, so
   * updating one leaves the other as it was.
   */
  public final NewTimeRuleView timeRuleViewLand;

  public final NewTimeRuleView timeRuleViewPort;

  public final ConstraintLayout titleInclude;

  public final AppCompatTextView tvBeginTime;

  public final AppCompatTextView tvCapacity;

  public final AppCompatTextView tvCapacityLand;

  public final AppCompatImageView tvDeviceShare;

  public final AppCompatTextView tvEndTime;

  public final AppCompatTextView tvGun2Time;

  public final TextView tvModeSwitch;

  public final AppCompatTextView tvMultiple;

  public final AppCompatTextView tvMultipleLand;

  public final TextView tvNoVideoTime;

  public final AppCompatTextView tvPlayBtn;

  public final TextView tvPleaseCheck;

  public final AppCompatTextView tvRate1;

  public final AppCompatTextView tvRate2;

  public final AppCompatTextView tvRate3;

  public final AppCompatTextView tvRecordTime;

  public final AppCompatTextView tvScanTime;

  public final AppCompatTextView tvScanTimeLand;

  public final AppCompatTextView tvScreen;

  public final TextView tvSdStatus;

  public final TextView tvSdStatusName;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTitle1;

  public final AppCompatTextView txBitRate;

  public final AppCompatTextView txBitRateLand;

  public final View view2;

  public final AppCompatTextView wakeDeviceBtn;

  public final AppCompatTextView wakeDeviceTv;

  public final ProgressBar wakeProgressBar;

  /**
   * Receives the binding component, the root view and the count of observed local fields, all of
   * which go to ViewDataBinding, followed by one argument per view field in ASCII order of the
   * field names. Many parameters share a type, so swapping two of them still compiles but stores
   * the wrong views. No null check is made, so a null argument leaves that field null.
   */
  protected ActivityGunBallSdPlaybackNewThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraLayout, LinearLayout capacityLayout,
      LinearLayout capacityLayoutLand, ConstraintLayout constraintTitleLan,
      LinearLayout datePickerLayout, AppCompatTextView datePickerTv,
      AppCompatImageView imgFenestruleHide1, AppCompatImageView imgFenestruleHide2,
      AppCompatImageView imgFullScreen, AppCompatImageView imgPauseOrPlay,
      AppCompatImageView ivCapacity, AppCompatImageView ivCapacityLand,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivPauseOrPlay, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPlayerThumb2, AppCompatImageView ivPlayerThumb3,
      AppCompatImageView ivRecord, AppCompatImageView ivReplay, AppCompatImageView ivScreen,
      LinearLayout layoutMultiple, LinearLayout layoutScreen, FrameLayout layoutSoftMonitor2,
      RelativeLayout layoutSoftMonitor3, LinearLayoutCompat linController,
      QMUILinearLayout linDatePricker, LinearLayout linEmptyEvent,
      ConfigurableFrameLayout linLiveContent, RelativeLayout linLiveContent2,
      ConfigurableFrameLayout linLiveContent2Configurable, LinearLayout linNoCard,
      LinearLayoutCompat linOffLine, LinearLayout linRecordTime, LinearLayout linRecordtime,
      LinearLayout linScreen, LinearLayoutCompat linVideoController, AppCompatImageView nextDayIv,
      AppCompatTextView offLineHelpTv, AppCompatTextView offlineTimeTv,
      FrameLayout playBtnLayout, AppCompatImageView preDayIv,
      SmartRefreshLayout refreshLayout, AppCompatImageView returnBack, RelativeLayout rlBtn,
      LinearLayout rlBtnPhotoVedio, RelativeLayout rlMonitor1, RelativeLayout rlTimeAxis,
      RecyclerView rvEventList, SeekBar sbTime, AppCompatImageView smallWindowIcon,
      SoftMonitor softMonitor, SoftMonitor softMonitor2, SoftMonitor softMonitor3,
      NewTimeRuleView timeRuleViewLand, NewTimeRuleView timeRuleViewPort,
      ConstraintLayout titleInclude, AppCompatTextView tvBeginTime,
      AppCompatTextView tvCapacity, AppCompatTextView tvCapacityLand,
      AppCompatImageView tvDeviceShare, AppCompatTextView tvEndTime,
      AppCompatTextView tvGun2Time, TextView tvModeSwitch, AppCompatTextView tvMultiple,
      AppCompatTextView tvMultipleLand, TextView tvNoVideoTime, AppCompatTextView tvPlayBtn,
      TextView tvPleaseCheck, AppCompatTextView tvRate1, AppCompatTextView tvRate2,
      AppCompatTextView tvRate3, AppCompatTextView tvRecordTime, AppCompatTextView tvScanTime,
      AppCompatTextView tvScanTimeLand, AppCompatTextView tvScreen, TextView tvSdStatus,
      TextView tvSdStatusName, AppCompatTextView tvTitle, AppCompatTextView tvTitle1,
      AppCompatTextView txBitRate, AppCompatTextView txBitRateLand, View view2,
      AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv,
      ProgressBar wakeProgressBar) {
    // Java requires this call to come first. It hands the root view and the local field count to
    // ViewDataBinding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLayout = cameraLayout;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.constraintTitleLan = constraintTitleLan;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgFenestruleHide2 = imgFenestruleHide2;
    this.imgFullScreen = imgFullScreen;
    this.imgPauseOrPlay = imgPauseOrPlay;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivPlayerThumb3 = ivPlayerThumb3;
    this.ivRecord = ivRecord;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.layoutSoftMonitor2 = layoutSoftMonitor2;
    this.layoutSoftMonitor3 = layoutSoftMonitor3;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linNoCard = linNoCard;
    this.linOffLine = linOffLine;
    this.linRecordTime = linRecordTime;
    this.linRecordtime = linRecordtime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.nextDayIv = nextDayIv;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlBtn = rlBtn;
    this.rlBtnPhotoVedio = rlBtnPhotoVedio;
    this.rlMonitor1 = rlMonitor1;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.smallWindowIcon = smallWindowIcon;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvBeginTime = tvBeginTime;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvDeviceShare = tvDeviceShare;
    this.tvEndTime = tvEndTime;
    this.tvGun2Time = tvGun2Time;
    this.tvModeSwitch = tvModeSwitch;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRate3 = tvRate3;
    this.tvRecordTime = tvRecordTime;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.txBitRate = txBitRate;
    this.txBitRateLand = txBitRateLand;
    this.view2 = view2;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * This pairing of an abstract setter with a concrete getter repeats for every bindable variable
   * below. Only the subclass decides when the field is written and when the views are refreshed,
   * so the getter reflects only what that setter has stored.
   */
  public abstract void setLiveEnable(boolean liveEnable);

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

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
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

  public abstract void setSmallWindowsStatus(boolean smallWindowsStatus);

  public boolean getSmallWindowsStatus() {
    return mSmallWindowsStatus;
  }

  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public boolean getSmallWindowsbtn() {
    return mSmallWindowsbtn;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return mIsFast;
  }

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

  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setMDate(String MDate);

  public String getMDate() {
    return mMDate;
  }

  /**
   * The parameter is the activity type itself, so callers pass the activity instance and this
   * binding then holds a reference to it.
   */
  public abstract void setPauseClick(GunBallSdPlaybackNewThreeActivity PauseClick);

  public GunBallSdPlaybackNewThreeActivity getPauseClick() {
    return mPauseClick;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return mIsPlayBackFast;
  }

  /**
   * Inflates using the default binding component. The root argument is the parent used for layout
   * parameters, and when attachToRoot is true it also becomes the parent of the inflated view.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, so inflation takes a single path whichever overload a
    // caller uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the component can be null, as
   * its annotation shows.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding; the explicit type
    // argument types the result as this class, so no cast is needed.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, because the delegate passes a null root and false for attachToRoot.
   * The returned root view stays detached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static ActivityGunBallSdPlaybackNewThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdPlaybackNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root means the root element's layout parameters are not resolved against any
    // parent when the layout is inflated.
    return ViewDataBinding.<ActivityGunBallSdPlaybackNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_playback_new_three, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout instead of inflating a new one;
   * the view passed should be that layout's root.
   */
  public static ActivityGunBallSdPlaybackNewThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallSdPlaybackNewThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding produced for this layout id is of this class; any other
    // binding type fails here with a ClassCastException.
    return (ActivityGunBallSdPlaybackNewThreeBinding)bind(component, view, R.layout.activity_gun_ball_sd_playback_new_three);
  }
}
