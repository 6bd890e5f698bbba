/*
 * Binds a playback screen layout to a set of boolean flags and one date string. Each watched
 * setter stores its value, raises one bit in mDirtyFlags and requests a rebind. executeBindings
 * later turns the latest values into visibility, enabled and selected states and the date text,
 * touching only the view groups whose inputs changed. The constructor maps the inflated view tree
 * into a 103-slot array, passes most views to the superclass, keeps seventeen more in mboundView
 * fields, and calls invalidateAll so the first pass refreshes everything. Setters, invalidateAll,
 * hasPendingBindings and executeBindings touch mDirtyFlags only inside synchronized(this).
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * The named view fields and the m-prefixed variable fields that the setters write are declared in
 * the superclass; this class adds only the unnamed views, the dirty words and the logic that
 * applies values to views.
 */
public class ActivityGunBallSdPlaybackNewThreeBindingImpl extends ActivityGunBallSdPlaybackNewThreeBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves every view from
     * this one layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to slots of the bindings array, so mapBindings can place views that
     * it finds by ID rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots assigned here run from 47 to 102 without gaps; slots 0 to 46 are filled by
        // mapBindings from the layout's own binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the cast for that slot in the private constructor. For
        // example, slot 47 (tv_title) is cast to AppCompatTextView there, so the view for this ID
        // must be of that class.
        sViewsWithIds.put(R.id.tv_title, 47);
        sViewsWithIds.put(R.id.capacity_layout, 48);
        sViewsWithIds.put(R.id.iv_capacity, 49);
        sViewsWithIds.put(R.id.tv_capacity, 50);
        sViewsWithIds.put(R.id.return_back, 51);
        sViewsWithIds.put(R.id.camera_layout, 52);
        sViewsWithIds.put(R.id.lin_live_content, 53);
        sViewsWithIds.put(R.id.rl_monitor1, 54);
        sViewsWithIds.put(R.id.iv_player_thumb, 55);
        sViewsWithIds.put(R.id.soft_monitor, 56);
        sViewsWithIds.put(R.id.tv_rate1, 57);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 58);
        sViewsWithIds.put(R.id.lin_live_content2_configurable, 59);
        sViewsWithIds.put(R.id.lin_live_content2, 60);
        sViewsWithIds.put(R.id.layout_soft_monitor2, 61);
        sViewsWithIds.put(R.id.iv_player_thumb2, 62);
        sViewsWithIds.put(R.id.soft_monitor2, 63);
        sViewsWithIds.put(R.id.tv_rate2, 64);
        sViewsWithIds.put(R.id.view2, 65);
        sViewsWithIds.put(R.id.layout_soft_monitor3, 66);
        sViewsWithIds.put(R.id.iv_player_thumb3, 67);
        sViewsWithIds.put(R.id.soft_monitor3, 68);
        sViewsWithIds.put(R.id.tv_gun2_time, 69);
        sViewsWithIds.put(R.id.tv_rate3, 70);
        sViewsWithIds.put(R.id.img_fenestrule_hide2, 71);
        sViewsWithIds.put(R.id.lin_record_time, 72);
        sViewsWithIds.put(R.id.tv_record_time, 73);
        sViewsWithIds.put(R.id.iv_close_full_screen, 74);
        sViewsWithIds.put(R.id.tv_title1, 75);
        sViewsWithIds.put(R.id.capacity_layout_land, 76);
        sViewsWithIds.put(R.id.iv_capacity_land, 77);
        sViewsWithIds.put(R.id.tv_capacity_land, 78);
        sViewsWithIds.put(R.id.tv_multiple_land, 79);
        sViewsWithIds.put(R.id.play_btn_layout, 80);
        sViewsWithIds.put(R.id.tv_play_btn, 81);
        sViewsWithIds.put(R.id.tv_begin_time, 82);
        sViewsWithIds.put(R.id.sb_time, 83);
        sViewsWithIds.put(R.id.tv_end_time, 84);
        sViewsWithIds.put(R.id.iv_replay, 85);
        sViewsWithIds.put(R.id.wake_device_tv, 86);
        sViewsWithIds.put(R.id.wake_device_btn, 87);
        sViewsWithIds.put(R.id.wake_progressBar, 88);
        sViewsWithIds.put(R.id.linOffLine, 89);
        sViewsWithIds.put(R.id.offline_time_tv, 90);
        sViewsWithIds.put(R.id.offLine_help_tv, 91);
        sViewsWithIds.put(R.id.lin_no_card, 92);
        sViewsWithIds.put(R.id.tv_sd_status_name, 93);
        sViewsWithIds.put(R.id.tv_please_check, 94);
        sViewsWithIds.put(R.id.tv_sd_status, 95);
        sViewsWithIds.put(R.id.lin_screen, 96);
        sViewsWithIds.put(R.id.lin_date_pricker, 97);
        sViewsWithIds.put(R.id.next_day_iv, 98);
        sViewsWithIds.put(R.id.rv_event_list, 99);
        sViewsWithIds.put(R.id.timeRuleViewPort, 100);
        sViewsWithIds.put(R.id.tv_scan_time, 101);
        // 102 is the highest slot, which is why the public constructor asks mapBindings for 103
        // entries.
        sViewsWithIds.put(R.id.tv_mode_switch, 102);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with no superclass field are held here under their slot number in the bindings array.
     * Each is assigned once in the constructor and afterwards changed only from executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    /**
     * A plain View whose value for isVisible is fullScreen itself.
     */
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView25;
    /**
     * Receives smallWindowsbtn && fullScreen && !noVideoTime as its isVisible value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    /**
     * Gets liveEnable for viewSetEnable and fullScreen for isSelectedCommand, from two different
     * groups.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView39;
    /**
     * Slot 4 and slot 20 both follow isCowelf through isVisible.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks root once and fills a 103-slot array. The private constructor then casts
     * each slot to its expected class, so a layout change that alters a view's class or slot fails
     * here with a ClassCastException.
     */
    public ActivityGunBallSdPlaybackNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 103, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array, so each view lookup happens only once.
     */
    private ActivityGunBallSdPlaybackNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding listens to, which matches the empty
        // switch in onFieldChange. The casts that follow are positional and must stay in the order
        // of the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[66]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[46]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[60]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[92]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[89]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[96]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (android.widget.FrameLayout) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[99]
            , (android.widget.SeekBar) bindings[83]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[56]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[63]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[68]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[35]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (android.widget.TextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (android.widget.TextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (android.widget.ProgressBar) bindings[88]
            );
        // Clears the tag each bound view carried for mapping, so those tags are free once the
        // views are bound. This has to run after super has stored the views in the named fields.
        this.constraintTitleLan.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.imgFullScreen.setTag(null);
        this.imgPauseOrPlay.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linRecordtime.setTag(null);
        this.linVideoController.setTag(null);
        // Slot 0 is the root LinearLayout of the layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (androidx.appcompat.widget.AppCompatImageView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView39 = (androidx.appcompat.widget.AppCompatImageView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlBtn.setTag(null);
        this.rlBtnPhotoVedio.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        // Attaches this binding to the root view, so the library can find the binding again from
        // the root.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies every value, including the
        // initial false values of all flags.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10000000. Every apply mask in executeBindings includes that bit, so one pass
     * re-applies every view group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
                // The second word is only filled with branch bits during executeBindings; no
                // setter sets it, so zero is its resting value.
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules a pass rather than binding now, so several setter calls in a row can be
        // applied by one executeBindings.
        requestRebind();
    }

    /**
     * Returns true while any bit in either word is still waiting for executeBindings. Both reads
     * happen under the same lock the setters use, so a bit raised by a finished setter is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its variable ID to the matching setter and returns false for an ID this
     * layout does not handle. The (boolean) casts unbox, so null for a boolean ID throws
     * NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true unless the ID matches none of the branches below.
        boolean variableSet = true;
        if (37 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (24 == variableId) {
            setIntercom((boolean) variable);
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
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (47 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (104 == variableId) {
            setSmallWindowsbtn((boolean) variable);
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
        else if (103 == variableId) {
            setSmallWindowsStatus((boolean) variable);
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
        else if (21 == variableId) {
            setHasData((boolean) variable);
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
        else if (91 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (53 == variableId) {
            setIsPlaybackState((boolean) variable);
        }
        else if (79 == variableId) {
            // The only non-boolean besides the date: the value must be a
            // GunBallSdPlaybackNewThreeActivity or null, or the cast throws.
            setPauseClick((com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity) variable);
        }
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // Unknown ID: nothing is stored, and the caller learns this only from the false
            // result.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks isFast. The field is written before the bit is raised under the lock, so the
     * pass that clears the bit reads this value. notifyPropertyChanged then tells listeners of ID
     * 37, and a rebind is requested.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit is raised, no property change is sent and no rebind is
     * requested, so no view is updated by this call.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    /**
     * Bit 0x4. noVideoTime goes directly into the isVisible values of rlBtn and tvNoVideoTime, and
     * through !noVideoTime into most of the compound visibility and enable values.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 0x8. isPauseOrPlay feeds both pause/play visibility values, combined either with
     * !fullScreen or with playback state and fullScreen.
     */
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    /**
     * Bit 0x10. isPlackPause goes straight to isSelectedCommand on both pause/play icons and
     * enters no compound value.
     */
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x20. isSelfDevice sets the isVisible value of ivDeviceSetting and slot 33, and gates
     * the device-share entry together with isLocal.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Stores the value only, like setIntercom; no bit is raised and no rebind is requested.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x80. isOpenSound goes to isSelectedCommand on slots 13 and 25.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x100. smallWindowsbtn counts only in full screen: executeBindings clears its local copy
     * when fullScreen is false.
     */
    @Override
    public void setSmallWindowsbtn(boolean Smallwindowsbtn) {
        this.mSmallWindowsbtn = Smallwindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Stores the value only; no bit is raised and no rebind is requested.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    /**
     * Stores the value only; no bit is raised and no rebind is requested.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    /**
     * Bit 0x800. isEventListMode chooses between the time axis (shown when it is false) and the
     * event list views (shown when it is true).
     */
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 0x1000. showMediaController gates the landscape controller group and the playback
     * pause/play icon.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x2000. isCowelf goes directly to isVisible for slots 4 and 20.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x4000. smallWindowsStatus only sets the selected state of smallWindowIcon.
     */
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    /**
     * Bit 0x8000. fullScreen is an input to more apply groups than any other flag, from title
     * visibility to the split of the bit-rate label.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Stores the value only; no bit is raised and no rebind is requested.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    /**
     * Bit 0x20000. A null date is stored as is and passed unchanged to setText on datePickerTv.
     */
    @Override
    public void setMDate(@Nullable java.lang.String MDate) {
        this.mMDate = MDate;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Bit 0x40000. isPlayBackFast only affects soundEnable, which requires live mode and no fast
     * playback.
     */
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x80000. hasData decides, in event-list mode, whether refreshLayout or linEmptyEvent
     * gets the true isVisible value.
     */
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x100000. recording sets selected states on the record controls and the isVisible value
     * of linRecordtime.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x200000. isSleep goes directly to isVisible for slot 32.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Stores the value only; no bit is raised and no rebind is requested.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 0x800000. liveEnable enables the record controls and takes part in sound, date picker,
     * full-screen and bit-rate values.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000. showBitRate is split between the landscape and the windowed bit-rate labels
     * by fullScreen, and both also need liveEnable.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000. isPlaybackState gates the controller row, the enabled state of the playback
     * controls and the full-screen pause/play icon.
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
     * Stores the reference only; no bit is raised and no rebind is requested.
     */
    @Override
    public void setPauseClick(@Nullable com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity PauseClick) {
        this.mPauseClick = PauseClick;
    }
    /**
     * Bit 0x8000000. isLocal matters only for tvDeviceShare, and only when isSelfDevice is true.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no case can match and the method always returns
     * false, which means no rebind ever starts from this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Works in three stages: take and clear the dirty words under the lock, derive compound values
     * from local copies, then call the adapters only for groups whose mask holds a dirty bit. Bits
     * above 0x10000000 in the first word, and every bit in the second word, are scratch marks
     * recording which side of each condition was taken, so only the operands a result needs are
     * computed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Snapshot and clear happen together under the lock. A setter that runs after this point
        // raises its bit again, so its change is applied by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each field is copied into a local once, so the derivations below work on one consistent
        // set of values even if a setter runs meanwhile.
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        java.lang.String mDate = mMDate;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean hasData = mHasData;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean showBitRate = mShowBitRate;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;
        // Derived values start false. Each one is computed under the same mask as the apply group
        // that reads it, so a value left false here belongs to a group that is skipped in this
        // pass.
        boolean notNoVideoTime = false;
        boolean notEventListMode = false;
        boolean eventListModeHasData = false;
        boolean notFullScreen = false;
        boolean deviceShareVisible = false;
        boolean linControllerVisible = false;
        boolean playbackStateHasVideo = false;
        boolean playbackStateShowController = false;
        boolean isFastNotFullScreen = false;
        boolean controllerFullScreen = false;
        boolean layoutMultipleVisible = false;
        boolean playbackPauseOrPlay = false;
        boolean timeRuleLandVisible = false;
        boolean playbackPauseOrPlayFullScreen = false;
        boolean pauseOrPlayNotFullScreen = false;
        boolean emptyEventVisible = false;
        boolean ivPauseOrPlayVisible = false;
        boolean imgPauseOrPlayVisible = false;
        boolean fullScreenButtonsVisible = false;
        boolean fullScreenShowBitRate = false;
        boolean txBitRateLandVisible = false;
        boolean txBitRateVisible = false;
        boolean mboundView26Visible = false;
        boolean notPlayBackFast = false;
        boolean soundEnable = false;
        boolean datePickerEnable = false;
        boolean fullScreenEnable = false;

        // Records isFast's branch in the second word: 0x1000 when it is true, so !fullScreen is
        // computed further down for isFast ? !fullScreen : false; 0x800 when it is false, which
        // needs no operand.
        if ((dirtyFlags & 0x10008005L) != 0) {
            if(isFast) {
                    dirtyFlags_1 |= 0x1000L;
            }
            else {
                    dirtyFlags_1 |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x10000004L) != 0) {
            // read !noVideoTime
            notNoVideoTime = !noVideoTime;
        }
        // When isPauseOrPlay is true, 0x400 in the second word later forces !fullScreen to be
        // computed for pauseOrPlayNotFullScreen, even when fullScreen itself is not dirty.
        if ((dirtyFlags & 0x1000800cL) != 0) {
            if(isPauseOrPlay) {
                    dirtyFlags_1 |= 0x400L;
            }
            else {
                    dirtyFlags_1 |= 0x200L;
            }
        }
        // When isSelfDevice is true, 0x4 in the second word leads to reading !isLocal for the
        // share entry.
        if ((dirtyFlags & 0x18000020L) != 0) {
            if(isSelfDevice) {
                    dirtyFlags_1 |= 0x4L;
            }
            else {
                    dirtyFlags_1 |= 0x2L;
            }
        }
        // The true branch bit 0x10000000000000 is what later lets emptyEventVisible read !hasData.
        if ((dirtyFlags & 0x10080800L) != 0) {
            if(isEventListMode) {
                    dirtyFlags |= 0x10000000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000000L;
            }
            if ((dirtyFlags & 0x10000800L) != 0) {
                // read !isEventListMode
                notEventListMode = !isEventListMode;
            }
            // read isEventListMode & hasData
            eventListModeHasData = isEventListMode & hasData;
        }
        // Records showMediaController's branch. Its true side later asks for fullScreen's branch
        // bits.
        if ((dirtyFlags & 0x10009800L) != 0) {
            if(showMediaController) {
                    dirtyFlags |= 0x100000000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000000L;
            }
        }
        // Computes notFullScreen once for every group that uses it and records its branch. For
        // example, 0x1000000000000 (not full screen) later makes !noVideoTime available for
        // fullScreenButtonsVisible.
        if ((dirtyFlags & 0x11808104L) != 0) {
            if ((dirtyFlags & 0x11808000L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x10008104L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x100L;
                }
                else {
                        dirtyFlags_1 |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x11808004L) != 0) {
                // read !fullScreen
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x10008004L) != 0) {
                    dirtyFlags |= notFullScreen ? 0x1000000000000L : 0x800000000000L;
                }
                if ((dirtyFlags & 0x11808000L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 0x10L : 0x8L;
                }
            }
        }
        // When liveEnable is true, 0x40000000 lets notPlayBackFast read !isPlayBackFast for
        // soundEnable, and 0x4000000000000000 lets !noVideoTime be read for fullScreenEnable.
        if ((dirtyFlags & 0x10840004L) != 0) {
            if ((dirtyFlags & 0x10840000L) != 0) {
                dirtyFlags |= liveEnable ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x10800004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
        }
        // Records isPlaybackState's branch for each of its three ternaries, each guarded by the
        // mask of the group that uses it.
        if ((dirtyFlags & 0x1200980cL) != 0) {
            if ((dirtyFlags & 0x12000800L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x12000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x1200900cL) != 0) {
                dirtyFlags |= isPlaybackState ? 0x1000000000000000L : 0x800000000000000L;
            }
        }
        // Each recomputation of !noVideoTime gives the same value. This one covers a pass where
        // only isPlaybackState changed, so the earlier read, which needs bit 0x4 or 0x10000000,
        // was skipped.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            notNoVideoTime = !noVideoTime;
        }
        // When isPlaybackState took its true side for the controller row, isEventListMode's branch
        // is recorded again. The bits OR into the same places as before.
        if ((dirtyFlags & 0x400000000L) != 0 && (dirtyFlags & 0x10080800L) != 0) {
            if(isEventListMode) {
                    dirtyFlags |= 0x10000000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000000L;
            }
        }
        // Likewise re-records showMediaController's branch when isPlaybackState is true for the
        // pause/play chain.
        if ((dirtyFlags & 0x1000000000000000L) != 0 && (dirtyFlags & 0x10009800L) != 0) {
            if(showMediaController) {
                    dirtyFlags |= 0x100000000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000000L;
            }
        }
        // Reached when isFast is true. For example, if only setIsFast(true) ran, the mask at 722
        // misses, so notFullScreen is computed here; with fullScreen false it becomes true.
        if ((dirtyFlags_1 & 0x1000L) != 0) {
            if ((dirtyFlags & 0x11808000L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x10008104L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x100L;
                }
                else {
                        dirtyFlags_1 |= 0x80L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x10008004L) != 0) {
                dirtyFlags |= notFullScreen ? 0x1000000000000L : 0x800000000000L;
            }
            if ((dirtyFlags & 0x11808000L) != 0) {
                dirtyFlags_1 |= notFullScreen ? 0x10L : 0x8L;
            }
        }
        // Filled only when isSelfDevice is true; the guard further down forces false in every
        // other case.
        if ((dirtyFlags_1 & 0x4L) != 0) {
            // read !isLocal
            deviceShareVisible = !isLocal;
        }
        // read isPlaybackState ? isEventListMode : false
        linControllerVisible = (dirtyFlags & 0x12000800L) != 0 && isPlaybackState ? isEventListMode : false;
        // The line above parses as (dirty && isPlaybackState) ? isEventListMode : false, because
        // && binds tighter than ?:. This block gives playbackStateHasVideo, which is true only in
        // playback state with video time present.
        if ((dirtyFlags & 0x12000004L) != 0) {
            // read isPlaybackState ? !noVideoTime : false
            playbackStateHasVideo = isPlaybackState ? notNoVideoTime : false;
        }
        // Combines playback state and controller display. When true, 0x40 in the second word lets
        // isPauseOrPlay's branch be recorded further down.
        if ((dirtyFlags & 0x1200900cL) != 0) {
            // read isPlaybackState ? showMediaController : false
            playbackStateShowController = isPlaybackState ? showMediaController : false;
            dirtyFlags_1 |= playbackStateShowController ? 0x40L : 0x20L;
        }
        // the share entry is only shown for own, non-local devices
        if ((dirtyFlags & 0x18000020L) == 0 || !isSelfDevice) {
            // Examples: isSelfDevice true and isLocal false gives true; isSelfDevice true and
            // isLocal true gives false; isSelfDevice false always gives false.
            deviceShareVisible = false;
        }
        // Continuing the isFast example: isFast true and notFullScreen true make this true, and
        // 0x1 in the second word then makes !noVideoTime be read just below.
        if ((dirtyFlags & 0x10008005L) != 0) {
            // read isFast ? !fullScreen : false
            isFastNotFullScreen = isFast ? notFullScreen : false;
            if(isFastNotFullScreen) {
                    dirtyFlags_1 |= 0x1L;
            }
            else {
                    dirtyFlags |= 0x8000000000000000L;
            }
        }
        if ((dirtyFlags_1 & 0x1L) != 0) {
            notNoVideoTime = !noVideoTime;
        }
        // When the playback controller is shown, isPauseOrPlay's branch is recorded, so the 0x400
        // path below can compute !fullScreen.
        if ((dirtyFlags_1 & 0x40L) != 0 && (dirtyFlags & 0x1000800cL) != 0) {
            if(isPauseOrPlay) {
                    dirtyFlags_1 |= 0x400L;
            }
            else {
                    dirtyFlags_1 |= 0x200L;
            }
        }
        // The controller being shown means fullScreen's branch is needed for controllerFullScreen.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            if ((dirtyFlags & 0x11808000L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x10008104L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x100L;
                }
                else {
                        dirtyFlags_1 |= 0x80L;
                }
            }
        }
        // True only when the controller is shown in full screen. When true, 0x4000000000 makes
        // !isEventListMode be read for the landscape time rule.
        if ((dirtyFlags & 0x10009800L) != 0) {
            // read showMediaController ? fullScreen : false
            controllerFullScreen = showMediaController ? fullScreen : false;
            dirtyFlags |= controllerFullScreen ? 0x4000000000L : 0x2000000000L;
        }
        // read (isFast ? !fullScreen : false) ? !noVideoTime : false
        layoutMultipleVisible = (dirtyFlags & 0x10008005L) != 0 && isFastNotFullScreen ? notNoVideoTime : false;
        // Extends the chain: playback state, controller shown and isPauseOrPlay must all be true.
        if ((dirtyFlags & 0x1200900cL) != 0) {
            playbackPauseOrPlay = playbackStateShowController ? isPauseOrPlay : false;
            dirtyFlags |= playbackPauseOrPlay ? 0x40000000000000L : 0x20000000000000L;
        }
        // Ensures notEventListMode is set for timeRuleLandVisible even when isEventListMode itself
        // is not dirty.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if ((dirtyFlags & 0x10080800L) != 0) {
                if(isEventListMode) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
            notEventListMode = !isEventListMode;
        }
        // Either pause/play chain being true needs fullScreen. The 0x400 path also computes
        // notFullScreen for the windowed pause/play icon.
        if ((dirtyFlags & 0x40000000000000L) != 0 || (dirtyFlags_1 & 0x400L) != 0) {
            if ((dirtyFlags & 0x11808000L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x10008104L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x100L;
                }
                else {
                        dirtyFlags_1 |= 0x80L;
                }
            }
            if ((dirtyFlags_1 & 0x400L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x10008004L) != 0) {
                    dirtyFlags |= notFullScreen ? 0x1000000000000L : 0x800000000000L;
                }
            }
        }
        // timeRuleLandVisible works out to showMediaController && fullScreen && !isEventListMode.
        // For example, controller shown, full screen and list mode off give true for both
        // landscape time views.
        if ((dirtyFlags & 0x10009800L) != 0 && controllerFullScreen) {
            timeRuleLandVisible = notEventListMode;
        }
        // Adds fullScreen as the last gate of the landscape pause/play icon.
        if ((dirtyFlags & 0x1200900cL) != 0) {
            playbackPauseOrPlayFullScreen = playbackPauseOrPlay ? fullScreen : false;
            dirtyFlags |= playbackPauseOrPlayFullScreen ? 0x1000000000L : 0x800000000L;
        }
        // The windowed counterpart: isPauseOrPlay and not full screen.
        if ((dirtyFlags & 0x1000800cL) != 0) {
            pauseOrPlayNotFullScreen = isPauseOrPlay ? notFullScreen : false;
            dirtyFlags |= pauseOrPlayNotFullScreen ? 0x100000000L : 0x80000000L;
        }
        // The mask joins the true bits of notFullScreen, playbackPauseOrPlayFullScreen and
        // pauseOrPlayNotFullScreen. Any of them needs !noVideoTime for its final value.
        if ((dirtyFlags & 0x1001100000000L) != 0) {
            notNoVideoTime = !noVideoTime;
        }
        // Reads !hasData only when event-list mode took its true side. The guard further down
        // fixes the other cases.
        emptyEventVisible = (dirtyFlags & 0x10000000000000L) != 0 ? !hasData : false;
        // Works out to isPauseOrPlay && !fullScreen && !noVideoTime. For example, playing,
        // windowed and with video time gives true.
        ivPauseOrPlayVisible = (dirtyFlags & 0x1000800cL) != 0 && pauseOrPlayNotFullScreen ? notNoVideoTime : false;
        // Works out to isPlaybackState && showMediaController && isPauseOrPlay && fullScreen &&
        // !noVideoTime; false in any of these turns the landscape icon off.
        imgPauseOrPlayVisible = (dirtyFlags & 0x1200900cL) != 0 && playbackPauseOrPlayFullScreen ? notNoVideoTime : false;
        // Works out to !fullScreen && !noVideoTime, and is shared by imgFullScreen, slot 13 and
        // rlBtnPhotoVedio.
        if ((dirtyFlags & 0x10008004L) != 0 && notFullScreen) {
            fullScreenButtonsVisible = notNoVideoTime;
        }
        // Splits showBitRate by screen mode: fullScreenShowBitRate keeps it in full screen, and
        // the local showBitRate is reused for the windowed label and cleared in full screen. For
        // example, showBitRate true with fullScreen true gives true and false.
        if ((dirtyFlags & 0x11808000L) != 0) {
            fullScreenShowBitRate = fullScreen ? showBitRate : false;
            if (!notFullScreen) {
                showBitRate = false;
            }
            dirtyFlags |= fullScreenShowBitRate ? 0x10000000000L : 0x8000000000L;
            if ((dirtyFlags & 0x11808000L) != 0) {
                dirtyFlags |= showBitRate ? 0x400000000000L : 0x200000000000L;
            }
        }
        else {
            // The group is not dirty, so the local copy is cleared; its isVisible call is skipped
            // anyway.
            showBitRate = false;
        }
        // Final value: isEventListMode && !hasData. In list mode, exactly one of linEmptyEvent and
        // refreshLayout gets true.
        if ((dirtyFlags & 0x10080800L) == 0 || !isEventListMode) {
            emptyEventVisible = false;
        }
        // The local smallWindowsbtn is reused as smallWindowsbtn && fullScreen, and its branch is
        // recorded so !noVideoTime can be read.
        if ((dirtyFlags & 0x10008104L) != 0) {
            if (!fullScreen) {
                smallWindowsbtn = false;
            }
            dirtyFlags |= smallWindowsbtn ? 0x400000000000000L : 0x200000000000000L;
        }
        else {
            smallWindowsbtn = false;
        }
        if ((dirtyFlags & 0x400000000000000L) != 0) {
            notNoVideoTime = !noVideoTime;
        }
        // The mask covers the true sides of both bit-rate values; either one needs liveEnable's
        // branch.
        if ((dirtyFlags & 0x410000000000L) != 0) {
            if ((dirtyFlags & 0x10840000L) != 0) {
                dirtyFlags |= liveEnable ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x10800004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
        }
        // Both labels also need live mode. For example, showBitRate true, windowed and live gives
        // true for txBitRate and false for txBitRateLand.
        if ((dirtyFlags & 0x11808000L) != 0) {
            txBitRateLandVisible = fullScreenShowBitRate ? liveEnable : false;
            txBitRateVisible = showBitRate ? liveEnable : false;
        }
        // Works out to smallWindowsbtn && fullScreen && !noVideoTime, because the local
        // smallWindowsbtn was already limited to full screen.
        mboundView26Visible = (dirtyFlags & 0x10008104L) != 0 && smallWindowsbtn ? notNoVideoTime : false;
        // Supplies !noVideoTime for fullScreenEnable when live mode is on but noVideoTime itself
        // is not dirty.
        if ((dirtyFlags & 0x4000020000000000L) != 0 && (dirtyFlags & 0x4000000000000000L) != 0) {
            notNoVideoTime = !noVideoTime;
        }
        // read !isPlayBackFast
        notPlayBackFast = (dirtyFlags & 0x40000000L) != 0 ? !isPlayBackFast : false;
        // notPlayBackFast was set only on the live branch, so this works out to liveEnable &&
        // !isPlayBackFast.
        if ((dirtyFlags & 0x10840000L) != 0) {
            soundEnable = !liveEnable ? false : notPlayBackFast;
        }
        // datePickerEnable works out to liveEnable || noVideoTime, and fullScreenEnable to
        // liveEnable && !noVideoTime. For example, live off with video present disables the picker
        // group, and live on with video present enables both.
        if ((dirtyFlags & 0x10800004L) != 0) {
            datePickerEnable = !liveEnable ? noVideoTime : true;
            fullScreenEnable = liveEnable ? notNoVideoTime : false;
        }
        // batch finished
        if ((0x10009000L & dirtyFlags) != 0) {

                // From here on, each group runs only when its mask holds a dirty bit. The
                // landscape title bar and video controller share controllerFullScreen.
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintTitleLan, controllerFullScreen);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, controllerFullScreen);
        }
        if ((0x10800004L & dirtyFlags) != 0) {

                // Seven views take datePickerEnable, including the screen and previous-day
                // controls, while imgFullScreen alone takes fullScreenEnable.
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerLayout, datePickerEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerTv, datePickerEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.imgFullScreen, fullScreenEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivScreen, datePickerEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutScreen, datePickerEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView39, datePickerEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.preDayIv, datePickerEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvScreen, datePickerEnable);
        }
        // The text is pushed only when the date or the invalidate-all bit is dirty.
        if ((0x10020000L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datePickerTv, mDate);
        }
        // imgFullScreen also gets an enabled state at 1014; visibility and enabled state come from
        // separate values and masks.
        if ((0x10008004L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgFullScreen, fullScreenButtonsVisible);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, fullScreenButtonsVisible);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlBtnPhotoVedio, fullScreenButtonsVisible);
        }
        // One value enables both pause/play icons, layoutMultiple and tvMultiple, and is also the
        // isVisible value of slot 28.
        if ((0x12000004L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.imgPauseOrPlay, playbackStateHasVideo);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackStateHasVideo);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackStateHasVideo);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView28, playbackStateHasVideo);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackStateHasVideo);
        }
        // Both pause/play icons share the isPlackPause selected state, whichever of them is
        // visible.
        if ((0x10000010L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.imgPauseOrPlay, isPlackPause);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        // The landscape pause/play icon's visibility uses the five-part chain computed above.
        if ((0x1200900cL & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgPauseOrPlay, imgPauseOrPlayVisible);
        }
        // The setting entry and slot 33 follow isSelfDevice directly, whatever isLocal is.
        if ((0x10000020L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView33, isSelfDevice);
        }
        // The windowed pause/play icon; with fullScreen, at most one of the two icons gets true.
        if ((0x1000800cL & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPauseOrPlay, ivPauseOrPlayVisible);
        }
        // liveEnable alone gives the enabled state of the record button and slots 8, 10, 22 and
        // 29.
        if ((0x10800000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView10, liveEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView22, liveEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView29, liveEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView8, liveEnable);
        }
        // recording marks the record controls selected and sets the isVisible value of
        // linRecordtime.
        if ((0x10100000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord, recording);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linRecordtime, recording);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView10, recording);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView23, recording);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView9, recording);
        }
        // layoutMultiple's visibility works out to isFast && !fullScreen && !noVideoTime.
        if ((0x10008005L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.layoutMultiple, layoutMultipleVisible);
        }
        // The controller row needs both playback state and event-list mode.
        if ((0x12000800L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, linControllerVisible);
        }
        // linEmptyEvent and refreshLayout get complementary values only in list mode; outside list
        // mode both get false.
        if ((0x10080800L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.refreshLayout, eventListModeHasData);
        }
        // Slot 13 also gets visibility at 1027 and a selected state at 1092, each from its own
        // mask.
        if ((0x10840000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView13, soundEnable);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView25, soundEnable);
        }
        // Both sound controls show isOpenSound as their selected state.
        if ((0x10000080L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView13, isOpenSound);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView25, isOpenSound);
        }
        // mboundView18 takes fullScreen, while titleInclude takes the inverse, so exactly one of
        // them gets true.
        if ((0x10008000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, fullScreen);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView29, fullScreen);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.titleInclude, notFullScreen);
        }
        // isCowelf is applied as is to both views, with no other condition.
        if ((0x10002000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView20, isCowelf);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, isCowelf);
        }
        // mboundView26Visible includes the full-screen condition, so this view gets false whenever
        // the layout is windowed.
        if ((0x10008104L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView26, mboundView26Visible);
        }
        // isSleep goes straight to isVisible for slot 32.
        if ((0x10200000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView32, isSleep);
        }
        // rlBtn and tvNoVideoTime get opposite values, so exactly one of them is marked visible.
        if ((0x10000004L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlBtn, notNoVideoTime);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
        // The windowed time axis takes !isEventListMode, the inverse of the list views.
        if ((0x10000800L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        // Only the selected state of smallWindowIcon follows smallWindowsStatus.
        if ((0x10004000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        // The landscape time rule and its scan-time label share one value.
        if ((0x10009800L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvScanTimeLand, timeRuleLandVisible);
        }
        // The share entry uses the combined value isSelfDevice && !isLocal.
        if ((0x18000020L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // The two bit-rate labels take the values split by fullScreen, both also gated by
        // liveEnable.
        if ((0x11808000L & dirtyFlags) != 0) {

                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.txBitRate, txBitRateVisible);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.txBitRateLand, txBitRateLandVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Field initializers run after super returns but before the rest of the constructor, so the
     * all-ones starting values of both words are replaced by invalidateAll there: 0x10000000 in
     * mDirtyFlags and zero in this word.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
}
