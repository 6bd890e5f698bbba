/*
 * Holds the widgets of the activity_s3_player layout together with fifteen bindable boolean flags
 * that the layout's expressions read. Each view field is handed in once through the constructor
 * and never changes after that. Callers get an instance in one of two ways: an inflate overload
 * builds the view tree and the binding together, and bind wraps a view tree that was already
 * inflated from the same layout. Each flag pairs an abstract setter, which the concrete subclass
 * supplies, with a getter that reads the protected field directly, so a getter reports whatever a
 * subclass last stored there.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Views and bindable state of the S3 live player (activity_s3_player); the subclass implements the
 * setters.
 */
public abstract class ActivityS3PlayerBinding extends ViewDataBinding {
  /**
   * Every view field below is final and assigned only in the constructor, so it refers to the same
   * widget for the life of the binding. The non-null mark is a promise made to callers; nothing in
   * this class checks it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCloseVolume;

  /**
   * The four PTZ arrows are declared as plain ImageView, while most other images here are
   * AppCompatImageView. Code that casts or styles them must use the plain type.
   */
  @NonNull
  public final android.widget.ImageView imgPtzBottom;

  @NonNull
  public final android.widget.ImageView imgPtzLeft;

  @NonNull
  public final android.widget.ImageView imgPtzRight;

  @NonNull
  public final android.widget.ImageView imgPtzTop;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandPtz;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoicePhone;

  @NonNull
  public final android.widget.LinearLayout lin2;

  @NonNull
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final android.widget.LinearLayout linCardPlayback;

  /**
   * Despite its lin prefix, linCloudBg is a RelativeLayout, so children placed in it need
   * RelativeLayout layout params, not LinearLayout ones.
   */
  @NonNull
  public final android.widget.RelativeLayout linCloudBg;

  @NonNull
  public final android.widget.LinearLayout linCloudPlayback;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linLiveUnavailable;

  @NonNull
  public final android.widget.LinearLayout linMessage;

  @NonNull
  public final android.widget.LinearLayout linPreset;

  @NonNull
  public final android.widget.LinearLayout linRecord;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final android.widget.LinearLayout linSteer;

  /**
   * Despite its lin prefix, linSteerImage is an image view and not a container.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView linSteerImage;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linTitle;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final android.widget.LinearLayout linVoicePhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHintTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView offLineIv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControl;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume1;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume2;

  @NonNull
  public final android.widget.RelativeLayout rlVolume;

  /**
   * sbRadio and sbSpeaker are IndicatorSeekBar widgets from an external library, so their
   * listeners and value ranges follow that library's API rather than the platform SeekBar's.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbRadio;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbSpeaker;

  /**
   * softMonitor is a view type from a separate p2p package; this binding only holds the reference
   * and does nothing with it.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  /**
   * The two steering-wheel fields have two distinct view classes, so each needs its own listener
   * setup.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * titleInclude is held as a bare ConstraintLayout. Its children are reached through the view
   * hierarchy, not through a nested binding.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudeTitle;

  /**
   * Despite its tv prefix, tvDeviceShare is an image view. Calling text setters on it will not
   * compile.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExpire;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFreeCollection;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadioValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeaker;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeakerValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSteer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoicePhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVolume;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mShowCloud;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mIsLocal;

  /**
   * The concrete subclass passes in the views it located in the inflated tree, in this exact
   * parameter order. _localFieldCount goes to the base class, which sizes its array of
   * observed-field listeners by it.
   */
  protected ActivityS3PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imgCloseVolume,
      android.widget.ImageView imgPtzBottom,
      android.widget.ImageView imgPtzLeft,
      android.widget.ImageView imgPtzRight,
      android.widget.ImageView imgPtzTop,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCardPlayback,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivLandPtz,
      androidx.appcompat.widget.AppCompatImageView ivMessage,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPreset,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      androidx.appcompat.widget.AppCompatImageView ivVoicePhone,
      android.widget.LinearLayout lin2,
      android.widget.LinearLayout linCapture,
      android.widget.LinearLayout linCardPlayback,
      android.widget.RelativeLayout linCloudBg,
      android.widget.LinearLayout linCloudPlayback,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linLiveUnavailable,
      android.widget.LinearLayout linMessage,
      android.widget.LinearLayout linPreset,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSound,
      android.widget.LinearLayout linSteer,
      androidx.appcompat.widget.AppCompatImageView linSteerImage,
      androidx.appcompat.widget.LinearLayoutCompat linTitle,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      android.widget.LinearLayout linVoicePhone,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offLineHintTv,
      androidx.appcompat.widget.AppCompatImageView offLineIv,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlSetVolume1,
      android.widget.RelativeLayout rlSetVolume2,
      android.widget.RelativeLayout rlVolume,
      com.warkiz.widget.IndicatorSeekBar sbRadio,
      com.warkiz.widget.IndicatorSeekBar sbSpeaker,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudContent,
      androidx.appcompat.widget.AppCompatTextView tvCloudPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudeTitle,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvExpire,
      androidx.appcompat.widget.AppCompatTextView tvFreeCollection,
      androidx.appcompat.widget.AppCompatTextView tvMessage,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvPreset,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal,
      androidx.appcompat.widget.AppCompatTextView tvRadio,
      androidx.appcompat.widget.AppCompatTextView tvRadioValue,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvSound,
      androidx.appcompat.widget.AppCompatTextView tvSpeaker,
      androidx.appcompat.widget.AppCompatTextView tvSpeakerValue,
      androidx.appcompat.widget.AppCompatTextView tvSteer,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      androidx.appcompat.widget.AppCompatTextView tvVoicePhone,
      androidx.appcompat.widget.AppCompatTextView tvVolume,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar) {
    // Java requires the base constructor to run first; it records the component and the root view
    // before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCloseVolume = imgCloseVolume;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapacity = ivCapacity;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivLandPtz = ivLandPtz;
    this.ivMessage = ivMessage;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPreset = ivPreset;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoicePhone = ivVoicePhone;
    this.lin2 = lin2;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudBg = linCloudBg;
    this.linCloudPlayback = linCloudPlayback;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linMessage = linMessage;
    this.linPreset = linPreset;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linTitle = linTitle;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVoicePhone = linVoicePhone;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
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
    this.tvCapacity = tvCapacity;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvExpire = tvExpire;
    this.tvFreeCollection = tvFreeCollection;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPreset = tvPreset;
    this.tvQuality = tvQuality;
    this.tvQualityHorizontal = tvQualityHorizontal;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRenewNow = tvRenewNow;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoicePhone = tvVoicePhone;
    this.tvVolume = tvVolume;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * The subclass decides how a new value is stored in mIntercom and pushed to the views. The
   * paired getter only reads the field back.
   */
  public abstract void setIntercom(boolean intercom);

  /**
   * The getter returns false until the subclass setter has written the field, because boolean
   * fields start as false.
   */
  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  /**
   * mIsLocal follows the same pattern as every other flag: an abstract setter and a getter that
   * reads the field directly.
   */
  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  /**
   * The three-argument inflate uses the process-wide default component, which is null unless
   * DataBindingUtil.setDefaultComponent has been called.
   */
  @NonNull
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller supply its own component instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_s3_player and returns the binding built for it.
    // The inflated root is added to root only when attachToRoot is true. When root is null, no
    // layout params from a parent are applied to the layout's root element.
    return ViewDataBinding.<ActivityS3PlayerBinding>inflateInternal(inflater, R.layout.activity_s3_player, root, attachToRoot, component);
  }

  /**
   * The single-argument form produces a detached tree; the caller must attach binding.getRoot()
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means the inflated view has no parent yet and its root
    // layout params are not resolved.
    return ViewDataBinding.<ActivityS3PlayerBinding>inflateInternal(inflater, R.layout.activity_s3_player, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_s3_player, using the default component.
   */
  public static ActivityS3PlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityS3PlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built, so the view must be the root of an
    // activity_s3_player tree for the cast to hold.
    return (ActivityS3PlayerBinding) bind(component, view, R.layout.activity_s3_player);
  }
}
