/*
 * Holds typed references to the views of the activity_gun_ball_camera_player_new_three layout,
 * together with a set of bindable state values that drive that layout, as an abstract
 * ViewDataBinding. Callers get an instance through the static inflate or bind methods, which pass
 * the layout id to the data binding library. The object they get back must be a concrete subclass,
 * because this class is abstract. That subclass's constructor hands every view to the constructor
 * here, which stores each one in a final field. State goes in only through the abstract setters,
 * which the subclass implements, and comes out through plain getters that read the protected
 * fields those setters write. Until a setter runs, each boolean reads false, each int reads 0 and
 * the one Boolean reads null.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class ActivityGunBallCameraPlayerNewThreeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final CameraOptionView cameraOptionView;

  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final LinearLayout capacityLayoutLand;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout constraintTitleLan;

  /**
   * RecyclerView needs a layout manager and an adapter before it shows any item. Nothing in this
   * class sets either, so the owning screen has to attach both.
   */
  @NonNull
  public final RecyclerView fourRecycler;

  @NonNull
  public final AppCompatImageView imgFenestruleHide1;

  @NonNull
  public final AppCompatImageView imgFenestruleHide2;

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
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivCaptureLand;

  @NonNull
  public final AppCompatImageView ivCaptureNew;

  @NonNull
  public final AppCompatImageView ivCardPlayback;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudPlayback;

  @NonNull
  public final AppCompatImageView ivDeviceSetting;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final AppCompatImageView ivPlayerThumb3;

  @NonNull
  public final AppCompatImageView ivPtz;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordLand;

  @NonNull
  public final AppCompatImageView ivRecordNew;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSoundLand;

  @NonNull
  public final AppCompatImageView ivSoundNew;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercomNew;

  @NonNull
  public final FrameLayout layoutSoftMonitor2;

  @NonNull
  public final RelativeLayout layoutSoftMonitor3;

  @NonNull
  public final LinearLayout linCapture;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final LinearLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linFullScreen;

  /**
   * linLiveContent and linLiveContent2Configurable share the ConfigurableFrameLayout type, whereas
   * linLiveContent2 is a plain RelativeLayout. Pick the field by the type whose methods you need,
   * not by the similar names.
   */
  @NonNull
  public final ConfigurableFrameLayout linLiveContent;

  @NonNull
  public final RelativeLayout linLiveContent2;

  @NonNull
  public final ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linOverexposure;

  @NonNull
  public final LinearLayout linOverexposureGun;

  @NonNull
  public final LinearLayout linRecord;

  /**
   * linRecordTime and linRecordtime differ only in letter case. Java treats them as two separate
   * fields holding two separate views, so an autocomplete slip compiles cleanly but targets the
   * wrong view.
   */
  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linRecordtime;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * Despite its lin prefix this field is typed AppCompatImageView, so layout methods of
   * LinearLayout are not available on it.
   */
  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final ConstraintLayout linVolume;

  @NonNull
  public final LinearLayout llCapture;

  @NonNull
  public final LinearLayout llHd;

  @NonNull
  public final LinearLayout llSdCloud;

  @NonNull
  public final LinearLayout llShowFullscreen;

  @NonNull
  public final LinearLayout llSmallWindowHideAndShow;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final LinearLayout opLl;

  @NonNull
  public final AppCompatTextView overexposureKonwGunTv;

  @NonNull
  public final AppCompatTextView overexposureKonwTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlMonitor1;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  /**
   * sbRadio, sbSpeaker and the two zoom seek bars come from the IndicatorSeekBar widget library.
   * No listener or range is set on them in this class.
   */
  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  /**
   * softMonitor, softMonitor2 and softMonitor3 are three distinct SoftMonitor views. Each one has
   * to be driven on its own, since nothing here links their state.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final SoftMonitor softMonitor3;

  /**
   * The portrait and land wheel fields have different classes, SteeringWheelView and
   * SteeringWheelViewLand. Code written against one does not compile against the other.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCapture;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  /**
   * Despite the tv prefix, tvDeviceShare is an AppCompatImageView, so text setters such as setText
   * cannot be called on it.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvGun2Time;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOfflineHelp;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvRate1;

  @NonNull
  public final AppCompatTextView tvRate2;

  @NonNull
  public final AppCompatTextView tvRate3;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvSpeakerValue;

  @NonNull
  public final AppCompatTextView tvSteer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final AppCompatTextView txBitRate;

  @NonNull
  public final AppCompatTextView txBitRateLand;

  /**
   * Typed only as View, so callers need a cast before using any subclass method on it.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  /**
   * A ProgressBar whose indeterminate mode, progress and visibility are all left at whatever the
   * layout declares. This class changes none of them.
   */
  @NonNull
  public final ProgressBar wakeProgressBar;

  @NonNull
  public final AppCompatTextView zoomEndTv;

  @NonNull
  public final AppCompatTextView zoomEndTvLand;

  @NonNull
  public final AppCompatImageView zoomGuideIcon;

  @NonNull
  public final RelativeLayout zoomGuideLayout;

  @NonNull
  public final LinearLayout zoomIconLayoutLand;

  @NonNull
  public final AppCompatTextView zoomIconTvLand;

  @NonNull
  public final AppCompatTextView zoomKnowTv;

  @NonNull
  public final RelativeLayout zoomLayout;

  @NonNull
  public final RelativeLayout zoomLayoutLand;

  @NonNull
  public final RelativeLayout zoomLayoutPort;

  @NonNull
  public final LinearLayout zoomMultipleLayout;

  @NonNull
  public final AppCompatTextView zoomMultipleTv;

  @NonNull
  public final IndicatorSeekBar zoomSeekBar;

  @NonNull
  public final IndicatorSeekBar zoomSeekBarLand;

  @NonNull
  public final AppCompatTextView zoomStartTv;

  @NonNull
  public final AppCompatTextView zoomStartTvLand;

  @NonNull
  public final AppCompatTextView zoomTv;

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
  protected boolean mSupportZoom;

  /**
   * mZoomNum starts at 0, and this class applies no range to it. Any int a caller passes to
   * setZoomNum, negative or zero included, is what the getter later returns if the subclass stores
   * it unchanged.
   */
  @Bindable
  protected int mZoomNum;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mZoomResponse;

  @Bindable
  protected boolean mFourSelected;

  @Bindable
  protected boolean mFourCameraFullScreen;

  @Bindable
  protected boolean mLowPowerDevice;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mMoreEnable;

  @Bindable
  protected boolean mIsShowZoom;

  /**
   * The only boxed field, so its default is null rather than false. That gives it three states,
   * null, true and false, which callers must handle.
   */
  @Bindable
  protected Boolean mGunFullScreen;

  @Bindable
  protected boolean mShowSwitchDeviceWin;

  /**
   * Starts at 0. No named constants for its values are declared here, so the meaning of each
   * number lives with the code that sets and reads it.
   */
  @Bindable
  protected int mShowFullType;

  /**
   * Views arrive in a fixed positional order that matches the declared fields. Many neighbouring
   * parameters share a type. Swapping two of them in this list, or in the subclass's call, such as
   * imgPtzLeft and imgPtzRight, still compiles but stores each view in the other's field.
   */
  protected ActivityGunBallCameraPlayerNewThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraLayout, CameraOptionView cameraOptionView,
      LinearLayout capacityLayout, LinearLayout capacityLayoutLand, ConstraintLayout clBottom,
      AppCompatImageView closeIv, ConstraintLayout constraintTitleLan, RecyclerView fourRecycler,
      AppCompatImageView imgFenestruleHide1, AppCompatImageView imgFenestruleHide2,
      AppCompatImageView imgPtzBottom, AppCompatImageView imgPtzLeft,
      AppCompatImageView imgPtzRight, AppCompatImageView imgPtzTop, AppCompatImageView ivCapacity,
      AppCompatImageView ivCapacityLand, AppCompatImageView ivCapture,
      AppCompatImageView ivCaptureLand, AppCompatImageView ivCaptureNew,
      AppCompatImageView ivCardPlayback, AppCompatImageView ivCloseFullScreen,
      AppCompatImageView ivCloudPlayback, AppCompatImageView ivDeviceSetting,
      AppCompatImageView ivFullScreen, AppCompatImageView ivMessage, AppCompatImageView ivMore,
      AppCompatImageView ivPlayerThumb, AppCompatImageView ivPlayerThumb2,
      AppCompatImageView ivPlayerThumb3, AppCompatImageView ivPtz, AppCompatImageView ivRecord,
      AppCompatImageView ivRecordLand, AppCompatImageView ivRecordNew, AppCompatImageView ivSound,
      AppCompatImageView ivSoundLand, AppCompatImageView ivSoundNew,
      AppCompatImageView ivVoiceIntercom, AppCompatImageView ivVoiceIntercom1,
      AppCompatImageView ivVoiceIntercomNew, FrameLayout layoutSoftMonitor2,
      RelativeLayout layoutSoftMonitor3, LinearLayout linCapture, LinearLayout linCardPlayback,
      LinearLayout linCloudPlayback, LinearLayout linFullScreen,
      ConfigurableFrameLayout linLiveContent, RelativeLayout linLiveContent2,
      ConfigurableFrameLayout linLiveContent2Configurable, LinearLayout linLiveMenu,
      LinearLayout linMessage, LinearLayoutCompat linOffLine, LinearLayout linOverexposure,
      LinearLayout linOverexposureGun, LinearLayout linRecord, LinearLayout linRecordTime,
      LinearLayout linRecordtime, LinearLayout linSound, LinearLayout linSteer,
      AppCompatImageView linSteerImage, LinearLayoutCompat linVideoController,
      LinearLayout linVoiceIntercom, ConstraintLayout linVolume, LinearLayout llCapture,
      LinearLayout llHd, LinearLayout llSdCloud, LinearLayout llShowFullscreen,
      LinearLayout llSmallWindowHideAndShow, AppCompatTextView offlineTimeTv, LinearLayout opLl,
      AppCompatTextView overexposureKonwGunTv, AppCompatTextView overexposureKonwTv,
      FrameLayout playBtnLayout, AppCompatImageView returnBack, RelativeLayout rlBallPtzControl,
      RelativeLayout rlMonitor1, RelativeLayout rlSetVolume1, RelativeLayout rlSetVolume2,
      IndicatorSeekBar sbRadio, IndicatorSeekBar sbSpeaker, AppCompatImageView smallWindowIcon,
      SoftMonitor softMonitor, SoftMonitor softMonitor2, SoftMonitor softMonitor3,
      SteeringWheelView steeringWheelView, SteeringWheelViewLand steeringWheelViewLand,
      ConstraintLayout titleInclude, AppCompatTextView tvCapacity, AppCompatTextView tvCapacityLand,
      AppCompatTextView tvCapture, AppCompatTextView tvCardPlayback,
      AppCompatTextView tvCloudPlayback, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvGun2Time, AppCompatTextView tvMessage, AppCompatTextView tvOfflineHelp,
      AppCompatTextView tvPlayBtn, AppCompatTextView tvQuality, AppCompatTextView tvRadio,
      AppCompatTextView tvRadioValue, AppCompatTextView tvRate1, AppCompatTextView tvRate2,
      AppCompatTextView tvRate3, AppCompatTextView tvRecord, AppCompatTextView tvRecordTime,
      AppCompatTextView tvSound, AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue,
      AppCompatTextView tvSteer, AppCompatTextView tvTitle, AppCompatTextView tvTitle1,
      AppCompatTextView tvVoiceIntercom, AppCompatTextView txBitRate,
      AppCompatTextView txBitRateLand, View view2, AppCompatTextView wakeDeviceBtn,
      AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar, AppCompatTextView zoomEndTv,
      AppCompatTextView zoomEndTvLand, AppCompatImageView zoomGuideIcon,
      RelativeLayout zoomGuideLayout, LinearLayout zoomIconLayoutLand,
      AppCompatTextView zoomIconTvLand, AppCompatTextView zoomKnowTv, RelativeLayout zoomLayout,
      RelativeLayout zoomLayoutLand, RelativeLayout zoomLayoutPort, LinearLayout zoomMultipleLayout,
      AppCompatTextView zoomMultipleTv, IndicatorSeekBar zoomSeekBar,
      IndicatorSeekBar zoomSeekBarLand, AppCompatTextView zoomStartTv,
      AppCompatTextView zoomStartTvLand, AppCompatTextView zoomTv) {
    // Java requires this call to come first. It passes the binding component, root view and local
    // field count to ViewDataBinding, which uses the count to size its table of listeners for
    // observed variables.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference assignments with no checks and no copying. Each field refers to the very
    // view object the caller passed, so changes made through a field show on screen.
    this.cameraLayout = cameraLayout;
    this.cameraOptionView = cameraOptionView;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.constraintTitleLan = constraintTitleLan;
    this.fourRecycler = fourRecycler;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgFenestruleHide2 = imgFenestruleHide2;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCaptureLand = ivCaptureLand;
    this.ivCaptureNew = ivCaptureNew;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMessage = ivMessage;
    this.ivMore = ivMore;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivPlayerThumb3 = ivPlayerThumb3;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivRecordLand = ivRecordLand;
    this.ivRecordNew = ivRecordNew;
    this.ivSound = ivSound;
    this.ivSoundLand = ivSoundLand;
    this.ivSoundNew = ivSoundNew;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceIntercomNew = ivVoiceIntercomNew;
    this.layoutSoftMonitor2 = layoutSoftMonitor2;
    this.layoutSoftMonitor3 = layoutSoftMonitor3;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linFullScreen = linFullScreen;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOverexposure = linOverexposure;
    this.linOverexposureGun = linOverexposureGun;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    // This is the lowercase-t twin of the linRecordTime field assigned just above. Keep the two
    // lines paired with their own parameters when editing.
    this.linRecordtime = linRecordtime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.llCapture = llCapture;
    this.llHd = llHd;
    this.llSdCloud = llSdCloud;
    this.llShowFullscreen = llShowFullscreen;
    this.llSmallWindowHideAndShow = llSmallWindowHideAndShow;
    this.offlineTimeTv = offlineTimeTv;
    this.opLl = opLl;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.overexposureKonwTv = overexposureKonwTv;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlMonitor1 = rlMonitor1;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallWindowIcon = smallWindowIcon;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvGun2Time = tvGun2Time;
    this.tvMessage = tvMessage;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvPlayBtn = tvPlayBtn;
    this.tvQuality = tvQuality;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRate3 = tvRate3;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.txBitRate = txBitRate;
    this.txBitRateLand = txBitRateLand;
    this.view2 = view2;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.zoomEndTv = zoomEndTv;
    this.zoomEndTvLand = zoomEndTvLand;
    this.zoomGuideIcon = zoomGuideIcon;
    this.zoomGuideLayout = zoomGuideLayout;
    this.zoomIconLayoutLand = zoomIconLayoutLand;
    this.zoomIconTvLand = zoomIconTvLand;
    this.zoomKnowTv = zoomKnowTv;
    this.zoomLayout = zoomLayout;
    this.zoomLayoutLand = zoomLayoutLand;
    this.zoomLayoutPort = zoomLayoutPort;
    this.zoomMultipleLayout = zoomMultipleLayout;
    this.zoomMultipleTv = zoomMultipleTv;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomSeekBarLand = zoomSeekBarLand;
    this.zoomStartTv = zoomStartTv;
    this.zoomStartTvLand = zoomStartTvLand;
    // After this last assignment every view field is set. The bindable fields still hold their
    // defaults until a setter is called.
    this.zoomTv = zoomTv;
  }

  /**
   * Abstract. The subclass decides how storing the value also schedules the view refresh.
   * getLiveEnable sees the new value only if that implementation writes mLiveEnable.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Reads the field directly without running pending bindings. It returns the last stored value
   * and says nothing about whether the views have been refreshed yet.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  /**
   * fullScreen, ballFullScreen, fourCameraFullScreen and the boxed gunFullScreen are four
   * independent values. Setting one does not touch the others here.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  /**
   * Takes a primitive boolean, so null cannot reach mRecording. The same holds for every setter
   * here except setGunFullScreen.
   */
  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  /**
   * Toggling the stored flag does not itself change any audio. The value only feeds the subclass's
   * binding logic.
   */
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

  /**
   * Each setter replaces its value outright. Calling it twice with the same argument leaves the
   * field unchanged after the second call.
   */
  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  /**
   * The name is kept as declared. The getter below is its only reader in this class.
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

  /**
   * ptzSelected, volumeSelected and fourSelected are separate fields. No code in this class keeps
   * them mutually exclusive, so callers must clear one when selecting another if only one may be
   * active.
   */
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

  /**
   * smallWindowsStatus and smallWindowsbtn are two different fields that differ in more than case.
   * Setting one leaves the other as it was.
   */
  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public boolean getSmallWindowsbtn() {
    return mSmallWindowsbtn;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  /**
   * Accepts any int. For example, setZoomNum(-3) followed by getZoomNum() yields -3 if the
   * subclass stores the argument as given, because nothing here clamps it.
   */
  public abstract void setZoomNum(int zoomNum);

  /**
   * Returns 0 before any call to setZoomNum, which can look the same as a real zoom count of zero.
   */
  public int getZoomNum() {
    return mZoomNum;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  /**
   * The sleep, low-power and offline views are separate fields. Only the subclass's bindings
   * decide which of them this flag affects.
   */
  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  /**
   * zoomResponse and supportZoom are independent values. Setting one does not change isShowZoom or
   * zoomNum.
   */
  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setLowPowerDevice(boolean lowPowerDevice);

  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }

  /**
   * Like the other support flags, this starts false. Until it is set, the getter reports no
   * support even if the device has it.
   */
  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setMoreEnable(boolean moreEnable);

  public boolean getMoreEnable() {
    return mMoreEnable;
  }

  public abstract void setIsShowZoom(boolean isShowZoom);

  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  /**
   * The only setter that takes a boxed type, so null is a legal argument and a way to put the
   * value back into its unset state.
   */
  public abstract void setGunFullScreen(Boolean gunFullScreen);

  /**
   * Returns the boxed value, null until something non-null is stored. Writing if
   * (binding.getGunFullScreen()) auto-unboxes the value and throws NullPointerException while it
   * is null, so compare with Boolean.TRUE.equals(...) instead.
   */
  public Boolean getGunFullScreen() {
    return mGunFullScreen;
  }

  public abstract void setShowSwitchDeviceWin(boolean showSwitchDeviceWin);

  public boolean getShowSwitchDeviceWin() {
    return mShowSwitchDeviceWin;
  }

  /**
   * Any int is accepted. The stored number goes unchecked into the bindings that read
   * mShowFullType.
   */
  public abstract void setShowFullType(int showFullType);

  /**
   * Reads 0 before the first setShowFullType call, so callers that give 0 a meaning cannot tell
   * "unset" from "set to 0".
   */
  public int getShowFullType() {
    return mShowFullType;
  }

  /**
   * Convenience overload. It behaves like the four-argument form, passing the default binding
   * component from DataBindingUtil.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetching the default component on each call means a default set later through
    // DataBindingUtil is picked up by bindings created afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes an explicit component. With attachToRoot true and a non-null root,
   * the inflated view is added to root. With root null, attachToRoot is ignored and no parent
   * layout params are applied, as LayoutInflater does.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is the only link to the XML. The library looks up which concrete binding to
    // build from it, so it must name the layout whose views match this class's fields.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new_three, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must place binding.getRoot() into a view hierarchy
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerNewThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false for attachToRoot. The returned root has no parent and no layout
    // params taken from one.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new_three, null, false, component);
  }

  /**
   * Binds an already inflated view, such as one set by setContentView with a layout id, instead of
   * inflating a new one. It uses the default component.
   */
  public static ActivityGunBallCameraPlayerNewThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because of the explicit component. The view passed in should be the root of this
   * same layout, since the library resolves the binding from that view and this layout id.
   */
  @Deprecated
  public static ActivityGunBallCameraPlayerNewThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind is declared to return a general binding
    // type. It succeeds only when the library returns a binding built for this layout.
    return (ActivityGunBallCameraPlayerNewThreeBinding)bind(component, view, R.layout.activity_gun_ball_camera_player_new_three);
  }
}
