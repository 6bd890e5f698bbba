/*
 * Binds twenty-two boolean state variables of the camera player screen to the visibility, selected
 * state and enabled state of the layout's views. The constructor resolves the layout's views into
 * a 138-slot array, passes the views the base class exposes to its constructor, keeps the others
 * in mboundView fields, and then marks everything dirty. Each setter, whether called directly or
 * through the integer-id dispatch in setVariable, stores its value, sets one bit in mDirtyFlags
 * and schedules a rebind. executeBindings later takes and clears those bits, derives combined
 * conditions such as fullScreen && ptzShow, and applies only the view updates whose inputs
 * changed. mDirtyFlags is the state shared between the setters and the binding pass, and every
 * read or write of it after construction happens inside synchronized(this).
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityCameraPlayerNewBindingImpl extends ActivityCameraPlayerNewBinding {

    /**
     * No included sub-layouts are bound here, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 63 through 137 of the bindings array, so views found by id
     * land right after the slots used by views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each index is a fixed slot in the array the constructor reads by cast. Changing an index
        // here without changing the matching bindings[...] cast in the private constructor would
        // hand the wrong view, or a ClassCastException, to the base class.
        sViewsWithIds.put(R.id.title_include, 63);
        sViewsWithIds.put(R.id.tv_title, 64);
        sViewsWithIds.put(R.id.iv_capacity, 65);
        sViewsWithIds.put(R.id.tv_capacity, 66);
        sViewsWithIds.put(R.id.lin_live_content, 67);
        sViewsWithIds.put(R.id.soft_monitor, 68);
        sViewsWithIds.put(R.id.iv_player_thumb, 69);
        sViewsWithIds.put(R.id.four_recycler, 70);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 71);
        sViewsWithIds.put(R.id.img_ptz_top, 72);
        sViewsWithIds.put(R.id.img_ptz_bottom, 73);
        sViewsWithIds.put(R.id.img_ptz_left, 74);
        sViewsWithIds.put(R.id.img_ptz_right, 75);
        sViewsWithIds.put(R.id.ll_quality, 76);
        sViewsWithIds.put(R.id.tv_quality, 77);
        sViewsWithIds.put(R.id.iv_four_pictures, 78);
        sViewsWithIds.put(R.id.iv_capture1, 79);
        sViewsWithIds.put(R.id.iv_land_ptz, 80);
        sViewsWithIds.put(R.id.lin_record_time, 81);
        sViewsWithIds.put(R.id.tv_record_time, 82);
        sViewsWithIds.put(R.id.iv_close_full_screen, 83);
        sViewsWithIds.put(R.id.tv_title1, 84);
        sViewsWithIds.put(R.id.iv_capacity_land, 85);
        sViewsWithIds.put(R.id.tv_capacity_land, 86);
        sViewsWithIds.put(R.id.play_btn_layout, 87);
        sViewsWithIds.put(R.id.tv_play_btn, 88);
        sViewsWithIds.put(R.id.linOffLine, 89);
        sViewsWithIds.put(R.id.tv_show_update, 90);
        sViewsWithIds.put(R.id.tv_offline_help, 91);
        sViewsWithIds.put(R.id.lin_out_of_traffic, 92);
        sViewsWithIds.put(R.id.tv_out_load, 93);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 94);
        sViewsWithIds.put(R.id.lin_overexposure, 95);
        sViewsWithIds.put(R.id.tv_close_overexposure, 96);
        sViewsWithIds.put(R.id.wake_device_tv, 97);
        sViewsWithIds.put(R.id.wake_device_btn, 98);
        sViewsWithIds.put(R.id.wake_progressBar, 99);
        sViewsWithIds.put(R.id.lin2, 100);
        sViewsWithIds.put(R.id.lin_live_menu, 101);
        sViewsWithIds.put(R.id.iv_privacy_hide, 102);
        sViewsWithIds.put(R.id.tv_privacy_hide, 103);
        sViewsWithIds.put(R.id.op_ll, 104);
        sViewsWithIds.put(R.id.tv_cloude_title, 105);
        sViewsWithIds.put(R.id.tv_cloud_content, 106);
        sViewsWithIds.put(R.id.tv_free_collection, 107);
        sViewsWithIds.put(R.id.rl_set_volume1, 108);
        sViewsWithIds.put(R.id.tv_radio, 109);
        sViewsWithIds.put(R.id.sb_radio, 110);
        sViewsWithIds.put(R.id.tv_radio_value, 111);
        sViewsWithIds.put(R.id.rl_set_volume2, 112);
        sViewsWithIds.put(R.id.tv_speaker, 113);
        sViewsWithIds.put(R.id.sb_speaker, 114);
        sViewsWithIds.put(R.id.tv_speaker_value, 115);
        sViewsWithIds.put(R.id.img_close_volume, 116);
        sViewsWithIds.put(R.id.zoom_rule_view, 117);
        sViewsWithIds.put(R.id.tx_zoom_set, 118);
        sViewsWithIds.put(R.id.lin_steer_image, 119);
        sViewsWithIds.put(R.id.tv_steer, 120);
        sViewsWithIds.put(R.id.iv_voice_intercom, 121);
        sViewsWithIds.put(R.id.tv_voice_intercom, 122);
        sViewsWithIds.put(R.id.lin_bottom_menu, 123);
        sViewsWithIds.put(R.id.lin_message, 124);
        sViewsWithIds.put(R.id.iv_message, 125);
        sViewsWithIds.put(R.id.tv_message, 126);
        sViewsWithIds.put(R.id.ll_sd_cloud, 127);
        sViewsWithIds.put(R.id.lin_card_playback, 128);
        sViewsWithIds.put(R.id.iv_card_playback, 129);
        sViewsWithIds.put(R.id.tv_card_playback, 130);
        sViewsWithIds.put(R.id.lin_cloud_playback, 131);
        sViewsWithIds.put(R.id.iv_cloud_playback, 132);
        sViewsWithIds.put(R.id.tv_cloud_playback, 133);
        sViewsWithIds.put(R.id.lin_jidianqi1, 134);
        sViewsWithIds.put(R.id.img_jidianqi1, 135);
        sViewsWithIds.put(R.id.lin_jidianqi2, 136);
        sViewsWithIds.put(R.id.img_jidianqi2, 137);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Visibility follows isFourPictures && fullScreen && !isLocal, the same value used for
     * mboundView9.
     */
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Selected state follows intercom, and visibility follows fullScreen &&
     * isShareHasVoicePermissions.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Visible only while not in full screen.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Visible only in full screen.
     */
    @NonNull
    private final android.view.View mboundView14;
    /**
     * Visible in full screen, and its selected state follows isOpenSound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Visible only in full screen.
     */
    @NonNull
    private final android.view.View mboundView17;
    /**
     * Visible in full screen, and its selected state follows recording.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Visible only in full screen.
     */
    @NonNull
    private final android.view.View mboundView20;
    /**
     * Shares the fullScreen && isShareHasVoicePermissions visibility with mboundView11.
     */
    @NonNull
    private final android.view.View mboundView22;
    /**
     * Visible only while not in full screen.
     */
    @NonNull
    private final android.view.View mboundView23;
    /**
     * Visible only in full screen.
     */
    @NonNull
    private final android.view.View mboundView27;
    /**
     * Visible only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView29;
    /**
     * Visibility follows isSleep directly.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    /**
     * Enabled state follows liveEnable, like mboundView44, mboundView46 and mboundView47.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView43;
    /**
     * Enabled state follows liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView44;
    /**
     * Enabled state follows liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView46;
    /**
     * Enabled state follows liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView47;
    /**
     * Visible only in full screen.
     */
    @NonNull
    private final android.view.View mboundView8;
    /**
     * Visibility follows isFourPictures && fullScreen && !isLocal.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the inflated tree and fills 138 slots. Views listed in sViewsWithIds go to
     * their mapped slot, and views carrying binding expressions go to the slot named by their
     * layout tag.
     */
    public ActivityCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 138, sIncludes, sViewsWithIds));
    }
    /**
     * The cast indices passed to super must match the base class's constructor parameter order one
     * for one. A swapped index compiles, but it binds the wrong view or fails with
     * ClassCastException at runtime.
     */
    private ActivityCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView) bindings[54]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[116]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[135]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[137]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[129]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[132]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[78]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[125]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[121]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[128]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[131]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[134]
            , (android.widget.LinearLayout) bindings[136]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[124]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[89]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[92]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[119]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[127]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.FrameLayout) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[108]
            , (android.widget.RelativeLayout) bindings[112]
            , (android.widget.RelativeLayout) bindings[56]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[110]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[114]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[68]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[57]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[133]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (android.widget.ProgressBar) bindings[99]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView) bindings[117]
            );
        // The lookup tags placed in the layout are only needed to locate views. Clearing them here
        // leaves each view's tag free for other code.
        this.cameraOptionView.setTag(null);
        this.capacityLayout.setTag(null);
        this.capacityLayoutLand.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCaptureNew.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivMore.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivRecordNew.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivSoundNew.setTag(null);
        this.ivVideoCall.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceIntercomNew.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linFullScreen.setTag(null);
        this.linPrivacyHide.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoCall.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.llCapture.setTag(null);
        this.llRecordingTime.setTag(null);
        this.llShowFullscreen.setTag(null);
        // Views with binding expressions that the base class does not expose are kept in these
        // private fields so executeBindings can reach them. mboundView0 is the root container and
        // only has its tag cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView43 = (androidx.appcompat.widget.AppCompatImageView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (androidx.appcompat.widget.AppCompatTextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView46 = (androidx.appcompat.widget.AppCompatImageView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (androidx.appcompat.widget.AppCompatTextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.returnBack.setTag(null);
        this.rlVolume.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVideoCall.setTag(null);
        // Associates this binding object with the root view, so it can be retrieved from the root
        // later.
        setRootTag(root);
        // Without this first full invalidation, the views would keep their layout defaults until
        // some setter happened to be called.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags, because bit 0x400000 is included in every condition mask
     * in executeBindings. Setting it alone is enough to make every view update run on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings pass, and again after any
     * setter until the scheduled pass runs.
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
     * Dispatches on the integer property ids that the setters also pass to notifyPropertyChanged.
     * An unknown id returns false and changes nothing. Each value is unboxed to boolean, so null
     * throws NullPointerException and any non-Boolean object throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (99 == variableId) {
            setShowSwitchDeviceWin((boolean) variable);
        }
        else if (92 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (40 == variableId) {
            setIsFourPictures((boolean) variable);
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
        else if (87 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (122 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (25 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (89 == variableId) {
            setRecording((boolean) variable);
        }
        else if (67 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (75 == variableId) {
            setMoreEnable((boolean) variable);
        }
        else if (72 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (55 == variableId) {
            setIsPrivacyHide((boolean) variable);
        }
        else if (54 == variableId) {
            setIsPowerSupply((boolean) variable);
        }
        else if (114 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (71 == variableId) {
            setIsVideoCall((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 drives the selected state of the four intercom views. The field is written before
     * the lock and the flag inside it, and requestRebind then schedules one pass. Several setters
     * called before that pass share it, with their bits ORed together.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds returnBack directly, and it also feeds the ivDeviceSetting and tvDeviceShare
     * conditions, which both need !showSwitchDeviceWin.
     */
    @Override
    public void setShowSwitchDeviceWin(boolean ShowSwitchDeviceWin) {
        this.mShowSwitchDeviceWin = ShowSwitchDeviceWin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives only linCloudBg's visibility.
     */
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is the left side of the ivDeviceSetting and tvDeviceShare conjunctions. When true,
     * it makes executeBindings compute the operands those conjunctions read.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x10 starts the isFourPictures && fullScreen && !isLocal chain that controls mboundView9
     * and mboundView10.
     */
    @Override
    public void setIsFourPictures(boolean IsFourPictures) {
        this.mIsFourPictures = IsFourPictures;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives ivVoiceIntercomNew's visibility directly, and mboundView11 and mboundView22
     * only in combination with fullScreen.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Bit 0x40 chooses between linSteer and steeringWheelView. Both are forced hidden while
     * ptzShow is false.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x80 drives the selected state of the four sound views.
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
     * Bit 0x100 gates both small steering controls and is part of the landscape steering wheel
     * condition with fullScreen and showMediaController.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x200 feeds linVideoController directly, and it feeds mboundView29,
     * steeringWheelViewLand and tv4gsignal through combined conditions.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is part of the most masks in the binding pass. Changing it re-evaluates the
     * portrait and landscape view groups, the four-pictures and voice-permission combinations, and
     * both 4G indicators.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives linVolume's selected state and rlVolume's visibility. linVolume's
     * visibility comes from supportVolume instead.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 feeds tv4gsignal in portrait with the media controller shown, and tv4gsignalLand
     * in full screen.
     */
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 drives the selected state of the record views and the visibility of
     * llRecordingTime.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 drives only mboundView32's visibility.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 drives cameraOptionView's visibility and ivMore's selected state from the same
     * value.
     */
    @Override
    public void setMoreEnable(boolean MoreEnable) {
        this.mMoreEnable = MoreEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 enables the group of newer controls on its own value. It also enables the
     * capture, record and sound group, but only together with !isPrivacyHide.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 drives linPrivacyHide's selected state and also disables the capture, record and
     * sound group while true.
     */
    @Override
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 drives the visibility of both capacity layouts, portrait and landscape.
     */
    @Override
    public void setIsPowerSupply(boolean IsPowerSupply) {
        this.mIsPowerSupply = IsPowerSupply;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 drives only linVolume's visibility.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 is read as !isLocal in three conditions: tvDeviceShare, linVideoCall and the
     * four-pictures pair of views. It is not part of ivDeviceSetting's condition.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 drives linVideoCall together with !isLocal.
     */
    @Override
    public void setIsVideoCall(boolean IsVideoCall) {
        this.mIsVideoCall = IsVideoCall;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Returning false means no tracked field can mark this binding dirty; only the setters and
     * invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared in one locked step. A setter that runs after the clear sets
     * a fresh bit and schedules another pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every expression in this pass sees one
        // consistent value per variable.
        boolean intercom = mIntercom;
        boolean showSwitchDeviceWinGetValue = mShowSwitchDeviceWin;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isFourPictures = mIsFourPictures;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean volumeSelected = mVolumeSelected;
        boolean is4gSignal = mIs4gSignal;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean moreEnable = mMoreEnable;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean isPowerSupply = mIsPowerSupply;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;
        boolean isVideoCall = mIsVideoCall;

        // bits above 0x400000L record which branch each conditional expression takes
        boolean notShowSwitchDeviceWin = false;
        // Computed here only when showSwitchDeviceWin itself changed. When just isSelfDevice
        // changed, it is recomputed later through the branch bits.
        if ((dirtyFlags & 0x400002L) != 0) {
            notShowSwitchDeviceWin = !showSwitchDeviceWinGetValue;
        }
        // Example: only setIsSelfDevice(true) was called, so the flags are 0x8. Both inner masks
        // match and set 0x100000000000 and 0x4000000000000. The first requests
        // !showSwitchDeviceWin and the second requests !isLocal, so both conjunctions can be
        // evaluated even though neither of those variables is dirty.
        if ((dirtyFlags & 0x50000aL) != 0) {
            if ((dirtyFlags & 0x40000aL) != 0) {
                if (isSelfDevice) {
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x50000aL) != 0) {
                if (isSelfDevice) {
                    dirtyFlags |= 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        // A true isFourPictures sets 0x1000000000000, which makes the fullScreen branch bits get
        // recorded again for the conjunction that reads fullScreen.
        if ((dirtyFlags & 0x500410L) != 0) {
            if ((dirtyFlags & 0x500410L) != 0) {
                if (isFourPictures) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        }
        // The true bits 0x1000000 and 0x400000000 later allow notSmallPtzShow to be evaluated. The
        // false bits lead to both steering visibilities being forced off.
        if ((dirtyFlags & 0x400140L) != 0) {
            if ((dirtyFlags & 0x400140L) != 0) {
                if (ptzShow) {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x400000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x200000000L;
                }
            }
        }
        // A true showMediaController sets 0x1000000000, which requests notFullScreen later. That
        // value is needed when only showMediaController changed, because notFullScreen is
        // otherwise computed only when fullScreen is dirty.
        if ((dirtyFlags & 0x401600L) != 0) {
            if ((dirtyFlags & 0x401600L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x400600L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        }
        boolean notFullScreen = false;
        // Mask 0x401720 is the union of the three inner masks plus the fullScreen bit. A true
        // fullScreen in the 0x400700 case sets 0x10000000000, which later re-records the ptzShow
        // branch bits.
        if ((dirtyFlags & 0x401720L) != 0) {
            if ((dirtyFlags & 0x400420L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x400700L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x401400L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            if ((dirtyFlags & 0x400400L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // When liveEnable is true, 0x100000000 requests !isPrivacyHide. When false, the
        // conjunction is false without reading isPrivacyHide.
        if ((dirtyFlags & 0x430000L) != 0) {
            if ((dirtyFlags & 0x430000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // A true isVideoCall sets 0x10000000000000, which makes the !isLocal evaluation below run
        // for the linVideoCall condition.
        if ((dirtyFlags & 0x700000L) != 0) {
            if ((dirtyFlags & 0x700000L) != 0) {
                if (isVideoCall) {
                    dirtyFlags |= 0x10000000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x100000000000L) != 0) {
            notShowSwitchDeviceWin = !showSwitchDeviceWinGetValue;
        }
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            if ((dirtyFlags & 0x400420L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x400700L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x401400L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
        }
        // Example: liveEnable true and isPrivacyHide false give notPrivacyHide true, so the
        // capture, record and sound group is enabled. With isPrivacyHide true, the same group is
        // disabled.
        boolean notPrivacyHide = (dirtyFlags & 0x100000000L) != 0 ? !isPrivacyHide : false;
        boolean notLocal = false;
        // The mask joins the two true-branch bits from isSelfDevice and isVideoCall, either of
        // which needs !isLocal.
        if ((dirtyFlags & 0x14000000000000L) != 0) {
            notLocal = !isLocal;
        }
        boolean liveEnableAndNotPrivacyHide = false;
        if ((dirtyFlags & 0x430000L) != 0) {
            liveEnableAndNotPrivacyHide = liveEnable ? notPrivacyHide : false;
        }
        // && binds tighter than ?:, so the condition is "mask matched and isSelfDevice". Example:
        // isSelfDevice true and showSwitchDeviceWin false give true, so ivDeviceSetting is shown.
        boolean selfDeviceAndNotSwitchWin = (dirtyFlags & 0x40000aL) != 0 && isSelfDevice ? notShowSwitchDeviceWin : false;
        boolean fourPicturesAndFullScreen = false;
        // A true result sets 0x40000000000, which makes !isLocal get computed for the final
        // three-way condition.
        if ((dirtyFlags & 0x500410L) != 0) {
            fourPicturesAndFullScreen = isFourPictures ? fullScreen : false;
            if ((dirtyFlags & 0x500410L) != 0) {
                if (fourPicturesAndFullScreen) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        }
        boolean selfDeviceAndNotLocal = false;
        // A true result sets 0x4000000000 so that !showSwitchDeviceWin is computed for the
        // three-way tvDeviceShare condition.
        if ((dirtyFlags & 0x50000aL) != 0) {
            selfDeviceAndNotLocal = isSelfDevice ? notLocal : false;
            if ((dirtyFlags & 0x50000aL) != 0) {
                if (selfDeviceAndNotLocal) {
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        }
        boolean videoCallAndNotLocal = (dirtyFlags & 0x700000L) != 0 && isVideoCall ? notLocal : false;
        if ((dirtyFlags & 0x4000000000L) != 0) {
            notShowSwitchDeviceWin = !showSwitchDeviceWinGetValue;
        }
        // The true fullScreen bit from the 0x400700 case re-records the ptzShow branch bits
        // whenever ptzShow or smallPtzShow is also dirty.
        if ((dirtyFlags & 0x10000000000L) != 0 && (dirtyFlags & 0x400140L) != 0) {
            if (ptzShow) {
                dirtyFlags = dirtyFlags | 0x1000000L | 0x400000000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x800000L | 0x200000000L;
            }
        }
        // Example: isFourPictures true, fullScreen true and isLocal false give notLocal true, so
        // mboundView9 and mboundView10 are shown.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            notLocal = !isLocal;
        }
        boolean fullScreenShareVoice = (dirtyFlags & 0x400420L) != 0 && fullScreen ? isShareHasVoicePermissions : false;
        // Example: isSelfDevice true, isLocal false and showSwitchDeviceWin false give true, so
        // tvDeviceShare is shown. Setting isLocal to true hides it.
        boolean selfDeviceNotLocalAndNotSwitchWin = (dirtyFlags & 0x50000aL) != 0 && selfDeviceAndNotLocal ? notShowSwitchDeviceWin : false;
        boolean fullScreenAndPtzShow = false;
        // A true fullScreen && ptzShow sets 0x10000000, which re-records the showMediaController
        // branch bits that the landscape steering wheel depends on.
        if ((dirtyFlags & 0x400700L) != 0) {
            fullScreenAndPtzShow = fullScreen ? ptzShow : false;
            if ((dirtyFlags & 0x400700L) != 0) {
                if (fullScreenAndPtzShow) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        boolean fourPicturesFullScreenNotLocal = (dirtyFlags & 0x500410L) != 0 && fourPicturesAndFullScreen ? notLocal : false;
        // tv4gsignalLand is shown only in full screen with a 4G signal, the landscape counterpart
        // of show4gSignal.
        boolean fullScreenAndIs4gSignalScreenTv4g = (dirtyFlags & 0x401400L) != 0 && fullScreen ? is4gSignal : false;
        // The !smallPtzShow operand is only evaluated when the ptzShow true-branch bits are
        // present. Otherwise it stays false.
        boolean notSmallPtzShow = (dirtyFlags & 0x401000000L) != 0 && (dirtyFlags & 0x400000000L) != 0 ? !smallPtzShow : false;
        if ((dirtyFlags & 0x10000000L) != 0) {
            if ((dirtyFlags & 0x401600L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x400600L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        }
        // the steering controls are only shown while the PTZ panel is shown
        if ((dirtyFlags & 0x400140L) != 0) {
            // Example: ptzShow true and smallPtzShow false show steeringWheelView and hide
            // linSteer. With ptzShow false, both are hidden whatever smallPtzShow holds.
            if (!ptzShow) {
                smallPtzShow = false;
            }
            if (!ptzShow) {
                notSmallPtzShow = false;
            }
        }
        else {
            // When neither ptz flag is dirty, these locals are reset but not used, because the
            // steering views' update block is skipped under the same mask.
            smallPtzShow = false;
            notSmallPtzShow = false;
        }
        // Example: fullScreen true, ptzShow true and showMediaController false give false, so
        // steeringWheelViewLand is hidden until the controller is shown.
        boolean landSteerVisible = (dirtyFlags & 0x400700L) != 0 && fullScreenAndPtzShow ? showMediaController : false;
        if ((dirtyFlags & 0x1000000000L) != 0) {
            notFullScreen = !fullScreen;
        }
        boolean showMediaControllerAndFullScreen = (dirtyFlags & 0x400600L) != 0 && showMediaController ? fullScreen : false;
        boolean controllerAndNotFullScreen = false;
        if ((dirtyFlags & 0x401600L) != 0) {
            // Portrait controller condition: showMediaController true and fullScreen false. It
            // gates the portrait 4G indicator.
            controllerAndNotFullScreen = showMediaController ? notFullScreen : false;
            if ((dirtyFlags & 0x401600L) != 0) {
                if (controllerAndNotFullScreen) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        boolean show4gSignal = false;
        // Example: showMediaController true, fullScreen false and is4gSignal true make tv4gsignal
        // visible. Entering full screen turns it off here and lets tv4gsignalLand show instead.
        if ((dirtyFlags & 0x401600L) != 0 && controllerAndNotFullScreen) {
            show4gSignal = is4gSignal;
        }

        // Each block below runs only when a bit of its mask is dirty, so a view whose visible,
        // selected and enabled states come from different variables is updated in separate,
        // independent blocks.
        if ((dirtyFlags & 0x408000L) != 0) {
            ViewAdapter.isVisible(this.cameraOptionView, moreEnable);
            ViewAdapter.isSelectedCommand(this.ivMore, moreEnable);
        }
        if ((dirtyFlags & 0x440000L) != 0) {
            ViewAdapter.isVisible(this.capacityLayout, isPowerSupply);
            ViewAdapter.isVisible(this.capacityLayoutLand, isPowerSupply);
        }
        // The older capture, record and sound controls need a live stream and no privacy hiding to
        // be enabled.
        if ((dirtyFlags & 0x430000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.ivSound, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnableAndNotPrivacyHide);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnableAndNotPrivacyHide);
        }
        // The newer controls, including linVolume and the four unexposed mboundView views, follow
        // liveEnable alone.
        if ((dirtyFlags & 0x410000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCaptureNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecordNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSoundNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVideoCall, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercomNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linFullScreen, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVolume, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView43, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView44, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView46, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView47, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVideoCall, liveEnable);
        }
        // Because the mask omits isLocal, ivDeviceSetting ignores whether the device is local,
        // unlike tvDeviceShare.
        if ((dirtyFlags & 0x40000aL) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, selfDeviceAndNotSwitchWin);
        }
        // fullScreen switches the portrait views, which get notFullScreen, against the landscape
        // views, which get fullScreen. llShowFullscreen gets both its selected state and its
        // visibility here.
        if ((dirtyFlags & 0x400400L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            ViewAdapter.isVisible(this.linTitle, notFullScreen);
            ViewAdapter.isVisible(this.llCapture, fullScreen);
            ViewAdapter.isSelectedCommand(this.llShowFullscreen, fullScreen);
            ViewAdapter.isVisible(this.llShowFullscreen, notFullScreen);
            ViewAdapter.isVisible(this.mboundView13, notFullScreen);
            ViewAdapter.isVisible(this.mboundView14, fullScreen);
            ViewAdapter.isVisible(this.mboundView15, fullScreen);
            ViewAdapter.isVisible(this.mboundView17, fullScreen);
            ViewAdapter.isVisible(this.mboundView18, fullScreen);
            ViewAdapter.isVisible(this.mboundView20, fullScreen);
            ViewAdapter.isVisible(this.mboundView23, notFullScreen);
            ViewAdapter.isVisible(this.mboundView27, fullScreen);
            ViewAdapter.isVisible(this.mboundView8, fullScreen);
        }
        // recording marks the record controls as selected and shows the recording-time row.
        if ((dirtyFlags & 0x402000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.ivRecordNew, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.llRecordingTime, recording);
            ViewAdapter.isSelectedCommand(this.mboundView18, recording);
        }
        if ((dirtyFlags & 0x400080L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.ivSoundNew, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView15, isOpenSound);
        }
        // mboundView11 gets its selected state here and its visibility from fullScreenShareVoice
        // further down.
        if ((dirtyFlags & 0x400001L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercomNew, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.mboundView11, intercom);
        }
        // ivVoiceIntercomNew is also selected by intercom and enabled by liveEnable in other
        // blocks; this block sets only its visibility.
        if ((dirtyFlags & 0x400020L) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercomNew, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x400004L) != 0) {
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        if ((dirtyFlags & 0x420000L) != 0) {
            ViewAdapter.isSelectedCommand(this.linPrivacyHide, isPrivacyHide);
        }
        // These values were forced to false above whenever ptzShow is false.
        if ((dirtyFlags & 0x400140L) != 0) {
            ViewAdapter.isVisible(this.linSteer, smallPtzShow);
            ViewAdapter.isVisible(this.steeringWheelView, notSmallPtzShow);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            ViewAdapter.isVisible(this.linVideoCall, videoCallAndNotLocal);
        }
        if ((dirtyFlags & 0x400200L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        // linVolume also has its enabled state from liveEnable and its visibility from
        // supportVolume in separate blocks, so these three setters do not overwrite each other.
        if ((dirtyFlags & 0x400800L) != 0) {
            ViewAdapter.isSelectedCommand(this.linVolume, volumeSelected);
            ViewAdapter.isVisible(this.rlVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x480000L) != 0) {
            ViewAdapter.isVisible(this.linVolume, supportVolume);
        }
        // Both views show only in full screen with four pictures on a device that is not local.
        if ((dirtyFlags & 0x500410L) != 0) {
            ViewAdapter.isVisible(this.mboundView10, fourPicturesFullScreenNotLocal);
            ViewAdapter.isVisible(this.mboundView9, fourPicturesFullScreenNotLocal);
        }
        if ((dirtyFlags & 0x400420L) != 0) {
            ViewAdapter.isVisible(this.mboundView11, fullScreenShareVoice);
            ViewAdapter.isVisible(this.mboundView22, fullScreenShareVoice);
        }
        if ((dirtyFlags & 0x400600L) != 0) {
            ViewAdapter.isVisible(this.mboundView29, showMediaControllerAndFullScreen);
        }
        if ((dirtyFlags & 0x404000L) != 0) {
            ViewAdapter.isVisible(this.mboundView32, isSleep);
        }
        // returnBack is shown only while showSwitchDeviceWin is false.
        if ((dirtyFlags & 0x400002L) != 0) {
            ViewAdapter.isVisible(this.returnBack, notShowSwitchDeviceWin);
        }
        if ((dirtyFlags & 0x400700L) != 0) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, landSteerVisible);
        }
        // The portrait 4G indicator uses the value computed from the controller and full-screen
        // conditions.
        if ((dirtyFlags & 0x401600L) != 0) {
            ViewAdapter.isVisible(this.tv4gsignal, show4gSignal);
        }
        if ((dirtyFlags & 0x401400L) != 0) {
            ViewAdapter.isVisible(this.tv4gsignalLand, fullScreenAndIs4gSignalScreenTv4g);
        }
        // The last update; its three-way condition was assembled from the isSelfDevice, isLocal
        // and showSwitchDeviceWin branches above.
        if ((dirtyFlags & 0x50000aL) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, selfDeviceNotLocalAndNotSwitchWin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): intercom
        flag 1 (0x2L): showSwitchDeviceWin
        flag 2 (0x4L): showCloud
        flag 3 (0x8L): isSelfDevice
        flag 4 (0x10L): isFourPictures
        flag 5 (0x20L): isShareHasVoicePermissions
        flag 6 (0x40L): smallPtzShow
        flag 7 (0x80L): isOpenSound
        flag 8 (0x100L): ptzShow
        flag 9 (0x200L): showMediaController
        flag 10 (0x400L): fullScreen
        flag 11 (0x800L): volumeSelected
        flag 12 (0x1000L): is4gSignal
        flag 13 (0x2000L): recording
        flag 14 (0x4000L): isSleep
        flag 15 (0x8000L): moreEnable
        flag 16 (0x10000L): liveEnable
        flag 17 (0x20000L): isPrivacyHide
        flag 18 (0x40000L): isPowerSupply
        flag 19 (0x80000L): supportVolume
        flag 20 (0x100000L): isLocal
        flag 21 (0x200000L): isVideoCall
        flag 22 (0x400000L): null
    flag mapping end*/
}
