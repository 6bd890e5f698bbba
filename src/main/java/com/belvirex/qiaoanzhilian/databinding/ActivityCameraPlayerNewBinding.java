/*
 * Holds typed references to the views of the activity_camera_player_new layout, plus a set of
 * boolean flags the layout binds against, so activity code can reach views and toggle states
 * without looking them up. Static inflate and bind factories produce an instance: inflate builds
 * the view tree from the layout resource, and bind wraps a tree that already exists. Each factory
 * hands the work to ViewDataBinding along with a DataBindingComponent. The constructor stores each
 * view once in a final field. Each flag has a concrete getter that reads a protected field and an
 * abstract setter, so a concrete subclass decides how a new value reaches the views.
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
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The class is abstract, so it is never instantiated directly; the factories below return a
 * concrete subclass, and flag updates go through that subclass's setters. The public final view
 * fields let callers use the views freely but never replace them after construction.
 */
public abstract class ActivityCameraPlayerNewBinding extends ViewDataBinding {
  @NonNull
  public final CameraOptionView cameraOptionView;

  /**
   * capacityLayout and capacityLayoutLand are two separate containers, and so are the ivCapacity
   * and tvCapacity pairs below. Anything shown or hidden in one has to be applied to its Land
   * counterpart as well if both are to match.
   */
  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final LinearLayout capacityLayoutLand;

  /**
   * A RecyclerView draws no rows until an adapter and a layout manager are attached. Neither is
   * set in this class, so code that shows this list has to supply both.
   */
  @NonNull
  public final RecyclerView fourRecycler;

  @NonNull
  public final AppCompatImageView imgCloseVolume;

  @NonNull
  public final AppCompatImageView imgJidianqi1;

  @NonNull
  public final AppCompatImageView imgJidianqi2;

  /**
   * imgPtzBottom, imgPtzLeft, imgPtzRight and imgPtzTop are four independent image views. Each
   * needs its own click or touch listener if it is to respond; setting one on a shared parent does
   * not reach them individually.
   */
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

  /**
   * ivCapture, ivCapture1 and ivCaptureNew are three distinct views of the same type, and each
   * field points at its own view. A state change made on one is not mirrored on the others, and
   * the same holds for the Record, Sound and VoiceIntercom triples below.
   */
  @NonNull
  public final AppCompatImageView ivCapture1;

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
  public final AppCompatImageView ivFourPictures;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivLandPtz;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPrivacyHide;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecord1;

  @NonNull
  public final AppCompatImageView ivRecordNew;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSound1;

  @NonNull
  public final AppCompatImageView ivSoundNew;

  @NonNull
  public final AppCompatImageView ivVideoCall;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercomNew;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout linBottomMenu;

  @NonNull
  public final LinearLayout linCapture;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final LinearLayout linCloudBg;

  @NonNull
  public final LinearLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linFullScreen;

  @NonNull
  public final LinearLayout linJidianqi1;

  @NonNull
  public final LinearLayout linJidianqi2;

  /**
   * Unlike most lin-prefixed fields, this one is a ConstraintLayout. Code that builds or changes
   * layout params for its children must use ConstraintLayout.LayoutParams rather than the
   * LinearLayout kind.
   */
  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linMessage;

  /**
   * linOffLine and linOutOfTraffic, like linTitle and linVideoController, are AndroidX
   * LinearLayoutCompat, which does not extend the platform LinearLayout. A cast of these fields to
   * LinearLayout would throw ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final LinearLayout linOverexposure;

  @NonNull
  public final LinearLayout linPrivacyHide;

  @NonNull
  public final LinearLayout linRecord;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * Despite the lin prefix, this field is an image view, not a container, so it has no children to
   * add, remove or iterate.
   */
  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayoutCompat linTitle;

  @NonNull
  public final LinearLayout linVideoCall;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final LinearLayout linVolume;

  @NonNull
  public final LinearLayout llCapture;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final LinearLayout llRecordingTime;

  @NonNull
  public final LinearLayout llSdCloud;

  @NonNull
  public final LinearLayout llShowFullscreen;

  @NonNull
  public final LinearLayout opLl;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  @NonNull
  public final RelativeLayout rlVolume;

  /**
   * sbRadio and sbSpeaker are two separate IndicatorSeekBar instances, each keeping its own
   * progress and listener. Reading or setting one says nothing about the other.
   */
  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  /**
   * A SoftMonitor from com.belvirex.p2p.view. It is kept as a field so playback code can reach it
   * without a lookup.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  /**
   * steeringWheelView and steeringWheelViewLand have different classes. A listener or state set on
   * one is not shared with the other and has to be applied to each where both are used.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  /**
   * tv4gsignal and tv4gsignalLand are separate text views, and text written to one does not appear
   * in the other.
   */
  @NonNull
  public final AppCompatTextView tv4gsignal;

  @NonNull
  public final AppCompatTextView tv4gsignalLand;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCapture;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final AppCompatTextView tvCloseOverexposure;

  @NonNull
  public final AppCompatTextView tvCloudContent;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  @NonNull
  public final AppCompatTextView tvCloudeTitle;

  /**
   * Although named with a tv prefix, this field is an AppCompatImageView. Text setters are not
   * available on it; only image and general view calls apply.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvFreeCollection;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOfflineHelp;

  @NonNull
  public final AppCompatTextView tvOutLoad;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvPrivacyHide;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvShowUpdate;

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
  public final AppCompatTextView tvVideoCall;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final AppCompatTextView txZoomSet;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  /**
   * This is a platform ProgressBar. Whether it spins or shows a level depends on its own
   * attributes, not on anything this class sets.
   */
  @NonNull
  public final ProgressBar wakeProgressBar;

  @NonNull
  public final ZoomRuleView zoomRuleView;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mFullScreen;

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
  protected boolean mShowCloud;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsPowerSupply;

  @Bindable
  protected boolean mIsPrivacyHide;

  @Bindable
  protected boolean mIsFourPictures;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mIsVideoCall;

  @Bindable
  protected boolean mMoreEnable;

  @Bindable
  protected boolean mShowSwitchDeviceWin;

  @Bindable
  protected boolean mIs4gSignal;

  /**
   * Receives every view already located in the root tree and stores each in its final field. The
   * caller must pass arguments in exactly this order: swapping two views of the same type, such as
   * two AppCompatImageView arguments, would still compile but wire the wrong view to the field.
   */
  protected ActivityCameraPlayerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraOptionView cameraOptionView, LinearLayout capacityLayout, LinearLayout capacityLayoutLand,
      RecyclerView fourRecycler, AppCompatImageView imgCloseVolume, AppCompatImageView imgJidianqi1,
      AppCompatImageView imgJidianqi2, AppCompatImageView imgPtzBottom, AppCompatImageView imgPtzLeft,
      AppCompatImageView imgPtzRight, AppCompatImageView imgPtzTop, AppCompatImageView ivCapacity,
      AppCompatImageView ivCapacityLand, AppCompatImageView ivCapture, AppCompatImageView ivCapture1,
      AppCompatImageView ivCaptureNew, AppCompatImageView ivCardPlayback, AppCompatImageView ivCloseFullScreen,
      AppCompatImageView ivCloudPlayback, AppCompatImageView ivDeviceSetting, AppCompatImageView ivFourPictures,
      AppCompatImageView ivFullScreen, AppCompatImageView ivLandPtz, AppCompatImageView ivMessage,
      AppCompatImageView ivMore, AppCompatImageView ivPlayerThumb, AppCompatImageView ivPrivacyHide,
      AppCompatImageView ivRecord, AppCompatImageView ivRecord1, AppCompatImageView ivRecordNew,
      AppCompatImageView ivSound, AppCompatImageView ivSound1, AppCompatImageView ivSoundNew,
      AppCompatImageView ivVideoCall, AppCompatImageView ivVoiceIntercom, AppCompatImageView ivVoiceIntercom1,
      AppCompatImageView ivVoiceIntercomNew, LinearLayout lin2, LinearLayout linBottomMenu,
      LinearLayout linCapture, LinearLayout linCardPlayback, LinearLayout linCloudBg,
      LinearLayout linCloudPlayback, LinearLayout linFullScreen, LinearLayout linJidianqi1,
      LinearLayout linJidianqi2, ConstraintLayout linLiveContent, LinearLayout linLiveMenu,
      LinearLayout linMessage, LinearLayoutCompat linOffLine, LinearLayoutCompat linOutOfTraffic,
      LinearLayout linOverexposure, LinearLayout linPrivacyHide, LinearLayout linRecord,
      LinearLayout linRecordTime, LinearLayout linSound, LinearLayout linSteer,
      AppCompatImageView linSteerImage, LinearLayoutCompat linTitle, LinearLayout linVideoCall,
      LinearLayoutCompat linVideoController, LinearLayout linVoiceIntercom, LinearLayout linVolume,
      LinearLayout llCapture, LinearLayout llQuality, LinearLayout llRecordingTime, LinearLayout llSdCloud,
      LinearLayout llShowFullscreen, LinearLayout opLl, FrameLayout playBtnLayout, AppCompatImageView returnBack,
      RelativeLayout rlBallPtzControl, RelativeLayout rlSetVolume1, RelativeLayout rlSetVolume2,
      RelativeLayout rlVolume, IndicatorSeekBar sbRadio, IndicatorSeekBar sbSpeaker, SoftMonitor softMonitor,
      SteeringWheelView steeringWheelView, SteeringWheelViewLand steeringWheelViewLand,
      ConstraintLayout titleInclude, AppCompatTextView tv4gsignal, AppCompatTextView tv4gsignalLand,
      AppCompatTextView tvCapacity, AppCompatTextView tvCapacityLand, AppCompatTextView tvCapture,
      AppCompatTextView tvCardPlayback, AppCompatTextView tvCloseOverexposure, AppCompatTextView tvCloudContent,
      AppCompatTextView tvCloudPlayback, AppCompatTextView tvCloudeTitle, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvFreeCollection, AppCompatTextView tvMessage, AppCompatTextView tvOfflineHelp,
      AppCompatTextView tvOutLoad, AppCompatTextView tvPlayBtn, AppCompatTextView tvPrivacyHide,
      AppCompatTextView tvQuality, AppCompatTextView tvRadio, AppCompatTextView tvRadioValue,
      AppCompatTextView tvRechargeTraffic, AppCompatTextView tvRecord, AppCompatTextView tvRecordTime,
      AppCompatTextView tvShowUpdate, AppCompatTextView tvSound, AppCompatTextView tvSpeaker,
      AppCompatTextView tvSpeakerValue, AppCompatTextView tvSteer, AppCompatTextView tvTitle,
      AppCompatTextView tvTitle1, AppCompatTextView tvVideoCall, AppCompatTextView tvVoiceIntercom,
      AppCompatTextView txZoomSet, AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv,
      ProgressBar wakeProgressBar, ZoomRuleView zoomRuleView) {
    // Java requires the superclass call first. It hands ViewDataBinding the component, the root
    // view and _localFieldCount, the number of observable local fields the base class tracks for
    // this binding, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Only assignments follow and no argument is checked for null, so the @NonNull markers on the
    // fields hold only if the caller passes real views.
    this.cameraOptionView = cameraOptionView;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.fourRecycler = fourRecycler;
    this.imgCloseVolume = imgCloseVolume;
    this.imgJidianqi1 = imgJidianqi1;
    this.imgJidianqi2 = imgJidianqi2;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCaptureNew = ivCaptureNew;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFourPictures = ivFourPictures;
    this.ivFullScreen = ivFullScreen;
    this.ivLandPtz = ivLandPtz;
    this.ivMessage = ivMessage;
    this.ivMore = ivMore;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPrivacyHide = ivPrivacyHide;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivRecordNew = ivRecordNew;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivSoundNew = ivSoundNew;
    this.ivVideoCall = ivVideoCall;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceIntercomNew = ivVoiceIntercomNew;
    this.lin2 = lin2;
    this.linBottomMenu = linBottomMenu;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudBg = linCloudBg;
    this.linCloudPlayback = linCloudPlayback;
    this.linFullScreen = linFullScreen;
    this.linJidianqi1 = linJidianqi1;
    this.linJidianqi2 = linJidianqi2;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linOverexposure = linOverexposure;
    this.linPrivacyHide = linPrivacyHide;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linTitle = linTitle;
    this.linVideoCall = linVideoCall;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.llCapture = llCapture;
    this.llQuality = llQuality;
    this.llRecordingTime = llRecordingTime;
    this.llSdCloud = llSdCloud;
    this.llShowFullscreen = llShowFullscreen;
    this.opLl = opLl;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.rlVolume = rlVolume;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.softMonitor = softMonitor;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloseOverexposure = tvCloseOverexposure;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvFreeCollection = tvFreeCollection;
    this.tvMessage = tvMessage;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvOutLoad = tvOutLoad;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPrivacyHide = tvPrivacyHide;
    this.tvQuality = tvQuality;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvShowUpdate = tvShowUpdate;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVideoCall = tvVideoCall;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.txZoomSet = txZoomSet;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.zoomRuleView = zoomRuleView;
  }

  /**
   * This class only declares the setter; the concrete subclass decides how the views react.
   * getLiveEnable reads mLiveEnable, so it reflects a call here only if the subclass setter writes
   * that field. The same split applies to every set and get pair below.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Returns the stored field directly with no recomputation, so it is cheap to call often. It
   * returns false before any write.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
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

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsPowerSupply(boolean isPowerSupply);

  public boolean getIsPowerSupply() {
    return mIsPowerSupply;
  }

  /**
   * setIsPrivacyHide, setIsFourPictures and setIsSleep are independent flags. Setting one does not
   * change the others here, so any rule that links them must live in the subclass or the caller.
   */
  public abstract void setIsPrivacyHide(boolean isPrivacyHide);

  public boolean getIsPrivacyHide() {
    return mIsPrivacyHide;
  }

  public abstract void setIsFourPictures(boolean isFourPictures);

  public boolean getIsFourPictures() {
    return mIsFourPictures;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setIsVideoCall(boolean isVideoCall);

  public boolean getIsVideoCall() {
    return mIsVideoCall;
  }

  public abstract void setMoreEnable(boolean moreEnable);

  public boolean getMoreEnable() {
    return mMoreEnable;
  }

  public abstract void setShowSwitchDeviceWin(boolean showSwitchDeviceWin);

  public boolean getShowSwitchDeviceWin() {
    return mShowSwitchDeviceWin;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return mIs4gSignal;
  }

  /**
   * Use this form to inflate with a parent. It fills in the process-wide default from
   * DataBindingUtil.getDefaultComponent(), which stays null unless
   * DataBindingUtil.setDefaultComponent has been called, then forwards to the four-argument form.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_camera_player_new with the given parent. A non-null parent
    // supplies the root's layout params, and the root is added to that parent only when
    // attachToParent is true. With false, the caller must add binding.getRoot() itself.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and takes the path that inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so no parent supplies layout params for the
    // root and nothing is attached. The caller places binding.getRoot() itself, for example
    // through an activity's setContentView.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one. The view passed in
   * should be the root that was inflated from activity_camera_player_new.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind overload resolves a binding for this layout id. The cast to
    // this class assumes the view really came from this layout, so passing the root of a different
    // layout breaks that assumption.
    return (ActivityCameraPlayerNewBinding)bind(component, view, R.layout.activity_camera_player_new);
  }
}
