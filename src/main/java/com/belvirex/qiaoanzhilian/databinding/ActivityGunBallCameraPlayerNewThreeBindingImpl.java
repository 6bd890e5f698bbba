/*
 * Keeps the views of a player screen in step with a set of bound flags and two ints. Most setters
 * store a value, set one bit in mDirtyFlags, notify listeners and ask the base class for a rebind.
 * executeBindings later takes and clears both dirty words under the object's lock, derives
 * combined visibility, enabled and selected states, and pushes them through ViewAdapter and
 * CustomBindAdapter. The constructor maps the inflated layout into a 157-slot array, hands most
 * slots to the base class and keeps the id-less ones in mboundView fields. It then calls
 * invalidateAll so the first pass writes every view; setVariable routes numeric variable ids to
 * the setters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The base class holds the id-bearing view fields and the m-prefixed variable fields that the
 * setters write, since neither is declared here; this class adds the dirty-bit bookkeeping and the
 * rules that turn variables into view states.
 */
public class ActivityGunBallCameraPlayerNewThreeBindingImpl extends ActivityGunBallCameraPlayerNewThreeBinding {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for includes and resolves
     * every view from this layout alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; these views are found by id rather than by
     * binding tag and take slots 67 to 156, after the tag-found slots 0 to 66. For example,
     * R.id.tv_title ends up in bindings[67].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 67);
        sViewsWithIds.put(R.id.capacity_layout, 68);
        sViewsWithIds.put(R.id.iv_capacity, 69);
        sViewsWithIds.put(R.id.tv_capacity, 70);
        sViewsWithIds.put(R.id.camera_layout, 71);
        sViewsWithIds.put(R.id.lin_live_content, 72);
        sViewsWithIds.put(R.id.rl_monitor1, 73);
        sViewsWithIds.put(R.id.iv_player_thumb, 74);
        sViewsWithIds.put(R.id.soft_monitor, 75);
        sViewsWithIds.put(R.id.tv_rate1, 76);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 77);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 78);
        sViewsWithIds.put(R.id.img_ptz_top, 79);
        sViewsWithIds.put(R.id.img_ptz_bottom, 80);
        sViewsWithIds.put(R.id.img_ptz_left, 81);
        sViewsWithIds.put(R.id.img_ptz_right, 82);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 83);
        sViewsWithIds.put(R.id.zoom_seekBar, 84);
        sViewsWithIds.put(R.id.lin_overexposure, 85);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 86);
        sViewsWithIds.put(R.id.lin_live_content2_configurable, 87);
        sViewsWithIds.put(R.id.lin_live_content2, 88);
        sViewsWithIds.put(R.id.layout_soft_monitor2, 89);
        sViewsWithIds.put(R.id.iv_player_thumb2, 90);
        sViewsWithIds.put(R.id.soft_monitor2, 91);
        sViewsWithIds.put(R.id.tv_rate2, 92);
        sViewsWithIds.put(R.id.view2, 93);
        sViewsWithIds.put(R.id.layout_soft_monitor3, 94);
        sViewsWithIds.put(R.id.iv_player_thumb3, 95);
        sViewsWithIds.put(R.id.soft_monitor3, 96);
        sViewsWithIds.put(R.id.tv_gun2_time, 97);
        sViewsWithIds.put(R.id.tv_rate3, 98);
        sViewsWithIds.put(R.id.img_fenestrule_hide2, 99);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 100);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 101);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 102);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 103);
        sViewsWithIds.put(R.id.zoom_tv, 104);
        sViewsWithIds.put(R.id.four_recycler, 105);
        sViewsWithIds.put(R.id.lin_record_time, 106);
        sViewsWithIds.put(R.id.tv_record_time, 107);
        sViewsWithIds.put(R.id.iv_close_full_screen, 108);
        sViewsWithIds.put(R.id.tv_title1, 109);
        sViewsWithIds.put(R.id.capacity_layout_land, 110);
        sViewsWithIds.put(R.id.iv_capacity_land, 111);
        sViewsWithIds.put(R.id.tv_capacity_land, 112);
        sViewsWithIds.put(R.id.iv_ptz, 113);
        sViewsWithIds.put(R.id.ll_hd, 114);
        sViewsWithIds.put(R.id.tv_quality, 115);
        sViewsWithIds.put(R.id.iv_sound_land, 116);
        sViewsWithIds.put(R.id.iv_record_land, 117);
        sViewsWithIds.put(R.id.iv_capture_land, 118);
        sViewsWithIds.put(R.id.small_window_icon, 119);
        sViewsWithIds.put(R.id.iv_full_screen, 120);
        sViewsWithIds.put(R.id.play_btn_layout, 121);
        sViewsWithIds.put(R.id.tv_play_btn, 122);
        sViewsWithIds.put(R.id.zoom_guide_layout, 123);
        sViewsWithIds.put(R.id.zoom_guide_icon, 124);
        sViewsWithIds.put(R.id.zoom_know_tv, 125);
        sViewsWithIds.put(R.id.wake_device_tv, 126);
        sViewsWithIds.put(R.id.wake_device_btn, 127);
        sViewsWithIds.put(R.id.wake_progressBar, 128);
        sViewsWithIds.put(R.id.linOffLine, 129);
        sViewsWithIds.put(R.id.offline_time_tv, 130);
        sViewsWithIds.put(R.id.tvOfflineHelp, 131);
        sViewsWithIds.put(R.id.op_ll, 132);
        sViewsWithIds.put(R.id.close_iv, 133);
        sViewsWithIds.put(R.id.rl_set_volume1, 134);
        sViewsWithIds.put(R.id.tv_radio, 135);
        sViewsWithIds.put(R.id.sb_radio, 136);
        sViewsWithIds.put(R.id.tv_radio_value, 137);
        sViewsWithIds.put(R.id.rl_set_volume2, 138);
        sViewsWithIds.put(R.id.tv_speaker, 139);
        sViewsWithIds.put(R.id.sb_speaker, 140);
        sViewsWithIds.put(R.id.tv_speaker_value, 141);
        sViewsWithIds.put(R.id.lin_steer_image, 142);
        sViewsWithIds.put(R.id.tv_steer, 143);
        sViewsWithIds.put(R.id.iv_voice_intercom, 144);
        sViewsWithIds.put(R.id.tv_voice_intercom, 145);
        sViewsWithIds.put(R.id.lin_live_menu, 146);
        sViewsWithIds.put(R.id.lin_message, 147);
        sViewsWithIds.put(R.id.iv_message, 148);
        sViewsWithIds.put(R.id.tv_message, 149);
        sViewsWithIds.put(R.id.ll_sd_cloud, 150);
        sViewsWithIds.put(R.id.lin_card_playback, 151);
        sViewsWithIds.put(R.id.iv_card_playback, 152);
        sViewsWithIds.put(R.id.tv_card_playback, 153);
        sViewsWithIds.put(R.id.lin_cloud_playback, 154);
        sViewsWithIds.put(R.id.iv_cloud_playback, 155);
        sViewsWithIds.put(R.id.tv_cloud_playback, 156);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views that executeBindings updates but that carry no id, so they can only be reached through
     * these fields; the number in each name is the view's slot in the bindings array.
     */
    private final android.view.View mboundView18;
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    private final android.view.View mboundView23;
    private final android.view.View mboundView24;
    private final android.view.View mboundView25;
    private final android.widget.LinearLayout mboundView26;
    private final android.view.View mboundView27;
    private final android.widget.LinearLayout mboundView28;
    private final android.view.View mboundView30;
    private final android.widget.LinearLayout mboundView31;
    private final android.view.View mboundView32;
    private final android.widget.LinearLayout mboundView33;
    private final android.view.View mboundView34;
    private final android.view.View mboundView36;
    private final android.view.View mboundView38;
    private final android.widget.LinearLayout mboundView40;
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    private final android.widget.LinearLayout mboundView51;
    private final androidx.appcompat.widget.AppCompatImageView mboundView52;
    private final androidx.appcompat.widget.AppCompatTextView mboundView53;
    private final androidx.appcompat.widget.AppCompatImageView mboundView55;
    private final androidx.appcompat.widget.AppCompatTextView mboundView56;

    /**
     * mapBindings walks root once and fills a 157-element array (slots 0 to 156), placing tagged
     * views by their tag index and id views by sViewsWithIds, then delegates to the private
     * constructor.
     */
    public ActivityGunBallCameraPlayerNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 157, sIncludes, sViewsWithIds));
    }
    /**
     * Runs with the filled array; the base-class fields must be assigned before any tag is cleared
     * or any rebind is requested below.
     */
    private ActivityGunBallCameraPlayerNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never reporting a
        // change; the casts follow the order of the base constructor's parameters, and a slot
        // holding a view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[71]
            , (com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView) bindings[62]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[110]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[133]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[105]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[111]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[118]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[152]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[108]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[155]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[120]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[148]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[113]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[117]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[116]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[144]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (android.widget.FrameLayout) bindings[89]
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[151]
            , (android.widget.LinearLayout) bindings[154]
            , (android.widget.LinearLayout) bindings[54]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[88]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[146]
            , (android.widget.LinearLayout) bindings[147]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[129]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[142]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.widget.LinearLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[150]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (android.widget.LinearLayout) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (android.widget.FrameLayout) bindings[121]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[134]
            , (android.widget.RelativeLayout) bindings[138]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[136]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[140]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[119]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[75]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[91]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[96]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[63]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[153]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[156]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[149]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[139]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[143]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[145]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (android.widget.ProgressBar) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[124]
            , (android.widget.RelativeLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[84]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            );
        // Clearing these tags removes the binding markers mapBindings used to find each view, once
        // the view is reachable through a field.
        this.cameraOptionView.setTag(null);
        this.clBottom.setTag(null);
        this.constraintTitleLan.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCaptureNew.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMore.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecordNew.setTag(null);
        this.ivSound.setTag(null);
        this.ivSoundNew.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceIntercomNew.setTag(null);
        this.linCapture.setTag(null);
        this.linFullScreen.setTag(null);
        this.linRecord.setTag(null);
        this.linRecordtime.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.llCapture.setTag(null);
        this.llShowFullscreen.setTag(null);
        this.llSmallWindowHideAndShow.setTag(null);
        // Id-less views are pulled from their slots into this class's own fields before their
        // markers are cleared, since no base-class field refers to them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.view.View) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.view.View) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (android.view.View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (android.widget.LinearLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (androidx.appcompat.widget.AppCompatImageView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (androidx.appcompat.widget.AppCompatTextView) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView55 = (androidx.appcompat.widget.AppCompatImageView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (androidx.appcompat.widget.AppCompatTextView) bindings[56];
        this.mboundView56.setTag(null);
        this.returnBack.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomLayoutPort.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll has to come after
        // every field is assigned, because the rebind it requests touches all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Both words are written under the same lock the setters and executeBindings use, so a
        // pass in progress either sees this reset or is followed by another one.
        synchronized(this) {
                // Only bit 0x80000000 is set, yet every mask that guards a view update in
                // executeBindings includes that bit, so this one bit forces a full pass; it also
                // replaces the -1L start value.
                mDirtyFlags = 0x80000000l;
                // No setter writes the second word; its bits are built inside executeBindings from
                // a local copy, so clearing it here only drops the -1L start value.
                mDirtyFlags_1 = 0x0l;
        }
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in either word means a pass is still due; the check reads both words under
        // the lock the setters use.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a numeric variable id to its setter and returns false for an unknown id, which
        // tells the caller the variable isn't part of this layout. The boolean and int casts
        // unbox, so null or a value of another type throws; only id 19 takes a Boolean and accepts
        // null.
        boolean variableSet = true;
        if (115 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (15 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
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
        else if (31 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (75 == variableId) {
            setMoreEnable((boolean) variable);
        }
        else if (86 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (95 == variableId) {
            setShowFullType((int) variable);
        }
        else if (24 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (99 == variableId) {
            setShowSwitchDeviceWin((boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (87 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (103 == variableId) {
            setSmallWindowsStatus((boolean) variable);
        }
        else if (122 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShowZoom((boolean) variable);
        }
        else if (89 == variableId) {
            setRecording((boolean) variable);
        }
        else if (67 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (72 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (73 == variableId) {
            setLowPowerDevice((boolean) variable);
        }
        else if (91 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (19 == variableId) {
            setGunFullScreen((Boolean) variable);
        }
        else if (14 == variableId) {
            setFourCameraFullScreen((boolean) variable);
        }
        else if (114 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (124 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (123 == variableId) {
            setZoomNum((int) variable);
        }
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        // Stores the value only: no dirty bit, no notification and no rebind, and executeBindings
        // never reads this field, so the value affects no view.
        this.mSmallWindowsbtn = SmallWindowsbtn;
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        // Bit 0x40; ballFullScreen is combined with ptzShow for mboundView24 and with the
        // controller state for steeringWheelViewLand.
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        // Bit 0x80; isCowelf drives the visibility of mboundView20 and mboundView5 directly, with
        // no derived value in between.
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x80l;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        // Bit 0x100 appears in most masks, so a fullScreen change re-evaluates the title, bottom
        // bar, bit-rate, zoom, small-window, voice and low-power groups in one pass.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100l;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMoreEnable(boolean MoreEnable) {
        // Bit 0x200; moreEnable sets both the visibility of cameraOptionView and the selected
        // state of ivMore.
        this.mMoreEnable = MoreEnable;
        synchronized(this) {
            mDirtyFlags |= 0x200l;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        // Stores the value only; bit 0x400 is never set and executeBindings never reads this
        // field, so no view depends on it.
        this.mPtzSelected = PtzSelected;
    }
    @Override
    public void setShowFullType(int ShowFullType) {
        // Bit 0x800; executeBindings compares showFullType only with 0 and 1, so any other value
        // acts the same as 2.
        this.mShowFullType = ShowFullType;
        synchronized(this) {
            mDirtyFlags |= 0x800l;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setIntercom(boolean Intercom) {
        // Bit 0x1000; intercom drives the selected state of four intercom views at once.
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x1000l;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowSwitchDeviceWin(boolean ShowSwitchDeviceWin) {
        // Bit 0x2000; executeBindings uses the inverse, so true hides returnBack, ivDeviceSetting
        // and tvDeviceShare.
        this.mShowSwitchDeviceWin = ShowSwitchDeviceWin;
        synchronized(this) {
            mDirtyFlags |= 0x2000l;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        // Bit 0x4000; the permission shows ivVoiceIntercomNew on its own but shows mboundView28
        // and mboundView30 only in full screen.
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x4000l;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        // Bit 0x8000; ptzShow is the outer gate for linSteer, steeringWheelView,
        // steeringWheelViewLand and mboundView24.
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x8000l;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        // Bit 0x10000; showMediaController shows linVideoController and gates the landscape title,
        // zoom and steering views.
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x10000l;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        // Bit 0x20000; affects only the selected state of llSmallWindowHideAndShow, not its
        // visibility.
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x20000l;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        // Bit 0x40000; volumeSelected shows linVolume and marks mboundView51 selected.
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x40000l;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        // Bit 0x80000; isShowZoom feeds zoomLayout and zoomLayoutLand but not zoomMultipleLayout.
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x80000l;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        // Bit 0x100000; recording selects the record controls and shows linRecordtime.
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x100000l;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        // Bit 0x200000; isSleep drives mboundView40's visibility directly.
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x200000l;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        // Bit 0x400000; liveEnable enables or disables twenty controls and is the last condition
        // on both bit-rate texts.
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x400000l;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        // Bit 0x800000; lowPowerDevice hides mboundView26 and mboundView27 in full screen.
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x800000l;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        // Bit 0x1000000; showBitRate is split into a portrait and a landscape visibility by
        // fullScreen.
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x1000000l;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setGunFullScreen(Boolean GunFullScreen) {
        // Bit 0x2000000; this variable is boxed, and executeBindings unboxes it with safeUnbox, so
        // null counts as false.
        this.mGunFullScreen = GunFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x2000000l;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        // Bit 0x4000000; fourCameraFullScreen only affects the selected state of mboundView26, and
        // only when fourSelected is true.
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4000000l;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        // Bit 0x8000000; supportVolume drives mboundView51's visibility directly.
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x8000000l;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        // Bit 0x10000000; zoomResponse is the final condition on every zoom layout.
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x10000000l;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setZoomNum(int ZoomNum) {
        // Bit 0x20000000; zoomNum only decides whether the start and end zoom labels show.
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x20000000l;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        // Bit 0x40000000 is the highest variable bit; 0x80000000 is left to invalidateAll as the
        // full-pass bit.
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x40000000l;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Both words are copied and zeroed inside one lock, so a setter running during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each variable is read once into a local; showBitRate, zoomResponse, notLocal,
        // notGunFullScreen, smallPtzShow and notFourSelected are later narrowed in place, so each
        // view value must be taken at the point where its local still holds the intended meaning.
        boolean supportZoom = mSupportZoom;
        boolean fourSelected = mFourSelected;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ballFullScreen = mBallFullScreen;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean moreEnable = mMoreEnable;
        int showFullType = mShowFullType;
        boolean intercom = mIntercom;
        boolean showSwitchDeviceWin = mShowSwitchDeviceWin;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean volumeSelected = mVolumeSelected;
        boolean isShowZoom = mIsShowZoom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean lowPowerDevice = mLowPowerDevice;
        boolean showBitRate = mShowBitRate;
        java.lang.Boolean gunFullScreen = mGunFullScreen;
        boolean fourCameraFullScreen = mFourCameraFullScreen;
        boolean supportVolume = mSupportVolume;
        boolean zoomResponse = mZoomResponse;
        int zoomNum = mZoomNum;
        boolean isLocal = mIsLocal;

        // Bits above the variable flags mark which branch of each derived expression is taken
        if ((dirtyFlags & 0x92010103l) != 0) {
            // 0x92010103 joins the variable bits of zoomResponse, gunFullScreen,
            // showMediaController, fullScreen, fourSelected and supportZoom with the full-pass
            // bit; when any is dirty the supportZoom branch is recorded, e.g. supportZoom true
            // sets 0x8000000000.
            dirtyFlags |= supportZoom ? 0x8000000000l : 0x4000000000l;
            if ((dirtyFlags & 0x90000101l) != 0) {
                // Bit 0x2000000 of the second word marks supportZoom true for the portrait zoom
                // group and later makes notFullScreen get computed even when the bit-rate mask is
                // clean.
                dirtyFlags_1 |= supportZoom ? 0x2000000l : 0x1000000l;
            }
        }
        if ((dirtyFlags & 0x84000002l) != 0) {
            // Bit 0x200000000 of the second word records fourSelected true; fourSelectedNotFull
            // reads !fourCameraFullScreen only when it is set.
            dirtyFlags_1 |= fourSelected ? 0x200000000l : 0x100000000l;
        }
        if ((dirtyFlags & 0xc0002004l) != 0) {
            if ((dirtyFlags & 0x80002004l) != 0) {
                // Bit 0x20000000000000 records isSelfDevice true for the device-setting mask and
                // triggers the notShowSwitchDeviceWin computation further down.
                dirtyFlags |= isSelfDevice ? 0x20000000000000l : 0x10000000000000l;
            }
            if ((dirtyFlags & 0xc0002004l) != 0) {
                // Bit 0x8 of the second word marks isSelfDevice true and is the first trigger for
                // computing notLocal.
                dirtyFlags_1 |= isSelfDevice ? 0x8l : 0x4l;
            }
        }
        if ((dirtyFlags & 0x80008040l) != 0) {
            // Bit 0x200 marks ballFullScreen true; it reruns the ptzShow branch marking below so
            // the steering values see a marked ptzShow.
            dirtyFlags_1 |= ballFullScreen ? 0x200l : 0x100l;
        }
        // Both default to false; each is assigned only when its mask is dirty, and the views that
        // read them are written under masks that cover that same computation, so the default is
        // never pushed on a pass that skipped it.
        boolean linSteerVisible = false;
        boolean notFullScreen = false;
        if ((dirtyFlags & 0xc1c04902l) != 0) {
            if ((dirtyFlags & 0x80004100l) != 0) {
                // Records the fullScreen branch for the voice group (0x80000000000), the bit-rate
                // group (0x80000000000000), the small-window group (second word 0x8000) and the
                // low-power group (second word 0x2000000000).
                dirtyFlags |= fullScreen ? 0x80000000000l : 0x40000000000l;
            }
            if ((dirtyFlags & 0x81400100l) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000000000l : 0x40000000000000l;
            }
            if ((dirtyFlags & 0x80000902l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x8000l : 0x4000l;
            }
            if ((dirtyFlags & 0xc0800100l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x2000000000l : 0x1000000000l;
            }
            if ((dirtyFlags & 0x81400100l) != 0) {
                // notFullScreen is derived when fullScreen, liveEnable or showBitRate is dirty;
                // for example fullScreen false gives true and marks bit 0x80 of the second word.
                notFullScreen = !fullScreen;
                dirtyFlags_1 |= notFullScreen ? 0x80l : 0x40l;
            }
        }
        boolean notShowSwitchDeviceWin = false;
        if ((dirtyFlags & 0x80002000l) != 0) {
            // Inverse of showSwitchDeviceWin, used for returnBack and as the last condition for
            // the device-setting and device-share views.
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        }
        if ((dirtyFlags & 0x80008008l) != 0) {
            // ptzShow true marks two bits of the second word; 0x80000000 there is a branch bit,
            // not the full-pass bit of the first word, and it gates notSmallPtzShow.
            if (ptzShow) {
                dirtyFlags_1 |= 0x20000l | 0x80000000l;
            } else {
                dirtyFlags_1 |= 0x10000l | 0x40000000l;
            }
        }
        if ((dirtyFlags & 0x92098943l) != 0) {
            if ((dirtyFlags & 0x92090103l) != 0) {
                // Marks the showMediaController branch for the zoom masks (first word) and the
                // steering/title masks (second word).
                dirtyFlags |= showMediaController ? 0x800000000l : 0x400000000l;
            }
            if ((dirtyFlags & 0x80018940l) != 0) {
                dirtyFlags_1 |= showMediaController ? 0x800000000l : 0x400000000l;
            }
        }
        if ((dirtyFlags & 0x90080101l) != 0) {
            // Marks the isShowZoom branch for zoomLayout; bit 0x200000 in the second word later
            // reruns the supportZoom marking.
            dirtyFlags_1 |= isShowZoom ? 0x200000l : 0x100000l;
        }
        boolean zoomNumNotMin = false;
        boolean zoomNumNotMax = false;
        if ((dirtyFlags & 0xa0000000l) != 0) {
            // zoomNum 1 makes zoomNumNotMin false, so both start labels hide; zoomNum 10 hides
            // both end labels; any other value, such as 5, shows all four.
            zoomNumNotMin = zoomNum != 1;
            zoomNumNotMax = zoomNum != 10;
        }
        // When showMediaController is true the fullScreen branch marking is applied again; ORing
        // the same bits is idempotent, so bits already set stay as they are.
        if ((dirtyFlags_1 & 0x800000000l) != 0) {
            if ((dirtyFlags & 0x80004100l) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000000l : 0x40000000000l;
            }
            if ((dirtyFlags & 0x81400100l) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000000000l : 0x40000000000000l;
            }
            if ((dirtyFlags & 0x80000902l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x8000l : 0x4000l;
            }
            if ((dirtyFlags & 0xc0800100l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x2000000000l : 0x1000000000l;
            }
        }
        // Recomputed when isSelfDevice is true for the device-setting mask, so
        // deviceSettingVisible reads a value even when only isSelfDevice changed.
        if ((dirtyFlags & 0x20000000000000l) != 0) {
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        }
        if ((dirtyFlags & 0x800000000l) != 0 && (dirtyFlags & 0x90080101l) != 0) {
            dirtyFlags_1 |= isShowZoom ? 0x200000l : 0x100000l;
        }
        boolean notLocal = false;
        // Computed here only for isSelfDevice true; it is computed again below for full screen and
        // then narrowed.
        if ((dirtyFlags_1 & 0x8l) != 0) {
            notLocal = !isLocal;
        }
        boolean controllerShowZoom = false;
        if ((dirtyFlags & 0x92090103l) != 0) {
            // True only when the controller is shown and zoom is allowed; supportZoom and
            // fullScreen are added to this chain further down.
            controllerShowZoom = showMediaController ? isShowZoom : false;
            dirtyFlags_1 |= controllerShowZoom ? 0x20000000l : 0x10000000l;
        }
        // The mask test and isSelfDevice together choose the branch, since && binds tighter than
        // ?:; isSelfDevice true with showSwitchDeviceWin false gives true, and isSelfDevice false
        // gives false without reading the inverse.
        boolean deviceSettingVisible = (dirtyFlags & 0x80002004l) != 0 && isSelfDevice ? notShowSwitchDeviceWin : false;
        boolean selfDeviceNotLocal = false;
        if ((dirtyFlags & 0xc0002004l) != 0) {
            // Combines isSelfDevice with notLocal and marks bit 0x200000000000 when true, which
            // triggers one more notShowSwitchDeviceWin computation.
            selfDeviceNotLocal = isSelfDevice ? notLocal : false;
            dirtyFlags |= selfDeviceNotLocal ? 0x200000000000l : 0x100000000000l;
        }
        boolean controllerFullScreen = false;
        if ((dirtyFlags & 0x80018940l) != 0) {
            // Controller shown and full screen; constraintTitleLan uses this directly, and the
            // ball and steering chain builds on it.
            controllerFullScreen = showMediaController ? fullScreen : false;
            dirtyFlags |= controllerFullScreen ? 0x8000000000000l : 0x4000000000000l;
        }
        // When controllerShowZoom or isShowZoom is true, the supportZoom branch marking is
        // repeated for both zoom masks.
        if ((dirtyFlags_1 & 0x20200000l) != 0) {
            if ((dirtyFlags & 0x92010103l) != 0) {
                dirtyFlags |= supportZoom ? 0x8000000000l : 0x4000000000l;
            }
            if ((dirtyFlags & 0x90000101l) != 0) {
                dirtyFlags_1 |= supportZoom ? 0x2000000l : 0x1000000l;
            }
        }
        if ((dirtyFlags & 0x8000000000000l) != 0 && (dirtyFlags & 0x80008040l) != 0) {
            dirtyFlags_1 |= ballFullScreen ? 0x200l : 0x100l;
        }
        if ((dirtyFlags & 0x200000000000l) != 0) {
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        }
        // True only for isSelfDevice true, isLocal false and showSwitchDeviceWin false; a local
        // device of your own therefore shows ivDeviceSetting but hides tvDeviceShare.
        boolean deviceShareVisible = (dirtyFlags & 0xc0002004l) != 0 && selfDeviceNotLocal ? notShowSwitchDeviceWin : false;
        boolean controllerBallFullScreen = false;
        if ((dirtyFlags & 0x80018940l) != 0) {
            // Controller shown, full screen and ball full screen; only when this holds can
            // ptzLandType become nonzero.
            controllerBallFullScreen = controllerFullScreen ? ballFullScreen : false;
            dirtyFlags_1 |= controllerBallFullScreen ? 0x8000000l : 0x4000000l;
        }
        boolean showZoomSupported = false;
        if ((dirtyFlags & 0x90080101l) != 0) {
            // isShowZoom and supportZoom together; the portrait zoomLayout chain adds !fullScreen
            // and zoomResponse.
            showZoomSupported = isShowZoom ? supportZoom : false;
            dirtyFlags_1 |= showZoomSupported ? 0x8000000000l : 0x4000000000l;
        }
        boolean controllerZoomSupported = false;
        if ((dirtyFlags & 0x92090103l) != 0) {
            // Adds supportZoom to controllerShowZoom; the landscape zoom layout chain continues
            // from here.
            controllerZoomSupported = controllerShowZoom ? supportZoom : false;
            dirtyFlags |= controllerZoomSupported ? 0x2000000000000000l : 0x1000000000000000l;
        }
        boolean supportZoomController = false;
        if ((dirtyFlags & 0x92010103l) != 0) {
            // supportZoom with controller shown; it later narrows notGunFullScreen for
            // zoomIconLayoutLand.
            supportZoomController = supportZoom ? showMediaController : false;
            dirtyFlags_1 |= supportZoomController ? 0x800l : 0x400l;
        }
        // Without this, a pass where only supportZoom or isShowZoom changed would leave
        // notFullScreen at its false default and wrongly hide the portrait zoom views; this block
        // computes it whenever those paths are true.
        if ((dirtyFlags & 0x2000000000000000l) != 0 || (dirtyFlags_1 & 0x8002000000l) != 0) {
            if ((dirtyFlags & 0x80004100l) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000000l : 0x40000000000l;
            }
            if ((dirtyFlags & 0x81400100l) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000000000l : 0x40000000000000l;
            }
            if ((dirtyFlags & 0x80000902l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x8000l : 0x4000l;
            }
            if ((dirtyFlags & 0xc0800100l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x2000000000l : 0x1000000000l;
            }
            if ((dirtyFlags_1 & 0x8002000000l) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x81400100l) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 0x80l : 0x40l;
                }
            }
        }
        boolean showFullTypeZero = false;
        if ((dirtyFlags_1 & 0x8000000l) != 0) {
            // showFullType is tested here only when controllerBallFullScreen is true; the
            // small-window path computes it again further down.
            showFullTypeZero = showFullType == 0;
            dirtyFlags_1 |= showFullTypeZero ? 0x20l : 0x10l;
        }
        // ballFullScreen true reruns the ptzShow marking so bit 0x80000000 of the second word is
        // present for notSmallPtzShow.
        if ((dirtyFlags_1 & 0x200l) != 0 && (dirtyFlags & 0x80008008l) != 0) {
            if (ptzShow) {
                dirtyFlags_1 |= 0x20000l | 0x80000000l;
            } else {
                dirtyFlags_1 |= 0x10000l | 0x40000000l;
            }
        }
        boolean controllerZoomFullScreen = false;
        if ((dirtyFlags & 0x92090103l) != 0) {
            // Adds fullScreen to the landscape zoom chain: controller shown, isShowZoom,
            // supportZoom and full screen.
            controllerZoomFullScreen = controllerZoomSupported ? fullScreen : false;
            dirtyFlags_1 |= controllerZoomFullScreen ? 0x2l : 0x1l;
        }
        // mboundView24 shows only when ballFullScreen and ptzShow are both true.
        boolean ballPtzVisible = (dirtyFlags & 0x80008040l) != 0 && ballFullScreen ? ptzShow : false;
        boolean portZoomSupported = false;
        if ((dirtyFlags & 0x90000101l) != 0) {
            // Portrait zoom multiple layout: supportZoom and not full screen, before zoomResponse
            // is added.
            portZoomSupported = supportZoom ? notFullScreen : false;
            dirtyFlags |= portZoomSupported ? 0x200000000000000l : 0x100000000000000l;
        }
        boolean portShowZoomSupported = false;
        if ((dirtyFlags & 0x90080101l) != 0) {
            // Same as portZoomSupported but also requires isShowZoom; zoomLayout uses it.
            portShowZoomSupported = showZoomSupported ? notFullScreen : false;
            dirtyFlags |= portShowZoomSupported ? 0x2000000000000l : 0x1000000000000l;
        }
        boolean notGunFullScreen = false;
        if ((dirtyFlags_1 & 0x802l) != 0) {
            // safeUnbox turns a null gunFullScreen into false, so null gives notGunFullScreen
            // true; this runs only when supportZoomController or controllerZoomFullScreen is true.
            notGunFullScreen = !ViewDataBinding.safeUnbox(gunFullScreen);
        }
        // Reads zoomResponse before it is narrowed further down; e.g. isShowZoom and supportZoom
        // true, fullScreen false and zoomResponse true show zoomLayout.
        boolean zoomLayoutVisible = (dirtyFlags & 0x90080101l) != 0 && portShowZoomSupported ? zoomResponse : false;
        // supportZoom, not full screen and zoomResponse; isShowZoom plays no part here.
        boolean zoomMultipleVisible = (dirtyFlags & 0x90000101l) != 0 && portZoomSupported ? zoomResponse : false;
        boolean landZoomNotGun = false;
        if ((dirtyFlags & 0x92090103l) != 0) {
            // Reads notGunFullScreen before it is narrowed, so the landscape zoom layout depends
            // on the controller-zoom chain, not on supportZoomController.
            landZoomNotGun = controllerZoomFullScreen ? notGunFullScreen : false;
            dirtyFlags |= landZoomNotGun ? 0x800000000000000l : 0x400000000000000l;
        }
        boolean portBitRate = false;
        if ((dirtyFlags & 0x81400100l) != 0) {
            // Portrait bit-rate: not full screen with showBitRate; liveEnable is added next.
            portBitRate = notFullScreen ? showBitRate : false;
            dirtyFlags_1 |= portBitRate ? 0x800000l : 0x400000l;
        }
        if ((dirtyFlags & 0x92010103l) != 0) {
            // notGunFullScreen now means supportZoom, controller shown and gun view not full
            // screen; a clean mask forces it false.
            if (!supportZoomController) {
                notGunFullScreen = false;
            }
            dirtyFlags_1 |= notGunFullScreen ? 0x2000l : 0x1000l;
        } else {
            notGunFullScreen = false;
        }
        // When that narrowed value is true, the fullScreen branch marking is repeated so
        // zoomIconFullScreen reads a marked fullScreen.
        if ((dirtyFlags_1 & 0x2000l) != 0) {
            if ((dirtyFlags & 0x80004100l) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000000l : 0x40000000000l;
            }
            if ((dirtyFlags & 0x81400100l) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000000000l : 0x40000000000000l;
            }
            if ((dirtyFlags & 0x80000902l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x8000l : 0x4000l;
            }
            if ((dirtyFlags & 0xc0800100l) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x2000000000l : 0x1000000000l;
            }
        }
        boolean landZoomResponse = false;
        if ((dirtyFlags & 0x92090103l) != 0) {
            // Full landscape zoom chain with zoomResponse, taken before zoomResponse is
            // overwritten.
            landZoomResponse = landZoomNotGun ? zoomResponse : false;
            dirtyFlags |= landZoomResponse ? 0x800000000000l : 0x400000000000l;
        }
        boolean zoomIconFullScreen = false;
        if ((dirtyFlags & 0x92010103l) != 0) {
            // Landscape zoom icon condition: supportZoom, controller shown, gun view not full
            // screen and full screen.
            zoomIconFullScreen = notGunFullScreen ? fullScreen : false;
            dirtyFlags_1 |= zoomIconFullScreen ? 0x20000000000l : 0x10000000000l;
        }
        // fullScreen false, showBitRate true and liveEnable true show txBitRate; with fullScreen
        // true the landscape text takes over below.
        boolean bitRateVisible = (dirtyFlags & 0x81400100l) != 0 && portBitRate ? liveEnable : false;
        boolean notFourSelected = false;
        // notFourSelected is computed when landZoomResponse is true or fullScreen is true for the
        // small-window mask; otherwise it keeps its false default.
        if ((dirtyFlags & 0x800000000000l) != 0 || (dirtyFlags_1 & 0x8000l) != 0) {
            if ((dirtyFlags & 0x84000002l) != 0) {
                dirtyFlags_1 |= fourSelected ? 0x200000000l : 0x100000000l;
            }
            notFourSelected = !fourSelected;
        }
        // Recomputes notLocal when fullScreen is true for the low-power mask, independent of
        // isSelfDevice.
        if ((dirtyFlags_1 & 0x2000000000l) != 0) {
            notLocal = !isLocal;
        }
        // In full screen, mboundView28 and mboundView30 follow the voice permission; in portrait
        // they are always hidden.
        boolean voiceVisible = (dirtyFlags & 0x80004100l) != 0 && fullScreen ? isShareHasVoicePermissions : false;
        // Visible only with controller shown, isShowZoom, supportZoom, full screen, gun view not
        // full screen, zoomResponse and fourSelected false.
        boolean zoomLayoutLandVisible = (dirtyFlags & 0x92090103l) != 0 && landZoomResponse ? notFourSelected : false;
        if ((dirtyFlags & 0x81400100l) != 0) {
            // showBitRate is narrowed to its full-screen meaning; bitRateVisible has already read
            // the original value.
            if (!fullScreen) {
                showBitRate = false;
            }
            dirtyFlags |= showBitRate ? 0x2000000000l : 0x1000000000l;
        } else {
            showBitRate = false;
        }
        boolean fullScreenNotFour = false;
        if ((dirtyFlags & 0x80000902l) != 0) {
            // Full screen with fourSelected false; it feeds smallWindowVisible and triggers
            // another showFullType test.
            fullScreenNotFour = fullScreen ? notFourSelected : false;
            dirtyFlags_1 |= fullScreenNotFour ? 0x80000l : 0x40000l;
        }
        if ((dirtyFlags & 0xc0800100l) != 0) {
            // notLocal becomes fullScreen and not local, the condition that precedes the low-power
            // test.
            if (!fullScreen) {
                notLocal = false;
            }
            dirtyFlags |= notLocal ? 0x200000000l : 0x100000000l;
        } else {
            notLocal = false;
        }
        if ((dirtyFlags & 0x92010103l) != 0) {
            // zoomResponse is narrowed to the zoom icon chain; earlier zoom values already used
            // the raw value.
            if (!zoomIconFullScreen) {
                zoomResponse = false;
            }
            dirtyFlags |= zoomResponse ? Long.MIN_VALUE : 0x4000000000000000l;
        } else {
            zoomResponse = false;
        }
        // Computes notFourSelected for the zoom icon when that narrowed zoomResponse is true.
        if ((dirtyFlags & Long.MIN_VALUE) != 0) {
            if ((dirtyFlags & 0x84000002l) != 0) {
                dirtyFlags_1 |= fourSelected ? 0x200000000l : 0x100000000l;
            }
            notFourSelected = !fourSelected;
        }
        // Tests showFullType for the small-window group; the inner check only adds the
        // ball/steering branch bits.
        if ((dirtyFlags_1 & 0x80000l) != 0) {
            showFullTypeZero = showFullType == 0;
            if ((dirtyFlags_1 & 0x8000000l) != 0) {
                dirtyFlags_1 |= showFullTypeZero ? 0x20l : 0x10l;
            }
        }
        boolean notLowPowerDevice = false;
        // Computed only after notLocal was marked true, so it reads lowPowerDevice only in full
        // screen for a non-local device.
        if ((dirtyFlags & 0x200000000l) != 0) {
            notLowPowerDevice = !lowPowerDevice;
        }
        // Result: fullScreen, not local and not low power; e.g. fullScreen true, isLocal false and
        // lowPowerDevice true hide mboundView26 and mboundView27.
        if ((dirtyFlags & 0xc0800100l) == 0 || !notLocal) {
            notLowPowerDevice = false;
        }
        // Landscape bit-rate: full screen, showBitRate and liveEnable.
        boolean bitRateLandVisible = (dirtyFlags & 0x81400100l) != 0 && showBitRate ? liveEnable : false;
        // Narrows notFourSelected to the zoom icon chain; zoomLayoutLandVisible and
        // fullScreenNotFour already took the earlier value.
        if ((dirtyFlags & 0x92010103l) == 0 || !zoomResponse) {
            notFourSelected = false;
        }
        // fullScreen true, fourSelected false and showFullType 0 show the small-window views;
        // showFullType 1 hides them.
        boolean smallWindowVisible = (dirtyFlags & 0x80000902l) != 0 && fullScreenNotFour ? showFullTypeZero : false;
        // ptzLandType becomes 1 when controllerBallFullScreen is true and showFullType is 0 or 1,
        // otherwise 0; e.g. showFullType 2 with the ball in full screen gives 0.
        int ptzLandType = (dirtyFlags_1 & 0x10l) != 0 && showFullType == 1 ? 1 : 0;
        // Reads fourCameraFullScreen only when fourSelected was marked true; fourSelected true
        // with fourCameraFullScreen false selects mboundView26.
        boolean fourSelectedNotFull = (dirtyFlags_1 & 0x200000000l) != 0 ? !fourCameraFullScreen : false;
        if ((dirtyFlags_1 & 0x8000000l) != 0) {
            if (showFullTypeZero) {
                ptzLandType = 1;
            }
        } else {
            ptzLandType = 0;
        }
        if ((dirtyFlags & 0x84000002l) == 0 || !fourSelected) {
            fourSelectedNotFull = false;
        }
        // Forces ptzLandType to 0 unless the controller is shown with both full-screen flags, and
        // records whether it ended nonzero.
        if ((dirtyFlags & 0x80018940l) != 0) {
            if (!controllerBallFullScreen) {
                ptzLandType = 0;
            }
            dirtyFlags |= ptzLandType != 0 ? 0x20000000000l : 0x10000000000l;
        } else {
            ptzLandType = 0;
        }
        // A nonzero ptzLandType reruns the ptzShow marking so steeringLandVisible and
        // notSmallPtzShow see marked branches.
        if ((dirtyFlags & 0x20000000000l) != 0 && (dirtyFlags & 0x80008008l) != 0) {
            if (ptzShow) {
                dirtyFlags_1 |= 0x20000l | 0x80000000l;
            } else {
                dirtyFlags_1 |= 0x10000l | 0x40000000l;
            }
        }
        // Visible only with controller shown, full screen, ball full screen, showFullType 0 or 1
        // and ptzShow.
        boolean steeringLandVisible = (dirtyFlags & 0x80018940l) != 0 && ptzLandType != 0 ? ptzShow : false;
        // The inverse of smallPtzShow is taken only when ptzShow was marked true.
        boolean notSmallPtzShow = (dirtyFlags_1 & 0x80020000l) != 0 && (dirtyFlags_1 & 0x80000000l) != 0 ? !smallPtzShow : false;
        boolean steeringVisible = false;
        if ((dirtyFlags & 0x80008008l) != 0) {
            // With ptzShow true, smallPtzShow true shows linSteer and false shows
            // steeringWheelView; with ptzShow false both stay hidden, so the two never show
            // together.
            if (!ptzShow) {
                smallPtzShow = false;
            }
            steeringVisible = ptzShow ? notSmallPtzShow : false;
            linSteerVisible = smallPtzShow;
        }

        // Each group of views is written only when its mask is dirty, so a group whose inputs
        // didn't change keeps its last state; the full-pass bit in each mask makes invalidateAll
        // write all of them.
        if ((dirtyFlags & 0x80000200l) != 0) {
            ViewAdapter.isVisible(this.cameraOptionView, moreEnable);
            ViewAdapter.isSelectedCommand(this.ivMore, moreEnable);
        }
        if ((dirtyFlags & 0x80000100l) != 0) {
            // The groups bound to fullScreen and to notFullScreen are complements, so switching
            // fullScreen swaps the portrait and landscape controls in one pass.
            ViewAdapter.isVisible(this.clBottom, notFullScreen);
            ViewAdapter.isVisible(this.llCapture, fullScreen);
            ViewAdapter.isSelectedCommand(this.llShowFullscreen, fullScreen);
            ViewAdapter.isVisible(this.llShowFullscreen, notFullScreen);
            ViewAdapter.isVisible(this.mboundView18, fullScreen);
            ViewAdapter.isVisible(this.mboundView23, fullScreen);
            ViewAdapter.isVisible(this.mboundView25, notFullScreen);
            ViewAdapter.isVisible(this.mboundView31, fullScreen);
            ViewAdapter.isVisible(this.mboundView32, fullScreen);
            ViewAdapter.isVisible(this.mboundView33, fullScreen);
            ViewAdapter.isVisible(this.mboundView34, fullScreen);
            ViewAdapter.isVisible(this.mboundView36, fullScreen);
            ViewAdapter.isVisible(this.titleInclude, notFullScreen);
            ViewAdapter.isVisible(this.zoomLayoutPort, notFullScreen);
        }
        if ((dirtyFlags & 0x80010100l) != 0) {
            // The landscape title needs both the controller shown and full screen.
            ViewAdapter.isVisible(this.constraintTitleLan, controllerFullScreen);
        }
        if ((dirtyFlags & 0x80400000l) != 0) {
            // liveEnable enables or disables every capture, record, sound and intercom control
            // together, in both portrait and landscape form.
            CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivCaptureNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecordNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSoundNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercomNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linFullScreen, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView51, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView52, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView53, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView55, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView56, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
        }
        if ((dirtyFlags & 0x80002004l) != 0) {
            // The device setting icon follows isSelfDevice and the inverse of showSwitchDeviceWin.
            ViewAdapter.isVisible(this.ivDeviceSetting, deviceSettingVisible);
        }
        if ((dirtyFlags & 0x80100000l) != 0) {
            // recording marks the record controls selected and shows linRecordtime.
            ViewAdapter.isSelectedCommand(this.ivRecordNew, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.linRecordtime, recording);
            ViewAdapter.isSelectedCommand(this.mboundView33, recording);
        }
        if ((dirtyFlags & 0x80000010l) != 0) {
            // isOpenSound only changes selected state, never visibility.
            ViewAdapter.isSelectedCommand(this.ivSoundNew, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView31, isOpenSound);
        }
        if ((dirtyFlags & 0x80001000l) != 0) {
            // ivVoiceIntercom1 gets only a selected state here; no visibility is bound to it.
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercomNew, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.mboundView28, intercom);
        }
        if ((dirtyFlags & 0x80004000l) != 0) {
            // Shown by the permission alone, while the full-screen voice views also need
            // fullScreen.
            ViewAdapter.isVisible(this.ivVoiceIntercomNew, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x80008008l) != 0) {
            // At most one of these two shows, since linSteerVisible and steeringVisible exclude
            // each other.
            ViewAdapter.isVisible(this.linSteer, linSteerVisible);
            ViewAdapter.isVisible(this.steeringWheelView, steeringVisible);
        }
        if ((dirtyFlags & 0x80010000l) != 0) {
            // linVideoController follows showMediaController directly.
            ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0x80040000l) != 0) {
            // mboundView51 is written by three groups: enabled by liveEnable, selected by
            // volumeSelected, visible by supportVolume, each under its own mask.
            ViewAdapter.isVisible(this.linVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.mboundView51, volumeSelected);
        }
        if ((dirtyFlags & 0x80020000l) != 0) {
            // Selected state only; llSmallWindowHideAndShow's visibility comes from
            // smallWindowVisible.
            ViewAdapter.isSelectedCommand(this.llSmallWindowHideAndShow, smallWindowsStatus);
        }
        if ((dirtyFlags & 0x80000902l) != 0) {
            // The small-window button and mboundView38 share one visibility value.
            ViewAdapter.isVisible(this.llSmallWindowHideAndShow, smallWindowVisible);
            ViewAdapter.isVisible(this.mboundView38, smallWindowVisible);
        }
        if ((dirtyFlags & 0x80000080l) != 0) {
            // Both views follow isCowelf directly.
            ViewAdapter.isVisible(this.mboundView20, isCowelf);
            ViewAdapter.isVisible(this.mboundView5, isCowelf);
        }
        if ((dirtyFlags & 0x80008040l) != 0) {
            // mboundView24 needs ballFullScreen and ptzShow.
            ViewAdapter.isVisible(this.mboundView24, ballPtzVisible);
        }
        if ((dirtyFlags & 0x84000002l) != 0) {
            // mboundView26 has its selected state from the four-camera flags and its visibility
            // from the low-power rule, each under its own mask.
            ViewAdapter.isSelectedCommand(this.mboundView26, fourSelectedNotFull);
        }
        if ((dirtyFlags & 0xc0800100l) != 0) {
            // mboundView27 shares mboundView26's visibility.
            ViewAdapter.isVisible(this.mboundView26, notLowPowerDevice);
            ViewAdapter.isVisible(this.mboundView27, notLowPowerDevice);
        }
        if ((dirtyFlags & 0x80004100l) != 0) {
            // mboundView28 also has its selected state from intercom, set in the intercom group.
            ViewAdapter.isVisible(this.mboundView28, voiceVisible);
            ViewAdapter.isVisible(this.mboundView30, voiceVisible);
        }
        if ((dirtyFlags & 0x80200000l) != 0) {
            // mboundView40 follows isSleep directly.
            ViewAdapter.isVisible(this.mboundView40, isSleep);
        }
        if ((dirtyFlags & 0x88000000l) != 0) {
            // Visibility of mboundView51 only; its enabled and selected states come from other
            // groups.
            ViewAdapter.isVisible(this.mboundView51, supportVolume);
        }
        if ((dirtyFlags & 0x80002000l) != 0) {
            // returnBack hides while showSwitchDeviceWin is true.
            ViewAdapter.isVisible(this.returnBack, notShowSwitchDeviceWin);
        }
        if ((dirtyFlags & 0x80018940l) != 0) {
            // Landscape steering wheel follows the chain ending in ptzLandType and ptzShow.
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringLandVisible);
        }
        if ((dirtyFlags & 0xc0002004l) != 0) {
            // tvDeviceShare also needs isLocal false, unlike ivDeviceSetting.
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        if ((dirtyFlags & 0x81400100l) != 0) {
            // The portrait and landscape bit-rate texts never show together, since one needs
            // fullScreen false and the other true.
            ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        if ((dirtyFlags & 0xa0000000l) != 0) {
            // Both label pairs change only with zoomNum; the portrait and landscape copies always
            // match.
            ViewAdapter.isVisible(this.zoomEndTv, zoomNumNotMax);
            ViewAdapter.isVisible(this.zoomEndTvLand, zoomNumNotMax);
            ViewAdapter.isVisible(this.zoomStartTv, zoomNumNotMin);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomNumNotMin);
        }
        if ((dirtyFlags & 0x92010103l) != 0) {
            // notFourSelected at this point holds the fully narrowed zoom icon condition.
            ViewAdapter.isVisible(this.zoomIconLayoutLand, notFourSelected);
        }
        if ((dirtyFlags & 0x90080101l) != 0) {
            // Portrait zoom layout: isShowZoom, supportZoom, not full screen and zoomResponse.
            ViewAdapter.isVisible(this.zoomLayout, zoomLayoutVisible);
        }
        if ((dirtyFlags & 0x92090103l) != 0) {
            // Landscape zoom layout uses the full controller chain.
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        if ((dirtyFlags & 0x90000101l) != 0) {
            // Portrait zoom multiple layout: supportZoom, not full screen and zoomResponse.
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passed 0), so no field change can
        // require a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * The second word holds branch bits beyond the first 64; both start at -1L, and the
     * constructor's invalidateAll replaces them.
     */
    private  long mDirtyFlags_1 = -1L;
}
