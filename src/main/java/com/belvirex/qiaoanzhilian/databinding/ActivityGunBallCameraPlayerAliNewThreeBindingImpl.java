/*
 * Binds nineteen boolean screen-state variables of a camera live-view layout to the visibility,
 * selected state and enabled state of its views. Each setter stores its value, marks one bit in a
 * shared dirty mask and asks for a rebind. The later executeBindings pass then takes a snapshot of
 * the mask, clears it and pushes derived values only to the views whose inputs changed. The
 * constructor first collects 119 views into an array, passes most of them to the superclass, keeps
 * the rest here and then calls invalidateAll, so that the first pass writes every bound view. All
 * mask access happens under the instance lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding for the three-stream camera player layout. It keeps the eleven tagged views that have no
 * field in the superclass, and it owns the dirty mask that links the setters to executeBindings.
 */
public class ActivityGunBallCameraPlayerAliNewThreeBindingImpl extends ActivityGunBallCameraPlayerAliNewThreeBinding  {

    /**
     * No included layouts are declared, so the constructor passes null to mapBindings for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to a fixed slot in the bindings array. The
     * bound views use slots 0 through 40, and these views use slots 41 through 118.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 41 because slots 0–40 belong to the views that carry binding tags. A new
        // id added here must take an unused slot below the 119 passed to mapBindings.
        sViewsWithIds.put(R.id.title_include, 41);
        sViewsWithIds.put(R.id.tv_title, 42);
        sViewsWithIds.put(R.id.live_monitor_layout, 43);
        sViewsWithIds.put(R.id.config_live, 44);
        sViewsWithIds.put(R.id.rl_live_gun1, 45);
        sViewsWithIds.put(R.id.ali_live_textureview, 46);
        sViewsWithIds.put(R.id.card_player_texture_view, 47);
        sViewsWithIds.put(R.id.img_ball_bg, 48);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 49);
        sViewsWithIds.put(R.id.img_ptz_top, 50);
        sViewsWithIds.put(R.id.img_ptz_bottom, 51);
        sViewsWithIds.put(R.id.img_ptz_left, 52);
        sViewsWithIds.put(R.id.img_ptz_right, 53);
        sViewsWithIds.put(R.id.tv_rate1, 54);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 55);
        sViewsWithIds.put(R.id.config_live_gun2, 56);
        sViewsWithIds.put(R.id.rl_live_gun2, 57);
        sViewsWithIds.put(R.id.rl_live_gun_1_left, 58);
        sViewsWithIds.put(R.id.img_gun_bg, 59);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 60);
        sViewsWithIds.put(R.id.tv_rate2, 61);
        sViewsWithIds.put(R.id.view_live_gun, 62);
        sViewsWithIds.put(R.id.rl_live_gun_2_right, 63);
        sViewsWithIds.put(R.id.img_gun2_bg, 64);
        sViewsWithIds.put(R.id.ali_live_gun2_textureview, 65);
        sViewsWithIds.put(R.id.tv_gun2_time, 66);
        sViewsWithIds.put(R.id.tv_rate3, 67);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 68);
        sViewsWithIds.put(R.id.config_cardplayer_gun, 69);
        sViewsWithIds.put(R.id.rl_cardplayer_gun, 70);
        sViewsWithIds.put(R.id.rl_card_player_1, 71);
        sViewsWithIds.put(R.id.img_card_gun1_bg, 72);
        sViewsWithIds.put(R.id.card_gun1_player_texture_view, 73);
        sViewsWithIds.put(R.id.tv_card_rate2, 74);
        sViewsWithIds.put(R.id.view_card_player_gun, 75);
        sViewsWithIds.put(R.id.rl_card_player_2, 76);
        sViewsWithIds.put(R.id.img_card_gun2_bg, 77);
        sViewsWithIds.put(R.id.card_gun2_player_texture_view, 78);
        sViewsWithIds.put(R.id.tv_card_player_gun2_time, 79);
        sViewsWithIds.put(R.id.tv_card_rate3, 80);
        sViewsWithIds.put(R.id.img_card_fenestrule_hide1, 81);
        sViewsWithIds.put(R.id.tx_bit_rate, 82);
        sViewsWithIds.put(R.id.tx_offline, 83);
        sViewsWithIds.put(R.id.tx_packageName, 84);
        sViewsWithIds.put(R.id.tx_playback_multiple, 85);
        sViewsWithIds.put(R.id.lin_record_time, 86);
        sViewsWithIds.put(R.id.tv_record_time, 87);
        sViewsWithIds.put(R.id.iv_close_full_screen, 88);
        sViewsWithIds.put(R.id.tv_title1, 89);
        sViewsWithIds.put(R.id.tv_quality, 90);
        sViewsWithIds.put(R.id.play_btn_layout, 91);
        sViewsWithIds.put(R.id.tv_play_btn, 92);
        sViewsWithIds.put(R.id.close_iv, 93);
        sViewsWithIds.put(R.id.rl_set_volume1, 94);
        sViewsWithIds.put(R.id.tv_radio, 95);
        sViewsWithIds.put(R.id.sb_radio, 96);
        sViewsWithIds.put(R.id.tv_radio_value, 97);
        sViewsWithIds.put(R.id.rl_set_volume2, 98);
        sViewsWithIds.put(R.id.tv_speaker, 99);
        sViewsWithIds.put(R.id.sb_speaker, 100);
        sViewsWithIds.put(R.id.tv_speaker_value, 101);
        sViewsWithIds.put(R.id.lin_steer_image, 102);
        sViewsWithIds.put(R.id.tv_steer, 103);
        sViewsWithIds.put(R.id.iv_voice_intercom, 104);
        sViewsWithIds.put(R.id.tv_voice_intercom, 105);
        sViewsWithIds.put(R.id.lin_live_menu, 106);
        sViewsWithIds.put(R.id.lin_message, 107);
        sViewsWithIds.put(R.id.iv_message, 108);
        sViewsWithIds.put(R.id.tv_message, 109);
        sViewsWithIds.put(R.id.lin_cloud_playback, 110);
        sViewsWithIds.put(R.id.iv_cloud_playback, 111);
        sViewsWithIds.put(R.id.tv_cloud_playback, 112);
        sViewsWithIds.put(R.id.lin_card_playback, 113);
        sViewsWithIds.put(R.id.iv_card_playback, 114);
        sViewsWithIds.put(R.id.tv_card_playback, 115);
        sViewsWithIds.put(R.id.iv_preset, 116);
        sViewsWithIds.put(R.id.tv_preset, 117);
        sViewsWithIds.put(R.id.lin_cruise_set, 118);
    }
    /**
     * Root of the layout, at slot 0 of the bindings array. It is marked non-null because the
     * mapped root always exists, and it is bound only through setTag and setRootTag.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * These views (mboundView*) are named after their bindings-array slot. executeBindings writes
     * visibility, selection or enabled state to them, and the superclass has no field for them.
     */
    @Nullable
    private final android.view.View mboundView11;
    @Nullable
    private final android.view.View mboundView14;
    @Nullable
    private final android.view.View mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @Nullable
    private final androidx.appcompat.widget.AppCompatImageView mboundView31;
    @Nullable
    private final androidx.appcompat.widget.AppCompatTextView mboundView32;
    @Nullable
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    @Nullable
    private final androidx.appcompat.widget.AppCompatTextView mboundView35;
    @Nullable
    private final android.view.View mboundView5;
    @Nullable
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    /**
     * Dirty mask. Bits 0x1 through 0x80000 stand for one variable each, in setter order, and
     * 0x100000 means "rebind everything". The initial -1 is replaced by invalidateAll at the end
     * of the constructor, before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. It walks the inflated root once to fill a 119-slot array, then hands
     * that array to the private constructor, which does the actual field setup.
     */
    public ActivityGunBallCameraPlayerAliNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 119 must equal the highest slot in sViewsWithIds (118) plus one. A smaller size
        // would leave slots out of range for the array reads below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 119, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the mapped views by slot number and casts each to the type the layout declares. A slot
     * that holds a different view type fails here with ClassCastException.
     */
    private ActivityGunBallCameraPlayerAliNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that this binding observes no fields, which is why
        // onFieldChange never has anything to handle. The long list is passed in the order of the
        // superclass constructor's parameters, not in slot order.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[60]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[65]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[46]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[73]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[78]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[69]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[44]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[114]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[111]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[108]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[116]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[104]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[110]
            , (android.widget.LinearLayout) bindings[118]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[91]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.RelativeLayout) bindings[98]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[96]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[36]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[62]
            );
        // Clears the binding tag from each view that executeBindings writes to. The tag only
        // served to find the view during mapBindings, and clearing it leaves the tag free for
        // other use.
        this.clBottom.setTag(null);
        this.constraintTitleLan.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCaptureLand.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecordLand.setTag(null);
        this.ivSound.setTag(null);
        this.ivSoundLand.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCapture.setTag(null);
        this.linFullScreen.setTag(null);
        this.linPreset.setTag(null);
        this.linRecord.setTag(null);
        this.linRecordtime.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        // The extra bound views are read from their slots here, after super has returned, because
        // they are final fields of this class and the superclass never receives them.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (androidx.appcompat.widget.AppCompatImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatTextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatTextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.returnBack.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        // Records this binding on the root view, so that the binding can later be looked up from
        // the root.
        setRootTag(root);
        // Must come last: it sets the all-dirty bit and schedules the first pass, which would
        // otherwise leave every view in its layout-defined state.
        invalidateAll();
    }

    /**
     * Forces a full rebind. The mask is overwritten rather than OR-ed, because 0x100000 is part of
     * every mask that executeBindings tests, so each block will run no matter which other bits
     * were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing under the same lock as the setters means that a bit set at the same
                // moment is either kept or covered by the all-dirty bit; neither case loses an
                // update.
                mDirtyFlags = 0x100000L;
        }
        // Only schedules the pass; the views change when executeBindings later runs, not inside
        // this call.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is pending. Right after construction this is true because of
     * the all-dirty bit, and after a completed pass it is false until a setter or invalidateAll
     * runs again.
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
     * Generic setter used when the variable is chosen by its integer id. Each known id dispatches
     * to the typed setter of the same variable, and the method returns true if the id matched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            // The (boolean) cast unboxes the Object. A null argument throws NullPointerException,
            // and a non-Boolean argument throws ClassCastException, before the field is touched.
            setIntercom((boolean) variable);
        }
        else if (99 == variableId) {
            setShowSwitchDeviceWin((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (101 == variableId) {
            setSmallPtzShow((boolean) variable);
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
        else if (114 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // Unknown ids change nothing, and the method reports false so the caller can tell that
            // this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Template shared by the setters below. It stores the value, OR-s the variable's own bit into
     * the mask, notifies property listeners under the same id that setVariable uses, and schedules
     * a rebind. Repeated calls with the same value still mark the bit and trigger a pass.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            // Bit 0x1 is tested by the 0x100001 block, which updates the selected state of both
            // intercom views. The mask is changed under the lock because executeBindings may read
            // and clear it on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // Several setters called in a row share one pass, because their bits build up in the mask
        // until executeBindings takes it.
        super.requestRebind();
    }
    @Override
    public void setShowSwitchDeviceWin(boolean ShowSwitchDeviceWin) {
        this.mShowSwitchDeviceWin = ShowSwitchDeviceWin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Turns the pending bits into view updates. It works in three phases: first it derives extra
     * branch bits from the current values, then it computes derived booleans, and finally it calls
     * the view adapters. Each block runs only when its mask overlaps the dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it in one locked step means that a setter running during
            // this pass sets a fresh bit and schedules a new pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the snapshot. A value written just before its bit was set is
        // therefore already visible here.
        boolean intercom = mIntercom;
        boolean showSwitchDeviceWin = mShowSwitchDeviceWin;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean ballFullScreen = mBallFullScreen;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        boolean volumeSelected = mVolumeSelected;
        boolean recording = mRecording;
        boolean ptzSelected = mPtzSelected;
        boolean liveEnable = mLiveEnable;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;

        // Defaults for the derived values. When a block is skipped its local stays false, but
        // every view call that reads that local sits behind the same mask, so a default never
        // reaches a view.
        boolean smallWindowIconVisible = false;
        boolean notShowSwitchDeviceWin = false;
        boolean notFullScreen = false;
        boolean selfDeviceNotLocal = false;
        boolean soundLandSelected = false;
        boolean titleLanVisible = false;
        boolean ballFullScreenPtzShow = false;
        boolean steeringWheelViewVisible = false;
        boolean voiceIntercomLandVisible = false;
        boolean deviceShareVisible = false;

        // Computed early for the return-back view. The device-share chain recomputes it later on
        // its own branch bit, for passes in which showSwitchDeviceWin itself was not dirty.
        if ((dirtyFlags & 0x100002L) != 0) {
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        }
        // Mask 0x180006 covers isLocal, isSelfDevice and showSwitchDeviceWin. The bit for the true
        // branch (0x400000000) later gates the read of isLocal, so that isLocal is only looked at
        // when isSelfDevice holds.
        if ((dirtyFlags & 0x180006L) != 0) {
            if(isSelfDevice) {
                    dirtyFlags |= 0x400000000L;
            }
            else {
                    dirtyFlags |= 0x200000000L;
            }
        }
        // Records which branch isOpenSound takes, for the passes that depend on full screen and
        // sound.
        if ((dirtyFlags & 0x101020L) != 0) {
            if(isOpenSound) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
        }
        // Records the ballFullScreen branch. Its true bit (0x1000000000) causes the ptzShow branch
        // decision to be repeated below.
        if ((dirtyFlags & 0x100180L) != 0) {
            if(ballFullScreen) {
                    dirtyFlags |= 0x1000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000L;
            }
        }
        // When ptzShow is true, bit 0x4000000 is set, which later enables the read of
        // !smallPtzShow. When ptzShow is false, that read is skipped, because the steering-wheel
        // result is false regardless of smallPtzShow.
        if ((dirtyFlags & 0x100110L) != 0) {
            if(ptzShow) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
            }
        }
        // Records the showMediaController branch for the landscape-title decision.
        if ((dirtyFlags & 0x101200L) != 0) {
            if(showMediaController) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }
        }
        // Mask 0x101048 covers fullScreen, smallWindowsbtn and the voice-permission flag. The
        // inner tests mark the fullScreen branch separately for the intercom group (0x101008) and
        // for the small-window group (0x101040).
        if ((dirtyFlags & 0x101048L) != 0) {
            if ((dirtyFlags & 0x101008L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x101040L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            // Computed only when fullScreen itself is dirty, which is the only mask under which
            // clBottom reads it.
            if ((dirtyFlags & 0x101000L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // When the ballFullScreen true branch was taken, this block makes the ptzShow branch
        // decision again. It uses the same mask and the same bits as the block above, so it adds
        // no new bits.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if ((dirtyFlags & 0x100110L) != 0) {
                if(ptzShow) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // Runs when the true branch of isOpenSound or of showMediaController was marked
        // (0x40000000 or 0x100000000), and again makes the fullScreen branch decisions under their
        // original masks.
        if ((dirtyFlags & 0x140000000L) != 0) {
            if ((dirtyFlags & 0x101008L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x101040L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        // Bit 0x400000000 exists only when isSelfDevice is true, so isLocal is never read for a
        // device that is not the user's own.
        if ((dirtyFlags & 0x400000000L) != 0) {
            // read !isLocal
            selfDeviceNotLocal = !isLocal;
        }
        if ((dirtyFlags & 0x101020L) != 0) {
            // read isOpenSound ? fullScreen : false
            soundLandSelected = ((isOpenSound) ? (fullScreen) : (false));
        }
        if ((dirtyFlags & 0x101200L) != 0) {
            // read showMediaController ? fullScreen : false
            titleLanVisible = ((showMediaController) ? (fullScreen) : (false));
        }
        // Combines the two steps into isSelfDevice && !isLocal. A true result sets 0x10000000,
        // which makes showSwitchDeviceWin be read again even in a pass where only isLocal or
        // isSelfDevice changed.
        if ((dirtyFlags & 0x180006L) != 0) {
            // read isSelfDevice ? !isLocal : false
            selfDeviceNotLocal = ((isSelfDevice) ? (selfDeviceNotLocal) : (false));
            if(selfDeviceNotLocal) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
        }
        else {
            // With none of the three device inputs dirty, the value is not needed: the
            // tvDeviceShare call uses the same 0x180006 mask and is skipped.
            selfDeviceNotLocal = false;
        }
        if ((dirtyFlags & 0x100180L) != 0) {
            // read ballFullScreen ? ptzShow : false
            ballFullScreenPtzShow = ((ballFullScreen) ? (ptzShow) : (false));
        }
        // Example: setIsLocal(false) alone, with isSelfDevice true and showSwitchDeviceWin false.
        // The dirty mask is 0x80000, so the block at 596 was skipped. The chain then sets
        // 0x400000000 and 0x10000000, and this line yields true, so tvDeviceShare becomes visible.
        if ((dirtyFlags & 0x10000000L) != 0) {
            // read !showSwitchDeviceWin
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        }
        // The negation is read only on the ptzShow-true branch bit (0x4000000). The outer test
        // also lets through 0x400000, the other true-branch bit of the same decision.
        if ((dirtyFlags & 0x4400000L) != 0) {
            if ((dirtyFlags & 0x4000000L) != 0) {
                // read !smallPtzShow
                steeringWheelViewVisible = !smallPtzShow;
            }
        }
        // smallPtzShow is overwritten with ptzShow && smallPtzShow, and from here on it drives the
        // visibility of linSteer. Example: ptzShow true and smallPtzShow false give linSteer
        // hidden and steeringWheelView shown. ptzShow false hides both.
        if ((dirtyFlags & 0x100110L) != 0) {
            // read ptzShow ? smallPtzShow : false
            smallPtzShow = ((ptzShow) ? (smallPtzShow) : (false));
            // read ptzShow ? !smallPtzShow : false
            steeringWheelViewVisible = ((ptzShow) ? (steeringWheelViewVisible) : (false));
        }
        else {
            steeringWheelViewVisible = false;
            smallPtzShow = false;
        }
        // The landscape intercom controls appear only in full screen, and only when the share
        // permission allows voice. The same value drives ivVoiceIntercom1 and mboundView14.
        if ((dirtyFlags & 0x101008L) != 0) {
            // read fullScreen ? isShareHasVoicePermissions : false
            voiceIntercomLandVisible = ((fullScreen) ? (isShareHasVoicePermissions) : (false));
        }
        // Final device-share rule: isSelfDevice && !isLocal && !showSwitchDeviceWin. The ternary
        // means that notShowSwitchDeviceWin is consulted only when the first two conditions hold.
        if ((dirtyFlags & 0x180006L) != 0) {
            // read (isSelfDevice ? !isLocal : false) ? !showSwitchDeviceWin : false
            deviceShareVisible = ((selfDeviceNotLocal) ? (notShowSwitchDeviceWin) : (false));
        }
        // The small-window icon shows only when full screen and smallWindowsbtn are both true. Its
        // selected state is bound on its own from smallWindowsStatus.
        if ((dirtyFlags & 0x101040L) != 0) {
            // read fullScreen ? smallWindowsbtn : false
            smallWindowIconVisible = ((fullScreen) ? (smallWindowsbtn) : (false));
        }

        // A change to fullScreen alone swaps the portrait and landscape controls. clBottom gets
        // the inverse, while the landscape capture, record and sound icons and two spacer views
        // get fullScreen itself. ivFullScreen is also marked selected.
        if ((dirtyFlags & 0x101000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.clBottom, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCaptureLand, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecordLand, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSoundLand, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, fullScreen);
        }
        if ((dirtyFlags & 0x101200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintTitleLan, titleLanVisible);
        }
        // liveEnable is pushed to every capture, record, sound, preset, intercom and volume
        // control, so these controls are enabled and disabled together, through
        // CustomBindAdapter.viewSetEnable.
        if ((dirtyFlags & 0x110000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linFullScreen, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPreset, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView30, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView31, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView32, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView34, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView35, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
        }
        if ((dirtyFlags & 0x100004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x108000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // ivPtz and the landscape steering wheel are shown only for ballFullScreen && ptzShow.
        // ivPtz's selected state is bound separately from ptzSelected, so these two attributes can
        // change in different passes.
        if ((dirtyFlags & 0x100180L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPtz, ballFullScreenPtzShow);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, ballFullScreenPtzShow);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelViewLand, ballFullScreenPtzShow);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecordLand, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linRecordtime, recording);
        }
        if ((dirtyFlags & 0x101020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSoundLand, soundLandSelected);
        }
        // Intercom state sets the selected look of both the landscape icon and the portrait
        // container. Whether those views are visible is decided by other variables.
        if ((dirtyFlags & 0x100001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        if ((dirtyFlags & 0x101008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomLandVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, voiceIntercomLandVisible);
        }
        if ((dirtyFlags & 0x100020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // Both values come from the ptzShow-gated expressions above, so linSteer and
        // steeringWheelView can never both be shown.
        if ((dirtyFlags & 0x100110L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSteer, smallPtzShow);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, steeringWheelViewVisible);
        }
        if ((dirtyFlags & 0x100200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0x100008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x102000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVolume, volumeSelected);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView30, volumeSelected);
        }
        // mboundView30 takes its visibility from supportVolume and its selected state from
        // volumeSelected, in separate blocks. Each attribute is updated only when its own variable
        // is dirty.
        if ((dirtyFlags & 0x140000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView30, supportVolume);
        }
        if ((dirtyFlags & 0x100400L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, isCowelf);
        }
        // The return-back view is hidden while the switch-device window is shown.
        if ((dirtyFlags & 0x100002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.returnBack, notShowSwitchDeviceWin);
        }
        if ((dirtyFlags & 0x100800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        if ((dirtyFlags & 0x101040L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallWindowIcon, smallWindowIconVisible);
        }
        // Mask 0x180006 matches the device-share chain above. A change to any of isSelfDevice,
        // isLocal or showSwitchDeviceWin re-evaluates the whole rule before this call.
        if ((dirtyFlags & 0x180006L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
    }

    /**
     * Always returns false: the binding registers no observable fields (super was given 0), so no
     * field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
