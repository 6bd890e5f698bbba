/*
 * Gives the doorbell player screen typed access to the views of the activity_doorbell_player
 * layout and to ten boolean view states. A caller gets an instance from one of the static inflate
 * methods, which build a new view tree, or from bind, which wraps a tree that already exists. Both
 * routes ask the data binding library for the concrete subclass registered for this layout id.
 * That subclass passes the views it located to the protected constructor, which stores each one in
 * a final field. Callers then push state through the setters and read it back through getters that
 * only return the protected fields, so a flag reads false until its setter has run.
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
 * Views and bindable state of the doorbell live player (activity_doorbell_player); the subclass
 * implements the setters.
 */
public abstract class ActivityDoorbellPlayerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView appCompatImageView4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView appCompatImageView7;

  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView7;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView8;

  /**
   * Holds the binding object of an included layout, not a view. The included layout's own views
   * and variables are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo;

  /**
   * Typed as a plain framework ImageView, while its landscape counterpart ivCapacityLand is an
   * AppCompatImageView, so only ImageView methods are available here without a cast.
   */
  @NonNull
  public final android.widget.ImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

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
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudPlayBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linLiveUnavailable;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linQuickReply;

  @NonNull
  public final android.widget.LinearLayout linRecord;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linSounder;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linTitle;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linWorkModel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHintTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView offLineIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offlineTimeTv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  /**
   * Typed as the SoftMonitor class from the p2p package rather than as a framework view, so that
   * class's own methods can be called through this field without a cast.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview6;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  /**
   * Declared as an image view despite its prefix, so text setters are not available on it; code
   * that changes it must use image or visibility calls.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSounder;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  /**
   * The three mask fields are plain View objects, so without a cast only generic View operations
   * such as visibility, click listeners or background apply to them.
   */
  @NonNull
  public final android.view.View vLiveUnavailableMask1;

  @NonNull
  public final android.view.View vLiveUnavailableMask2;

  @NonNull
  public final android.view.View vLiveUnavailableMask3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView workModelTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView workModelTv3;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mFullScreen;

  /**
   * Called by the concrete subclass with the views it has already found in the inflated root.
   * _localFieldCount tells the base class how many observable local fields it must track. The view
   * arguments arrive in the same order as the fields, and each one is stored exactly as passed.
   */
  protected ActivityDoorbellPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView appCompatImageView4,
      androidx.appcompat.widget.AppCompatImageView appCompatImageView7,
      android.widget.LinearLayout capacityLayoutLand,
      androidx.appcompat.widget.AppCompatImageView imageView3,
      androidx.appcompat.widget.AppCompatImageView imageView4,
      androidx.appcompat.widget.AppCompatImageView imageView5,
      androidx.appcompat.widget.AppCompatImageView imageView7,
      androidx.appcompat.widget.AppCompatImageView imageView8,
      com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo,
      android.widget.ImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      android.widget.LinearLayout linCapture,
      androidx.constraintlayout.widget.ConstraintLayout linCloudPlayBack,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linLiveUnavailable,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      androidx.constraintlayout.widget.ConstraintLayout linQuickReply,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSound,
      androidx.constraintlayout.widget.ConstraintLayout linSounder,
      androidx.appcompat.widget.LinearLayoutCompat linTitle,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      androidx.constraintlayout.widget.ConstraintLayout linWorkModel,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offLineHintTv,
      androidx.appcompat.widget.AppCompatImageView offLineIv,
      androidx.appcompat.widget.AppCompatTextView offlineTimeTv,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      androidx.appcompat.widget.AppCompatTextView textview1,
      androidx.appcompat.widget.AppCompatTextView textview2,
      androidx.appcompat.widget.AppCompatTextView textview3,
      androidx.appcompat.widget.AppCompatTextView textview4,
      androidx.appcompat.widget.AppCompatTextView textview5,
      androidx.appcompat.widget.AppCompatTextView textview6,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvSound,
      androidx.appcompat.widget.AppCompatTextView tvSounder,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      android.view.View vLiveUnavailableMask1,
      android.view.View vLiveUnavailableMask2,
      android.view.View vLiveUnavailableMask3,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar,
      androidx.appcompat.widget.AppCompatTextView workModelTv,
      androidx.appcompat.widget.AppCompatTextView workModelTv3) {
    // Must come first, as Java requires, so the base class holds the root view and component
    // before any field of this class is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView7 = appCompatImageView7;
    this.capacityLayoutLand = capacityLayoutLand;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.include30DaysCombo = include30DaysCombo;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linCapture = linCapture;
    this.linCloudPlayBack = linCloudPlayBack;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linOffLine = linOffLine;
    this.linQuickReply = linQuickReply;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSounder = linSounder;
    this.linTitle = linTitle;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linWorkModel = linWorkModel;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.softMonitor = softMonitor;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvDeviceShare = tvDeviceShare;
    this.tvPlayBtn = tvPlayBtn;
    this.tvQuality = tvQuality;
    this.tvQualityHorizontal = tvQualityHorizontal;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSound = tvSound;
    this.tvSounder = tvSounder;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.vLiveUnavailableMask1 = vLiveUnavailableMask1;
    this.vLiveUnavailableMask2 = vLiveUnavailableMask2;
    this.vLiveUnavailableMask3 = vLiveUnavailableMask3;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.workModelTv = workModelTv;
    // This is the last assignment. Because every view field is final, these references stay the
    // same objects for the life of the binding.
    this.workModelTv3 = workModelTv3;
  }

  /**
   * Abstract: this class neither stores the value nor touches any view for it. The concrete
   * subclass decides how the flag is kept and which views react to it.
   */
  public abstract void setIntercom(boolean intercom);

  /**
   * Returns whatever the subclass's setter last stored in the field, or false on a fresh binding.
   */
  public boolean getIntercom() {
    return mIntercom;
  }

  /**
   * Like setIntercom, it has no body here, so the field above changes only if the subclass writes
   * it.
   */
  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  /**
   * A plain read with no side effect. Calling it never triggers a rebind or a view update.
   */
  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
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

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  /**
   * As with the other setters, no view field changes here. The view references stay the same
   * objects whatever value the flag takes.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  /**
   * Delegates to the four-argument overload with the default component. That component is null
   * unless one was registered through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new callers should use the overload without an explicit component. When
   * attachToRoot is false, root only supplies layout parameters, and the returned binding's root
   * is not added to it.
   */
  @NonNull
  @Deprecated
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds the matching concrete binding. The type
    // argument only fixes the static type of the result.
    return ViewDataBinding.<ActivityDoorbellPlayerBinding>inflateInternal(inflater, R.layout.activity_doorbell_player, root, attachToRoot, component);
  }

  /**
   * For inflation with no parent. Without a parent, the layout root's layout_ attributes have
   * nothing to build parameters from.
   */
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the new tree is returned detached and the caller must
    // attach it, for example as the activity's content.
    return ViewDataBinding.<ActivityDoorbellPlayerBinding>inflateInternal(inflater, R.layout.activity_doorbell_player, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   * The view passed in is expected to be that layout's root.
   */
  public static ActivityDoorbellPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result to this type. Unlike the inflate methods, neither
    // bind overload annotates its result @NonNull.
    return (ActivityDoorbellPlayerBinding) bind(component, view, R.layout.activity_doorbell_player);
  }
}
