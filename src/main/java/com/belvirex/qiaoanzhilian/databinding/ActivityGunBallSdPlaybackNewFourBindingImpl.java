/*
 * Binds a block of boolean flags to the views of a four-pane playback screen, so the screen's
 * show, hide, enable and select states follow those flags. Each setter stores its flag, sets that
 * flag's bit in mDirtyFlags and asks for a rebind. On the next pass, executeBindings takes and
 * clears those bits, works out derived booleans, and pushes values only to the views whose masks
 * overlap the changed bits. The constructor receives the views found by mapBindings, clears their
 * tags and calls invalidateAll, so the first pass refreshes every bound view. All access to
 * mDirtyFlags goes through synchronized(this).
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGunBallSdPlaybackNewFourBindingImpl extends ActivityGunBallSdPlaybackNewFourBinding {

    /**
     * Stays null because the layout has no included layouts that carry their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 52 to 97 of the 98-slot bindings array; mapBindings finds these
        // views by id, while slots 0 to 51 hold views that carry a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 52);
        sViewsWithIds.put(R.id.camera_layout, 53);
        sViewsWithIds.put(R.id.lin_live_content, 54);
        sViewsWithIds.put(R.id.soft_monitor, 55);
        sViewsWithIds.put(R.id.ball_name_tv, 56);
        sViewsWithIds.put(R.id.iv_player_thumb, 57);
        sViewsWithIds.put(R.id.lin_live_content2, 58);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 59);
        sViewsWithIds.put(R.id.soft_monitor2, 60);
        sViewsWithIds.put(R.id.gun1_name_tv, 61);
        sViewsWithIds.put(R.id.iv_player_thumb2, 62);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 63);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 64);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 65);
        sViewsWithIds.put(R.id.soft_monitor3, 66);
        sViewsWithIds.put(R.id.gun2_name_tv, 67);
        sViewsWithIds.put(R.id.iv_player_thumb3, 68);
        sViewsWithIds.put(R.id.iv_close_full_screen, 69);
        sViewsWithIds.put(R.id.tv_title1, 70);
        sViewsWithIds.put(R.id.lin_record_time, 71);
        sViewsWithIds.put(R.id.tv_record_time, 72);
        sViewsWithIds.put(R.id.tv_multiple_land, 73);
        sViewsWithIds.put(R.id.lin_no_card, 74);
        sViewsWithIds.put(R.id.tv_sd_status_name, 75);
        sViewsWithIds.put(R.id.tv_please_check, 76);
        sViewsWithIds.put(R.id.tv_sd_status, 77);
        sViewsWithIds.put(R.id.play_btn_layout, 78);
        sViewsWithIds.put(R.id.tv_play_btn, 79);
        sViewsWithIds.put(R.id.linOffLine, 80);
        sViewsWithIds.put(R.id.offline_time_tv, 81);
        sViewsWithIds.put(R.id.offLine_help_tv, 82);
        sViewsWithIds.put(R.id.tv_title, 83);
        sViewsWithIds.put(R.id.capacity_layout, 84);
        sViewsWithIds.put(R.id.iv_capacity, 85);
        sViewsWithIds.put(R.id.tv_capacity, 86);
        sViewsWithIds.put(R.id.return_back, 87);
        sViewsWithIds.put(R.id.lin_screen, 88);
        sViewsWithIds.put(R.id.lin_date_pricker, 89);
        sViewsWithIds.put(R.id.next_day_iv, 90);
        sViewsWithIds.put(R.id.rv_event_list, 91);
        sViewsWithIds.put(R.id.timeRuleViewPort, 92);
        sViewsWithIds.put(R.id.tv_scan_time, 93);
        sViewsWithIds.put(R.id.tv_mode_switch, 94);
        sViewsWithIds.put(R.id.guide_layout1, 95);
        sViewsWithIds.put(R.id.guide_iv, 96);
        sViewsWithIds.put(R.id.guide_tv1, 97);
    }
    /**
     * Holds one bit per changed variable: 0x1 isFast, 0x2 noVideoTime, 0x4 isFastPlayBack, 0x8
     * isPauseOrPlay, 0x10 showLinOffLine, 0x20 isPlackPause, 0x40 isSelfDevice, 0x80 smallWindows,
     * 0x200 isOpenSound, 0x1000 isEventListMode, 0x2000 showMediaController, 0x4000 isCowelf,
     * 0x8000 fullScreen, 0x20000 recording, 0x100000 liveEnable, 0x200000 isPlaybackState,
     * 0x400000 isLocal, and 0x800000 for a full refresh. The all-ones start value is replaced when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The mboundView fields hold bound views that the superclass does not expose; the number in
     * each name is the view's slot in the bindings array, and executeBindings writes to them
     * directly.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.view.View mboundView32;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView33;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    @NonNull
    private final android.view.View mboundView37;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView38;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView42;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView45;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;

    /**
     * mapBindings walks the view tree under root and fills a 98-entry array, putting tagged views
     * in slots 0 to 51 and the id views listed in sViewsWithIds in slots 52 to 97.
     */
    public ActivityGunBallSdPlaybackNewFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observable local fields, which is why onFieldChange
     * has no cases; the views after it are cast to their layout types and must keep the order the
     * superclass constructor declares.
     */
    private ActivityGunBallSdPlaybackNewFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[53]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.FourSdScrollView) bindings[52]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (android.widget.RelativeLayout) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[47]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[58]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[74]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[80]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[88]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (android.widget.FrameLayout) bindings[78]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[91]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[55]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[60]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[66]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[25]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.TextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (android.widget.TextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            );
        // Each bound view's tag is cleared after mapBindings has used it to place the view in its
        // slot.
        this.bottomLayout.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linVideoController.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (androidx.appcompat.widget.AppCompatImageView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatTextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView45 = (androidx.appcompat.widget.AppCompatImageView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlBtnPhotoVedio.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // This must stay last, after every view field is assigned, because the full refresh it
        // requests writes to all of those fields.
        invalidateAll();
    }

    /**
     * Assigns the bit rather than OR-ing it in, since 0x800000 is part of every view-update mask
     * in executeBindings and so already forces every view to refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // Schedules executeBindings to run instead of binding right away, so several changes in a
        // row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports a pending pass while any dirty bit is set; executeBindings zeroes the field at its
     * start, so this turns false once a pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for an unknown id without changing
     * anything. Each branch unboxes the Object to boolean, so a null throws NullPointerException
     * and a non-Boolean throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (78 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (38 == variableId) {
            setIsFastPlayBack((boolean) variable);
        }
        else if (48 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        }
        else if (96 == variableId) {
            setShowLinOffLine((boolean) variable);
        }
        else if (50 == variableId) {
            setIsPlackPause((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (102 == variableId) {
            setSmallWindows((boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (47 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (87 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (36 == variableId) {
            setIsEventListMode((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (31 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (122 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (89 == variableId) {
            setRecording((boolean) variable);
        }
        else if (67 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (86 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (72 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (53 == variableId) {
            setIsPlaybackState((boolean) variable);
        }
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, sets bit 0x1 under the lock, notifies listeners with id 37 (the same id
     * setVariable uses), then requests a rebind. Example: setIsFast(true) leaves 0x1 dirty, and
     * the only view mask that contains it is 0x800001, so the next pass updates just
     * layoutMultiple's visibility.
     */
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds many derived values (playbackWithVideo, screenEnable, multipleEnable, the
     * no-video tips), so one change here can touch a dozen views.
     */
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches the views only through soundEnable, which it clears while liveEnable is
     * true.
     */
    public void setIsFastPlayBack(boolean IsFastPlayBack) {
        this.mIsFastPlayBack = IsFastPlayBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x8 changes the pause button's visibility, but executeBindings applies it only while
     * isPlaybackState is also true.
     */
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is combined with showMediaController and liveEnable to decide whether the title
     * include is shown.
     */
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives only the selected state of ivPauseOrPlay.
     */
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x40 shows or hides the settings views and, with isLocal, the share text.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x80 sets the selected state of three small-window views and keeps the configurable pane
     * visible in full screen while true.
     */
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set, no listener is notified and no rebind is
     * requested, and executeBindings never reads this field.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x200 drives the selected state of the two sound views.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Only stores the value; executeBindings never reads it, so no view changes follow.
     */
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    /**
     * Only stores the value; executeBindings never reads it, so no view changes follow.
     */
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    /**
     * Bit 0x1000 swaps the event list against the time axis and feeds the landscape axis
     * visibility.
     */
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 gates the controller bar, the photo and video buttons, the landscape axis and the
     * title.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 drives the visibility of mboundView1 and mboundView10 directly.
     */
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 feeds the largest group: bottom layout, small window, configurable pane,
     * controllers, title and the full-screen no-video tip.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Only stores the value; executeBindings never reads it, so no view changes follow.
     */
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    /**
     * Bit 0x20000 sets the record selection states and mboundView12's visibility, and keeps
     * recording controls enabled while live is off.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Only stores the value; executeBindings never reads it, so no view changes follow.
     */
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
    }
    /**
     * Only stores the value; executeBindings never reads it, so no view changes follow.
     */
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 0x100000 enables or disables more views than any other flag, both directly and through
     * screenEnable, soundEnable, recordEnable and multipleEnable.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 gates playbackWithVideo and the pause button's visibility.
     */
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 affects only the share text, and only while isSelfDevice is true.
     */
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * No observable objects are registered (the constructor passes 0), so there are no field ids
     * to handle and every call reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes the dirty bits, marks which side of each condition is read
     * in local bits above 0x800000, works out derived booleans from those marks, then calls view
     * adapters only for masks that overlap the bits. The local marks never return to mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a setter called during this pass sets
        // fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying every field once gives the whole pass one set of values even if a setter runs on
        // another thread meanwhile.
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isFastPlayBack = mIsFastPlayBack;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean showLinOffLine = mShowLinOffLine;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;

        // mark which branch of each conditional expression is read below
        long selfDeviceFlags = dirtyFlags & 0xc00040L;
        // Marks isSelfDevice's side when isSelfDevice, isLocal or a full refresh is dirty:
        // 0x80000000000000 for true and 0x40000000000000 for false. Only the true mark later lets
        // showDeviceShare read isLocal.
        if (selfDeviceFlags != 0) {
            if (isSelfDevice) {
                dirtyFlags |= 0x80000000000000L;
            } else {
                dirtyFlags |= 0x40000000000000L;
            }
        }
        boolean notEventListMode;
        if ((dirtyFlags & 0x801000L) != 0) {
            notEventListMode = !isEventListMode;
        } else {
            notEventListMode = false;
        }
        // Marks showMediaController's side separately for each of its three consumers
        // (offline/title, controller in portrait, controller in landscape), because each consumer
        // has its own mask.
        if ((dirtyFlags & 0x90b012L) != 0) {
            if ((dirtyFlags & 0x90a010L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x90a002L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x80b000L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        }
        boolean notFullScreen;
        // Marks fullScreen's side for the configurable pane (0x808080) and the no-video tip
        // (0x808002), and sets notFullScreen only when the bottom-layout mask 0x808000 is dirty.
        if ((dirtyFlags & 0x808082L) != 0) {
            if ((dirtyFlags & 0x808080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x808002L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x808000L) != 0) {
                notFullScreen = !fullScreen;
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // Marks liveEnable's side for the screen (0x900002), sound (0x900004) and record
        // (0x920000) consumers; the true marks let those consumers read their second operand
        // later.
        if ((dirtyFlags & 0x920006L) != 0) {
            if ((dirtyFlags & 0x900002L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x900004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x920000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
        }
        // Marks isPlaybackState's side for playbackWithVideo (0xb00002) and the pause button
        // (0xa00008).
        if ((dirtyFlags & 0xb0000aL) != 0) {
            if ((dirtyFlags & 0xb00002L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0xa00008L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        boolean hasVideoTime;
        // hasVideoTime is read here only on the playback-true path; later steps recompute it for
        // the controller and full-screen paths.
        if ((dirtyFlags & 0x200000000L) != 0) {
            hasVideoTime = !noVideoTime;
        } else {
            hasVideoTime = false;
        }
        // When showMediaController is true for either controller consumer, the fullScreen marks
        // and notFullScreen are recomputed, since the controller values depend on them.
        if ((dirtyFlags & 0x8080000000000L) != 0) {
            if ((dirtyFlags & 0x808080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x808002L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        boolean showDeviceShare;
        // Reads isLocal only when isSelfDevice was marked true; otherwise the share flag starts
        // false.
        if ((dirtyFlags & 0x80000000000000L) != 0) {
            showDeviceShare = !isLocal;
        } else {
            showDeviceShare = false;
        }
        // Here playbackWithVideo equals isPlaybackState && !noVideoTime. Example: isPlaybackState
        // true and noVideoTime false give true and set mark 0x20000000000; noVideoTime true gives
        // false.
        long playbackFlags = dirtyFlags & 0xb00002L;
        boolean playbackWithVideo;
        if (playbackFlags != 0) {
            if (isPlaybackState) {
                playbackWithVideo = hasVideoTime;
            } else {
                playbackWithVideo = false;
            }
            if (playbackWithVideo) {
                dirtyFlags |= 0x20000000000L;
            } else {
                dirtyFlags |= 0x10000000000L;
            }
        } else {
            playbackWithVideo = false;
        }
        // The local showLinOffLine becomes showMediaController || showLinOffLine, so an open media
        // controller counts as offline for the title logic; the field mShowLinOffLine is not
        // changed.
        long offLineFlags = dirtyFlags & 0x90a010L;
        if (offLineFlags != 0) {
            if (showMediaController) {
                showLinOffLine = true;
            }
            if (showLinOffLine) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
        } else {
            showLinOffLine = false;
        }
        // After this the local isPauseOrPlay equals isPlaybackState && isPauseOrPlay. Example:
        // isPauseOrPlay true with isPlaybackState false gives false, so the pause button is hidden
        // outside playback.
        if ((dirtyFlags & 0xa00008L) == 0 || !isPlaybackState) {
            isPauseOrPlay = false;
        }
        // controllerNotFullScreen is showMediaController && !fullScreen; its true mark
        // 0x2000000000 later triggers a recomputation of hasVideoTime.
        long controllerFlags = dirtyFlags & 0x90a002L;
        boolean controllerNotFullScreen;
        if (controllerFlags != 0) {
            if (showMediaController) {
                controllerNotFullScreen = notFullScreen;
            } else {
                controllerNotFullScreen = false;
            }
            if (controllerNotFullScreen) {
                dirtyFlags |= 0x2000000000L;
            } else {
                dirtyFlags |= 0x1000000000L;
            }
        } else {
            controllerNotFullScreen = false;
        }
        // controllerFullScreen is showMediaController && fullScreen; its true mark 0x20000000
        // later triggers a recomputation of notEventListMode.
        long landFlags = dirtyFlags & 0x80b000L;
        boolean controllerFullScreen;
        if (landFlags != 0) {
            if (showMediaController) {
                controllerFullScreen = fullScreen;
            } else {
                controllerFullScreen = false;
            }
            if (controllerFullScreen) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
        } else {
            controllerFullScreen = false;
        }
        // showDeviceShare now equals isSelfDevice && !isLocal. Example: own device true and
        // isLocal false gives true; isLocal true gives false.
        if ((dirtyFlags & 0xc00040L) == 0 || !isSelfDevice) {
            showDeviceShare = false;
        }
        // Recomputes hasVideoTime for the portrait-controller path, since the earlier value was
        // set only on the playback-true path.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        if ((dirtyFlags & 0x20000000L) != 0) {
            notEventListMode = !isEventListMode;
        }
        boolean offLineOrLiveDisabled;
        // When the combined offline flag was marked false, this takes !liveEnable; the liveEnable
        // marks are repeated first so that this branch sees them.
        if ((dirtyFlags & 0x20001000000L) != 0) {
            if ((dirtyFlags & 0x900002L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x900004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x920000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                offLineOrLiveDisabled = !liveEnable;
            } else {
                offLineOrLiveDisabled = false;
            }
        } else {
            offLineOrLiveDisabled = false;
        }
        long titleFlags = dirtyFlags & 0x90a010L;
        // After this, offLineOrLiveDisabled equals showMediaController || showLinOffLine ||
        // !liveEnable. Example: all three false with liveEnable true gives false, and mark
        // 0x10000000000000 is set.
        if (titleFlags != 0) {
            if (showLinOffLine) {
                offLineOrLiveDisabled = true;
            }
            if (offLineOrLiveDisabled) {
                dirtyFlags |= 0x20000000000000L;
            } else {
                dirtyFlags |= 0x10000000000000L;
            }
        } else {
            offLineOrLiveDisabled = false;
        }
        boolean timeAxisLandVisible;
        // The landscape time axis shows only when the controller is open in full screen and the
        // event list mode is off.
        if ((dirtyFlags & 0x80b000L) != 0 && controllerFullScreen) {
            timeAxisLandVisible = notEventListMode;
        } else {
            timeAxisLandVisible = false;
        }
        long photoVideoFlags = dirtyFlags & 0x90a002L;
        boolean controllerWithVideo;
        // controllerWithVideo is showMediaController && !fullScreen && !noVideoTime.
        if (photoVideoFlags != 0) {
            if (controllerNotFullScreen) {
                controllerWithVideo = hasVideoTime;
            } else {
                controllerWithVideo = false;
            }
            if (controllerWithVideo) {
                dirtyFlags |= 0x800000000000L;
            } else {
                dirtyFlags |= 0x400000000000L;
            }
        } else {
            controllerWithVideo = false;
        }
        boolean multipleEnable;
        // multipleEnable is isPlaybackState && !noVideoTime && liveEnable. Example: playback with
        // video but live disabled gives false.
        if ((dirtyFlags & 0xb00002L) != 0) {
            multipleEnable = playbackWithVideo ? liveEnable : false;
        } else {
            multipleEnable = false;
        }
        // When the title condition is true, fullScreen is marked again and notFullScreen
        // recomputed, since the title visibility needs it.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            if ((dirtyFlags & 0x808080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x808002L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            notFullScreen = !fullScreen;
        }
        // Repeats the liveEnable marks so that photoVideoVisible below can read liveEnable once
        // controllerWithVideo is true.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if ((dirtyFlags & 0x900002L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x900004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x920000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
        }
        long photoVideoVisibleFlags = dirtyFlags & 0x90a002L;
        // photoVideoVisible equals showMediaController && !fullScreen && !noVideoTime &&
        // liveEnable; if any one of them is false the buttons are hidden.
        boolean photoVideoVisible = (photoVideoVisibleFlags != 0 && controllerWithVideo) ? liveEnable : false;
        long titleVisibleFlags = dirtyFlags & 0x90a010L;
        boolean titleVisible;
        // titleVisible equals (showMediaController || showLinOffLine || !liveEnable) &&
        // !fullScreen. Example: offline in portrait gives true, and the same state in full screen
        // gives false.
        if (titleVisibleFlags != 0 && offLineOrLiveDisabled) {
            titleVisible = notFullScreen;
        } else {
            titleVisible = false;
        }
        if ((dirtyFlags & 0x2000040000000L) != 0 && (dirtyFlags & 0x2000000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        boolean notFastPlayBack;
        // Only read when liveEnable was marked true for the sound consumer, so it is left false
        // otherwise.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            notFastPlayBack = !isFastPlayBack;
        } else {
            notFastPlayBack = false;
        }
        long configurableFlags = dirtyFlags & 0x808080L;
        boolean configurableVisible;
        // The mark 0x8000000 is set exactly when fullScreen is true here, so this works out to
        // !fullScreen || smallWindows. Example: fullScreen true and smallWindows false hide the
        // pane; smallWindows true keeps it.
        if (configurableFlags != 0) {
            configurableVisible = !(fullScreen && (dirtyFlags & 0x8000000L) != 0 && !smallWindows);
        } else {
            configurableVisible = false;
        }
        long screenFlags = dirtyFlags & 0x900002L;
        boolean screenEnable;
        // screenEnable is liveEnable || noVideoTime, so these date and screen controls stay
        // enabled with live off as long as noVideoTime is true.
        if (screenFlags != 0) {
            screenEnable = liveEnable ? true : noVideoTime;
        } else {
            screenEnable = false;
        }
        long soundFlags = dirtyFlags & 0x900004L;
        boolean soundEnable;
        // soundEnable is liveEnable && !isFastPlayBack. Example: live on during fast playback
        // disables the sound views.
        if (soundFlags != 0) {
            soundEnable = !liveEnable ? false : notFastPlayBack;
        } else {
            soundEnable = false;
        }
        long noVideoTipFlags = dirtyFlags & 0x808002L;
        // Leaves hasVideoTime true only for fullScreen && !noVideoTime, which is the value
        // mboundView14 shows.
        if (noVideoTipFlags == 0 || !fullScreen) {
            hasVideoTime = false;
        }
        long recordFlags = dirtyFlags & 0x920000L;
        boolean recordEnable;
        // recordEnable is liveEnable || recording, so recording controls stay usable to stop a
        // recording after live is turned off.
        if (recordFlags != 0) {
            recordEnable = liveEnable ? true : recording;
        } else {
            recordEnable = false;
        }

        // A full-screen change shows the bottom layout and small-window icon in opposite ways, and
        // sets mboundView23 and mboundView38 selected while full screen.
        if ((dirtyFlags & 0x808000L) != 0) {
            ViewAdapter.isVisible(this.bottomLayout, notFullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView23, fullScreen);
            ViewAdapter.isInVisible(this.mboundView36, fullScreen);
            ViewAdapter.isInVisible(this.mboundView37, fullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView38, fullScreen);
            ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
        }
        // The same screenEnable value goes to all six date and screen controls, so they always
        // agree.
        if (screenFlags != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, screenEnable);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, screenEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreen, screenEnable);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, screenEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView45, screenEnable);
            CustomBindAdapter.viewSetEnable(this.preDayIv, screenEnable);
        }
        // The settings icon and mboundView26 follow isSelfDevice directly, not the isLocal-gated
        // value the share text uses.
        if ((dirtyFlags & 0x800040L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView26, isSelfDevice);
        }
        // The multiple and playback controls take playbackWithVideo for both enabled state and
        // visibility.
        if ((dirtyFlags & 0xa00002L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackWithVideo);
            ViewAdapter.isVisible(this.mboundView16, playbackWithVideo);
            CustomBindAdapter.viewSetEnable(this.mboundView42, playbackWithVideo);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackWithVideo);
        }
        if ((dirtyFlags & 0x800020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        // mboundView32 takes the same value through the inverse adapter, so it and the pause
        // button switch together.
        if ((dirtyFlags & 0xa00008L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
            ViewAdapter.isInVisible(this.mboundView32, isPauseOrPlay);
        }
        // These views follow liveEnable directly, with no derived value in between.
        if ((dirtyFlags & 0x900000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView15, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView19, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView20, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView21, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView34, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView38, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView5, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView6, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView7, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView8, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvScreen, liveEnable);
        }
        // Recording sets the record views selected and shows mboundView12 while recording.
        if ((dirtyFlags & 0x820000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.mboundView12, recording);
            ViewAdapter.isSelectedCommand(this.mboundView35, recording);
            ViewAdapter.isSelectedCommand(this.mboundView7, recording);
            ViewAdapter.isSelectedCommand(this.mboundView8, recording);
        }
        // layoutMultiple takes enabled state from multipleEnable here and visibility from isFast
        // below; the two masks differ, so either can update alone.
        if ((dirtyFlags & 0xb00002L) != 0) {
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, multipleEnable);
        }
        if ((dirtyFlags & 0x800001L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        if (configurableFlags != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, configurableVisible);
        }
        // The portrait controller and the two full-screen controller groups receive opposite
        // values whenever showMediaController is true.
        if ((dirtyFlags & 0x80a000L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, controllerNotFullScreen);
            ViewAdapter.isVisible(this.mboundView13, controllerFullScreen);
            ViewAdapter.isVisible(this.mboundView9, controllerFullScreen);
        }
        // Both views follow isCowelf directly.
        if ((dirtyFlags & 0x804000L) != 0) {
            ViewAdapter.isVisible(this.mboundView1, isCowelf);
            ViewAdapter.isVisible(this.mboundView10, isCowelf);
        }
        // Shows the full-screen no-video tip while hasVideoTime is true, that is, fullScreen &&
        // !noVideoTime.
        if (noVideoTipFlags != 0) {
            ViewAdapter.isVisible(this.mboundView14, hasVideoTime);
        }
        // Small-window state is shown as selection on three views, one of which also gets enable
        // and visibility from other groups.
        if ((dirtyFlags & 0x800080L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView15, smallWindows);
            ViewAdapter.isSelectedCommand(this.mboundView36, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        // Applies recordEnable to the two record controls.
        if (recordFlags != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView17, recordEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView35, recordEnable);
        }
        // Applies soundEnable to the two sound views, whose selected state comes from isOpenSound
        // below.
        if (soundFlags != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView22, soundEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView33, soundEnable);
        }
        // The selected state follows isOpenSound even while the views are disabled by soundEnable.
        if ((dirtyFlags & 0x800200L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView22, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView33, isOpenSound);
        }
        // The event list and the time axis always get opposite visibility.
        if ((dirtyFlags & 0x801000L) != 0) {
            ViewAdapter.isVisible(this.refreshLayout, isEventListMode);
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        if (photoVideoVisibleFlags != 0) {
            ViewAdapter.isVisible(this.rlBtnPhotoVedio, photoVideoVisible);
        }
        // The landscape time rule and its scan-time text share one value, so they always show
        // together.
        if ((dirtyFlags & 0x80b000L) != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeAxisLandVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, timeAxisLandVisible);
        }
        if (titleVisibleFlags != 0) {
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        // Writes showDeviceShare, which is isSelfDevice && !isLocal.
        if ((dirtyFlags & 0xc00040L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, showDeviceShare);
        }
        if ((dirtyFlags & 0x800002L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
