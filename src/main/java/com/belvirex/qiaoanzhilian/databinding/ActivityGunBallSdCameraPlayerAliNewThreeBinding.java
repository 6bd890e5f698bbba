/*
 * Gives an activity typed access to the views of the
 * activity_gun_ball_sd_camera_player_ali_new_three layout, and to a set of boolean flags that the
 * layout's binding expressions can read. A caller gets an instance through one of the static
 * inflate or bind methods. Each of these passes the layout resource id to ViewDataBinding and uses
 * DataBindingUtil's default component when the caller gives none. The constructor receives every
 * view and stores it in a public final field, so callers reach views through fields instead of
 * looking them up by id. State moves the other way: the abstract setters take each flag, and the
 * matching getters return the protected m-prefixed fields, which nothing in this class assigns.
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
 * Views and bindable state of the three-lens card playback player on the IoT platform
 * (activity_gun_ball_sd_camera_player_ali_new_three); the subclass implements the setters.
 */
public abstract class ActivityGunBallSdCameraPlayerAliNewThreeBinding extends ViewDataBinding {
  /**
   * The six AliZoomableTextureView fields below all share one type, but each holds its own view
   * object. Like every view field here, this one is final and is assigned once in the constructor.
   * Pointing it at a different view at run time is therefore impossible; a change has to be made
   * in the layout and the constructor together.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun1Textureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun2Textureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveTextureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun1PlayerTextureView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun2PlayerTextureView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardPlayerTextureView;

  /**
   * Three fields share the ConfigurableFrameLayout type. Code that needs that class's own methods
   * must use these fields, because a plain FrameLayout reference would not expose them.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configCardplayerGun;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLive;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLiveGun2;

  /**
   * constraintTitleLan and titleInclude further down are both ConstraintLayout fields but separate
   * views, so changing the visibility or size of one leaves the other as it was.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintTitleLan;

  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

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
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  @NonNull
  public final android.widget.LinearLayout layoutMultiple;

  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  /**
   * Typed as the QMUI library's QMUILinearLayout rather than a plain LinearLayout, so code using
   * this field can call that library's layout methods directly, without a cast.
   */
  @NonNull
  public final com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker;

  @NonNull
  public final android.widget.LinearLayout linNoCard;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  /**
   * A separate field from linRecordTime just above. The two names differ only in the case of one
   * letter, so each refers to its own view, and they are easy to mix up when editing.
   */
  @NonNull
  public final android.widget.LinearLayout linRecordtime;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  /**
   * linVideoController and linVideoController2 are distinct LinearLayoutCompat views. Showing or
   * hiding one has no effect on the other through these fields.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController2;

  @NonNull
  public final android.widget.RelativeLayout liveMonitorLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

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
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  /**
   * Typed as SteeringWheelViewLand from the play package, not from the widget package that the
   * other custom views come from. An import or type change here must follow that package.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * timeRuleViewLand and timeRuleViewPort are two separate NewTimeRuleView instances. State set
   * through one field does not reach the other, so both must be set if they are to agree.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayerGun2Time;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardRate2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardRate3;

  /**
   * Despite its tv prefix, this field is an AppCompatImageView, so only image view methods apply
   * to it. Treating it as text would need a type change here, in the constructor parameter and in
   * the layout.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvGun2Time;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultiple;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultipleLand;

  @NonNull
  public final android.widget.TextView tvNoVideoTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final android.widget.TextView tvPleaseCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTimeLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScreen;

  @NonNull
  public final android.widget.TextView tvSdStatus;

  @NonNull
  public final android.widget.TextView tvSdStatusName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txBitRate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txOffline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPackageName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPlaybackMultiple;

  /**
   * viewCardPlayerGun and viewLiveGun are typed only as View. Callers can use just the base View
   * API on them unless they cast, and a cast fails at run time if the layout's view has another
   * class.
   */
  @NonNull
  public final android.view.View viewCardPlayerGun;

  @NonNull
  public final android.view.View viewLiveGun;

  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mIsPauseOrPlay;

  /**
   * mIsPlackPause and mIsPauseOrPlay are independent fields with their own getters, so the two
   * values can differ at any moment.
   */
  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsOpenSound;

  /**
   * mSmallWindowsbtn and mSmallWindowsStatus below are separate flags. Reading one tells nothing
   * about the other.
   */
  @Bindable
  protected boolean mSmallWindowsbtn;

  /**
   * mBallFullScreen and mFullScreen are different fields, so getBallFullScreen() and
   * getFullScreen() can return different values.
   */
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
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsLocal;

  /**
   * Reachable only from a subclass constructor, because the class is abstract. It takes the
   * binding component, the root view and the number of observable local fields that
   * ViewDataBinding should track, then one argument per view field in field order. The view
   * arguments are positional and many share a type. Swapping two image views or two text views
   * would still compile and would quietly wire each field to the wrong view.
   */
  protected ActivityGunBallSdCameraPlayerAliNewThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun1Textureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun2Textureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveTextureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun1PlayerTextureView,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun2PlayerTextureView,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardPlayerTextureView,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configCardplayerGun,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLive,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLiveGun2,
      androidx.constraintlayout.widget.ConstraintLayout constraintTitleLan,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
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
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      android.widget.LinearLayout layoutMultiple,
      android.widget.LinearLayout layoutScreen,
      com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker,
      android.widget.LinearLayout linNoCard,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linRecordtime,
      android.widget.LinearLayout linScreen,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController2,
      android.widget.RelativeLayout liveMonitorLayout,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlCardPlayer1,
      android.widget.RelativeLayout rlCardPlayer2,
      android.widget.RelativeLayout rlCardplayerGun,
      android.widget.RelativeLayout rlLiveGun1,
      android.widget.RelativeLayout rlLiveGun1Left,
      android.widget.RelativeLayout rlLiveGun2,
      android.widget.RelativeLayout rlLiveGun2Right,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayerGun2Time,
      androidx.appcompat.widget.AppCompatTextView tvCardRate2,
      androidx.appcompat.widget.AppCompatTextView tvCardRate3,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvGun2Time,
      androidx.appcompat.widget.AppCompatTextView tvMultiple,
      androidx.appcompat.widget.AppCompatTextView tvMultipleLand,
      android.widget.TextView tvNoVideoTime,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      android.widget.TextView tvPleaseCheck,
      androidx.appcompat.widget.AppCompatTextView tvRate1,
      androidx.appcompat.widget.AppCompatTextView tvRate2,
      androidx.appcompat.widget.AppCompatTextView tvRate3,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTimeLand,
      androidx.appcompat.widget.AppCompatTextView tvScreen,
      android.widget.TextView tvSdStatus,
      android.widget.TextView tvSdStatusName,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView txBitRate,
      androidx.appcompat.widget.AppCompatTextView txOffline,
      androidx.appcompat.widget.AppCompatTextView txPackageName,
      androidx.appcompat.widget.AppCompatTextView txPlaybackMultiple,
      android.view.View viewCardPlayerGun,
      android.view.View viewLiveGun) {
    // The super call has to come first, as Java requires. It hands the component, root and local
    // field count to ViewDataBinding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks. The @NonNull markers on the fields are only
    // annotations, so a null argument would be stored as it is and would surface later, when a
    // caller uses the field.
    this.aliLiveGun1Textureview = aliLiveGun1Textureview;
    this.aliLiveGun2Textureview = aliLiveGun2Textureview;
    this.aliLiveTextureview = aliLiveTextureview;
    this.cardGun1PlayerTextureView = cardGun1PlayerTextureView;
    this.cardGun2PlayerTextureView = cardGun2PlayerTextureView;
    this.cardPlayerTextureView = cardPlayerTextureView;
    this.configCardplayerGun = configCardplayerGun;
    this.configLive = configLive;
    this.configLiveGun2 = configLiveGun2;
    this.constraintTitleLan = constraintTitleLan;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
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
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivRecord = ivRecord;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linDatePricker = linDatePricker;
    this.linNoCard = linNoCard;
    this.linRecordTime = linRecordTime;
    this.linRecordtime = linRecordtime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.linVideoController2 = linVideoController2;
    this.liveMonitorLayout = liveMonitorLayout;
    this.nextDayIv = nextDayIv;
    this.playBtnLayout = playBtnLayout;
    this.preDayIv = preDayIv;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlCardPlayer1 = rlCardPlayer1;
    this.rlCardPlayer2 = rlCardPlayer2;
    this.rlCardplayerGun = rlCardplayerGun;
    this.rlLiveGun1 = rlLiveGun1;
    this.rlLiveGun1Left = rlLiveGun1Left;
    this.rlLiveGun2 = rlLiveGun2;
    this.rlLiveGun2Right = rlLiveGun2Right;
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvCardPlayerGun2Time = tvCardPlayerGun2Time;
    this.tvCardRate2 = tvCardRate2;
    this.tvCardRate3 = tvCardRate3;
    this.tvDeviceShare = tvDeviceShare;
    this.tvGun2Time = tvGun2Time;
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
    this.txOffline = txOffline;
    this.txPackageName = txPackageName;
    this.txPlaybackMultiple = txPlaybackMultiple;
    this.viewCardPlayerGun = viewCardPlayerGun;
    this.viewLiveGun = viewLiveGun;
  }

  /**
   * No body here, so the value that getIsFast() later returns depends entirely on how the
   * implementing class stores its argument in mIsFast.
   */
  public abstract void setIsFast(boolean isFast);

  /**
   * Returns the stored field directly and reads no view. The result is the last value written to
   * mIsFast, not whatever the screen currently shows.
   */
  public boolean getIsFast() {
    return mIsFast;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  /**
   * Setting this flag through the abstract setter and reading getIsPlackPause() touch different
   * fields, so changing one gives no value for the other.
   */
  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  /**
   * Pairs with setSmallWindowsStatus below; the getters of the two read different fields.
   */
  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public boolean getSmallWindowsbtn() {
    return mSmallWindowsbtn;
  }

  /**
   * Kept apart from setFullScreen: getBallFullScreen() reads mBallFullScreen and never
   * mFullScreen.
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

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  /**
   * As with every getter in this class, the value stays false until a setter implementation
   * assigns mLiveEnable.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  /**
   * This is the last of the flag pairs. Each pair follows the same shape: an abstract setter, then
   * a getter that returns its m-prefixed field unchanged.
   */
  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  /**
   * Uses the default component from DataBindingUtil, which is whatever was last set as the default
   * and may be null. With attachToRoot true, the inflated hierarchy is added to root. With false,
   * root only supplies layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, so every inflate path with a parent ends in the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller pass its own component. It is still the one that does
   * the work for the non-deprecated overload above.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding attached to
    // the new root view. The explicit type argument fixes the return type, so unlike bind below
    // this needs no cast.
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The root view gets no parent-derived layout parameters and is
   * attached nowhere, so the caller must place getRoot() in a container or window itself.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with the default component, which may be null, as
    // noted above.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other overloads that take a component, but still the one that performs the
   * detached inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false here is what makes this overload detached. Without a parent, any
    // layout_ attributes on the layout's root view are not applied at inflate time.
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new_three, null, false, component);
  }

  /**
   * Binds to a hierarchy that already exists instead of inflating a new one. The view passed in
   * must be the root of a hierarchy inflated from this layout, so that the binding framework can
   * match it.
   */
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bound and inflated instances
    // share one component when no component is passed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. Both bind paths meet here.
   */
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns ViewDataBinding, hence the cast. Passing the layout id lets the
    // framework check the view against this specific layout before it builds the binding.
    return (ActivityGunBallSdCameraPlayerAliNewThreeBinding) bind(component, view, R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
  }
}
