/*
 * Binds the views of the layout activity_gun_ball_camera_player_new to typed fields and holds the
 * flags that drive its binding expressions. Factory methods at the bottom either inflate the
 * layout or wrap a root that is already inflated, through the data binding runtime, which returns
 * a concrete subclass of this abstract type. That subclass passes every view into the protected
 * constructor, which stores each one in a final field, so the references are fixed for the life of
 * the binding. Bindable state lives in protected fields. The subclass implements each abstract
 * setter, and the matching getter only reads the field back.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Abstract because the setters for the bindable fields have no body here. Callers get an instance
 * only through inflate or bind, never with new, since the constructor is protected.
 */
public abstract class ActivityGunBallCameraPlayerNewBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null. The annotation states the contract for callers
   * but checks nothing at run time, so each field holds whatever the subclass handed to the
   * constructor.
   */
  @NonNull
  public final AppCompatTextView ball1NameTv;

  @NonNull
  public final AppCompatTextView ball2NameTv;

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

  /**
   * Typed as a QMUI frame layout rather than a platform FrameLayout, so code that configures it
   * can call that library's layout methods without a cast.
   */
  @NonNull
  public final QMUIFrameLayout flWipers;

  /**
   * A RecyclerView shows nothing until it has an adapter and a layout manager, and nothing in this
   * class sets either.
   */
  @NonNull
  public final RecyclerView fourRecycler;

  @NonNull
  public final AppCompatImageView imgCowelf;

  @NonNull
  public final AppCompatImageView imgPtzBottom;

  @NonNull
  public final AppCompatImageView imgPtzBottomSecond;

  @NonNull
  public final AppCompatImageView imgPtzLeft;

  @NonNull
  public final AppCompatImageView imgPtzLeftSecond;

  @NonNull
  public final AppCompatImageView imgPtzRight;

  @NonNull
  public final AppCompatImageView imgPtzRightSecond;

  @NonNull
  public final AppCompatImageView imgPtzTop;

  @NonNull
  public final AppCompatImageView imgPtzTopSecond;

  @NonNull
  public final AppCompatImageView ivCapacity;

  @NonNull
  public final AppCompatImageView ivCapacityLand;

  /**
   * Several controls exist twice, such as this image and its New counterpart below. They are
   * separate views, so listeners, visibility and state set on one do not reach the other.
   */
  @NonNull
  public final AppCompatImageView ivCapture;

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
  public final AppCompatImageView ivPtz;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordNew;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSoundNew;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercomNew;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final LinearLayout linCloudPlayback;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final RelativeLayout linLiveContent2;

  @NonNull
  public final ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linMessage;

  @NonNull
  public final LinearLayout linOverexposure;

  @NonNull
  public final LinearLayout linOverexposureGun;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linSteer;

  /**
   * Despite the lin prefix this field is an image view, not a layout, so it has no children to add
   * or look up.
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
  public final LinkageView linkageView;

  @NonNull
  public final LinearLayout llCapture;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final LinearLayout llSdCloud;

  @NonNull
  public final LinearLayout llShowFullscreen;

  /**
   * Declared as a plain View, so without a cast only the base View methods can be called on it.
   * The second selected view below is declared the same way.
   */
  @NonNull
  public final View multipleMotorsSelected1;

  @NonNull
  public final View multipleMotorsSelected2;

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
  public final RelativeLayout rlBallPtzControlSecond;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  @NonNull
  public final AppCompatImageView smallWindowIv;

  /**
   * The two SoftMonitor fields are distinct instances, so anything set on one is not shared with
   * the other.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  /**
   * The portrait and Land variants, such as these two steering wheels, are distinct views of
   * distinct classes. Updating one leaves the other unchanged, so state shown in both orientations
   * must be pushed to each.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tv4gsignal;

  @NonNull
  public final AppCompatTextView tv4gsignalLand;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapacityLand;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  /**
   * Typed as an image view even though the name starts with tv, so text methods cannot be called
   * on it.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvRecordTime;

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

  /**
   * A plain TextView rather than the AppCompatTextView used for the other text fields, so only the
   * platform TextView methods are available on it.
   */
  @NonNull
  public final TextView tvWipers;

  @NonNull
  public final AppCompatTextView txBitRate;

  @NonNull
  public final AppCompatTextView txBitRateLand;

  /**
   * ViewStubProxy wraps a ViewStub whose layout is inflated only on demand. Until then there is no
   * inflated view to reach, so check isInflated before using its root or binding. Inflate through
   * getViewStub, which returns null once inflation has happened.
   */
  @NonNull
  public final ViewStubProxy viewBallTimeoutStub;

  /**
   * Follows the same on-demand rule as the stub above, and each of the three stubs inflates
   * independently of the others.
   */
  @NonNull
  public final ViewStubProxy viewDeviceOfflineStub;

  @NonNull
  public final ViewStubProxy viewGunTimeoutStub;

  @NonNull
  public final View viewLine;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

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
  public final LinearLayout zoomMultipleLayout;

  @NonNull
  public final AppCompatTextView zoomMultipleTv;

  /**
   * The zoom seek bar comes in a portrait and a Land version. Nothing in this class copies
   * progress set on one to the other.
   */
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
  protected boolean mFourSelected;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mSupportZoom;

  /**
   * An int rather than a flag. It reads 0 until it is first written, and nothing here limits its
   * range.
   */
  @Bindable
  protected int mZoomNum;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mFourCameraFullScreen;

  @Bindable
  protected boolean mZoomResponse;

  @Bindable
  protected boolean mLowPowerDevice;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsShowZoom;

  /**
   * Both MultipleMotors fields are ints, not flags. This class does not check their values, and
   * each reads 0 until set.
   */
  @Bindable
  protected int mMultipleMotorsDoubleType;

  @Bindable
  protected int mMultipleMotorsType;

  @Bindable
  protected boolean mShowPresetPoint;

  @Bindable
  protected boolean mIs4gSignal;

  @Bindable
  protected boolean mIsLinkage;

  @Bindable
  protected boolean mMoreEnable;

  @Bindable
  protected boolean mShowSwitchDeviceWin;

  /**
   * Only a subclass can call this constructor. Each argument is stored in the final field of the
   * same name, so this is the only place any view reference is assigned. Many neighbouring
   * parameters share a type, such as the long runs of AppCompatImageView. Two swapped arguments in
   * the subclass call would therefore still compile and quietly bind the wrong views.
   */
  protected ActivityGunBallCameraPlayerNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ball1NameTv, AppCompatTextView ball2NameTv,
      RelativeLayout cameraLayout, CameraOptionView cameraOptionView, LinearLayout capacityLayout,
      LinearLayout capacityLayoutLand, ConstraintLayout clBottom, AppCompatImageView closeIv,
      QMUIFrameLayout flWipers, RecyclerView fourRecycler, AppCompatImageView imgCowelf,
      AppCompatImageView imgPtzBottom, AppCompatImageView imgPtzBottomSecond,
      AppCompatImageView imgPtzLeft, AppCompatImageView imgPtzLeftSecond,
      AppCompatImageView imgPtzRight, AppCompatImageView imgPtzRightSecond,
      AppCompatImageView imgPtzTop, AppCompatImageView imgPtzTopSecond,
      AppCompatImageView ivCapacity, AppCompatImageView ivCapacityLand, AppCompatImageView ivCapture,
      AppCompatImageView ivCaptureNew,
      AppCompatImageView ivCardPlayback,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayback,
       AppCompatImageView ivDeviceSetting,  AppCompatImageView ivFullScreen,
      AppCompatImageView ivMessage, AppCompatImageView ivMore, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPlayerThumb2, AppCompatImageView ivPtz, AppCompatImageView ivRecord,
      AppCompatImageView ivRecordNew, AppCompatImageView ivSound, AppCompatImageView ivSoundNew,
      AppCompatImageView ivVoiceIntercom, AppCompatImageView ivVoiceIntercom1,
      AppCompatImageView ivVoiceIntercomNew, LinearLayout linCardPlayback,
      LinearLayout linCloudPlayback, ConstraintLayout linLiveContent, RelativeLayout linLiveContent2,
      ConfigurableFrameLayout linLiveContent2Configurable, LinearLayout linLiveMenu,
      LinearLayout linMessage, LinearLayout linOverexposure, LinearLayout linOverexposureGun,
      LinearLayout linRecordTime, LinearLayout linSteer, AppCompatImageView linSteerImage,
      LinearLayoutCompat linVideoController, LinearLayout linVoiceIntercom,
      ConstraintLayout linVolume, LinkageView linkageView, LinearLayout llCapture,
      LinearLayout llQuality, LinearLayout llSdCloud, LinearLayout llShowFullscreen,
      View multipleMotorsSelected1, View multipleMotorsSelected2, LinearLayout opLl,
      AppCompatTextView overexposureKonwGunTv, AppCompatTextView overexposureKonwTv,
      FrameLayout playBtnLayout, AppCompatImageView returnBack, RelativeLayout rlBallPtzControl,
      RelativeLayout rlBallPtzControlSecond, RelativeLayout rlSetVolume1,
      RelativeLayout rlSetVolume2, IndicatorSeekBar sbRadio, IndicatorSeekBar sbSpeaker,
      AppCompatImageView smallWindowIcon, AppCompatImageView smallWindowIv,
      SoftMonitor softMonitor, SoftMonitor softMonitor2, SteeringWheelView steeringWheelView,
      SteeringWheelViewLand steeringWheelViewLand, ConstraintLayout titleInclude,
      AppCompatTextView tv4gsignal, AppCompatTextView tv4gsignalLand, AppCompatTextView tvCapacity,
      AppCompatTextView tvCapacityLand, AppCompatTextView tvCardPlayback,
      AppCompatTextView tvCloudPlayback, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvMessage, AppCompatTextView tvPlayBtn, AppCompatTextView tvQuality,
      AppCompatTextView tvRadio, AppCompatTextView tvRadioValue, AppCompatTextView tvRecordTime,
      AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue, AppCompatTextView tvSteer,
      AppCompatTextView tvTitle, AppCompatTextView tvTitle1, AppCompatTextView tvVoiceIntercom,
      TextView tvWipers, AppCompatTextView txBitRate, AppCompatTextView txBitRateLand,
      ViewStubProxy viewBallTimeoutStub, ViewStubProxy viewDeviceOfflineStub,
      ViewStubProxy viewGunTimeoutStub, View viewLine, AppCompatTextView wakeDeviceBtn,
      AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar, AppCompatTextView zoomEndTv,
      AppCompatTextView zoomEndTvLand, AppCompatImageView zoomGuideIcon,
      RelativeLayout zoomGuideLayout, LinearLayout zoomIconLayoutLand,
      AppCompatTextView zoomIconTvLand, AppCompatTextView zoomKnowTv, RelativeLayout zoomLayout,
      RelativeLayout zoomLayoutLand, LinearLayout zoomMultipleLayout,
      AppCompatTextView zoomMultipleTv, IndicatorSeekBar zoomSeekBar,
      IndicatorSeekBar zoomSeekBarLand, AppCompatTextView zoomStartTv,
      AppCompatTextView zoomStartTvLand, AppCompatTextView zoomTv) {
    // _bindingComponent becomes the binding's DataBindingComponent, _root is the layout's root
    // view, and _localFieldCount tells ViewDataBinding how many observable local fields to track
    // for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.ball1NameTv = ball1NameTv;
    this.ball2NameTv = ball2NameTv;
    this.cameraLayout = cameraLayout;
    this.cameraOptionView = cameraOptionView;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.flWipers = flWipers;
    this.fourRecycler = fourRecycler;
    this.imgCowelf = imgCowelf;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzBottomSecond = imgPtzBottomSecond;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzLeftSecond = imgPtzLeftSecond;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzRightSecond = imgPtzRightSecond;
    this.imgPtzTop = imgPtzTop;
    this.imgPtzTopSecond = imgPtzTopSecond;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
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
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivRecordNew = ivRecordNew;
    this.ivSound = ivSound;
    this.ivSoundNew = ivSoundNew;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceIntercomNew = ivVoiceIntercomNew;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOverexposure = linOverexposure;
    this.linOverexposureGun = linOverexposureGun;
    this.linRecordTime = linRecordTime;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.linkageView = linkageView;
    this.llCapture = llCapture;
    this.llQuality = llQuality;
    this.llSdCloud = llSdCloud;
    this.llShowFullscreen = llShowFullscreen;
    this.multipleMotorsSelected1 = multipleMotorsSelected1;
    this.multipleMotorsSelected2 = multipleMotorsSelected2;
    this.opLl = opLl;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.overexposureKonwTv = overexposureKonwTv;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlBallPtzControlSecond = rlBallPtzControlSecond;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallWindowIcon = smallWindowIcon;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvQuality = tvQuality;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvWipers = tvWipers;
    this.txBitRate = txBitRate;
    this.txBitRateLand = txBitRateLand;
    this.viewBallTimeoutStub = viewBallTimeoutStub;
    this.viewDeviceOfflineStub = viewDeviceOfflineStub;
    this.viewGunTimeoutStub = viewGunTimeoutStub;
    this.viewLine = viewLine;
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
    this.zoomMultipleLayout = zoomMultipleLayout;
    this.zoomMultipleTv = zoomMultipleTv;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomSeekBarLand = zoomSeekBarLand;
    this.zoomStartTv = zoomStartTv;
    this.zoomStartTvLand = zoomStartTvLand;
    this.zoomTv = zoomTv;
  }

  /**
   * Abstract, so the subclass decides how the flag is stored and which bound views are refreshed.
   * Every setter below follows the same pattern.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Reads the protected field directly and neither triggers nor waits for a pending binding pass.
   * It returns the field's current value, false if nothing has written it yet.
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

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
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

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  /**
   * Takes any int, with no range check at this level.
   */
  public abstract void setZoomNum(int zoomNum);

  public int getZoomNum() {
    return mZoomNum;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  public abstract void setLowPowerDevice(boolean lowPowerDevice);

  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsShowZoom(boolean isShowZoom);

  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  /**
   * Accepts any int unchecked, as the next setter does.
   */
  public abstract void setMultipleMotorsDoubleType(int multipleMotorsDoubleType);

  public int getMultipleMotorsDoubleType() {
    return mMultipleMotorsDoubleType;
  }

  public abstract void setMultipleMotorsType(int multipleMotorsType);

  public int getMultipleMotorsType() {
    return mMultipleMotorsType;
  }

  public abstract void setShowPresetPoint(boolean showPresetPoint);

  public boolean getShowPresetPoint() {
    return mShowPresetPoint;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return mIs4gSignal;
  }

  public abstract void setIsLinkage(boolean isLinkage);

  public boolean getIsLinkage() {
    return mIsLinkage;
  }

  public abstract void setMoreEnable(boolean moreEnable);

  public boolean getMoreEnable() {
    return mMoreEnable;
  }

  public abstract void setShowSwitchDeviceWin(boolean showSwitchDeviceWin);

  public boolean getShowSwitchDeviceWin() {
    return mShowSwitchDeviceWin;
  }

  /**
   * Forwards to the four-argument form using the default component registered with
   * DataBindingUtil, which is null unless the app has set one.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null. It is passed unchanged to inflateInternal and becomes the
   * DataBindingComponent used by adapters that need one.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout through the given inflater and returns its binding. When
    // attachToParent is true the root is added to parent. When it is false, parent only supplies
    // the root's layout params.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes are not resolved
   * against any container, and the caller must add the root view to the hierarchy itself.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater) {
    // Uses the same default component as the three-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerNewBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // parent is null and attachToParent is false here, which matches the single-argument inflate.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating it again, using the
   * default component as inflate does.
   */
  public static ActivityGunBallCameraPlayerNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCameraPlayerNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id to ViewDataBinding.bind, which asks the data binding mapper for the
    // binding of that layout. The cast assumes the mapper returns this type for this id.
    return (ActivityGunBallCameraPlayerNewBinding)bind(component, view, R.layout.activity_gun_ball_camera_player_new);
  }
}
