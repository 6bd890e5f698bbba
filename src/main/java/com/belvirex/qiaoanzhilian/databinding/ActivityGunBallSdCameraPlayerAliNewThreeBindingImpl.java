/*
 * Binds fifteen boolean state values to the views of one activity layout. The constructor sorts
 * the inflated view tree into a 97-slot array, passes most views to the base binding class, keeps
 * the rest as mboundView fields, and calls invalidateAll so the first pass binds everything. Each
 * observed setter stores its value, sets one bit in mDirtyFlags under the object lock, notifies
 * its property id and requests a rebind; setVariable routes numeric ids to those setters.
 * executeBindings then takes and clears the bits, derives a few combined conditions, and calls the
 * isVisible, viewSetEnable and isSelectedCommand adapters only for views whose inputs changed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Instances are tied to one root view; all state changes funnel through mDirtyFlags, so setters
 * and executeBindings must both hold the object lock when touching it.
 */
public class ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl extends ActivityGunBallSdCameraPlayerAliNewThreeBinding  {

    /**
     * Stays null: no included layouts are mapped into their own bindings here, so mapBindings gets
     * nothing to nest.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array, for views that have an id but
     * no bound expression; slots 0 to 32 are left for the views that carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 33 and run without gaps to 96, so the table plus the 33 tagged views fill
        // exactly the 97 slots requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 33);
        sViewsWithIds.put(R.id.tv_title, 34);
        sViewsWithIds.put(R.id.return_back, 35);
        sViewsWithIds.put(R.id.live_monitor_layout, 36);
        sViewsWithIds.put(R.id.config_live, 37);
        sViewsWithIds.put(R.id.rl_live_gun1, 38);
        sViewsWithIds.put(R.id.ali_live_textureview, 39);
        sViewsWithIds.put(R.id.card_player_texture_view, 40);
        sViewsWithIds.put(R.id.img_ball_bg, 41);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 42);
        sViewsWithIds.put(R.id.img_ptz_top, 43);
        sViewsWithIds.put(R.id.img_ptz_bottom, 44);
        sViewsWithIds.put(R.id.img_ptz_left, 45);
        sViewsWithIds.put(R.id.img_ptz_right, 46);
        sViewsWithIds.put(R.id.tv_rate1, 47);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 48);
        sViewsWithIds.put(R.id.config_live_gun2, 49);
        sViewsWithIds.put(R.id.rl_live_gun2, 50);
        sViewsWithIds.put(R.id.rl_live_gun_1_left, 51);
        sViewsWithIds.put(R.id.img_gun_bg, 52);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 53);
        sViewsWithIds.put(R.id.tv_rate2, 54);
        sViewsWithIds.put(R.id.view_live_gun, 55);
        sViewsWithIds.put(R.id.rl_live_gun_2_right, 56);
        sViewsWithIds.put(R.id.img_gun2_bg, 57);
        sViewsWithIds.put(R.id.ali_live_gun2_textureview, 58);
        sViewsWithIds.put(R.id.tv_gun2_time, 59);
        sViewsWithIds.put(R.id.tv_rate3, 60);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 61);
        sViewsWithIds.put(R.id.config_cardplayer_gun, 62);
        sViewsWithIds.put(R.id.rl_cardplayer_gun, 63);
        sViewsWithIds.put(R.id.rl_card_player_1, 64);
        sViewsWithIds.put(R.id.img_card_gun1_bg, 65);
        sViewsWithIds.put(R.id.card_gun1_player_texture_view, 66);
        sViewsWithIds.put(R.id.tv_card_rate2, 67);
        sViewsWithIds.put(R.id.view_card_player_gun, 68);
        sViewsWithIds.put(R.id.rl_card_player_2, 69);
        sViewsWithIds.put(R.id.img_card_gun2_bg, 70);
        sViewsWithIds.put(R.id.card_gun2_player_texture_view, 71);
        sViewsWithIds.put(R.id.tv_card_player_gun2_time, 72);
        sViewsWithIds.put(R.id.tv_card_rate3, 73);
        sViewsWithIds.put(R.id.img_card_fenestrule_hide1, 74);
        sViewsWithIds.put(R.id.tx_bit_rate, 75);
        sViewsWithIds.put(R.id.tx_offline, 76);
        sViewsWithIds.put(R.id.tx_packageName, 77);
        sViewsWithIds.put(R.id.tx_playback_multiple, 78);
        sViewsWithIds.put(R.id.lin_record_time, 79);
        sViewsWithIds.put(R.id.tv_record_time, 80);
        sViewsWithIds.put(R.id.iv_close_full_screen, 81);
        sViewsWithIds.put(R.id.tv_title1, 82);
        sViewsWithIds.put(R.id.steeringWheelView_land, 83);
        sViewsWithIds.put(R.id.tv_multiple_land, 84);
        sViewsWithIds.put(R.id.play_btn_layout, 85);
        sViewsWithIds.put(R.id.tv_play_btn, 86);
        sViewsWithIds.put(R.id.lin_no_card, 87);
        sViewsWithIds.put(R.id.tv_sd_status_name, 88);
        sViewsWithIds.put(R.id.tv_please_check, 89);
        sViewsWithIds.put(R.id.tv_sd_status, 90);
        sViewsWithIds.put(R.id.lin_video_controller2, 91);
        sViewsWithIds.put(R.id.lin_screen, 92);
        sViewsWithIds.put(R.id.lin_date_pricker, 93);
        sViewsWithIds.put(R.id.next_day_iv, 94);
        sViewsWithIds.put(R.id.timeRuleViewPort, 95);
        // Slot 96 is the highest index; adding a view here means raising the 97 passed to
        // mapBindings, or the array would be too short.
        sViewsWithIds.put(R.id.tv_scan_time, 96);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Each mboundView field is a bound view kept only by this class; its number is its slot, so
     * mboundView10 is bindings[10], and only executeBindings reads these fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView25;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView28;
    /**
     * A plain View whose only binding is isVisible driven by fullScreen.
     */
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Entry point used when inflating: it builds the slot array from the root and hands it to the
     * private constructor, which does the actual field setup.
     */
    public ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 97 is the size of the slot array; tagged views and the ids in sViewsWithIds are placed
        // at their fixed indices, so the casts below depend on this layout exactly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 97, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array; each cast below must match the view type in the layout or a
     * ClassCastException is thrown during construction.
     */
    private ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches the empty switch in
        // onFieldChange; the remaining arguments must stay in the exact order the base binding's
        // constructor declares its view fields.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[53]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[58]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[39]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[66]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[71]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[40]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[62]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[37]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[92]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[91]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[94]
            , (android.widget.FrameLayout) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[83]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[16]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[95]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (android.widget.TextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (android.view.View) bindings[68]
            , (android.view.View) bindings[55]
            );
        // Clearing the tag removes the marker that located each bound view during mapping, so it
        // does not linger on the view after setup.
        this.constraintTitleLan.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linRecordtime.setTag(null);
        this.linVideoController.setTag(null);
        // Slot 0 is the layout's outermost view, a LinearLayoutCompat.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView28 = (androidx.appcompat.widget.AppCompatImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.preDayIv.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // Must run last, after every field is assigned, because the rebind it schedules reads all
        // the view fields.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the single all-bindings bit 0x400000; since every mask in
     * executeBindings includes that bit, the next pass refreshes every bound view regardless of
     * which values changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x400000 already implies every
                // individual value bit; mDirtyFlags starts at -1L, which also counts as pending
                // before this first call.
                mDirtyFlags = 0x400000L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // lead to one binding pass.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the all-bindings bit from invalidateAll, and
     * false once executeBindings has taken the bits.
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
     * Dispatches a numeric property id to its setter and returns false for ids this layout does
     * not use, e.g. id 37 reaches setIsFast, while an unknown id such as 2 leaves every field
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            // Each cast unboxes to boolean, so a null or non-Boolean variable throws
            // (NullPointerException or ClassCastException) rather than returning false.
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
        else if (89 == variableId) {
            setRecording((boolean) variable);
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
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // Only reached when no branch matched; the caller uses false to know the variable does
            // not belong to this binding.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Value bits, in setVariable order: isFast 0x1, noVideoTime 0x4, isPauseOrPlay 0x8,
     * isPlackPause 0x10, isSelfDevice 0x20, isOpenSound 0x80, smallWindowsbtn 0x100,
     * showMediaController 0x800, isCowelf 0x1000, smallWindowsStatus 0x2000, fullScreen 0x4000,
     * recording 0x10000, liveEnable 0x40000, isPlaybackState 0x100000, isLocal 0x200000; the gaps
     * fall where setVariable places the setters that set no bit.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        // The field is written outside the lock; only the dirty bit update is synchronized, and
        // executeBindings reads the field after taking the bits.
        this.mIsFast = IsFast;
        synchronized(this) {
            // OR keeps bits from other setters that have not been bound yet, so two quick calls to
            // different setters are both applied in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 37 changed, the same id setVariable uses for this
        // value.
        notifyPropertyChanged(37);
        // Without this call the bit would sit in mDirtyFlags until some other change triggered a
        // rebind.
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, notification or rebind, and executeBindings never reads
     * it, so changing it alone updates no view.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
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
    /**
     * Store-only like setIntercom; the value reaches no view through this class.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setSmallWindowsbtn(boolean smallWindowsbtn) {
        this.mSmallWindowsbtn = smallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Store-only; executeBindings does not read this value.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    /**
     * Store-only; executeBindings does not read this value.
     */
    @Override
    public void setPtzShow(boolean ptzShow) {
        this.mPtzShow = ptzShow;
    }
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setSmallWindowsStatus(boolean smallWindowsStatus) {
        this.mSmallWindowsStatus = smallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(103);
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
    /**
     * Store-only; executeBindings does not read this value.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Store-only; executeBindings does not read this value.
     */
    @Override
    public void setPtzSelected(boolean ptzSelected) {
        this.mPtzSelected = ptzSelected;
    }
    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Store-only; executeBindings does not read this value.
     */
    @Override
    public void setShowBitRate(boolean showBitRate) {
        this.mShowBitRate = showBitRate;
    }
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Always returns false because there are no observed local fields; the empty switch has no
     * cases to match.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs a binding pass: snapshot the bits, compute derived conditions, then update each group
     * of views whose mask intersects the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter that runs during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are copied into locals so the whole pass sees one consistent set even if a setter
        // changes a field meanwhile.
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;
        // Combined conditions default to false; each is only recomputed when one of its inputs is
        // dirty, and the views that use them are only updated under the same masks.
        boolean fullScreenAndSmallWindowsbtn = false;
        boolean notNoVideoTime = false;
        boolean isSelfDeviceAndNotLocal = false;
        boolean liveEnableOrNoVideoTime = false;
        boolean isPlaybackStateAndNotNoVideoTime = false;
        boolean showMediaControllerAndFullScreen = false;

        // 0x600020 covers isSelfDevice, isLocal and the all bit; bits 0x40000000 and 0x20000000
        // record which side of isSelfDevice applies, so isLocal is only consulted when
        // isSelfDevice is true.
        if ((dirtyFlags & 0x600020L) != 0) {
                if(isSelfDevice) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
        }
        // Marks the true (0x10000000) or false (0x8000000) branch of showMediaController when it,
        // fullScreen or the all bit is dirty.
        if ((dirtyFlags & 0x404800L) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
        }
        // Marks the true (0x100000000) or false (0x80000000) branch of fullScreen when it,
        // smallWindowsbtn or the all bit is dirty; these branch bits live above bit 31, which is
        // why the flags are a long.
        if ((dirtyFlags & 0x404100L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
        }
        // Marks the liveEnable branch, 0x1000000 for true and 0x800000 for false, when liveEnable,
        // noVideoTime or the all bit is dirty.
        if ((dirtyFlags & 0x440004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
        }
        // Marks the isPlaybackState branch, 0x4000000 for true and 0x2000000 for false, when it,
        // noVideoTime or the all bit is dirty.
        if ((dirtyFlags & 0x500004L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
        }
        // The negation is only needed on the isPlaybackState true branch (0x4000000), which is the
        // only branch whose result depends on noVideoTime.
        if (((dirtyFlags & 0x4800000L) != 0) && ((dirtyFlags & 0x4000000L) != 0)) {
                notNoVideoTime = !noVideoTime;
        }
        // On the showMediaController true branch, sets the fullScreen branch bit again so the
        // fullScreen result that feeds showMediaControllerAndFullScreen is marked for this pass.
        if (((dirtyFlags & 0x10000000L) != 0) && ((dirtyFlags & 0x404100L) != 0)) {
                if(fullScreen) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
        }
        // Only on the isSelfDevice true branch does isLocal matter; for example isSelfDevice true
        // and isLocal false gives true.
        if ((dirtyFlags & 0x40000000L) != 0) {
                isSelfDeviceAndNotLocal = !isLocal;
        }
        if ((dirtyFlags & 0x440004L) != 0) {
                // Enabled while live is enabled, or while noVideoTime holds even without live;
                // liveEnable false with noVideoTime true gives true, both false gives false.
                liveEnableOrNoVideoTime = liveEnable ? true : noVideoTime;
        }
        if ((dirtyFlags & 0x500004L) != 0) {
                // True only in playback state with video available; isPlaybackState true and
                // noVideoTime false gives true, while noVideoTime true gives false.
                isPlaybackStateAndNotNoVideoTime = isPlaybackState ? notNoVideoTime : false;
        }
        // Left at false unless the media controller is shown, so the result equals
        // showMediaController AND fullScreen.
        if (((dirtyFlags & 0x404800L) != 0) && showMediaController) {
                showMediaControllerAndFullScreen = fullScreen;
        }
        // Forces the result back to false whenever isSelfDevice is false or none of its inputs
        // changed, so a stale true cannot stay from the branch above.
        if (((dirtyFlags & 0x600020L) == 0) || !isSelfDevice) {
                isSelfDeviceAndNotLocal = false;
        }
        if ((dirtyFlags & 0x404100L) != 0) {
                // Equals fullScreen AND smallWindowsbtn; not in full screen the value stays false
                // whatever smallWindowsbtn is.
                fullScreenAndSmallWindowsbtn = fullScreen ? smallWindowsbtn : false;
        }
        // batch finished
        if ((dirtyFlags & 0x404800L) != 0) {
            // The four views below share one condition and are only updated when
            // showMediaController, fullScreen or the all bit changed.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintTitleLan, showMediaControllerAndFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaControllerAndFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.timeRuleViewLand, showMediaControllerAndFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvScanTimeLand, showMediaControllerAndFullScreen);
        }
        if ((dirtyFlags & 0x440004L) != 0) {
            // Eight views share the liveEnable-or-noVideoTime result, so they are updated together
            // whenever either input changes.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerLayout, liveEnableOrNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerTv, liveEnableOrNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivScreen, liveEnableOrNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutScreen, liveEnableOrNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView22, liveEnableOrNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView28, liveEnableOrNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.preDayIv, liveEnableOrNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvScreen, liveEnableOrNoVideoTime);
        }
        if ((dirtyFlags & 0x400020L) != 0) {
            // Uses isSelfDevice directly, so unlike tvDeviceShare it ignores isLocal and its mask
            // leaves out the isLocal bit.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x500004L) != 0) {
            // ivPauseOrPlay is driven by three separate values: this enable state, selection from
            // isPlackPause and visibility from isPauseOrPlay, each under its own mask.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, isPlaybackStateAndNotNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutMultiple, isPlaybackStateAndNotNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, isPlaybackStateAndNotNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView25, isPlaybackStateAndNotNoVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvMultiple, isPlaybackStateAndNotNoVideoTime);
        }
        if ((dirtyFlags & 0x400010L) != 0) {
            // Updated only when isPlackPause or the all bit is dirty.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        if ((dirtyFlags & 0x400008L) != 0) {
            // Updated only when isPauseOrPlay or the all bit is dirty.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        if ((dirtyFlags & 0x440000L) != 0) {
            // Uses liveEnable alone, without noVideoTime; the mask 0x440000 is liveEnable plus the
            // all bit.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView12, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView13, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView14, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView19, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView20, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView21, liveEnable);
        }
        if ((dirtyFlags & 0x410000L) != 0) {
            // Recording drives the record buttons' selection and whether linRecordtime is shown,
            // all from one dirty bit.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linRecordtime, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView21, recording);
        }
        if ((dirtyFlags & 0x400001L) != 0) {
            // layoutMultiple gets its visibility from isFast here while its enable state comes
            // from the playback condition above.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        if ((dirtyFlags & 0x400080L) != 0) {
            // Both sound views follow isOpenSound and are refreshed only when that bit or the all
            // bit is dirty.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView13, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView19, isOpenSound);
        }
        if ((dirtyFlags & 0x404000L) != 0) {
            // mboundView14 is selected and mboundView4 is shown from the same fullScreen value.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView14, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, fullScreen);
        }
        if ((dirtyFlags & 0x401000L) != 0) {
            // mboundView6 is shown or hidden only from isCowelf.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        if ((dirtyFlags & 0x404100L) != 0) {
            // Uses the fullScreen-and-smallWindowsbtn result, so mboundView8 follows both inputs.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, fullScreenAndSmallWindowsbtn);
        }
        if ((dirtyFlags & 0x402000L) != 0) {
            // Updated only when smallWindowsStatus or the all bit is dirty.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            // Shown only for isSelfDevice true and isLocal false, per the derivation above;
            // changing either value refreshes it.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDeviceAndNotLocal);
        }
        if ((dirtyFlags & 0x400004L) != 0) {
            // Driven by noVideoTime alone; the same value also feeds the enable results for the
            // date and playback controls.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
