/*
 * Gives a three-lens live player screen typed access to the views of the
 * activity_gun_ball_camera_player_ali_new_three layout and to twenty boolean view states. Its
 * views include six zoomable texture views, three configurable frame layouts, two seek bars and
 * two steering-wheel views. A caller gets an instance from a static inflate method, which builds a
 * new view tree, or from bind, which wraps an existing tree. Either way, the data binding library
 * creates the concrete subclass, whose constructor hands the located views to the protected
 * constructor here, where each one is stored in a final field. State then enters through the
 * setters and is read back through getters that only return the protected fields.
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
 * Views and bindable state of the three-lens live player on the IoT platform
 * (activity_gun_ball_camera_player_ali_new_three); the subclass implements the setters.
 */
public abstract class ActivityGunBallCameraPlayerAliNewThreeBinding extends ViewDataBinding {
  /**
   * Three ali-prefixed fields share the AliZoomableTextureView type, and so do three card-prefixed
   * fields further down. Code can call that class's own methods on any of the six without a cast.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun1Textureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun2Textureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveTextureview;

  /**
   * This is a separate view object from the ali-prefixed texture views above, so a change applied
   * to one set of texture views does not reach the other.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun1PlayerTextureView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun2PlayerTextureView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardPlayerTextureView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeIv;

  /**
   * Typed as the project's ConfigurableFrameLayout rather than a framework FrameLayout, so that
   * class's own methods are callable through this field. configLive and configLiveGun2 share the
   * same type.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configCardplayerGun;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLive;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLiveGun2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintTitleLan;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBallBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCardFenestruleHide1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCardGun1Bg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCardGun2Bg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgFenestruleHide;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgFenestruleHide1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgGun2Bg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgGunBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzLeft;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzRight;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzTop;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCaptureLand;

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
  public final androidx.appcompat.widget.AppCompatImageView ivMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPtz;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecordLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSoundLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final android.widget.LinearLayout linCardPlayback;

  @NonNull
  public final android.widget.LinearLayout linCloudPlayback;

  @NonNull
  public final android.widget.LinearLayout linCruiseSet;

  @NonNull
  public final android.widget.LinearLayout linFullScreen;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linMessage;

  @NonNull
  public final android.widget.LinearLayout linPreset;

  @NonNull
  public final android.widget.LinearLayout linRecord;

  /**
   * This is a separate field from linRecordtime just below, which differs only in letter case. The
   * two refer to different views, so code must name the intended one exactly.
   */
  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linRecordtime;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final android.widget.LinearLayout linSteer;

  /**
   * Declared as an image view despite its prefix. Layout-specific calls are therefore not
   * available on it, unlike the layout field linSteer above.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView linSteerImage;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linVolume;

  @NonNull
  public final android.widget.RelativeLayout liveMonitorLayout;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControl;

  @NonNull
  public final android.widget.RelativeLayout rlCardPlayer1;

  @NonNull
  public final android.widget.RelativeLayout rlCardPlayer2;

  @NonNull
  public final android.widget.RelativeLayout rlCardplayerGun;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun1;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun1Left;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun2;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun2Right;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume1;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume2;

  /**
   * Comes from the com.warkiz.widget IndicatorSeekBar library, as sbSpeaker does. Its progress
   * listener and range come from that library's API rather than from the framework SeekBar.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbRadio;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbSpeaker;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  /**
   * Portrait and landscape steering-wheel controls are distinct classes. This field and
   * steeringWheelViewLand are two separate objects, so each one needs its own setup and listeners.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayerGun2Time;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardRate2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardRate3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudPlayback;

  /**
   * Declared as an image view despite its prefix, so text setters are not available on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvGun2Time;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadioValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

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
  public final androidx.appcompat.widget.AppCompatTextView txBitRate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txOffline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPackageName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPlaybackMultiple;

  /**
   * Together with viewLiveGun, typed as a plain View, so without a cast only generic View calls
   * such as visibility and click listeners apply.
   */
  @NonNull
  public final android.view.View viewCardPlayerGun;

  @NonNull
  public final android.view.View viewLiveGun;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mShowSwitchDeviceWin;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mSmallWindowsbtn;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mSmallWindowsStatus;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mIsLocal;

  /**
   * Called by the concrete subclass with views already found in the inflated root.
   * _localFieldCount tells the base class how many observable local fields it must track. The
   * arguments follow the field order, and each view is stored exactly as passed.
   */
  protected ActivityGunBallCameraPlayerAliNewThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun1Textureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun2Textureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveTextureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun1PlayerTextureView,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun2PlayerTextureView,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardPlayerTextureView,
      androidx.constraintlayout.widget.ConstraintLayout clBottom,
      androidx.appcompat.widget.AppCompatImageView closeIv,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configCardplayerGun,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLive,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLiveGun2,
      androidx.constraintlayout.widget.ConstraintLayout constraintTitleLan,
      androidx.appcompat.widget.AppCompatImageView imgBallBg,
      androidx.appcompat.widget.AppCompatImageView imgCardFenestruleHide1,
      androidx.appcompat.widget.AppCompatImageView imgCardGun1Bg,
      androidx.appcompat.widget.AppCompatImageView imgCardGun2Bg,
      androidx.appcompat.widget.AppCompatImageView imgFenestruleHide,
      androidx.appcompat.widget.AppCompatImageView imgFenestruleHide1,
      androidx.appcompat.widget.AppCompatImageView imgGun2Bg,
      androidx.appcompat.widget.AppCompatImageView imgGunBg,
      androidx.appcompat.widget.AppCompatImageView imgPtzBottom,
      androidx.appcompat.widget.AppCompatImageView imgPtzLeft,
      androidx.appcompat.widget.AppCompatImageView imgPtzRight,
      androidx.appcompat.widget.AppCompatImageView imgPtzTop,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCaptureLand,
      androidx.appcompat.widget.AppCompatImageView ivCardPlayback,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivMessage,
      androidx.appcompat.widget.AppCompatImageView ivPreset,
      androidx.appcompat.widget.AppCompatImageView ivPtz,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecordLand,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivSoundLand,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      android.widget.LinearLayout linCapture,
      android.widget.LinearLayout linCardPlayback,
      android.widget.LinearLayout linCloudPlayback,
      android.widget.LinearLayout linCruiseSet,
      android.widget.LinearLayout linFullScreen,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linMessage,
      android.widget.LinearLayout linPreset,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linRecordtime,
      android.widget.LinearLayout linSound,
      android.widget.LinearLayout linSteer,
      androidx.appcompat.widget.AppCompatImageView linSteerImage,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      androidx.constraintlayout.widget.ConstraintLayout linVolume,
      android.widget.RelativeLayout liveMonitorLayout,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlCardPlayer1,
      android.widget.RelativeLayout rlCardPlayer2,
      android.widget.RelativeLayout rlCardplayerGun,
      android.widget.RelativeLayout rlLiveGun1,
      android.widget.RelativeLayout rlLiveGun1Left,
      android.widget.RelativeLayout rlLiveGun2,
      android.widget.RelativeLayout rlLiveGun2Right,
      android.widget.RelativeLayout rlSetVolume1,
      android.widget.RelativeLayout rlSetVolume2,
      com.warkiz.widget.IndicatorSeekBar sbRadio,
      com.warkiz.widget.IndicatorSeekBar sbSpeaker,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayerGun2Time,
      androidx.appcompat.widget.AppCompatTextView tvCardRate2,
      androidx.appcompat.widget.AppCompatTextView tvCardRate3,
      androidx.appcompat.widget.AppCompatTextView tvCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvGun2Time,
      androidx.appcompat.widget.AppCompatTextView tvMessage,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvPreset,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvRadio,
      androidx.appcompat.widget.AppCompatTextView tvRadioValue,
      androidx.appcompat.widget.AppCompatTextView tvRate1,
      androidx.appcompat.widget.AppCompatTextView tvRate2,
      androidx.appcompat.widget.AppCompatTextView tvRate3,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvSound,
      androidx.appcompat.widget.AppCompatTextView tvSpeaker,
      androidx.appcompat.widget.AppCompatTextView tvSpeakerValue,
      androidx.appcompat.widget.AppCompatTextView tvSteer,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      androidx.appcompat.widget.AppCompatTextView txBitRate,
      androidx.appcompat.widget.AppCompatTextView txOffline,
      androidx.appcompat.widget.AppCompatTextView txPackageName,
      androidx.appcompat.widget.AppCompatTextView txPlaybackMultiple,
      android.view.View viewCardPlayerGun,
      android.view.View viewLiveGun) {
    // Must run first, as Java requires, so the base class holds the root view and component before
    // any field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aliLiveGun1Textureview = aliLiveGun1Textureview;
    this.aliLiveGun2Textureview = aliLiveGun2Textureview;
    this.aliLiveTextureview = aliLiveTextureview;
    this.cardGun1PlayerTextureView = cardGun1PlayerTextureView;
    this.cardGun2PlayerTextureView = cardGun2PlayerTextureView;
    this.cardPlayerTextureView = cardPlayerTextureView;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.configCardplayerGun = configCardplayerGun;
    this.configLive = configLive;
    this.configLiveGun2 = configLiveGun2;
    this.constraintTitleLan = constraintTitleLan;
    this.imgBallBg = imgBallBg;
    this.imgCardFenestruleHide1 = imgCardFenestruleHide1;
    this.imgCardGun1Bg = imgCardGun1Bg;
    this.imgCardGun2Bg = imgCardGun2Bg;
    this.imgFenestruleHide = imgFenestruleHide;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgGun2Bg = imgGun2Bg;
    this.imgGunBg = imgGunBg;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapture = ivCapture;
    this.ivCaptureLand = ivCaptureLand;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMessage = ivMessage;
    this.ivPreset = ivPreset;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivRecordLand = ivRecordLand;
    this.ivSound = ivSound;
    this.ivSoundLand = ivSoundLand;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linFullScreen = linFullScreen;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linPreset = linPreset;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linRecordtime = linRecordtime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.liveMonitorLayout = liveMonitorLayout;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlCardPlayer1 = rlCardPlayer1;
    this.rlCardPlayer2 = rlCardPlayer2;
    this.rlCardplayerGun = rlCardplayerGun;
    this.rlLiveGun1 = rlLiveGun1;
    this.rlLiveGun1Left = rlLiveGun1Left;
    this.rlLiveGun2 = rlLiveGun2;
    this.rlLiveGun2Right = rlLiveGun2Right;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCardPlayerGun2Time = tvCardPlayerGun2Time;
    this.tvCardRate2 = tvCardRate2;
    this.tvCardRate3 = tvCardRate3;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvGun2Time = tvGun2Time;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPreset = tvPreset;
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
    this.txOffline = txOffline;
    this.txPackageName = txPackageName;
    this.txPlaybackMultiple = txPlaybackMultiple;
    this.viewCardPlayerGun = viewCardPlayerGun;
    // This is the last assignment. All view fields are final, so these references stay fixed for
    // the life of the binding.
    this.viewLiveGun = viewLiveGun;
  }

  /**
   * Abstract, with no body here. This class neither stores the flag nor updates a view for it; the
   * concrete subclass decides both.
   */
  public abstract void setIntercom(boolean intercom);

  /**
   * Returns whatever the subclass's setter last stored, or false if no setter has run yet.
   */
  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setShowSwitchDeviceWin(boolean showSwitchDeviceWin);

  /**
   * A plain read with no side effect. No getter in this class triggers a rebind or a view update.
   */
  public boolean getShowSwitchDeviceWin() {
    return mShowSwitchDeviceWin;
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
   * setSmallPtzShow, setPtzShow and setPtzSelected write three distinct fields. This class does
   * not link them, so setting one leaves the others unchanged.
   */
  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  /**
   * setSmallWindowsbtn and setSmallWindowsStatus set two independent fields. Changing one leaves
   * the other's getter result as it was.
   */
  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public boolean getSmallWindowsbtn() {
    return mSmallWindowsbtn;
  }

  /**
   * Kept in its own field, separate from the one setFullScreen writes. Neither setter is tied to
   * the other in this class, so callers must set each one they depend on.
   */
  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setSmallWindowsStatus(boolean smallWindowsStatus);

  public boolean getSmallWindowsStatus() {
    return mSmallWindowsStatus;
  }

  /**
   * Independent of setBallFullScreen. Reading getFullScreen reports only the value passed to this
   * setter.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  /**
   * setVolumeSelected and setSupportVolume write separate fields. This class does not derive one
   * from the other.
   */
  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  /**
   * Shares its name with the doorbell binding's setter but belongs to this class. Its value is
   * held in this binding's own field and is not shared with other bindings.
   */
  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  /**
   * This is the last of the twenty setters. Like the rest, it changes no view field, and the view
   * references stay the same objects whatever value the flag takes.
   */
  public abstract void setIsLocal(boolean isLocal);

  /**
   * Reads false on a fresh binding until setIsLocal has been called.
   */
  public boolean getIsLocal() {
    return mIsLocal;
  }

  /**
   * Delegates with the default component, which is null unless one was registered through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload without a component. When attachToRoot is false, root
   * only supplies layout parameters for the new tree's root, and the tree is not added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds the concrete binding for it. The type
    // argument only sets the static type of the result.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new_three, root, attachToRoot, component);
  }

  /**
   * For inflation without a parent. The layout root's layout_ attributes then have no parent to
   * build parameters from.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the returned tree is detached and the caller must attach
    // it.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new_three, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of building a new one. The view
   * passed in is expected to be that layout's root.
   */
  public static ActivityGunBallCameraPlayerAliNewThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result to this type. Unlike inflate, the result is not
    // annotated @NonNull, so callers that need a non-null binding should not assume one.
    return (ActivityGunBallCameraPlayerAliNewThreeBinding) bind(component, view, R.layout.activity_gun_ball_camera_player_ali_new_three);
  }
}
