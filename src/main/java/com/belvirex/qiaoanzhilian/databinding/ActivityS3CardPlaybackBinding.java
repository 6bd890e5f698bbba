/*
 * Declares the view handles and layout variables of the card playback screen, and leaves the
 * binding work to an implementing subclass. The protected constructor receives one view for each
 * public final field and stores it, so these references stay fixed for the life of the binding.
 * Each layout variable is a protected field with a concrete getter and an abstract setter, so how
 * a change reaches the views depends on the subclass. Instances come only from the static inflate
 * and bind methods, which work with the activity_s3_card_playback layout and return the binding
 * the data binding library creates for it.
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
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract, so the view lookup and per-variable rebinding can live in an implementing class;
 * callers obtain instances through inflate or bind rather than new.
 */
public abstract class ActivityS3CardPlaybackBinding extends ViewDataBinding {

    /**
     * Fields without and with the Land suffix are separate view objects. A change applied to one,
     * such as capacityLayout, is not copied to its Land counterpart, so code that updates one
     * orientation's copy must update the other itself.
     */
    @NonNull
    public final LinearLayout capacityLayout;

    @NonNull
    public final LinearLayout capacityLayoutLand;

    @NonNull
    public final LinearLayout datePickerLayout;

    @NonNull
    public final AppCompatTextView datePickerTv;

    @NonNull
    public final AppCompatImageView fastPlayImgLand;

    @NonNull
    public final LinearLayout fastPlayLl;

    @NonNull
    public final AppCompatImageView fastPlaybackImg;

    /**
     * imgPauseOrPlay and ivPauseOrPlay are two distinct image views, so setting an image or
     * visibility on one leaves the other unchanged.
     */
    @NonNull
    public final AppCompatImageView imgPauseOrPlay;

    @NonNull
    public final AppCompatImageView ivCapacity;

    @NonNull
    public final AppCompatImageView ivCapacityLand;

    /**
     * Typed as LinearLayout despite the iv prefix, so it is a container: image methods are not
     * available on it, and a cast to AppCompatImageView throws ClassCastException.
     */
    @NonNull
    public final LinearLayout ivCapture1;

    @NonNull
    public final AppCompatImageView ivCloseFullScreen;

    @NonNull
    public final AppCompatImageView ivDeviceSetting;

    @NonNull
    public final AppCompatImageView ivFullScreen;

    @NonNull
    public final AppCompatImageView ivFullscreenExitLand;

    @NonNull
    public final AppCompatImageView ivPauseOrPlay;

    @NonNull
    public final AppCompatImageView ivPlayerThumb;

    @NonNull
    public final AppCompatImageView ivPrivacyHide;

    /**
     * Like ivCapture1, this is a LinearLayout. Its landscape counterpart, ivRecord1Land, is an
     * AppCompatImageView, so the two cannot be handled through the same type.
     */
    @NonNull
    public final LinearLayout ivRecord1;

    @NonNull
    public final AppCompatImageView ivRecord1Land;

    @NonNull
    public final AppCompatImageView ivReplay;

    @NonNull
    public final AppCompatImageView ivScreen;

    @NonNull
    public final AppCompatImageView ivScreenshotLand;

    @NonNull
    public final AppCompatImageView ivSound1;

    @NonNull
    public final AppCompatImageView ivSound1Land;

    @NonNull
    public final AppCompatImageView ivVoiceIntercom1;

    @NonNull
    public final LinearLayout layoutMultiple;

    @NonNull
    public final LinearLayout layoutScreen;

    @NonNull
    public final RelativeLayout linCloudBg;

    @NonNull
    public final LinearLayoutCompat linController;

    /**
     * Uses the QMUI library's layout class rather than the platform LinearLayout, so any
     * QMUI-specific styling is set through this handle.
     */
    @NonNull
    public final QMUILinearLayout linDatePricker;

    @NonNull
    public final LinearLayout linEmptyEvent;

    @NonNull
    public final ConstraintLayout linLiveContent;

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
    public final LinearLayoutCompat linTitle;

    @NonNull
    public final LinearLayoutCompat linVideoController;

    @NonNull
    public final AppCompatImageView nextDayIv;

    @NonNull
    public final AppCompatTextView offLineHelpTv;

    @NonNull
    public final AppCompatTextView offLineHintTv;

    @NonNull
    public final AppCompatImageView offLineIv;

    @NonNull
    public final FrameLayout playBtnLayout;

    @NonNull
    public final AppCompatImageView preDayIv;

    /**
     * Held as the smartrefresh library's layout type, so refresh listeners and states are set on
     * this object, not on rvEventList.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView returnBack;

    @NonNull
    public final RelativeLayout rlTimeAxis;

    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are set on it from code.
     */
    @NonNull
    public final RecyclerView rvEventList;

    @NonNull
    public final SeekBar sbTime;

    /**
     * The only field typed from the p2p view package, and the view that playback calls target.
     */
    @NonNull
    public final SoftMonitor softMonitor;

    /**
     * Two separate NewTimeRuleView instances, one for each orientation variant. Each keeps its own
     * state, so scrolling or updating one does not move the other.
     */
    @NonNull
    public final NewTimeRuleView timeRuleViewLand;

    @NonNull
    public final NewTimeRuleView timeRuleViewPort;

    /**
     * Held as a plain ConstraintLayout, not as a nested binding, so views inside this include are
     * reached through findViewById on it rather than through fields here.
     */
    @NonNull
    public final ConstraintLayout titleInclude;

    @NonNull
    public final AppCompatTextView tvBeginTime;

    @NonNull
    public final AppCompatTextView tvCapacity;

    @NonNull
    public final AppCompatTextView tvCapacityLand;

    @NonNull
    public final AppCompatTextView tvCloudContent;

    @NonNull
    public final AppCompatTextView tvCloudeTitle;

    /**
     * An AppCompatImageView despite the tv prefix, so text methods are not available on it.
     */
    @NonNull
    public final AppCompatImageView tvDeviceShare;

    @NonNull
    public final AppCompatTextView tvEndTime;

    @NonNull
    public final AppCompatTextView tvExpire;

    @NonNull
    public final AppCompatTextView tvFreeCollection;

    @NonNull
    public final AppCompatTextView tvModeSwitch;

    @NonNull
    public final AppCompatTextView tvMultiple;

    @NonNull
    public final AppCompatTextView tvMultipleLand;

    @NonNull
    public final AppCompatTextView tvNoVideoTime;

    @NonNull
    public final AppCompatTextView tvOfflineHelp;

    @NonNull
    public final AppCompatTextView tvPlayBtn;

    @NonNull
    public final AppCompatTextView tvPleaseCheck;

    @NonNull
    public final AppCompatTextView tvPrivacyHide;

    @NonNull
    public final AppCompatTextView tvQuality;

    @NonNull
    public final AppCompatTextView tvQualityHorizontal;

    @NonNull
    public final AppCompatTextView tvRecordTime;

    @NonNull
    public final AppCompatTextView tvRenewNow;

    @NonNull
    public final AppCompatTextView tvScanTime;

    @NonNull
    public final AppCompatTextView tvScreen;

    @NonNull
    public final AppCompatTextView tvSdStatus;

    @NonNull
    public final AppCompatTextView tvSdStatusName;

    @NonNull
    public final AppCompatTextView tvShowUpdate;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitle1;

    /**
     * Typed as AppCompatTextView rather than Button, so click behaviour comes only from a listener
     * set on it.
     */
    @NonNull
    public final AppCompatTextView wakeDeviceBtn;

    @NonNull
    public final AppCompatTextView wakeDeviceTv;

    @NonNull
    public final ProgressBar wakeProgressBar;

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
    protected boolean mNoVideoTime;

    @Bindable
    protected boolean mIsPlaybackState;

    @Bindable
    protected boolean mIsPauseOrPlay;

    /**
     * The name is used as it stands, matching setIsPlackPause and getIsPlackPause; it is a
     * separate flag from mIsPauseOrPlay.
     */
    @Bindable
    protected boolean mIsPlackPause;

    /**
     * mIsFast, mIsFastPlayBack and mIsPlayBackFast are three independent flags: setting one
     * changes neither of the others.
     */
    @Bindable
    protected boolean mIsFast;

    @Bindable
    protected boolean mIsLocal;

    @Bindable
    protected boolean mIsEventListMode;

    @Bindable
    protected boolean mIsSleep;

    /**
     * The only non-boolean variable. Being a reference, it starts as null until setMDate is
     * called, while each boolean flag starts as false.
     */
    @Bindable
    protected String mMDate;

    @Bindable
    protected boolean mHasData;

    @Bindable
    protected boolean mIsFastPlayBack;

    @Bindable
    protected boolean mIsPrivacyHide;

    @Bindable
    protected boolean mSupportFastPlaybackMultipleList;

    @Bindable
    protected boolean mIsPlayBackFast;

    @Bindable
    protected boolean mShowCloud;

    /**
     * Parameters come in the same order as the fields, sorted by name, and an implementing class
     * passes views by position. Adding a view therefore means inserting a parameter at the
     * matching place and updating every call site in the same order.
     */
    protected ActivityS3CardPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout capacityLayout, LinearLayout capacityLayoutLand, LinearLayout datePickerLayout,
        AppCompatTextView datePickerTv, AppCompatImageView fastPlayImgLand, LinearLayout fastPlayLl,
        AppCompatImageView fastPlaybackImg, AppCompatImageView imgPauseOrPlay, AppCompatImageView ivCapacity,
        AppCompatImageView ivCapacityLand, LinearLayout ivCapture1, AppCompatImageView ivCloseFullScreen,
        AppCompatImageView ivDeviceSetting, AppCompatImageView ivFullScreen, AppCompatImageView ivFullscreenExitLand,
        AppCompatImageView ivPauseOrPlay, AppCompatImageView ivPlayerThumb, AppCompatImageView ivPrivacyHide,
        LinearLayout ivRecord1, AppCompatImageView ivRecord1Land, AppCompatImageView ivReplay,
        AppCompatImageView ivScreen, AppCompatImageView ivScreenshotLand, AppCompatImageView ivSound1,
        AppCompatImageView ivSound1Land, AppCompatImageView ivVoiceIntercom1, LinearLayout layoutMultiple,
        LinearLayout layoutScreen, RelativeLayout linCloudBg, LinearLayoutCompat linController,
        QMUILinearLayout linDatePricker, LinearLayout linEmptyEvent, ConstraintLayout linLiveContent,
        LinearLayout linLiveUnavailable, LinearLayout linNoCard, LinearLayoutCompat linOffLine,
        LinearLayout linRecordTime, LinearLayout linScreen, LinearLayoutCompat linTitle,
        LinearLayoutCompat linVideoController, AppCompatImageView nextDayIv, AppCompatTextView offLineHelpTv,
        AppCompatTextView offLineHintTv, AppCompatImageView offLineIv, FrameLayout playBtnLayout,
        AppCompatImageView preDayIv, SmartRefreshLayout refreshLayout, AppCompatImageView returnBack,
        RelativeLayout rlTimeAxis, RecyclerView rvEventList, SeekBar sbTime, SoftMonitor softMonitor,
        NewTimeRuleView timeRuleViewLand, NewTimeRuleView timeRuleViewPort, ConstraintLayout titleInclude,
        AppCompatTextView tvBeginTime, AppCompatTextView tvCapacity, AppCompatTextView tvCapacityLand,
        AppCompatTextView tvCloudContent, AppCompatTextView tvCloudeTitle, AppCompatImageView tvDeviceShare,
        AppCompatTextView tvEndTime, AppCompatTextView tvExpire, AppCompatTextView tvFreeCollection,
        AppCompatTextView tvModeSwitch, AppCompatTextView tvMultiple, AppCompatTextView tvMultipleLand,
        AppCompatTextView tvNoVideoTime, AppCompatTextView tvOfflineHelp, AppCompatTextView tvPlayBtn,
        AppCompatTextView tvPleaseCheck, AppCompatTextView tvPrivacyHide, AppCompatTextView tvQuality,
        AppCompatTextView tvQualityHorizontal, AppCompatTextView tvRecordTime, AppCompatTextView tvRenewNow,
        AppCompatTextView tvScanTime, AppCompatTextView tvScreen, AppCompatTextView tvSdStatus,
        AppCompatTextView tvSdStatusName, AppCompatTextView tvShowUpdate, AppCompatTextView tvTitle,
        AppCompatTextView tvTitle1, AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv,
        ProgressBar wakeProgressBar) {
        // _localFieldCount sizes the parent's table of observed local fields, and the implementing
        // class supplies the number.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, with no null check here. The @NonNull promise holds
        // only if the caller found every view in the inflated layout.
        this.capacityLayout = capacityLayout;
        this.capacityLayoutLand = capacityLayoutLand;
        this.datePickerLayout = datePickerLayout;
        this.datePickerTv = datePickerTv;
        this.fastPlayImgLand = fastPlayImgLand;
        this.fastPlayLl = fastPlayLl;
        this.fastPlaybackImg = fastPlaybackImg;
        this.imgPauseOrPlay = imgPauseOrPlay;
        this.ivCapacity = ivCapacity;
        this.ivCapacityLand = ivCapacityLand;
        this.ivCapture1 = ivCapture1;
        this.ivCloseFullScreen = ivCloseFullScreen;
        this.ivDeviceSetting = ivDeviceSetting;
        this.ivFullScreen = ivFullScreen;
        this.ivFullscreenExitLand = ivFullscreenExitLand;
        this.ivPauseOrPlay = ivPauseOrPlay;
        this.ivPlayerThumb = ivPlayerThumb;
        this.ivPrivacyHide = ivPrivacyHide;
        this.ivRecord1 = ivRecord1;
        this.ivRecord1Land = ivRecord1Land;
        this.ivReplay = ivReplay;
        this.ivScreen = ivScreen;
        this.ivScreenshotLand = ivScreenshotLand;
        this.ivSound1 = ivSound1;
        this.ivSound1Land = ivSound1Land;
        this.ivVoiceIntercom1 = ivVoiceIntercom1;
        this.layoutMultiple = layoutMultiple;
        this.layoutScreen = layoutScreen;
        this.linCloudBg = linCloudBg;
        this.linController = linController;
        this.linDatePricker = linDatePricker;
        this.linEmptyEvent = linEmptyEvent;
        this.linLiveContent = linLiveContent;
        this.linLiveUnavailable = linLiveUnavailable;
        this.linNoCard = linNoCard;
        this.linOffLine = linOffLine;
        this.linRecordTime = linRecordTime;
        this.linScreen = linScreen;
        this.linTitle = linTitle;
        this.linVideoController = linVideoController;
        this.nextDayIv = nextDayIv;
        this.offLineHelpTv = offLineHelpTv;
        this.offLineHintTv = offLineHintTv;
        this.offLineIv = offLineIv;
        this.playBtnLayout = playBtnLayout;
        this.preDayIv = preDayIv;
        this.refreshLayout = refreshLayout;
        this.returnBack = returnBack;
        this.rlTimeAxis = rlTimeAxis;
        this.rvEventList = rvEventList;
        this.sbTime = sbTime;
        this.softMonitor = softMonitor;
        this.timeRuleViewLand = timeRuleViewLand;
        this.timeRuleViewPort = timeRuleViewPort;
        this.titleInclude = titleInclude;
        this.tvBeginTime = tvBeginTime;
        this.tvCapacity = tvCapacity;
        this.tvCapacityLand = tvCapacityLand;
        this.tvCloudContent = tvCloudContent;
        this.tvCloudeTitle = tvCloudeTitle;
        this.tvDeviceShare = tvDeviceShare;
        this.tvEndTime = tvEndTime;
        this.tvExpire = tvExpire;
        this.tvFreeCollection = tvFreeCollection;
        this.tvModeSwitch = tvModeSwitch;
        this.tvMultiple = tvMultiple;
        this.tvMultipleLand = tvMultipleLand;
        this.tvNoVideoTime = tvNoVideoTime;
        this.tvOfflineHelp = tvOfflineHelp;
        this.tvPlayBtn = tvPlayBtn;
        this.tvPleaseCheck = tvPleaseCheck;
        this.tvPrivacyHide = tvPrivacyHide;
        this.tvQuality = tvQuality;
        this.tvQualityHorizontal = tvQualityHorizontal;
        this.tvRecordTime = tvRecordTime;
        this.tvRenewNow = tvRenewNow;
        this.tvScanTime = tvScanTime;
        this.tvScreen = tvScreen;
        this.tvSdStatus = tvSdStatus;
        this.tvSdStatusName = tvSdStatusName;
        this.tvShowUpdate = tvShowUpdate;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.wakeDeviceBtn = wakeDeviceBtn;
        this.wakeDeviceTv = wakeDeviceTv;
        this.wakeProgressBar = wakeProgressBar;
    }

    /**
     * Writes go through this abstract setter so the subclass can react to the change. Writing
     * mLiveEnable directly leaves the bound views as they were until some other rebind.
     */
    public abstract void setLiveEnable(boolean LiveEnable);
    /**
     * Getters return the stored variable value, not anything read back from the views.
     */
    public boolean getLiveEnable() {
        return mLiveEnable;
    }

    public abstract void setFullScreen(boolean FullScreen);
    public boolean getFullScreen() {
        return mFullScreen;
    }

    public abstract void setRecording(boolean Recording);
    public boolean getRecording() {
        return mRecording;
    }

    public abstract void setIntercom(boolean Intercom);
    public boolean getIntercom() {
        return mIntercom;
    }

    public abstract void setIsOpenSound(boolean IsOpenSound);
    public boolean getIsOpenSound() {
        return mIsOpenSound;
    }

    public abstract void setShowMediaController(boolean ShowMediaController);
    public boolean getShowMediaController() {
        return mShowMediaController;
    }

    public abstract void setIsSelfDevice(boolean IsSelfDevice);
    public boolean getIsSelfDevice() {
        return mIsSelfDevice;
    }

    public abstract void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions);
    public boolean getIsShareHasVoicePermissions() {
        return mIsShareHasVoicePermissions;
    }

    public abstract void setNoVideoTime(boolean NoVideoTime);
    public boolean getNoVideoTime() {
        return mNoVideoTime;
    }

    public abstract void setIsPlaybackState(boolean IsPlaybackState);
    public boolean getIsPlaybackState() {
        return mIsPlaybackState;
    }

    public abstract void setIsPauseOrPlay(boolean IsPauseOrPlay);
    public boolean getIsPauseOrPlay() {
        return mIsPauseOrPlay;
    }

    public abstract void setIsPlackPause(boolean IsPlackPause);
    public boolean getIsPlackPause() {
        return mIsPlackPause;
    }

    public abstract void setIsFast(boolean IsFast);
    public boolean getIsFast() {
        return mIsFast;
    }

    public abstract void setIsLocal(boolean IsLocal);
    public boolean getIsLocal() {
        return mIsLocal;
    }

    public abstract void setIsEventListMode(boolean IsEventListMode);
    public boolean getIsEventListMode() {
        return mIsEventListMode;
    }

    public abstract void setIsSleep(boolean IsSleep);
    public boolean getIsSleep() {
        return mIsSleep;
    }

    /**
     * Accepts null, and what the bound views show for null is left to the implementing setter.
     */
    public abstract void setMDate(String MDate);
    public String getMDate() {
        return mMDate;
    }

    public abstract void setHasData(boolean HasData);
    public boolean getHasData() {
        return mHasData;
    }

    public abstract void setIsFastPlayBack(boolean IsFastPlayBack);
    public boolean getIsFastPlayBack() {
        return mIsFastPlayBack;
    }

    public abstract void setIsPrivacyHide(boolean IsPrivacyHide);
    public boolean getIsPrivacyHide() {
        return mIsPrivacyHide;
    }

    public abstract void setSupportFastPlaybackMultipleList(boolean SupportFastPlaybackMultipleList);
    public boolean getSupportFastPlaybackMultipleList() {
        return mSupportFastPlaybackMultipleList;
    }

    public abstract void setIsPlayBackFast(boolean IsPlayBackFast);
    public boolean getIsPlayBackFast() {
        return mIsPlayBackFast;
    }

    public abstract void setShowCloud(boolean ShowCloud);
    public boolean getShowCloud() {
        return mShowCloud;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil. With attachToRoot true, the
     * inflated layout is added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_s3_card_playback and returns its binding, and the type
        // argument makes the result this class.
        return ViewDataBinding.<ActivityS3CardPlaybackBinding>inflateInternal(inflater, R.layout.activity_s3_card_playback, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view's layout parameters are not resolved against a
        // container and the view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityS3CardPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityS3CardPlaybackBinding>inflateInternal(inflater, R.layout.activity_s3_card_playback, null, false, component);
    }
    /**
     * Binds a view that is already inflated instead of inflating a new one. The view must come
     * from activity_s3_card_playback.
     */
    public static ActivityS3CardPlaybackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityS3CardPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view under this layout id, and the result is cast to this
        // type, so a view from another layout fails here.
        return (ActivityS3CardPlaybackBinding)bind(component, view, R.layout.activity_s3_card_playback);
    }
}
