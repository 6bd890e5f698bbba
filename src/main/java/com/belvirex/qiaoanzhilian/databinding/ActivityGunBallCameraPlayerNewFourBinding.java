/*
 * Holds typed references to the views of the gun-ball camera player screen, together with the
 * bindable state values that the layout's binding expressions read. Callers get an instance from
 * one of the static inflate or bind methods, which all work against
 * R.layout.activity_gun_ball_camera_player_new_four through ViewDataBinding, and the protected
 * constructor stores each view it receives into a final field of the same name. State moves the
 * other way: the setters are abstract and left to a subclass, and the getters return the protected
 * m-prefixed fields directly. A getter called before any setter has stored a value returns the
 * Java default, false or 0.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class ActivityGunBallCameraPlayerNewFourBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ballNameTv;

  @NonNull
  public final LinearLayout bottomFunctionLayout;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final CameraOptionView cameraOptionView;

  @NonNull
  public final ScrollView cameraScrollLayout;

  @NonNull
  public final RelativeLayout cameraTotalLayout;

  @NonNull
  public final LinearLayout capacityLayout;

  @NonNull
  public final AppCompatImageView changeUiIv;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final RecyclerView fourRecycler;

  @NonNull
  public final LinearLayout fullScreenOneandtwo;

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
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final AppCompatImageView imgPtzBottom;

  @NonNull
  public final AppCompatImageView imgPtzLeft;

  @NonNull
  public final AppCompatImageView imgPtzRight;

  @NonNull
  public final AppCompatImageView imgPtzTop;

  /**
   * Typed as plain View rather than a widget class, so only View methods such as setVisibility or
   * setTranslationX are available on it without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final AppCompatImageView ivCapacity;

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
  public final AppCompatImageView ivPreset;

  @NonNull
  public final AppCompatImageView ivPtz;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordLand;

  @NonNull
  public final AppCompatImageView ivRecordNew;

  @NonNull
  public final AppCompatImageView ivSnap;

  @NonNull
  public final AppCompatImageView ivSoundLand;

  @NonNull
  public final AppCompatImageView ivSoundNew;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom2;

  @NonNull
  public final AppCompatImageView ivVoiceIntercomNew;

  @NonNull
  public final AppCompatImageView ivVoiceLouder;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final LinearLayout linCapture;

  @NonNull
  public final LinearLayout linCardPlayback;

  @NonNull
  public final LinearLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linCruiseSet;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final RelativeLayout linLiveContent2;

  /**
   * Uses the app's own ConfigurableFrameLayout type rather than a framework layout. The field
   * therefore exposes whatever extra methods that class declares, and swapping it for a stock
   * FrameLayout in the layout would break the cast made when the binding is built.
   */
  @NonNull
  public final ConfigurableFrameLayout linLiveContent2Configurable;

  @NonNull
  public final RelativeLayout linLiveContent2Gun1;

  @NonNull
  public final RelativeLayout linLiveContent2Gun2;

  @NonNull
  public final LinearLayout linLiveMenu;

  @NonNull
  public final LinearLayout linLiveMenuBottom;

  @NonNull
  public final LinearLayout linMessage;

  /**
   * Declared as LinearLayoutCompat, not LinearLayout, the same as linVideoController. Changing the
   * tag in the layout XML without changing this type would make the view lookup return an
   * incompatible class.
   */
  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linOverexposure;

  @NonNull
  public final LinearLayout linOverexposureGun;

  @NonNull
  public final LinearLayout linOverexposureGun2;

  @NonNull
  public final LinearLayout linPreset;

  @NonNull
  public final LinearLayout linRecord;

  @NonNull
  public final LinearLayout linRecord1;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayout linSnap;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final LinearLayout linVoiceIntercom2;

  @NonNull
  public final LinearLayout linVoiceLouder;

  @NonNull
  public final LinearLayout linVolume;

  @NonNull
  public final ConstraintLayout linVolume1;

  @NonNull
  public final LinkageView linkageView;

  @NonNull
  public final LinearLayout llCapture;

  @NonNull
  public final LinearLayout llHd;

  @NonNull
  public final LinearLayout llShowFullscreen;

  @NonNull
  public final LinearLayout llSmallWindowHideAndShow;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final LinearLayout opLl;

  @NonNull
  public final AppCompatTextView overexposureKonwGunTv;

  @NonNull
  public final AppCompatTextView overexposureKonwGunTv2;

  @NonNull
  public final AppCompatTextView overexposureKonwTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final LinearLayout playBtnLayoutBall;

  @NonNull
  public final LinearLayout playBtnLayoutGun;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlBallPtzControl;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  /**
   * sbRadio, sbSpeaker, zoomSeekBar and zoomSeekBarLand all use the third-party IndicatorSeekBar
   * widget. Their progress listeners and ranges come from that library's API, not from
   * android.widget.SeekBar.
   */
  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final LinearLayout sleepLayout;

  @NonNull
  public final AppCompatImageView smallWindowIcon;

  @NonNull
  public final AppCompatImageView smallWindowIv;

  /**
   * Three SoftMonitor fields are held side by side, softMonitor, softMonitor2 and softMonitor3.
   * Code that drives one of them must use the matching numbered field, because nothing in this
   * class links them together.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final SoftMonitor softMonitor3;

  /**
   * Two portrait SteeringWheelView instances and one SteeringWheelViewLand are kept as separate
   * fields. Each needs its own listener setup, and orientation-specific code must pick the right
   * one.
   */
  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SteeringWheelView steeringWheelView2;

  @NonNull
  public final SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCapture;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  /**
   * Despite the tv prefix this field is an AppCompatImageView, so text methods such as setText are
   * not available on it.
   */
  @NonNull
  public final AppCompatImageView tvDeviceShare;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvQuality2;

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
  public final AppCompatTextView tvRecord1;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvSnap;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvSpeakerValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom2;

  @NonNull
  public final AppCompatTextView tvVoiceLouder;

  @NonNull
  public final AppCompatTextView tvVolume;

  @NonNull
  public final AppCompatTextView txBitRate;

  @NonNull
  public final AppCompatTextView txBitRateLand;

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
  public final RelativeLayout zoomLayoutPort;

  @NonNull
  public final LinearLayout zoomMultipleLayout;

  @NonNull
  public final AppCompatTextView zoomMultipleTv;

  /**
   * The portrait and landscape zoom seek bars are independent widgets. Keeping them in step, for
   * example after a zoom change in one orientation, is up to the caller.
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
  protected boolean mMoreEnable;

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
  protected boolean mSupportZoom;

  /**
   * One of only two int properties among the otherwise boolean state. getZoomNum returns it as
   * stored, with no range check in this class.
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

  @Bindable
  protected boolean mIsOneAndTwoMode;

  @Bindable
  protected boolean mSupportPreset;

  @Bindable
  protected boolean mClickPreset;

  @Bindable
  protected boolean mSupportCruiseSet;

  @Bindable
  protected boolean mSupportCloudBack;

  @Bindable
  protected boolean mSupportMessage;

  @Bindable
  protected boolean mSupportCardBack;

  @Bindable
  protected boolean mPtzShow2;

  @Bindable
  protected boolean mGunIsHide;

  /**
   * Although it is named like a boolean flag, this property is an int. Binding expressions that
   * test it have to compare it numerically rather than treat it as true or false.
   */
  @Bindable
  protected int mIsShowFullScreen;

  @Bindable
  protected boolean mBallOverexposure;

  @Bindable
  protected boolean mGun1Overexposure;

  @Bindable
  protected boolean mGun2Overexposure;

  @Bindable
  protected boolean mShowTitlePopWindow;

  /**
   * Last bindable property. Adding a new one means adding a field here, an abstract setter, a
   * getter and a matching variable in the layout, so that the subclass and BR ids line up.
   */
  @Bindable
  protected boolean mShowLinOffLine;

  /**
   * Takes the binding component, the root view, the count of locally observed fields and then one
   * argument per view field, in alphabetical field order. Because every view parameter sits in one
   * long positional list of similar types, a caller that shifts the order would store views into
   * the wrong fields without any compile error whenever the adjacent types match.
   */
  protected ActivityGunBallCameraPlayerNewFourBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView ballNameTv, LinearLayout bottomFunctionLayout,
      RelativeLayout cameraLayout, CameraOptionView cameraOptionView, ScrollView cameraScrollLayout,
      RelativeLayout cameraTotalLayout, LinearLayout capacityLayout,
      AppCompatImageView changeUiIv, ConstraintLayout clBottom, AppCompatImageView closeIv,
      RecyclerView fourRecycler, LinearLayout fullScreenOneandtwo, AppCompatImageView guideIv,
      RelativeLayout guideLayout1, AppCompatTextView guideTv1, AppCompatTextView gun1NameTv,
      AppCompatTextView gun2NameTv, HorizontalScrollView horizontalScrollView,
      AppCompatImageView imgPtzBottom, AppCompatImageView imgPtzLeft,
      AppCompatImageView imgPtzRight, AppCompatImageView imgPtzTop, View indicator,
      LinearLayout indicatorLayout, AppCompatImageView ivCapacity, AppCompatImageView ivCaptureLand,
      AppCompatImageView ivCaptureNew, AppCompatImageView ivCardPlayback,
      AppCompatImageView ivCloseFullScreen, AppCompatImageView ivCloudPlayback,
      AppCompatImageView ivDeviceSetting, AppCompatImageView ivFullScreen,
      AppCompatImageView ivMessage, AppCompatImageView ivMore, AppCompatImageView ivPlayerThumb,
      AppCompatImageView ivPlayerThumb2, AppCompatImageView ivPlayerThumb3,
      AppCompatImageView ivPreset, AppCompatImageView ivPtz, AppCompatImageView ivRecord,
      AppCompatImageView ivRecordLand, AppCompatImageView ivRecordNew, AppCompatImageView ivSnap,
      AppCompatImageView ivSoundLand, AppCompatImageView ivSoundNew,
      AppCompatImageView ivVoiceIntercom, AppCompatImageView ivVoiceIntercom1,
      AppCompatImageView ivVoiceIntercom2, AppCompatImageView ivVoiceIntercomNew,
      AppCompatImageView ivVoiceLouder, AppCompatImageView ivVolume, LinearLayout linCapture,
      LinearLayout linCardPlayback, LinearLayout linCloudPlayback, LinearLayout linCruiseSet,
      ConstraintLayout linLiveContent, RelativeLayout linLiveContent2,
      ConfigurableFrameLayout linLiveContent2Configurable, RelativeLayout linLiveContent2Gun1,
      RelativeLayout linLiveContent2Gun2, LinearLayout linLiveMenu, LinearLayout linLiveMenuBottom,
      LinearLayout linMessage, LinearLayoutCompat linOffLine, LinearLayout linOverexposure,
      LinearLayout linOverexposureGun, LinearLayout linOverexposureGun2, LinearLayout linPreset,
      LinearLayout linRecord, LinearLayout linRecord1, LinearLayout linRecordTime,
      LinearLayout linSnap, LinearLayout linSound, LinearLayoutCompat linVideoController,
      LinearLayout linVoiceIntercom, LinearLayout linVoiceIntercom2, LinearLayout linVoiceLouder,
      LinearLayout linVolume, ConstraintLayout linVolume1, LinkageView linkageView,
      LinearLayout llCapture, LinearLayout llHd, LinearLayout llShowFullscreen,
      LinearLayout llSmallWindowHideAndShow, AppCompatTextView offLineHelpTv,
      AppCompatTextView offlineTimeTv, LinearLayout opLl,
      AppCompatTextView overexposureKonwGunTv, AppCompatTextView overexposureKonwGunTv2,
      AppCompatTextView overexposureKonwTv, FrameLayout playBtnLayout,
      LinearLayout playBtnLayoutBall, LinearLayout playBtnLayoutGun, AppCompatImageView returnBack,
      RelativeLayout rlBallPtzControl, RelativeLayout rlSetVolume1, RelativeLayout rlSetVolume2,
      IndicatorSeekBar sbRadio, IndicatorSeekBar sbSpeaker, LinearLayout sleepLayout,
      AppCompatImageView smallWindowIcon, AppCompatImageView smallWindowIv, SoftMonitor softMonitor,
      SoftMonitor softMonitor2, SoftMonitor softMonitor3, SteeringWheelView steeringWheelView,
      SteeringWheelView steeringWheelView2,
      SteeringWheelViewLand steeringWheelViewLand, ConstraintLayout titleInclude,
      AppCompatTextView tvCapacity, AppCompatTextView tvCapture, AppCompatTextView tvCardPlayback,
      AppCompatTextView tvCloudPlayback, AppCompatImageView tvDeviceShare,
      AppCompatTextView tvMessage, AppCompatTextView tvPlayBtn, AppCompatTextView tvPreset,
      AppCompatTextView tvQuality, AppCompatTextView tvQuality2, AppCompatTextView tvRadio,
      AppCompatTextView tvRadioValue, AppCompatTextView tvRate1, AppCompatTextView tvRate2,
      AppCompatTextView tvRate3, AppCompatTextView tvRecord, AppCompatTextView tvRecord1,
      AppCompatTextView tvRecordTime, AppCompatTextView tvSnap, AppCompatTextView tvSound,
      AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue, AppCompatTextView tvTitle,
      AppCompatTextView tvTitle1, AppCompatTextView tvVoiceIntercom,
      AppCompatTextView tvVoiceIntercom2, AppCompatTextView tvVoiceLouder,
      AppCompatTextView tvVolume, AppCompatTextView txBitRate, AppCompatTextView txBitRateLand,
      AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv,
      ProgressBar wakeProgressBar, AppCompatTextView zoomEndTv, AppCompatTextView zoomEndTvLand,
      AppCompatImageView zoomGuideIcon, RelativeLayout zoomGuideLayout,
      LinearLayout zoomIconLayoutLand, AppCompatTextView zoomIconTvLand,
      AppCompatTextView zoomKnowTv, RelativeLayout zoomLayout, RelativeLayout zoomLayoutLand,
      RelativeLayout zoomLayoutPort, LinearLayout zoomMultipleLayout,
      AppCompatTextView zoomMultipleTv, IndicatorSeekBar zoomSeekBar,
      IndicatorSeekBar zoomSeekBarLand, AppCompatTextView zoomStartTv,
      AppCompatTextView zoomStartTvLand, AppCompatTextView zoomTv) {
    // Must come first, as Java requires. ViewDataBinding records the component and root, and it
    // uses _localFieldCount to size its tables of observed local fields before any view is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies, one per field. No view is looked up, inflated or checked for null
    // here.
    this.ballNameTv = ballNameTv;
    this.bottomFunctionLayout = bottomFunctionLayout;
    this.cameraLayout = cameraLayout;
    this.cameraOptionView = cameraOptionView;
    this.cameraScrollLayout = cameraScrollLayout;
    this.cameraTotalLayout = cameraTotalLayout;
    this.capacityLayout = capacityLayout;
    this.changeUiIv = changeUiIv;
    this.clBottom = clBottom;
    this.closeIv = closeIv;
    this.fourRecycler = fourRecycler;
    this.fullScreenOneandtwo = fullScreenOneandtwo;
    this.guideIv = guideIv;
    this.guideLayout1 = guideLayout1;
    this.guideTv1 = guideTv1;
    this.gun1NameTv = gun1NameTv;
    this.gun2NameTv = gun2NameTv;
    this.horizontalScrollView = horizontalScrollView;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.ivCapacity = ivCapacity;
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
    this.ivPreset = ivPreset;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivRecordLand = ivRecordLand;
    this.ivRecordNew = ivRecordNew;
    this.ivSnap = ivSnap;
    this.ivSoundLand = ivSoundLand;
    this.ivSoundNew = ivSoundNew;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoiceIntercom2 = ivVoiceIntercom2;
    this.ivVoiceIntercomNew = ivVoiceIntercomNew;
    this.ivVoiceLouder = ivVoiceLouder;
    this.ivVolume = ivVolume;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linLiveContent2Configurable = linLiveContent2Configurable;
    this.linLiveContent2Gun1 = linLiveContent2Gun1;
    this.linLiveContent2Gun2 = linLiveContent2Gun2;
    this.linLiveMenu = linLiveMenu;
    this.linLiveMenuBottom = linLiveMenuBottom;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOverexposure = linOverexposure;
    this.linOverexposureGun = linOverexposureGun;
    this.linOverexposureGun2 = linOverexposureGun2;
    this.linPreset = linPreset;
    this.linRecord = linRecord;
    this.linRecord1 = linRecord1;
    this.linRecordTime = linRecordTime;
    this.linSnap = linSnap;
    this.linSound = linSound;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVoiceIntercom2 = linVoiceIntercom2;
    this.linVoiceLouder = linVoiceLouder;
    this.linVolume = linVolume;
    this.linVolume1 = linVolume1;
    this.linkageView = linkageView;
    this.llCapture = llCapture;
    this.llHd = llHd;
    this.llShowFullscreen = llShowFullscreen;
    this.llSmallWindowHideAndShow = llSmallWindowHideAndShow;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.opLl = opLl;
    this.overexposureKonwGunTv = overexposureKonwGunTv;
    this.overexposureKonwGunTv2 = overexposureKonwGunTv2;
    this.overexposureKonwTv = overexposureKonwTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.sleepLayout = sleepLayout;
    this.smallWindowIcon = smallWindowIcon;
    this.smallWindowIv = smallWindowIv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelView2 = steeringWheelView2;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvDeviceShare = tvDeviceShare;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPreset = tvPreset;
    this.tvQuality = tvQuality;
    this.tvQuality2 = tvQuality2;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRate3 = tvRate3;
    this.tvRecord = tvRecord;
    this.tvRecord1 = tvRecord1;
    this.tvRecordTime = tvRecordTime;
    this.tvSnap = tvSnap;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoiceIntercom2 = tvVoiceIntercom2;
    this.tvVoiceLouder = tvVoiceLouder;
    this.tvVolume = tvVolume;
    this.txBitRate = txBitRate;
    this.txBitRateLand = txBitRateLand;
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
    this.zoomTv = zoomTv;
  }

  /**
   * Abstract, so calling it runs the subclass body. getLiveEnable returns mLiveEnable only as far
   * as that body writes it.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Reads the field directly and performs no binding work. For example, after setLiveEnable(true)
   * has stored true in mLiveEnable, this returns true.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  /**
   * Same pattern as every setter in this class: abstract here, with the field written and any
   * rebind scheduled only by the subclass implementation.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setMoreEnable(boolean moreEnable);

  public boolean getMoreEnable() {
    return mMoreEnable;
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

  /**
   * The fourSelected, ptzSelected and volumeSelected flags are separate booleans. Nothing in this
   * class enforces that only one of them is true at a time.
   */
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

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  /**
   * Int counterpart of the boolean setters. Any limit on the zoom value is applied elsewhere, if
   * at all, since this class only declares the signature.
   */
  public abstract void setZoomNum(int zoomNum);

  /**
   * Returns 0 until a value has been stored, because that is the int default for mZoomNum.
   */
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

  public abstract void setIsOneAndTwoMode(boolean isOneAndTwoMode);

  public boolean getIsOneAndTwoMode() {
    return mIsOneAndTwoMode;
  }

  public abstract void setSupportPreset(boolean supportPreset);

  public boolean getSupportPreset() {
    return mSupportPreset;
  }

  public abstract void setClickPreset(boolean clickPreset);

  public boolean getClickPreset() {
    return mClickPreset;
  }

  public abstract void setSupportCruiseSet(boolean supportCruiseSet);

  public boolean getSupportCruiseSet() {
    return mSupportCruiseSet;
  }

  public abstract void setSupportCloudBack(boolean supportCloudBack);

  public boolean getSupportCloudBack() {
    return mSupportCloudBack;
  }

  public abstract void setSupportMessage(boolean supportMessage);

  public boolean getSupportMessage() {
    return mSupportMessage;
  }

  public abstract void setSupportCardBack(boolean supportCardBack);

  public boolean getSupportCardBack() {
    return mSupportCardBack;
  }

  public abstract void setPtzShow2(boolean ptzShow2);

  public boolean getPtzShow2() {
    return mPtzShow2;
  }

  public abstract void setGunIsHide(boolean gunIsHide);

  public boolean getGunIsHide() {
    return mGunIsHide;
  }

  /**
   * Takes an int even though the name reads like a yes-or-no flag. Passing 0 or 1 is not enforced
   * here, and any int is accepted by the signature.
   */
  public abstract void setIsShowFullScreen(int isShowFullScreen);

  /**
   * Returns mIsShowFullScreen unchanged, 0 by default.
   */
  public int getIsShowFullScreen() {
    return mIsShowFullScreen;
  }

  /**
   * The three overexposure flags, for the ball and for gun 1 and gun 2, are independent. Setting
   * one does not change the others here.
   */
  public abstract void setBallOverexposure(boolean ballOverexposure);

  public boolean getBallOverexposure() {
    return mBallOverexposure;
  }

  public abstract void setGun1Overexposure(boolean gun1Overexposure);

  public boolean getGun1Overexposure() {
    return mGun1Overexposure;
  }

  public abstract void setGun2Overexposure(boolean gun2Overexposure);

  public boolean getGun2Overexposure() {
    return mGun2Overexposure;
  }

  public abstract void setShowTitlePopWindow(boolean showTitlePopWindow);

  public boolean getShowTitlePopWindow() {
    return mShowTitlePopWindow;
  }

  /**
   * Final setter of the bindable set. Its getter, like every other getter, is a plain field read.
   */
  public abstract void setShowLinOffLine(boolean showLinOffLine);

  public boolean getShowLinOffLine() {
    return mShowLinOffLine;
  }

  /**
   * Convenience overload that fills in the process-wide default DataBindingComponent from
   * DataBindingUtil. With root null and attachToRoot false, LayoutInflater ignores the layout_*
   * attributes of the layout's root, because there is no parent to resolve them against.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewFourBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that all inflation with a parent goes through one
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerNewFourBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding for its root. The
    // explicit type argument names the expected binding class for the unchecked generic return.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewFourBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new_four, root, attachToRoot, component);
  }

  /**
   * Overload for inflating with no parent. It is equivalent to passing a null root with
   * attachToRoot false.
   */
  @NonNull
  public static ActivityGunBallCameraPlayerNewFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and routes to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, like the other component-taking variants. It always passes a null root and false,
   * so the returned root view is never attached by this call.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerNewFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other inflate path, so both produce a binding for the same view tree.
    return ViewDataBinding.<ActivityGunBallCameraPlayerNewFourBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_new_four, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one. The view passed in must be the
   * root of this layout, because the lookup is keyed on that layout id.
   */
  public static ActivityGunBallCameraPlayerNewFourBinding bind(@NonNull View view) {
    // Uses the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit component. It casts the general ViewDataBinding
   * result to this type.
   */
  @Deprecated
  public static ActivityGunBallCameraPlayerNewFourBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the same layout id used for inflation. If the view
    // was not built from that layout, the call fails rather than returning a binding with
    // mismatched fields.
    return (ActivityGunBallCameraPlayerNewFourBinding)bind(component, view, R.layout.activity_gun_ball_camera_player_new_four);
  }
}
