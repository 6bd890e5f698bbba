/*
 * Keeps the views of a camera playback screen in step with a set of boolean flags and one date
 * string. Each of the 21 setters named in the flag mapping stores its value, sets one bit in a
 * dirty mask under the instance lock and asks for a rebind. executeBindings later copies and
 * clears the masks, derives combined conditions such as fullScreen with showMediaController, and
 * writes visibility, enabled and selected states only to the view groups whose mask meets a
 * changed bit. The constructor resolves all 102 views in one mapBindings pass before the first
 * bind is scheduled.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Binds the screen's state flags to its views. The fields read in executeBindings, such as
 * mFullScreen and mIsFast, are not declared here and come from the superclass; only the setters
 * here write them.
 */
public class ActivityGunBallSdPlaybackNewBindingImpl extends ActivityGunBallSdPlaybackNewBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings gets no include table to
     * resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id alone; slots 48 to 101
     * come after slots 0 to 47, which mapBindings fills from layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each put pairs an id with a fixed slot. The private constructor casts by these same slot
        // numbers, so changing a slot here without changing the matching cast would hand the wrong
        // view to the wrong field.
        sViewsWithIds.put(R.id.tv_title, 48);
        sViewsWithIds.put(R.id.capacity_layout, 49);
        sViewsWithIds.put(R.id.iv_capacity, 50);
        sViewsWithIds.put(R.id.tv_capacity, 51);
        sViewsWithIds.put(R.id.return_back, 52);
        sViewsWithIds.put(R.id.camera_layout, 53);
        sViewsWithIds.put(R.id.lin_live_content, 54);
        sViewsWithIds.put(R.id.iv_player_thumb, 55);
        sViewsWithIds.put(R.id.soft_monitor, 56);
        sViewsWithIds.put(R.id.lin_record_time, 57);
        sViewsWithIds.put(R.id.tv_record_time, 58);
        sViewsWithIds.put(R.id.lin_live_unavailable, 59);
        sViewsWithIds.put(R.id.off_line_iv, 60);
        sViewsWithIds.put(R.id.off_line_hint_tv, 61);
        sViewsWithIds.put(R.id.off_line_help_tv, 62);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 63);
        sViewsWithIds.put(R.id.img_ptz_top, 64);
        sViewsWithIds.put(R.id.img_ptz_bottom, 65);
        sViewsWithIds.put(R.id.img_ptz_left, 66);
        sViewsWithIds.put(R.id.img_ptz_right, 67);
        sViewsWithIds.put(R.id.steeringWheelView_land, 68);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 69);
        sViewsWithIds.put(R.id.lin_live_content2, 70);
        sViewsWithIds.put(R.id.iv_player_thumb2, 71);
        sViewsWithIds.put(R.id.soft_monitor2, 72);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 73);
        sViewsWithIds.put(R.id.tv_multiple_land, 74);
        sViewsWithIds.put(R.id.play_btn_layout, 75);
        sViewsWithIds.put(R.id.tv_play_btn, 76);
        sViewsWithIds.put(R.id.tv_begin_time, 77);
        sViewsWithIds.put(R.id.sb_time, 78);
        sViewsWithIds.put(R.id.tv_end_time, 79);
        sViewsWithIds.put(R.id.wake_device_tv, 80);
        sViewsWithIds.put(R.id.wake_device_btn, 81);
        sViewsWithIds.put(R.id.wake_progressBar, 82);
        sViewsWithIds.put(R.id.linOffLine, 83);
        sViewsWithIds.put(R.id.offline_time_tv, 84);
        sViewsWithIds.put(R.id.offLine_help_tv, 85);
        sViewsWithIds.put(R.id.lin_no_card, 86);
        sViewsWithIds.put(R.id.tv_sd_status_name, 87);
        sViewsWithIds.put(R.id.tv_please_check, 88);
        sViewsWithIds.put(R.id.tv_sd_status, 89);
        sViewsWithIds.put(R.id.iv_close_full_screen, 90);
        sViewsWithIds.put(R.id.tv_title1, 91);
        sViewsWithIds.put(R.id.capacity_layout_land, 92);
        sViewsWithIds.put(R.id.iv_capacity_land, 93);
        sViewsWithIds.put(R.id.tv_capacity_land, 94);
        sViewsWithIds.put(R.id.lin_screen, 95);
        sViewsWithIds.put(R.id.lin_date_pricker, 96);
        sViewsWithIds.put(R.id.next_day_iv, 97);
        sViewsWithIds.put(R.id.rv_event_list, 98);
        sViewsWithIds.put(R.id.timeRuleViewPort, 99);
        sViewsWithIds.put(R.id.tv_scan_time, 100);
        sViewsWithIds.put(R.id.tv_mode_switch, 101);
    }
    // views
    private final android.widget.LinearLayout boundView0;
    /**
     * Views with binding expressions that are not passed to the superclass constructor, so this
     * class keeps its own references; the mixed m-prefixed and plain names are used as they stand.
     */
    private final androidx.appcompat.widget.AppCompatImageView boundView11;
    private final android.widget.LinearLayout boundView12;
    private final androidx.appcompat.widget.AppCompatImageView boundView13;
    private final android.widget.LinearLayout boundView14;
    private final androidx.appcompat.widget.AppCompatImageView boundView15;
    private final androidx.appcompat.widget.AppCompatImageView boundView20;
    private final android.widget.LinearLayout mboundView21;
    private final androidx.appcompat.widget.AppCompatImageView boundView23;
    private final android.widget.LinearLayout mboundView24;
    private final android.widget.LinearLayout boundView26;
    private final androidx.appcompat.widget.AppCompatImageView boundView27;
    private final android.widget.LinearLayout mboundView31;
    private final android.widget.LinearLayout boundView32;
    private final androidx.appcompat.widget.AppCompatImageView boundView35;
    private final androidx.appcompat.widget.AppCompatImageView boundView4;
    private final androidx.appcompat.widget.AppCompatImageView boundView40;
    private final android.widget.LinearLayout mboundView5;
    private final android.view.View boundView6;
    /**
     * Bits 0 to 26 mark changed variables as listed in the flag mapping. Bit 27 (0x8000000) stands
     * for a full refresh. Bits 28 to 63 are set only inside executeBindings to record which branch
     * of a derived condition was taken. The all-ones start value is replaced by invalidateAll at
     * the end of the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second dirty word, using only bits 0 to 3 as branch markers: 0x1/0x2 for liveEnable
     * false/true in the record check, and 0x4/0x8 for the playback event-list condition
     * false/true. invalidateAll sets it to zero.
     */
    private long mDirtyFlags2 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showEventListSeekbar
        flag 1 (0x2L): isFast
        flag 2 (0x4L): noVideoTime
        flag 3 (0x8L): isPauseOrPlay
        flag 4 (0x10L): isPlackPause
        flag 5 (0x20L): isSelfDevice
        flag 6 (0x40L): smallWindows
        flag 8 (0x100L): isOpenSound
        flag 11 (0x800L): isEventListMode
        flag 12 (0x1000L): showMediaController
        flag 13 (0x2000L): isCowelf
        flag 14 (0x4000L): fullScreen
        flag 16 (0x10000L): mDate
        flag 17 (0x20000L): isPlayBackFast
        flag 18 (0x40000L): replayIsShow
        flag 19 (0x80000L): hasData
        flag 20 (0x100000L): recording
        flag 21 (0x200000L): isSleep
        flag 24 (0x1000000L): liveEnable
        flag 25 (0x2000000L): isPlaybackState
        flag 26 (0x4000000L): isLocal
    flag mapping end*/

    public ActivityGunBallSdPlaybackNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Walks the tree under root once and fills a 102-slot array: the tagged views plus the 54
        // id entries from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the number of observable fields this binding listens to, which is
     * why onFieldChange never has work to do. Each cast then picks a slot from the bindings array,
     * in the order of the superclass constructor's parameters.
     */
    private ActivityGunBallSdPlaybackNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[70]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[86]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[83]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[95]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (android.widget.FrameLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[98]
            , (android.widget.SeekBar) bindings[78]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[56]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[72]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[68]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[36]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[99]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (android.widget.TextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (android.widget.TextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (android.widget.ProgressBar) bindings[82]
            );
        // Root and other expression-bearing views are kept locally. setTag(null) clears the layout
        // tag that mapBindings used to find each view, once the view has been found.
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.boundView11.setTag(null);
        this.boundView12 = (android.widget.LinearLayout) bindings[12];
        this.boundView12.setTag(null);
        this.boundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.boundView13.setTag(null);
        this.boundView14 = (android.widget.LinearLayout) bindings[14];
        this.boundView14.setTag(null);
        this.boundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.boundView15.setTag(null);
        this.boundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.boundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.boundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.boundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.boundView26 = (android.widget.LinearLayout) bindings[26];
        this.boundView26.setTag(null);
        this.boundView27 = (androidx.appcompat.widget.AppCompatImageView) bindings[27];
        this.boundView27.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.boundView32 = (android.widget.LinearLayout) bindings[32];
        this.boundView32.setTag(null);
        this.boundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.boundView35.setTag(null);
        this.boundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView40 = (androidx.appcompat.widget.AppCompatImageView) bindings[40];
        this.boundView40.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.boundView6 = (android.view.View) bindings[6];
        this.boundView6.setTag(null);
        // Views held by the superclass that carry expressions get the same tag clearing.
        this.csLandTitle.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.imgFullScreen.setTag(null);
        this.imgPauseOrPlay.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivReplay.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linVideoController.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        this.viewLine.setTag(null);
        // Links this binding to root, so it can be looked up from the root view later.
        setRootTag(root);
        // Must come last. It marks everything dirty and schedules the first bind, which reads
        // every view field assigned above.
        invalidateAll();
    }

    /**
     * Setting only bit 27 is enough for a full refresh because every view-group mask in
     * executeBindings includes 0x8000000. The second word starts at zero because its bits are
     * derived during a pass, not inputs.
     */
    @Override
    public void invalidateAll() {
        // The same lock guards the setters' bit updates and the snapshot in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8000000L;
                mDirtyFlags2 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Any set bit in either word means a bind is still due, including bit 27 left by invalidateAll
     * before its first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a numeric variable id to its typed setter and returns false for an id this layout
     * does not declare. The boolean casts unbox, so a null value throws NullPointerException and a
     * value of another type throws ClassCastException. Only id 74 takes a String, and a null there
     * is stored as is.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setShowEventListSeekbar((boolean) variable);
        }
        else if (37 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (78 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (48 == variableId) {
            setIsPauseOrPlay((boolean) variable);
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
        else if (74 == variableId) {
            setMDate((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setIsPlayBackFast((boolean) variable);
        }
        else if (90 == variableId) {
            setReplayIsShow((boolean) variable);
        }
        else if (21 == variableId) {
            setHasData((boolean) variable);
        }
        else if (89 == variableId) {
            setRecording((boolean) variable);
        }
        else if (67 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (12 == variableId) {
            setEventListItemClick((boolean) variable);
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
     * Every flag-backed setter keeps this order: store the field, set its bit under the lock, then
     * notify and rebind. Because the field is written before the bit, any pass that sees the bit
     * also reads the new value.
     */
    @Override
    public void setShowEventListSeekbar(boolean ShowEventListSeekbar) {
        this.mShowEventListSeekbar = ShowEventListSeekbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable 94 as changed to listeners on this binding. It is the same id
        // setVariable maps to this setter.
        notifyPropertyChanged(94);
        // Schedules executeBindings instead of running it. Several setters called in a row are
        // folded into one pass over the OR of their bits.
        super.requestRebind();
    }
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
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
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(102);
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
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    /**
     * Bit 16 drives only the date text, so changing mDate touches no other view group. A null
     * string goes straight to setText.
     */
    @Override
    public void setMDate(String mDate) {
        this.mMDate = mDate;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setReplayIsShow(boolean ReplayIsShow) {
        this.mReplayIsShow = ReplayIsShow;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setEventListItemClick(boolean EventListItemClick) {
        this.mEventListItemClick = EventListItemClick;
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 24 feeds the sound, record, date-control, full-screen-button and replay groups. One
     * change to liveEnable can reach all of them.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 25 appears in the masks for the event-list seekbar, the pause/play enabling and the
     * landscape replay and pause/play groups.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 26 appears only in the device-share mask 0xc000020, and it has a visible effect only
     * while isSelfDevice is true.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Returns false because the binding registered zero observable fields. Every update arrives
     * through the setters instead.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in two phases. The first phase marks branch bits for each derived condition whose
     * inputs changed. The second pushes values into only the view groups whose mask meets the
     * changed bits. For example, mask 0x8004008 is bit 27 plus bit 14 (fullScreen) plus bit 3
     * (isPauseOrPlay).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Snapshots and clears both words under the lock. A setter running during this pass leaves
        // its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // Fields are copied to locals once. Later steps overwrite some of these locals, such as
        // isPlaybackState, showEventListSeekbar and hasVideoTime, with derived values, and the
        // fields stay unchanged.
        boolean showEventListSeekbar = mShowEventListSeekbar;
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        java.lang.String mDate = mMDate;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean replayIsShow = mReplayIsShow;
        boolean hasData = mHasData;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;

        // mark the derived expressions that depend on the changed variables
        if ((dirtyFlags & 0x8004008L) != 0) {
            dirtyFlags |= isPauseOrPlay ? 0x8000000000000000L : 0x4000000000000000L;
        }
        // Bit 61 (isSelfDevice true) gates reading !isLocal for the share view; bit 60 marks the
        // false side.
        if ((dirtyFlags & 0xc000020L) != 0) {
            dirtyFlags |= isSelfDevice ? 0x2000000000000000L : 0x1000000000000000L;
        }
        boolean notEventListMode;
        // Covers every input of the event-list conditions. Bit 47 or 46 records isEventListMode
        // for the empty-list check and bit 55 or 54 for the replay check. notEventListMode is
        // taken only when bit 11 or bit 27 is set.
        if ((dirtyFlags & 0xb0c0804L) != 0) {
            if ((dirtyFlags & 0x8080800L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0xb040804L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000800L) != 0) {
                notEventListMode = !isEventListMode;
            } else {
                notEventListMode = false;
            }
        } else {
            notEventListMode = false;
        }
        // Bit 59 or 58 records showMediaController. Bit 59 both feeds fullScreenController and
        // pulls in the fullScreen marks when only showMediaController changed.
        if ((dirtyFlags & 0xa045804L) != 0) {
            dirtyFlags |= showMediaController ? 0x800000000000000L : 0x400000000000000L;
        }
        boolean notFullScreen;
        // The true side of fullScreen is marked twice: bit 33 for the small-window test and bit 57
        // for the no-video-time test. notFullScreen itself is needed only when bit 14 or 27
        // changed.
        if ((dirtyFlags & 0x8004044L) != 0) {
            if ((dirtyFlags & 0x8004040L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x8004004L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x8004000L) != 0) {
                notFullScreen = !fullScreen;
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // True only when event list mode is on and data is present. With isEventListMode true and
        // hasData false this gives false, while emptyEventVisible further down gives true.
        boolean eventListWithData = (dirtyFlags & 0x8080800L) != 0 ? isEventListMode & hasData : false;
        // Records the branches of liveEnable: bit 29/28 for the sound enable with isPlayBackFast,
        // bit 37/36 for the date controls with noVideoTime, and second-word bit 1/0 for the record
        // enable with isPlackPause.
        if ((dirtyFlags & 0x9020014L) != 0) {
            if ((dirtyFlags & 0x9020000L) != 0) {
                dirtyFlags |= liveEnable ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x9000004L) != 0) {
                dirtyFlags |= liveEnable ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x9000010L) != 0) {
                dirtyFlags2 |= liveEnable ? 0x2L : 0x1L;
            }
        }
        // The true side of isPlaybackState is marked at bit 31 for the seekbar condition, bit 39
        // for pause/play enabling and bit 45 for the replay condition. Bit 45 is marked only once
        // bit 49 (fullScreenController true) is set, and the same marks are repeated further down
        // after that bit can exist.
        if ((dirtyFlags & 0xa000805L) != 0) {
            if ((dirtyFlags & 0xa000801L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xa000004L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        }
        // Re-runs the fullScreen marks when bit 63 or 59 came on. Example: only isPauseOrPlay
        // flips to true (bit 3), so the fullScreen block above skipped; bit 63 is now set, so
        // notFullScreen = !fullScreen is computed here.
        if ((dirtyFlags & 0x8800000000000000L) != 0) {
            if ((dirtyFlags & 0x8004040L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x8004004L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000000000000000L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // Starts as !isLocal on the isSelfDevice-true side. The check below forces it to false
        // unless the mask changed and isSelfDevice is true, giving isSelfDevice && !isLocal.
        // Example: own device with isLocal false gives true.
        boolean showDeviceShare = (dirtyFlags & 0x2000000000000000L) != 0 ? !isLocal : false;
        boolean fullScreenController;
        // fullScreenController = showMediaController && fullScreen. Its true side sets bit 35
        // (landscape time rule) and bit 49 (landscape replay and pause/play).
        if ((dirtyFlags & 0xa045804L) != 0) {
            if (showMediaController) {
                fullScreenController = fullScreen;
            } else {
                fullScreenController = false;
            }
            if ((dirtyFlags & 0x8005800L) != 0) {
                dirtyFlags |= fullScreenController ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0xa045004L) != 0) {
                if (fullScreenController) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
        } else {
            fullScreenController = false;
        }
        if ((dirtyFlags & 0xc000020L) == 0 || !isSelfDevice) {
            showDeviceShare = false;
        }
        // Parsed as (mask changed && isPauseOrPlay) ? notFullScreen : false. ivPauseOrPlay shows
        // only when isPauseOrPlay is true and the screen is not full.
        boolean pausePlayVisible = (dirtyFlags & 0x8004008L) != 0 && isPauseOrPlay ? notFullScreen : false;
        // The local hasVideoTime is reused for several derived values below. Each time it is
        // recomputed as !noVideoTime under a different branch bit and then narrowed; here it
        // covers the full-screen case guarded by bit 57.
        boolean hasVideoTime;
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        } else {
            hasVideoTime = false;
        }
        // Only the full-screen side (bit 33) needs !smallWindows; elsewhere it stays false.
        boolean notSmallWindows = (dirtyFlags & 0x200000000L) != 0 ? !smallWindows : false;
        // With fullScreenController true (bit 35), the event-list marks and notEventListMode are
        // recomputed in case only fullScreen or showMediaController changed.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if ((dirtyFlags & 0x8080800L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0xb040804L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            notEventListMode = !isEventListMode;
        }
        // The same repeat for isPlaybackState once bit 49 (fullScreenController true) may be set.
        // This is where bit 45 can first be set.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if ((dirtyFlags & 0xa000801L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xa000004L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        }
        // Equals !(fullScreen && !smallWindows). Example: fullScreen true with smallWindows false
        // hides the second live area; fullScreen false, or smallWindows true, shows it.
        boolean liveContent2Visible = (dirtyFlags & 0x8004040L) != 0 ? !(fullScreen ? notSmallWindows : false) : false;
        boolean timeRuleLandVisible;
        // Equals fullScreenController && !isEventListMode, for the landscape time rule and its
        // scan-time text.
        if ((dirtyFlags & 0x8005800L) != 0 && fullScreenController) {
            timeRuleLandVisible = notEventListMode;
        } else {
            timeRuleLandVisible = false;
        }
        // Equals fullScreen && !noVideoTime, used for mboundView24.
        boolean videoTimeFullScreen = (dirtyFlags & 0x8004004L) != 0 && fullScreen ? hasVideoTime : false;
        // With isPlaybackState true (bit 39), hasVideoTime is recomputed as !noVideoTime for
        // playbackHasVideo.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        // Bit 31 (isPlaybackState true) pulls in the event-list marks needed for the seekbar
        // condition.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if ((dirtyFlags & 0x8080800L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0xb040804L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
        }
        boolean replayHidden;
        // First becomes !replayIsShow under bit 45. Below, when bit 49 holds, it is reduced to
        // isPlaybackState && !replayIsShow; otherwise it is false.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            if ((dirtyFlags & 0x8000000000000L) != 0) {
                dirtyFlags |= replayIsShow ? 0x80000000000L : 0x40000000000L;
            }
            replayHidden = !replayIsShow;
        } else {
            replayHidden = false;
        }
        boolean emptyEventVisible;
        // After the reset further down this equals isEventListMode && !hasData. Example: event
        // list mode on with no data shows linEmptyEvent and hides refreshLayout.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            emptyEventVisible = !hasData;
        } else {
            emptyEventVisible = false;
        }
        if ((dirtyFlags & 0x80000000000000L) != 0) {
            if ((dirtyFlags & 0xa000801L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xa000004L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        }
        boolean playbackEventListMode;
        // Equals isPlaybackState && isEventListMode. The result is recorded in the second word as
        // bit 3 (true) or bit 2 (false).
        if ((dirtyFlags & 0xa000801L) != 0) {
            if (isPlaybackState) {
                playbackEventListMode = isEventListMode;
            } else {
                playbackEventListMode = false;
            }
            dirtyFlags2 |= playbackEventListMode ? 0x8L : 0x4L;
        } else {
            playbackEventListMode = false;
        }
        boolean playbackHasVideo;
        // Equals isPlaybackState && !noVideoTime. It decides the enabling of the pause/play and
        // speed views.
        if ((dirtyFlags & 0xa000004L) != 0) {
            playbackHasVideo = isPlaybackState ? hasVideoTime : false;
        } else {
            playbackHasVideo = false;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if (!isPlaybackState) {
                replayHidden = false;
            }
            dirtyFlags |= replayHidden ? 0x20000000000L : 0x10000000000L;
        } else {
            replayHidden = false;
        }
        if ((dirtyFlags & 0x8080800L) == 0 || !isEventListMode) {
            emptyEventVisible = false;
        }
        // from here on isPlaybackState only holds while the event list mode is on
        if ((dirtyFlags & 0xb040804L) != 0) {
            if (!isEventListMode) {
                isPlaybackState = false;
            }
            if (isPlaybackState) {
                dirtyFlags |= 0x8000000000000L;
            } else {
                dirtyFlags |= 0x4000000000000L;
            }
        } else {
            isPlaybackState = false;
        }
        if ((dirtyFlags & 0x20000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            dirtyFlags |= replayIsShow ? 0x80000000000L : 0x40000000000L;
        }
        // Equals fullScreenController && isPlaybackState && !replayIsShow && !noVideoTime, with
        // hasVideoTime refreshed under bit 41 just before.
        boolean replayControlsVisible = (dirtyFlags & 0x2000000000000L) != 0 && replayHidden ? hasVideoTime : false;
        // The local keeps the variable's value only while isPlaybackState && isEventListMode
        // holds, so linController needs both the variable and that condition.
        if ((dirtyFlags & 0xa000801L) == 0 || !playbackEventListMode) {
            showEventListSeekbar = false;
        }
        // Repeats the fullScreenController test on top of replayControlsVisible. imgPauseOrPlay
        // shows only in that landscape case.
        boolean pauseOrPlayVisible = (dirtyFlags & 0xa045004L) != 0 ? (fullScreenController ? replayControlsVisible : false) : false;
        if ((dirtyFlags & 0x80000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        // hasVideoTime becomes replayIsShow && !noVideoTime when the narrowed isPlaybackState is
        // true (bit 51). Bit 53 marks its true side and pulls in the liveEnable marks below.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if (!replayIsShow) {
                hasVideoTime = false;
            }
            dirtyFlags |= hasVideoTime ? 0x20000000000000L : 0x10000000000000L;
        } else {
            hasVideoTime = false;
        }
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            if ((dirtyFlags & 0x9020000L) != 0) {
                dirtyFlags |= liveEnable ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x9000004L) != 0) {
                dirtyFlags |= liveEnable ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x9000010L) != 0) {
                dirtyFlags2 |= liveEnable ? 0x2L : 0x1L;
            }
        }
        // Equals isPlaybackState && isEventListMode && replayIsShow && !noVideoTime && liveEnable.
        // Any false term hides ivReplay; for example, all true except liveEnable gives false.
        long replayDirty = dirtyFlags & 0xb040804L;
        boolean replayVisible = replayDirty != 0
                ? (!isPlaybackState ? false : ((dirtyFlags & 0x8000000000000L) != 0 && hasVideoTime ? liveEnable : false))
                : false;
        // Computed only on the liveEnable-true side (second-word bit 1); otherwise it stays false.
        boolean notPlackPause = (dirtyFlags2 & 0x2L) != 0 ? !isPlackPause : false;
        boolean soundEnabled;
        // Equals liveEnable && !isPlayBackFast, for the two sound views.
        if ((dirtyFlags & 0x20000000L) != 0) {
            soundEnabled = !isPlayBackFast;
        } else {
            soundEnabled = false;
        }
        long soundDirty = dirtyFlags & 0x9020000L;
        if (soundDirty == 0 || !liveEnable) {
            soundEnabled = false;
        }
        long liveControlsDirty = dirtyFlags & 0x9000004L;
        // True whenever liveEnable is true, and otherwise follows noVideoTime. Example: liveEnable
        // false with noVideoTime true leaves the date and screen controls enabled; liveEnable
        // false with noVideoTime false disables them.
        boolean liveControlsEnabled = liveControlsDirty != 0 ? (!liveEnable ? noVideoTime : true) : false;
        long recordDirty = dirtyFlags & 0x9000010L;
        // Equals liveEnable && !isPlackPause, for the record view.
        boolean recordEnabled = recordDirty != 0 ? (liveEnable ? notPlackPause : false) : false;

        // From here on, each block writes one group of views and runs only when its mask shares a
        // bit with the snapshot. Values whose inputs were not dirty were left false above, so each
        // guard here must match the guard used to compute its value.
        if ((dirtyFlags & 0x8005000L) != 0) {
            ViewAdapter.isVisible(this.csLandTitle, fullScreenController);
            ViewAdapter.isVisible(this.linVideoController, fullScreenController);
        }
        if (liveControlsDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, liveControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, liveControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.ivScreen, liveControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, liveControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.boundView40, liveControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.preDayIv, liveControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.tvScreen, liveControlsEnabled);
        }
        if ((dirtyFlags & 0x8010000L) != 0) {
            TextViewBindingAdapter.setText(this.datePickerTv, mDate);
        }
        // liveEnable is passed straight to the enabled state of the full-screen button and four
        // bound views.
        if ((dirtyFlags & 0x9000000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.imgFullScreen, liveEnable);
            CustomBindAdapter.viewSetEnable(this.boundView13, liveEnable);
            CustomBindAdapter.viewSetEnable(this.boundView15, liveEnable);
            CustomBindAdapter.viewSetEnable(this.boundView20, liveEnable);
            CustomBindAdapter.viewSetEnable(this.boundView27, liveEnable);
        }
        // fullScreen drives two sets of views in opposite directions. The portrait views follow
        // notFullScreen; boundView6 and smallWindowIv follow fullScreen; boundView27's selected
        // state mirrors fullScreen.
        if ((dirtyFlags & 0x8004000L) != 0) {
            ViewAdapter.isVisible(this.imgFullScreen, notFullScreen);
            ViewAdapter.isVisible(this.boundView11, notFullScreen);
            ViewAdapter.isVisible(this.boundView12, notFullScreen);
            ViewAdapter.isSelectedCommand(this.boundView27, fullScreen);
            ViewAdapter.isVisible(this.boundView6, fullScreen);
            ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
            ViewAdapter.isVisible(this.titleInclude, notFullScreen);
            ViewAdapter.isVisible(this.tvMultiple, notFullScreen);
            ViewAdapter.isVisible(this.viewLine, notFullScreen);
        }
        // playbackHasVideo both enables the pause/play and speed views and sets boundView26's
        // visibility.
        if ((dirtyFlags & 0xa000004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.imgPauseOrPlay, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackHasVideo);
            ViewAdapter.isVisible(this.boundView26, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackHasVideo);
        }
        // isPlackPause sets the selected state of both pause/play views; their visibility is
        // decided in separate blocks.
        if ((dirtyFlags & 0x8000010L) != 0) {
            ViewAdapter.isSelectedCommand(this.imgPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        if ((dirtyFlags & 0xa045004L) != 0) {
            ViewAdapter.isVisible(this.imgPauseOrPlay, pauseOrPlayVisible);
        }
        if ((dirtyFlags & 0x8000020L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.boundView32, isSelfDevice);
        }
        if ((dirtyFlags & 0x8004008L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, pausePlayVisible);
        }
        if (recordDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, recordEnabled);
        }
        // recording drives the selected state of four views and the visibility of mboundView5.
        if ((dirtyFlags & 0x8100000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isSelectedCommand(this.boundView14, recording);
            ViewAdapter.isSelectedCommand(this.boundView15, recording);
            ViewAdapter.isSelectedCommand(this.mboundView21, recording);
            ViewAdapter.isVisible(this.mboundView5, recording);
        }
        if (replayDirty != 0) {
            ViewAdapter.isVisible(this.ivReplay, replayVisible);
        }
        // layoutMultiple's visibility follows isFast, while its enabled state follows
        // playbackHasVideo above.
        if ((dirtyFlags & 0x8000002L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        if ((dirtyFlags & 0xa000801L) != 0) {
            ViewAdapter.isVisible(this.linController, showEventListSeekbar);
        }
        // In event list mode exactly one of these shows: the refresh list with data, the empty
        // view without it. Outside event list mode both are hidden.
        if ((dirtyFlags & 0x8080800L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            ViewAdapter.isVisible(this.refreshLayout, eventListWithData);
        }
        if ((dirtyFlags & 0x8004040L) != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, liveContent2Visible);
        }
        if (soundDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.boundView11, soundEnabled);
            CustomBindAdapter.viewSetEnable(this.boundView23, soundEnabled);
        }
        // isOpenSound sets the selected state of the same two views whose enabled state
        // soundEnabled controls.
        if ((dirtyFlags & 0x8000100L) != 0) {
            ViewAdapter.isSelectedCommand(this.boundView11, isOpenSound);
            ViewAdapter.isSelectedCommand(this.boundView23, isOpenSound);
        }
        if ((dirtyFlags & 0x8004004L) != 0) {
            ViewAdapter.isVisible(this.mboundView24, videoTimeFullScreen);
        }
        if ((dirtyFlags & 0x8200000L) != 0) {
            ViewAdapter.isVisible(this.mboundView31, isSleep);
        }
        if ((dirtyFlags & 0x8002000L) != 0) {
            ViewAdapter.isVisible(this.boundView35, isCowelf);
            ViewAdapter.isVisible(this.boundView4, isCowelf);
        }
        if ((dirtyFlags & 0x8000800L) != 0) {
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        if ((dirtyFlags & 0x8000040L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        if ((dirtyFlags & 0x8005800L) != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, timeRuleLandVisible);
        }
        // The mask includes bit 26, so a change of isLocal alone re-runs this block, but
        // showDeviceShare stays false unless isSelfDevice is true.
        if ((dirtyFlags & 0xc000020L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, showDeviceShare);
        }
        // tvNoVideoTime follows noVideoTime directly, while the other derived values use its
        // negation.
        if ((dirtyFlags & 0x8000004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
