/*
 * Connects the card-playback screen's layout to a set of boolean state flags and one date string,
 * turning them into view visibility, enabled and selected states and the date text. The
 * constructor locates every view once: mapBindings fills a 99-slot array from binding tags and the
 * id table, and the slots are handed to the base class or kept in the mboundView fields. Each
 * setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, derives combined values such as fullScreenController and
 * playbackControlEnable, and updates only the views whose inputs changed. Every method shown reads
 * or writes mDirtyFlags under a lock on this object.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The view fields used below and the m-prefixed variable fields are declared in
 * ActivityS3CardPlaybackBinding; the super call fills the view fields from the bindings array.
 */
public class ActivityS3CardPlaybackBindingImpl extends ActivityS3CardPlaybackBinding {

    /**
     * Stays null because this binding handles no included layouts; title_include is instead found
     * by id at slot 44 and used as a plain ConstraintLayout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a layout view id to its slot in the bindings array. The id-located views take slots 44
     * to 98, after slots 0 to 43, which are filled from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs an R.id with a fixed slot, and the constructor's casts depend on these
        // slots. Moving a view to another slot here without changing the matching bindings[...]
        // cast would hand the base class the wrong view or fail the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 44);
        sViewsWithIds.put(R.id.tv_title, 45);
        sViewsWithIds.put(R.id.capacity_layout, 46);
        sViewsWithIds.put(R.id.iv_capacity, 47);
        sViewsWithIds.put(R.id.tv_capacity, 48);
        sViewsWithIds.put(R.id.return_back, 49);
        sViewsWithIds.put(R.id.lin_live_content, 50);
        sViewsWithIds.put(R.id.iv_player_thumb, 51);
        sViewsWithIds.put(R.id.soft_monitor, 52);
        sViewsWithIds.put(R.id.iv_capture1, 53);
        sViewsWithIds.put(R.id.fast_play_ll, 54);
        sViewsWithIds.put(R.id.lin_record_time, 55);
        sViewsWithIds.put(R.id.tv_record_time, 56);
        sViewsWithIds.put(R.id.iv_close_full_screen, 57);
        sViewsWithIds.put(R.id.tv_title1, 58);
        sViewsWithIds.put(R.id.capacity_layout_land, 59);
        sViewsWithIds.put(R.id.iv_capacity_land, 60);
        sViewsWithIds.put(R.id.tv_capacity_land, 61);
        sViewsWithIds.put(R.id.play_btn_layout, 62);
        sViewsWithIds.put(R.id.tv_play_btn, 63);
        sViewsWithIds.put(R.id.lin_live_unavailable, 64);
        sViewsWithIds.put(R.id.off_line_iv, 65);
        sViewsWithIds.put(R.id.off_line_hint_tv, 66);
        sViewsWithIds.put(R.id.off_line_help_tv, 67);
        sViewsWithIds.put(R.id.linOffLine, 68);
        sViewsWithIds.put(R.id.tv_show_update, 69);
        sViewsWithIds.put(R.id.tv_offline_help, 70);
        sViewsWithIds.put(R.id.tv_begin_time, 71);
        sViewsWithIds.put(R.id.sb_time, 72);
        sViewsWithIds.put(R.id.tv_end_time, 73);
        sViewsWithIds.put(R.id.iv_replay, 74);
        sViewsWithIds.put(R.id.iv_privacy_hide, 75);
        sViewsWithIds.put(R.id.tv_privacy_hide, 76);
        sViewsWithIds.put(R.id.wake_device_tv, 77);
        sViewsWithIds.put(R.id.wake_device_btn, 78);
        sViewsWithIds.put(R.id.wake_progressBar, 79);
        sViewsWithIds.put(R.id.lin_no_card, 80);
        sViewsWithIds.put(R.id.tv_sd_status_name, 81);
        sViewsWithIds.put(R.id.tv_please_check, 82);
        sViewsWithIds.put(R.id.tv_sd_status, 83);
        sViewsWithIds.put(R.id.iv_fullscreen_exit_land, 84);
        sViewsWithIds.put(R.id.lin_video_controller, 85);
        sViewsWithIds.put(R.id.tv_quality, 86);
        sViewsWithIds.put(R.id.lin_screen, 87);
        sViewsWithIds.put(R.id.lin_date_pricker, 88);
        sViewsWithIds.put(R.id.next_day_iv, 89);
        sViewsWithIds.put(R.id.rv_event_list, 90);
        sViewsWithIds.put(R.id.timeRuleViewPort, 91);
        sViewsWithIds.put(R.id.tv_scan_time, 92);
        sViewsWithIds.put(R.id.tv_cloude_title, 93);
        sViewsWithIds.put(R.id.tv_expire, 94);
        sViewsWithIds.put(R.id.tv_cloud_content, 95);
        sViewsWithIds.put(R.id.tv_free_collection, 96);
        sViewsWithIds.put(R.id.tv_renew_now, 97);
        sViewsWithIds.put(R.id.tv_mode_switch, 98);
    }
    /**
     * Views that carry a binding expression but have no field in the base class are held here,
     * named by their slot in the bindings array; slot 0 is the root LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView24;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView35;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;

    /**
     * This is the public entry point. 99 is the size of the array mapBindings fills, one past the
     * highest slot, 98, used in sViewsWithIds.
     */
    public ActivityS3CardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view at its slot, using
        // binding tags for slots 0 to 43 and sViewsWithIds for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 99, sIncludes, sViewsWithIds));
    }
    private ActivityS3CardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base ViewDataBinding that no observable fields are tracked, which
        // matches onFieldChange always returning false. The casts after it must follow the base
        // constructor's parameter order exactly.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[42]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[80]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[68]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[87]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (android.widget.FrameLayout) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (android.widget.RelativeLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[90]
            , (android.widget.SeekBar) bindings[72]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[52]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[30]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (android.widget.ProgressBar) bindings[79]
            );
        // Clearing the tag on each tag-located view frees it after mapBindings has used it to find
        // the view. Views located by id are skipped because they carried no binding tag.
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.fastPlayImgLand.setTag(null);
        this.fastPlaybackImg.setTag(null);
        this.imgPauseOrPlay.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivRecord1Land.setTag(null);
        this.ivScreen.setTag(null);
        this.ivScreenshotLand.setTag(null);
        this.ivSound1.setTag(null);
        this.ivSound1Land.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linCloudBg.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linTitle.setTag(null);
        // Each mboundView field is cast from its slot and cleared the same way. The casts must
        // agree with the real view types in the layout, or construction fails with a
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvMultipleLand.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvScreen.setTag(null);
        // setRootTag links root back to this binding so the library can look it up from the view.
        setRootTag(root);
        // Initial values are applied in the first executeBindings after this request. Until then,
        // views keep whatever state the layout XML gave them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setIsFast((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setIntercom((java.lang.Boolean) variable);
        }
        else if (78 == variableId) {
            setNoVideoTime((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setIsFastPlayBack((java.lang.Boolean) variable);
        }
        else if (48 == variableId) {
            setIsPauseOrPlay((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setIsPlackPause((java.lang.Boolean) variable);
        }
        else if (92 == variableId) {
            setShowCloud((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((java.lang.Boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((java.lang.Boolean) variable);
        }
        else if (47 == variableId) {
            setIsOpenSound((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setIsEventListMode((java.lang.Boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((java.lang.Boolean) variable);
        }
        else if (74 == variableId) {
            setMDate((java.lang.String) variable);
        }
        else if (111 == variableId) {
            setSupportFastPlaybackMultipleList((java.lang.Boolean) variable);
        }
        else if (52 == variableId) {
            setIsPlayBackFast((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setHasData((java.lang.Boolean) variable);
        }
        else if (89 == variableId) {
            setRecording((java.lang.Boolean) variable);
        }
        else if (67 == variableId) {
            setIsSleep((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setLiveEnable((java.lang.Boolean) variable);
        }
        else if (55 == variableId) {
            setIsPrivacyHide((java.lang.Boolean) variable);
        }
        else if (53 == variableId) {
            setIsPlaybackState((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            setIsLocal((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
    }
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setIsFastPlayBack(boolean IsFastPlayBack) {
        this.mIsFastPlayBack = IsFastPlayBack;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        // Example: setFullScreen(true) ORs 0x1000. In the next pass the mask 0x801000 matches,
        // notFullScreen becomes false, and the full-screen-only views mboundView16 and
        // tvQualityHorizontal are shown while ivFullScreen, ivSound1, linTitle, mboundView6 and
        // tvMultiple are hidden.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMDate(@Nullable java.lang.String MDate) {
        this.mMDate = MDate;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setSupportFastPlaybackMultipleList(boolean SupportFastPlaybackMultipleList) {
        this.mSupportFastPlaybackMultipleList = SupportFastPlaybackMultipleList;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock. A setter that runs during this pass
        // therefore marks its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable is read once into a local, so all derived expressions in this pass see
        // the same value even if a setter changes the field meanwhile.
        boolean intercom = mIntercom;
        boolean noVideoTime = mNoVideoTime;
        boolean isFastPlayBack = mIsFastPlayBack;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        java.lang.String mDate = mMDate;
        boolean supportFastPlaybackMultipleList = mSupportFastPlaybackMultipleList;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean hasData = mHasData;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;

        // Derived values default to false. A value whose input masks do not match stays false, but
        // the view update guarded by the same mask is skipped too, so the false is never written
        // to a view.
        boolean showEmptyEvent = false;
        boolean showTimeRuleView = false;
        boolean notFullScreen = false;
        boolean notFastPlayBack = false;
        boolean notPrivacyHide = false;
        boolean liveOrNoVideoTime = false;
        boolean soundEnable = false;
        boolean privacyHideVisible = false;
        boolean recordLandEnable = false;
        boolean notNoVideoTime = false;
        boolean notPlayBackFast = false;
        boolean controllerVisible = false;
        boolean playbackControlEnable = false;
        boolean playbackMediaController = false;
        boolean soundLandEnable = false;
        boolean fullScreenController = false;
        boolean playbackPlaying = false;
        boolean timeRuleLandVisible = false;
        boolean pauseOrPlayLandVisible = false;
        boolean pauseOrPlayVisible = false;
        boolean noData = false;

        // bits above 0x800000 record which branch of each derived expression has to be evaluated
        if ((dirtyFlags & 0x801010L) != 0) {
            // The mask 0x801010 covers the full-rebind bit, fullScreen (0x1000) and isPauseOrPlay
            // (0x10), the inputs of pauseOrPlayVisible. The true-branch bit 0x200000000000000
            // later allows notFullScreen to be computed even when fullScreen itself did not
            // change.
            if (isPauseOrPlay) {
                    dirtyFlags |= 0x200000000000000L;
            }
            else {
                    dirtyFlags |= 0x100000000000000L;
            }
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            // The mask 0xc00080 is full rebind, isLocal and isSelfDevice, the two inputs that
            // decide tvDeviceShare's visibility.
            if (isSelfDevice) {
                    dirtyFlags |= 0x200000000000L;
            }
            else {
                    dirtyFlags |= 0x100000000000L;
            }
        }
        if ((dirtyFlags & 0x810400L) != 0) {
            // The branch bits chosen here decide whether noData, which needs bit 0x8000000000 in
            // the true branch, is read later. They also pick which side of the event-list choice
            // feeds linEmptyEvent and refreshLayout.
            if (isEventListMode) {
                    dirtyFlags |= 0x200000000L;
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x4000000000L;
            }
            if((dirtyFlags & 0x800400L) != 0) {
                // read !isEventListMode
                showTimeRuleView = !isEventListMode;
            }
        }
        if ((dirtyFlags & 0x801c00L) != 0) {
            // The mask 0x801c00 is full rebind, fullScreen, showMediaController and
            // isEventListMode, the inputs of fullScreenController and timeRuleLandVisible.
            if (showMediaController) {
                    dirtyFlags |= 0x80000000000L;
            }
            else {
                    dirtyFlags |= 0x40000000000L;
            }
        }
        if ((dirtyFlags & 0x801000L) != 0) {
            // read !fullScreen
            notFullScreen = !fullScreen;
        }
        if ((dirtyFlags & 0xb8800cL) != 0) {
            // The outer mask 0xb8800c is the union of the three liveEnable-dependent masks checked
            // inside. Each inner branch bit later unlocks only the sub-expression that needs it.
            if((dirtyFlags & 0x880004L) != 0) {
                if (liveEnable) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x880008L) != 0) {
                if (liveEnable) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            // The mask 0xb88000 covers isPlayBackFast, liveEnable, isPrivacyHide, isPlaybackState
            // and full rebind, the inputs of recordLandEnable and soundLandEnable.
            if((dirtyFlags & 0xb88000L) != 0) {
                if (liveEnable) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0xb00000L) != 0) {
            if (isPrivacyHide) {
                    dirtyFlags |= 0x8000000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000000L;
            }
        }
        // Three isPlaybackState-dependent results share this test. The inner masks separate
        // controllerVisible (0xa00400), playbackControlEnable (0xa00004) and
        // playbackMediaController (0xa01810).
        if ((dirtyFlags & 0xa01c14L) != 0) {
            if((dirtyFlags & 0xa00400L) != 0) {
                if (isPlaybackState) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xa00004L) != 0) {
                if (isPlaybackState) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0xa01810L) != 0) {
                if (isPlaybackState) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
        }
        // This bit is set only when liveEnable is true, because soundEnable below ignores
        // isFastPlayBack when live is disabled.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            // read !isFastPlayBack
            notFastPlayBack = !isFastPlayBack;
        }
        // Set only when liveEnable is true. The branch bits 0x800000000 and 0x400000000 chosen
        // from notPrivacyHide decide whether the privacy-hidden path below is evaluated.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if((dirtyFlags & 0xb00000L) != 0) {
                if (isPrivacyHide) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            // read !isPrivacyHide
            notPrivacyHide = !isPrivacyHide;
            if((dirtyFlags & 0x2000000000000L) != 0) {
                if (notPrivacyHide) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
        }
        if ((dirtyFlags & 0x880004L) != 0) {
            // read liveEnable ? true : noVideoTime
            liveOrNoVideoTime = ((liveEnable) ? (true) : (noVideoTime));
        }
        if ((dirtyFlags & 0x880008L) != 0) {
            // read !liveEnable ? false : !isFastPlayBack
            soundEnable = ((!liveEnable) ? (false) : (notFastPlayBack));
        }
        // Overwrites the local copy, so tvDeviceShare is visible only when isSelfDevice and
        // isLocal are both true. For example, isSelfDevice false with isLocal true hides it.
        if ((dirtyFlags & 0xc00080L) == 0 || !isSelfDevice) {
            isLocal = false;
        }
        // The test matches when isPrivacyHide is true (0x8000000000000) or when notPrivacyHide was
        // found false (0x400000000). Either way, the playback-state branch bits are refreshed
        // before privacyHideVisible is read.
        if ((dirtyFlags & 0x8000400000000L) != 0) {
            if((dirtyFlags & 0xa00400L) != 0) {
                if (isPlaybackState) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xa00004L) != 0) {
                if (isPlaybackState) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0xa01810L) != 0) {
                if (isPlaybackState) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
            if((dirtyFlags & 0x8000000000000L) != 0) {
                // read !isPlaybackState
                privacyHideVisible = !isPlaybackState;
            }
        }
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            // read !isPrivacyHide ? true : isPlaybackState
            recordLandEnable = ((notPrivacyHide) ? (true) : (isPlaybackState));
        }
        // Forces privacyHideVisible to false unless its mask matched and privacy is actually
        // hidden, making the final rule isPrivacyHide && !isPlaybackState.
        if ((dirtyFlags & 0xb00000L) == 0 || !isPrivacyHide) {
            privacyHideVisible = false;
        }
        if ((dirtyFlags & 0xb88000L) != 0) {
            // Live being off always disables landscape recording. Example: liveEnable true,
            // isPrivacyHide true, isPlaybackState false gives false; liveEnable true,
            // isPrivacyHide false gives true.
            if (!liveEnable) {
                recordLandEnable = false;
            }
            if (recordLandEnable) {
                    dirtyFlags |= 0x20000000000000L;
            }
            else {
                    dirtyFlags |= 0x10000000000000L;
            }
        }
        else {
            // With none of its inputs dirty the value is left false, and the ivRecord1Land update
            // that reads it is skipped by its own mask.
            recordLandEnable = false;
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
            // read !noVideoTime
            notNoVideoTime = !noVideoTime;
        }
        // Repeats the event-list branch choice when isPlaybackState is true, so the branch bits
        // used by controllerVisible are present even if they were not set at the top.
        if ((dirtyFlags & 0x2000000L) != 0 && (dirtyFlags & 0x810400L) != 0) {
            if (isEventListMode) {
                    dirtyFlags |= 0x200000000L;
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x4000000000L;
            }
        }
        if ((dirtyFlags & 0x800000000000L) != 0 && (dirtyFlags & 0x801c00L) != 0) {
            if (showMediaController) {
                    dirtyFlags |= 0x80000000000L;
            }
            else {
                    dirtyFlags |= 0x40000000000L;
            }
        }
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            // read !isPlayBackFast
            notPlayBackFast = !isPlayBackFast;
        }
        if ((dirtyFlags & 0xa00400L) != 0 && isPlaybackState) {
            // read isPlaybackState ? isEventListMode : false
            controllerVisible = isEventListMode;
        }
        if ((dirtyFlags & 0xa00004L) != 0) {
            // read !isPlaybackState ? false : !noVideoTime
            playbackControlEnable = ((!isPlaybackState) ? (false) : (notNoVideoTime));
        }
        if ((dirtyFlags & 0xa01810L) != 0) {
            // read isPlaybackState ? showMediaController : false
            playbackMediaController = ((isPlaybackState) ? (showMediaController) : (false));
            if (playbackMediaController) {
                    dirtyFlags |= 0x80000000000000L;
            }
            else {
                    dirtyFlags |= 0x40000000000000L;
            }
        }
        if ((dirtyFlags & 0xb88000L) != 0) {
            // read !recordLandEnable ? false : !isPlayBackFast
            soundLandEnable = ((!recordLandEnable) ? (false) : (notPlayBackFast));
        }
        if ((dirtyFlags & 0x80000000000000L) != 0 && (dirtyFlags & 0x801010L) != 0) {
            if (isPauseOrPlay) {
                    dirtyFlags |= 0x200000000000000L;
            }
            else {
                    dirtyFlags |= 0x100000000000000L;
            }
        }
        if ((dirtyFlags & 0x801c00L) != 0) {
            // read showMediaController ? fullScreen : false
            fullScreenController = ((showMediaController) ? (fullScreen) : (false));
            if (fullScreenController) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        if ((dirtyFlags & 0xa01810L) != 0) {
            // read playbackMediaController ? isPauseOrPlay : false
            playbackPlaying = ((playbackMediaController) ? (isPauseOrPlay) : (false));
            if (playbackPlaying) {
                    dirtyFlags |= 0x20000000000L;
            }
            else {
                    dirtyFlags |= 0x10000000000L;
            }
        }
        // Handles the case where only showMediaController or fullScreen changed: showTimeRuleView
        // was not computed at the top because mask 0x800400 did not match, yet timeRuleLandVisible
        // needs it.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if((dirtyFlags & 0x810400L) != 0) {
                if (isEventListMode) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            // read !isEventListMode
            showTimeRuleView = !isEventListMode;
        }
        // Handles the case where only isPauseOrPlay changed: mask 0x801000 did not match, so
        // notFullScreen is read here for pauseOrPlayVisible.
        if ((dirtyFlags & 0x200020000000000L) != 0 && (dirtyFlags & 0x200000000000000L) != 0) {
            // read !fullScreen
            notFullScreen = !fullScreen;
        }
        long timeRuleLandFlags = dirtyFlags & 0x801c00L;
        // The landscape time ruler shows when the full-screen controller is up and the app is not
        // in event-list mode.
        if (timeRuleLandFlags != 0 && fullScreenController) {
            timeRuleLandVisible = showTimeRuleView;
        }
        long pauseOrPlayLandFlags = dirtyFlags & 0xa01810L;
        // imgPauseOrPlay shows when playbackPlaying holds and the screen is full. Example: all
        // three inputs true with fullScreen false hides it.
        if (pauseOrPlayLandFlags != 0 && playbackPlaying) {
            pauseOrPlayLandVisible = fullScreen;
        }
        long pauseOrPlayFlags = dirtyFlags & 0x801010L;
        // ivPauseOrPlay is the portrait counterpart: visible when isPauseOrPlay is true and the
        // screen is not full.
        if (pauseOrPlayFlags != 0 && isPauseOrPlay) {
            pauseOrPlayVisible = notFullScreen;
        }
        // noData is read only in event-list mode (bit 0x8000000000), since showEmptyEvent ignores
        // it otherwise.
        if ((dirtyFlags & 0x8200000000L) != 0 && (dirtyFlags & 0x8000000000L) != 0) {
            // read !hasData
            noData = !hasData;
        }
        long eventListFlags = dirtyFlags & 0x810400L;
        if (eventListFlags != 0) {
            // Outside event-list mode the local hasData is forced to false, so refreshLayout is
            // hidden and linEmptyEvent stays hidden. In event-list mode, refreshLayout shows with
            // data and linEmptyEvent shows without it.
            if (!isEventListMode) {
                hasData = false;
            }
            if (isEventListMode) {
                showEmptyEvent = noData;
            }
        }
        else {
            hasData = false;
        }
        // batch finished
        if ((dirtyFlags & 0x880004L) != 0) {
            // All of these controls share one enabled state, liveOrNoVideoTime, and are rewritten
            // together whenever liveEnable or noVideoTime changes.
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.ivScreen, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.mboundView35, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.preDayIv, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.tvScreen, liveOrNoVideoTime);
        }
        if ((dirtyFlags & 0x802000L) != 0) {
            // The date string goes straight to the text view; a null mDate is passed through
            // unchanged.
            TextViewBindingAdapter.setText(this.datePickerTv, mDate);
        }
        if ((dirtyFlags & 0x804000L) != 0) {
            // fastPlayImgLand's visibility follows supportFastPlaybackMultipleList directly, with
            // no other condition.
            ViewAdapter.isVisible(this.fastPlayImgLand, supportFastPlaybackMultipleList);
        }
        if ((dirtyFlags & 0x800008L) != 0) {
            // The three fast-playback views share isFastPlayBack as their selected state, so
            // portrait and landscape stay in step.
            ViewAdapter.isSelectedCommand(this.fastPlayImgLand, isFastPlayBack);
            ViewAdapter.isSelectedCommand(this.fastPlaybackImg, isFastPlayBack);
            ViewAdapter.isSelectedCommand(this.mboundView11, isFastPlayBack);
        }
        if ((dirtyFlags & 0xa00004L) != 0) {
            // Enabled state for every playback control comes from playbackControlEnable, rewritten
            // when noVideoTime, isPlaybackState or the full-rebind bit is dirty.
            CustomBindAdapter.viewSetEnable(this.fastPlayImgLand, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.fastPlaybackImg, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.imgPauseOrPlay, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView11, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.tvMultipleLand, playbackControlEnable);
        }
        if ((dirtyFlags & 0x800020L) != 0) {
            // Both pause/play images take their selected state from isPlackPause, which is
            // separate from the isPauseOrPlay flag that drives their visibility.
            ViewAdapter.isSelectedCommand(this.imgPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        // Uses the mask saved before the later branch bits were added, the same one that guarded
        // pauseOrPlayLandVisible.
        if (pauseOrPlayLandFlags != 0) {
            ViewAdapter.isVisible(this.imgPauseOrPlay, pauseOrPlayLandVisible);
        }
        if ((dirtyFlags & 0x800080L) != 0) {
            // The device-settings icon and mboundView22 appear only when isSelfDevice is true.
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView22, isSelfDevice);
        }
        if ((dirtyFlags & 0x880000L) != 0) {
            // These landscape and capture controls are enabled directly by liveEnable, independent
            // of the playback-state rules above.
            CustomBindAdapter.viewSetEnable(this.ivFullScreen, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreenshotLand, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView7, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView9, liveEnable);
        }
        if ((dirtyFlags & 0x801000L) != 0) {
            // Portrait-only views follow notFullScreen and the two full-screen views follow
            // fullScreen, so exactly one group is visible at a time.
            ViewAdapter.isVisible(this.ivFullScreen, notFullScreen);
            ViewAdapter.isVisible(this.ivSound1, notFullScreen);
            ViewAdapter.isVisible(this.linTitle, notFullScreen);
            ViewAdapter.isVisible(this.mboundView16, fullScreen);
            ViewAdapter.isVisible(this.mboundView6, notFullScreen);
            ViewAdapter.isVisible(this.tvMultiple, notFullScreen);
            ViewAdapter.isVisible(this.tvQualityHorizontal, fullScreen);
        }
        if (pauseOrPlayFlags != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, pauseOrPlayVisible);
        }
        if ((dirtyFlags & 0x820000L) != 0) {
            // recording marks both record buttons and mboundView9 as selected and shows
            // mboundView15 while a recording is in progress.
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.ivRecord1Land, recording);
            ViewAdapter.isVisible(this.mboundView15, recording);
            ViewAdapter.isSelectedCommand(this.mboundView9, recording);
        }
        if ((dirtyFlags & 0xb80000L) != 0) {
            // The mask 0xb80000 leaves out isPlayBackFast, which cannot change recordLandEnable,
            // even though that bit was part of the mask used to compute it.
            CustomBindAdapter.viewSetEnable(this.ivRecord1Land, recordLandEnable);
        }
        if ((dirtyFlags & 0x880008L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound1, soundEnable);
        }
        if ((dirtyFlags & 0x800200L) != 0) {
            // Sound state is mirrored on the portrait and landscape sound buttons through the same
            // isOpenSound value.
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.ivSound1Land, isOpenSound);
        }
        if ((dirtyFlags & 0xb88000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound1Land, soundLandEnable);
        }
        if ((dirtyFlags & 0x800002L) != 0) {
            // The intercom button's selected state follows intercom directly.
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
        }
        if ((dirtyFlags & 0x800040L) != 0) {
            // linCloudBg's visibility follows showCloud directly.
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        if ((dirtyFlags & 0xa00400L) != 0) {
            ViewAdapter.isVisible(this.linController, controllerVisible);
        }
        if (eventListFlags != 0) {
            // Both views read values finalized by the event-list block above, so linEmptyEvent and
            // refreshLayout are never both visible.
            ViewAdapter.isVisible(this.linEmptyEvent, showEmptyEvent);
            ViewAdapter.isVisible(this.refreshLayout, hasData);
        }
        if ((dirtyFlags & 0x801800L) != 0) {
            // Both full-screen controller containers share fullScreenController, so they appear
            // and disappear together.
            ViewAdapter.isVisible(this.mboundView17, fullScreenController);
            ViewAdapter.isVisible(this.mboundView24, fullScreenController);
        }
        if ((dirtyFlags & 0xb00000L) != 0) {
            // mboundView20 shows only for isPrivacyHide true with isPlaybackState false.
            ViewAdapter.isVisible(this.mboundView20, privacyHideVisible);
        }
        if ((dirtyFlags & 0x840000L) != 0) {
            // mboundView21's visibility follows isSleep directly.
            ViewAdapter.isVisible(this.mboundView21, isSleep);
        }
        if ((dirtyFlags & 0x800400L) != 0) {
            // The portrait time ruler container follows showTimeRuleView, which is true outside
            // event-list mode.
            ViewAdapter.isVisible(this.rlTimeAxis, showTimeRuleView);
        }
        if (timeRuleLandFlags != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            // The isLocal passed here is the local copy already forced to false unless
            // isSelfDevice is true.
            ViewAdapter.isVisible(this.tvDeviceShare, isLocal);
        }
        if ((dirtyFlags & 0x800004L) != 0) {
            // tvNoVideoTime's visibility follows noVideoTime directly, independent of the
            // enabled-state rules that also read that flag.
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
    // dirty flag: bits 0x2 to 0x400000 follow the variables, 0x800000 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
