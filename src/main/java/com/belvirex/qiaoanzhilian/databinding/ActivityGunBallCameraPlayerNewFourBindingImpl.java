/*
 * Drives the visibility, selected state and enabled state of a camera live-view screen's views
 * from forty-one property values, using Android data binding. Each setter stores its value, ORs
 * one bit into mDirtyFlags under the instance lock, notifies listeners and requests a rebind;
 * setVariable reaches the same setters by numeric property id. executeBindings takes and clears
 * all three dirty words, derives combined flags, and writes them through ViewAdapter and
 * CustomBindAdapter only to views whose inputs are dirty. Its local copies of mDirtyFlags_1 and
 * mDirtyFlags_2 record which derived values must be evaluated. invalidateAll sets a bit that every
 * view-update test includes, so one call refreshes all views.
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

/**
 * Binds the inflated layout to the typed view references held by the superclass, which also holds
 * the m-prefixed property fields that the setters write. Views the superclass does not expose are
 * kept in the mboundView fields, named by their slot in the bindings array. One instance serves
 * one inflated root. Its mutable state is the three dirty words plus those inherited property
 * fields.
 */
public class ActivityGunBallCameraPlayerNewFourBindingImpl extends ActivityGunBallCameraPlayerNewFourBinding {

    /**
     * No included layouts take part in this binding, so mapBindings receives null for that table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps an R.id to a slot in the bindings array, and mapBindings uses it to place views it
     * finds by id. The slots run from 92 to 193 without gaps. Slots 0 to 91 are not covered by
     * this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Runs once when the class loads. Both tables are shared by every instance and are only
        // read after this point.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 92 is the first id-mapped slot, and the superclass call receives it as its
        // ScrollView argument.
        sViewsWithIds.put(R.id.camera_scroll_layout, 92);
        sViewsWithIds.put(R.id.camera_layout, 93);
        sViewsWithIds.put(R.id.lin_live_content, 94);
        sViewsWithIds.put(R.id.soft_monitor, 95);
        // Slot 96 becomes the first view argument of the superclass call, cast to
        // AppCompatTextView.
        sViewsWithIds.put(R.id.ball_name_tv, 96);
        sViewsWithIds.put(R.id.iv_player_thumb, 97);
        sViewsWithIds.put(R.id.img_ptz_top, 98);
        sViewsWithIds.put(R.id.img_ptz_bottom, 99);
        sViewsWithIds.put(R.id.img_ptz_left, 100);
        sViewsWithIds.put(R.id.img_ptz_right, 101);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 102);
        sViewsWithIds.put(R.id.zoom_seekBar, 103);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 104);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 105);
        sViewsWithIds.put(R.id.zoom_tv, 106);
        sViewsWithIds.put(R.id.tv_rate1, 107);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 108);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 109);
        sViewsWithIds.put(R.id.lin_live_content2, 110);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 111);
        sViewsWithIds.put(R.id.soft_monitor2, 112);
        sViewsWithIds.put(R.id.gun1_name_tv, 113);
        sViewsWithIds.put(R.id.iv_player_thumb2, 114);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 115);
        sViewsWithIds.put(R.id.tv_rate2, 116);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 117);
        sViewsWithIds.put(R.id.soft_monitor3, 118);
        sViewsWithIds.put(R.id.gun2_name_tv, 119);
        sViewsWithIds.put(R.id.iv_player_thumb3, 120);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv2, 121);
        sViewsWithIds.put(R.id.tv_rate3, 122);
        sViewsWithIds.put(R.id.linkage_view, 123);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 124);
        sViewsWithIds.put(R.id.camera_total_layout, 125);
        // Slot 126 is the RecyclerView passed to the superclass; a layout change that alters this
        // view's class must change the cast as well.
        sViewsWithIds.put(R.id.four_recycler, 126);
        sViewsWithIds.put(R.id.lin_record_time, 127);
        sViewsWithIds.put(R.id.tv_record_time, 128);
        sViewsWithIds.put(R.id.iv_close_full_screen, 129);
        sViewsWithIds.put(R.id.tv_title1, 130);
        sViewsWithIds.put(R.id.play_btn_layout, 131);
        sViewsWithIds.put(R.id.tv_play_btn, 132);
        sViewsWithIds.put(R.id.zoom_guide_layout, 133);
        sViewsWithIds.put(R.id.zoom_guide_icon, 134);
        sViewsWithIds.put(R.id.zoom_know_tv, 135);
        sViewsWithIds.put(R.id.wake_device_tv, 136);
        sViewsWithIds.put(R.id.wake_device_btn, 137);
        sViewsWithIds.put(R.id.wake_progressBar, 138);
        sViewsWithIds.put(R.id.linOffLine, 139);
        sViewsWithIds.put(R.id.offline_time_tv, 140);
        sViewsWithIds.put(R.id.offLine_help_tv, 141);
        sViewsWithIds.put(R.id.ll_hd, 142);
        sViewsWithIds.put(R.id.tv_quality, 143);
        sViewsWithIds.put(R.id.iv_sound_land, 144);
        sViewsWithIds.put(R.id.iv_record_land, 145);
        sViewsWithIds.put(R.id.iv_capture_land, 146);
        sViewsWithIds.put(R.id.small_window_icon, 147);
        sViewsWithIds.put(R.id.iv_full_screen, 148);
        sViewsWithIds.put(R.id.tv_title, 149);
        sViewsWithIds.put(R.id.capacity_layout, 150);
        sViewsWithIds.put(R.id.iv_capacity, 151);
        sViewsWithIds.put(R.id.tv_capacity, 152);
        sViewsWithIds.put(R.id.return_back, 153);
        sViewsWithIds.put(R.id.horizontalScrollView, 154);
        sViewsWithIds.put(R.id.iv_voice_intercom2, 155);
        sViewsWithIds.put(R.id.tv_voice_intercom2, 156);
        sViewsWithIds.put(R.id.iv_voice_louder, 157);
        sViewsWithIds.put(R.id.tv_voice_louder, 158);
        sViewsWithIds.put(R.id.ivVolume, 159);
        sViewsWithIds.put(R.id.tvVolume, 160);
        sViewsWithIds.put(R.id.ivRecord, 161);
        sViewsWithIds.put(R.id.tvRecord, 162);
        sViewsWithIds.put(R.id.linSnap, 163);
        sViewsWithIds.put(R.id.ivSnap, 164);
        sViewsWithIds.put(R.id.tvSnap, 165);
        sViewsWithIds.put(R.id.indicator_layout, 166);
        sViewsWithIds.put(R.id.indicator, 167);
        sViewsWithIds.put(R.id.close_iv, 168);
        sViewsWithIds.put(R.id.rl_set_volume1, 169);
        sViewsWithIds.put(R.id.tv_radio, 170);
        sViewsWithIds.put(R.id.sb_radio, 171);
        sViewsWithIds.put(R.id.tv_radio_value, 172);
        sViewsWithIds.put(R.id.rl_set_volume2, 173);
        sViewsWithIds.put(R.id.tv_speaker, 174);
        sViewsWithIds.put(R.id.sb_speaker, 175);
        sViewsWithIds.put(R.id.tv_speaker_value, 176);
        sViewsWithIds.put(R.id.lin_live_menu, 177);
        sViewsWithIds.put(R.id.iv_voice_intercom, 178);
        sViewsWithIds.put(R.id.tv_voice_intercom, 179);
        sViewsWithIds.put(R.id.lin_live_menu_bottom, 180);
        sViewsWithIds.put(R.id.iv_message, 181);
        sViewsWithIds.put(R.id.tv_message, 182);
        sViewsWithIds.put(R.id.iv_cloud_playback, 183);
        sViewsWithIds.put(R.id.tv_cloud_playback, 184);
        sViewsWithIds.put(R.id.iv_card_playback, 185);
        sViewsWithIds.put(R.id.tv_card_playback, 186);
        sViewsWithIds.put(R.id.iv_preset, 187);
        sViewsWithIds.put(R.id.tv_preset, 188);
        sViewsWithIds.put(R.id.lin_cruise_set, 189);
        sViewsWithIds.put(R.id.op_ll, 190);
        sViewsWithIds.put(R.id.guide_layout1, 191);
        sViewsWithIds.put(R.id.guide_iv, 192);
        // 193 is the highest slot used anywhere in the binding, which is why the public
        // constructor asks mapBindings for 194 entries.
        sViewsWithIds.put(R.id.guide_tv1, 193);
    }
    /**
     * Holds one bit per property, from 0x1 (supportZoom) up to 0x10000000000 (isLocal), plus
     * 0x20000000000 for a full refresh. It is written only inside synchronized(this). The -1 start
     * value is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * No setter writes this word. invalidateAll and executeBindings both reset it to 0, so once
     * construction is done it stays 0 between passes, and executeBindings uses its local copy as
     * scratch space for derived-value bits.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * Plays the same role as mDirtyFlags_1 for a further set of derived-value bits. It is also 0
     * between passes once the constructor has run.
     */
    private long mDirtyFlags_2 = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Visible only while isCowelf is true, in step with mboundView24.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Enabled by liveEnable. Visible when one-and-two mode is on, showMediaController is true,
     * fullScreen is false and isShowFullScreen equals 0.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    /**
     * Visible while recording is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    /**
     * Visible only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView23;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView24;
    /**
     * Receives fullScreen as its visibility flag, as do mboundView37, mboundView39 and
     * mboundView41.
     */
    @NonNull
    private final android.view.View mboundView28;
    /**
     * Visible when ballFullScreen and ptzShow are both true.
     */
    @NonNull
    private final android.view.View mboundView29;
    /**
     * Receives the negation of fullScreen as its visibility flag.
     */
    @NonNull
    private final android.view.View mboundView30;
    /**
     * Two properties drive this view in separate blocks. Its selected flag is fourSelected &&
     * !fourCameraFullScreen, and its visibility flag is fullScreen && !isLocal && !lowPowerDevice.
     * Example: fullScreen true, isLocal false and lowPowerDevice false make it visible, while
     * fourSelected true together with fourCameraFullScreen true leaves it unselected.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    /**
     * Its selected flag follows intercom. It is visible only when fullScreen and
     * isShareHasVoicePermissions are both true, together with mboundView35.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.view.View mboundView35;
    /**
     * Its selected flag follows isOpenSound and its visibility follows fullScreen.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    @NonNull
    private final android.view.View mboundView37;
    /**
     * Its selected flag follows recording and its visibility follows fullScreen.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView38;
    @NonNull
    private final android.view.View mboundView39;
    @NonNull
    private final android.view.View mboundView41;
    /**
     * Shares changeUiIv's visibility: showMediaController true, fullScreen false and one-and-two
     * mode off.
     */
    @NonNull
    private final android.view.View mboundView43;
    /**
     * Visible when fullScreen is true and fourSelected is false.
     */
    @NonNull
    private final android.view.View mboundView45;
    /**
     * Visibility follows supportCloudBack, in step with linCloudPlayback.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView51;
    /**
     * Visibility follows supportCardBack, in step with linCardPlayback.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView52;
    /**
     * Visibility follows ptzShow, the selected flag follows ptzShow2, and the enabled flag follows
     * liveEnable. The three are written in separate blocks, so each changes only when its own
     * input is dirty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView53;
    /**
     * Visibility follows supportMessage, in step with linMessage.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView58;
    /**
     * Enabled by liveEnable. Visible only when supportPreset is true and isShowFullScreen is 0 or
     * 1, through the isShowFullScreenOne steps in executeBindings.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView59;
    /**
     * Visibility follows supportCruiseSet.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView60;
    /**
     * Only its enabled flag is bound, from liveEnable; the same holds for mboundView68 and
     * mboundView71.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView65;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView68;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView71;
    /**
     * Visibility follows supportVolume, the selected flag follows volumeSelected, and the enabled
     * flag follows liveEnable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView73;
    /**
     * mboundView74 through mboundView78 receive only the liveEnable enabled flag.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView74;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView75;
    @NonNull
    private final android.widget.LinearLayout mboundView76;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView77;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView78;
    /**
     * Visible in step with clBottom, that is, with one-and-two mode on and fullScreen false.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView85;

    /**
     * Asks mapBindings to walk the root and fill a 194-entry array, placing views by their binding
     * tags and by sViewsWithIds. The array is then handed to the private constructor.
     */
    public ActivityGunBallCameraPlayerNewFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 194 is the highest slot, 193, plus one; a new slot above 193 would need this size
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 194, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view class the layout declares there. A slot holding a different
     * class fails its cast with ClassCastException during construction, so layout edits must keep
     * these casts in step.
     */
    private ActivityGunBallCameraPlayerNewFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has nothing to handle. The remaining arguments pass views in the order the superclass
        // constructor declares; for example, bindings[96], the slot sViewsWithIds gives to
        // ball_name_tv, comes first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[93]
            , (com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView) bindings[91]
            , (android.widget.ScrollView) bindings[92]
            , (android.widget.RelativeLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[150]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[168]
            , (androidx.recyclerview.widget.RecyclerView) bindings[126]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[192]
            , (android.widget.RelativeLayout) bindings[191]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[193]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (android.widget.HorizontalScrollView) bindings[154]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (android.view.View) bindings[167]
            , (android.widget.LinearLayout) bindings[166]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[151]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[146]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[185]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[129]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[183]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[148]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[181]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[114]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[120]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[187]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[161]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[145]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[164]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[144]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[178]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[155]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[157]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[159]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[189]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
            , (android.widget.RelativeLayout) bindings[110]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[111]
            , (android.widget.RelativeLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[177]
            , (android.widget.LinearLayout) bindings[180]
            , (android.widget.LinearLayout) bindings[81]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[139]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[127]
            , (android.widget.LinearLayout) bindings[163]
            , (android.widget.LinearLayout) bindings[64]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[123]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[142]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (android.widget.LinearLayout) bindings[190]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (android.widget.FrameLayout) bindings[131]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[124]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[153]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[169]
            , (android.widget.RelativeLayout) bindings[173]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[171]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[175]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[147]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[95]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[112]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[118]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[79]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[61]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[152]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[186]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[184]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[182]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[188]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[143]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[170]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[172]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[162]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[165]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[174]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[176]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[149]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[179]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[156]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[158]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[160]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[136]
            , (android.widget.ProgressBar) bindings[138]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[134]
            , (android.widget.RelativeLayout) bindings[133]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[103]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            );
        // Clears the tag on each bound view the superclass holds, now that its reference is
        // captured in a field.
        this.bottomFunctionLayout.setTag(null);
        this.cameraOptionView.setTag(null);
        this.changeUiIv.setTag(null);
        this.clBottom.setTag(null);
        this.fullScreenOneandtwo.setTag(null);
        this.ivCaptureNew.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMore.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecordNew.setTag(null);
        this.ivSoundNew.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceIntercomNew.setTag(null);
        this.linCapture.setTag(null);
        this.linCardPlayback.setTag(null);
        this.linCloudPlayback.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linMessage.setTag(null);
        this.linOverexposure.setTag(null);
        this.linOverexposureGun.setTag(null);
        this.linOverexposureGun2.setTag(null);
        this.linPreset.setTag(null);
        this.linRecord.setTag(null);
        this.linRecord1.setTag(null);
        this.linSound.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoiceIntercom2.setTag(null);
        this.linVoiceLouder.setTag(null);
        this.linVolume.setTag(null);
        this.linVolume1.setTag(null);
        this.llCapture.setTag(null);
        this.llShowFullscreen.setTag(null);
        this.llSmallWindowHideAndShow.setTag(null);
        // Each mboundView field is read from its slot before that view's tag is cleared. Because
        // the field is final, this is its only assignment.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView51 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.LinearLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView58 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView60 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView65 = (androidx.appcompat.widget.AppCompatImageView) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView68 = (androidx.appcompat.widget.AppCompatImageView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView71 = (androidx.appcompat.widget.AppCompatImageView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView73 = (android.widget.LinearLayout) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView74 = (androidx.appcompat.widget.AppCompatImageView) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView75 = (androidx.appcompat.widget.AppCompatTextView) bindings[75];
        this.mboundView75.setTag(null);
        this.mboundView76 = (android.widget.LinearLayout) bindings[76];
        this.mboundView76.setTag(null);
        this.mboundView77 = (androidx.appcompat.widget.AppCompatImageView) bindings[77];
        this.mboundView77.setTag(null);
        this.mboundView78 = (androidx.appcompat.widget.AppCompatTextView) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView85 = (android.widget.RelativeLayout) bindings[85];
        this.mboundView85.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.sleepLayout.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality2.setTag(null);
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
        // Links this binding to the root view, so the library can find the binding from the view.
        setRootTag(root);
        // Runs after every view field is set, because the full refresh it schedules writes to all
        // of them.
        invalidateAll();
    }

    /**
     * Marks everything for refresh by replacing mDirtyFlags with the single full-refresh bit
     * rather than ORing it in. Any pending property bits are dropped, and nothing is lost because
     * every view-update test in executeBindings also matches that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000000000 sits just above isLocal's 0x10000000000, and every view-update
                // mask includes it; for example, 0x20000002000 drives cameraOptionView and ivMore.
                mDirtyFlags = 0x20000000000L;
                mDirtyFlags_1 = 0x0L;
                mDirtyFlags_2 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true when any dirty word is non-zero. Setters touch only mDirtyFlags, and the other
     * two words are 0 between passes, so in practice the answer comes from mDirtyFlags.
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
            if (mDirtyFlags_2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its numeric property id to the matching setter and returns whether the id
     * was known. The casts unbox, so a null value throws NullPointerException and a value of the
     * wrong wrapper type throws ClassCastException before any field changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (115 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (96 == variableId) {
            setShowLinOffLine((boolean) variable);
        }
        else if (15 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (20 == variableId) {
            setGunIsHide((boolean) variable);
        }
        else if (101 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (47 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (5 == variableId) {
            setClickPreset((boolean) variable);
        }
        else if (31 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (46 == variableId) {
            setIsOneAndTwoMode((boolean) variable);
        }
        else if (110 == variableId) {
            setSupportCruiseSet((boolean) variable);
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
        else if (109 == variableId) {
            setSupportCloudBack((boolean) variable);
        }
        else if (108 == variableId) {
            setSupportCardBack((boolean) variable);
        }
        else if (63 == variableId) {
            // isShowFullScreen is one of the two int properties, so it needs an Integer; a Boolean
            // here throws ClassCastException.
            setIsShowFullScreen((int) variable);
        }
        else if (18 == variableId) {
            setGun2Overexposure((boolean) variable);
        }
        else if (112 == variableId) {
            setSupportMessage((boolean) variable);
        }
        else if (24 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (100 == variableId) {
            setShowTitlePopWindow((boolean) variable);
        }
        else if (113 == variableId) {
            setSupportPreset((boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (17 == variableId) {
            setGun1Overexposure((boolean) variable);
        }
        else if (87 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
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
        else if (2 == variableId) {
            setBallOverexposure((boolean) variable);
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
        else if (88 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (123 == variableId) {
            // zoomNum is the other int property.
            setZoomNum((int) variable);
        }
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // An unknown id leaves every field and dirty bit untouched, and false is returned.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows this order: write the inherited field, OR its bit into mDirtyFlags
     * inside synchronized(this), notify listeners with the same id that setVariable uses, then
     * request a rebind. There is no equality check, so an unchanged value still marks its bit and
     * triggers a pass. supportZoom has bit 0x1 and id 115, and it feeds zoomIconLayoutLand,
     * zoomLayout, zoomLayoutLand and zoomMultipleLayout.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Bit 0x2, id 96. Only titleInclude depends on it; a true value keeps the title visible
     * whatever liveEnable holds.
     */
    @Override
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x4, id 15. A true value hides the landscape zoom layouts, the small-window views and
     * mboundView45, and it is required for mboundView31 to be selected.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x8, id 60. Shows ivDeviceSetting directly, and shows tvDeviceShare when isLocal is also
     * false.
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
     * Bit 0x10, id 20. The value is inverted before use: false shows linLiveContent2Configurable
     * and selects llSmallWindowHideAndShow and smallWindowIv.
     */
    @Override
    public void setGunIsHide(boolean GunIsHide) {
        this.mGunIsHide = GunIsHide;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x20, id 101. Only the portrait steeringWheelView reads it; a true value hides that
     * wheel even while ptzShow is true.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x40, id 47. Sets the selected flag of ivSoundNew, linSound, linVoiceLouder and
     * mboundView36 and never changes their visibility.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x80, id 1. Together with ptzShow it is needed for mboundView29 and
     * steeringWheelViewLand. It is also a condition for both landscape zoom layouts.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x100, id 5. Shows rlBallPtzControl and passes the inverted value to zoomLayoutPort, so
     * the two always receive opposite flags in the same pass.
     */
    @Override
    public void setClickPreset(boolean ClickPreset) {
        this.mClickPreset = ClickPreset;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x200, id 31. Drives mboundView1 and mboundView24.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x400, id 46. Chooses between the one-and-two views (clBottom, mboundView85,
     * fullScreenOneandtwo, tvQuality2, mboundView20) and the normal ones (bottomFunctionLayout,
     * changeUiIv, the overexposure notices, steeringWheelView2), in combination with fullScreen.
     */
    @Override
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x800, id 110. Drives mboundView60.
     */
    @Override
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    /**
     * Bit 0x1000, id 16. It appears in many masks, so changing it re-evaluates most derived flags.
     * Many views are shown only in full screen, and their counterparts only outside it.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x2000, id 75. Shows cameraOptionView and selects ivMore with the same value.
     */
    @Override
    public void setMoreEnable(boolean MoreEnable) {
        this.mMoreEnable = MoreEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Bit 0x4000, id 86. Drives only the selected flag of ivPtz.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x8000, id 109. Drives linCloudPlayback and mboundView51.
     */
    @Override
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    /**
     * Bit 0x10000, id 108. Drives linCardPlayback and mboundView52.
     */
    @Override
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Bit 0x20000, id 63, an int rather than a flag. executeBindings compares it with 0 and with
     * 1: a value of 0 allows the small-window views and mboundView20, while 0 or 1 allows the
     * preset view and the portrait steering wheel. For example, a value of 2 hides all of them.
     */
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x40000, id 18. Shows linOverexposureGun2 when one-and-two mode is off and fullScreen is
     * false.
     */
    @Override
    public void setGun2Overexposure(boolean Gun2Overexposure) {
        this.mGun2Overexposure = Gun2Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x80000, id 112. Drives linMessage and mboundView58.
     */
    @Override
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    /**
     * Bit 0x100000, id 24. Sets the selected flag of the five intercom controls.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x200000, id 100. Forces titleInclude visible when true, in the same way as
     * showLinOffLine.
     */
    @Override
    public void setShowTitlePopWindow(boolean ShowTitlePopWindow) {
        this.mShowTitlePopWindow = ShowTitlePopWindow;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    /**
     * Bit 0x400000, id 113. Gates mboundView59, whose visibility also depends on isShowFullScreen.
     */
    @Override
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 0x800000, id 61. Drives ivVoiceIntercomNew and linVoiceIntercom2 directly, and drives
     * mboundView33 and mboundView35 only in full screen.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000, id 17. Shows linOverexposureGun when one-and-two mode is off and fullScreen
     * is false.
     */
    @Override
    public void setGun1Overexposure(boolean Gun1Overexposure) {
        this.mGun1Overexposure = Gun1Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000, id 87. mboundView53, mboundView29, steeringWheelView and
     * steeringWheelViewLand each need it to be true.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000, id 97. Required by linVideoController, changeUiIv, mboundView23,
     * mboundView20, steeringWheelViewLand and both landscape zoom layouts. Outside full screen it
     * also forces titleInclude visible.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000, id 122. Selects linVolume and mboundView73, and shows linVolume1 only when
     * fullScreen is false.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000, id 65. Required by zoomLayout and zoomLayoutLand.
     */
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000, id 89. Sets the selected flag of four record controls and the visibility of
     * mboundView22.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000, id 67. Drives sleepLayout.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000, id 72. Sets the enabled flag of thirty controls and is required by both
     * bit-rate labels; a false value also shows titleInclude.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x100000000, id 73. A true value hides mboundView31.
     */
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    /**
     * Bit 0x200000000, id 91. Feeds txBitRate outside full screen and txBitRateLand in full
     * screen, each only when liveEnable is true.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * Bit 0x400000000, id 2. Shows linOverexposure when one-and-two mode is off and fullScreen is
     * false.
     */
    @Override
    public void setBallOverexposure(boolean BallOverexposure) {
        this.mBallOverexposure = BallOverexposure;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x800000000, id 14. Affects only mboundView31's selected flag, and only while
     * fourSelected is true.
     */
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000000, id 114. Drives the visibility of mboundView73.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000000, id 124. Required by zoomLayout, zoomMultipleLayout and both landscape zoom
     * layouts.
     */
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000000, id 88. Sets mboundView53's selected flag and shows steeringWheelView2 when
     * fullScreen is false and one-and-two mode is off.
     */
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000000, id 123. A value of 1 hides the two zoom-start labels and a value of 10
     * hides the two zoom-end labels.
     */
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000000, id 45. A true value hides tvDeviceShare and mboundView31.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Runs a pending pass. It snapshots and clears the dirty words, copies every property into a
     * local, resolves derived flags in dependency order, then writes the views. A derived value is
     * evaluated only when a bit shows that some consumer will read it, so a local left false can
     * mean "not needed this pass" rather than a computed false. Reading a local in a new place
     * requires its evaluation block to run under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        long dirtyFlags_2 = 0;
        // Takes and zeroes all three words in one locked step. A setter that runs during the pass
        // therefore sets a fresh bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0;
        }
        // Each property is read into a local once. supportZoom, zoomResponse, showTitlePopWindow,
        // showLinOffLine, showBitRate, isOneAndTwoMode, notLocal and notFourSelected are later
        // overwritten with combined values, so below those points they no longer equal their
        // property.
        boolean supportZoom = mSupportZoom;
        boolean showLinOffLine = mShowLinOffLine;
        boolean fourSelected = mFourSelected;
        boolean isSelfDevice = mIsSelfDevice;
        boolean gunIsHide = mGunIsHide;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ballFullScreen = mBallFullScreen;
        boolean clickPreset = mClickPreset;
        boolean isCowelf = mIsCowelf;
        boolean isOneAndTwoMode = mIsOneAndTwoMode;
        boolean supportCruiseSet = mSupportCruiseSet;
        boolean fullScreen = mFullScreen;
        boolean moreEnable = mMoreEnable;
        boolean ptzSelected = mPtzSelected;
        boolean supportCloudBack = mSupportCloudBack;
        boolean supportCardBack = mSupportCardBack;
        int isShowFullScreen = mIsShowFullScreen;
        boolean gun2Overexposure = mGun2Overexposure;
        boolean supportMessage = mSupportMessage;
        boolean intercom = mIntercom;
        boolean showTitlePopWindow = mShowTitlePopWindow;
        boolean supportPreset = mSupportPreset;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean gun1Overexposure = mGun1Overexposure;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean volumeSelected = mVolumeSelected;
        boolean isShowZoom = mIsShowZoom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean lowPowerDevice = mLowPowerDevice;
        boolean showBitRate = mShowBitRate;
        boolean ballOverexposure = mBallOverexposure;
        boolean fourCameraFullScreen = mFourCameraFullScreen;
        boolean supportVolume = mSupportVolume;
        boolean zoomResponse = mZoomResponse;
        boolean ptzShow2 = mPtzShow2;
        int zoomNum = mZoomNum;
        boolean isLocal = mIsLocal;

        // resolve the dependent dirty bits first, then push the computed values into the views
        long zoomLandDirty = dirtyFlags & 0x22014001085L;
        // The mask covers supportZoom, fourSelected, ballFullScreen, fullScreen,
        // showMediaController, isShowZoom, zoomResponse and the full-refresh bit, which are the
        // inputs of the landscape zoom chain. When supportZoom is true and the portrait zoom mask
        // is dirty, 0x200000000000 goes into dirtyFlags_1. That bit later opens the fullScreen
        // group guarded by 0x200000000200, so notFullScreen is ready before the portrait zoom test
        // reads it.
        if (zoomLandDirty != 0) {
            if (zoomLandDirty != 0) {
                dirtyFlags_1 |= supportZoom ? 512L : 256L;
            }
            if ((dirtyFlags & 0x22000001001L) != 0) {
                dirtyFlags_1 |= supportZoom ? 35184372088832L : 17592186044416L;
            }
        }
        // The mask covers fourSelected, fourCameraFullScreen and the full-refresh bit. A true
        // fourSelected sets 0x8000000000000 in dirtyFlags_1, which later allows
        // !fourCameraFullScreen to be computed for mboundView31's selected flag.
        long fourSelectedDirty = dirtyFlags & 0x20800000004L;
        if (fourSelectedDirty != 0 && fourSelectedDirty != 0) {
            dirtyFlags_1 |= fourSelected ? 2251799813685248L : 1125899906842624L;
        }
        // The mask covers isSelfDevice, isLocal and the full-refresh bit. A true isSelfDevice sets
        // 0x8000 in dirtyFlags_1, so notLocal is computed for tvDeviceShare.
        long selfDeviceDirty = dirtyFlags & 0x30000000008L;
        if (selfDeviceDirty != 0 && selfDeviceDirty != 0) {
            dirtyFlags_1 |= isSelfDevice ? 32768L : 16384L;
        }
        // Stays false unless the preset mask is dirty and supportPreset is true.
        boolean presetVisible = false;
        boolean gunNotHidden;
        // Only the block that uses gunNotHidden tests this same mask, so the fallback false is
        // never written to a view.
        if ((dirtyFlags & 0x20000000010L) != 0) {
            gunNotHidden = !gunIsHide;
        } else {
            gunNotHidden = false;
        }
        // The mask covers ballFullScreen, ptzShow, showMediaController and the full-refresh bit. A
        // true ballFullScreen sets 0x80000 in dirtyFlags_1, which later makes the ptzShow bits be
        // recorded again.
        long ballFullScreenDirty = dirtyFlags & 0x20006000080L;
        if (ballFullScreenDirty != 0 && ballFullScreenDirty != 0) {
            dirtyFlags_1 |= ballFullScreen ? 524288L : 262144L;
        }
        // Feeds zoomLayoutPort, which shows when clickPreset is false.
        boolean notClickPreset = (dirtyFlags & 0x20000000100L) != 0 ? !clickPreset : false;
        // The mask covers isOneAndTwoMode, fullScreen and the full-refresh bit. !isOneAndTwoMode
        // feeds the overexposure, steering-wheel, bottom-layout and video-controller decisions.
        long oneAndTwoDirty = dirtyFlags & 0x20000001400L;
        boolean notOneAndTwoMode;
        if (oneAndTwoDirty != 0) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if (oneAndTwoDirty != 0) {
                dirtyFlags_1 |= notOneAndTwoMode ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            notOneAndTwoMode = false;
        }
        boolean notFullScreen;
        // The mask is the union of every input that is combined with fullScreen. Each inner test
        // below narrows it to one consumer and records fullScreen, or its negation, as a bit that
        // later blocks read.
        if ((dirtyFlags & 0x30388821404L) != 0) {
            if ((dirtyFlags_1 & 8L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x20000801000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            // The bit-rate mask covers showBitRate, liveEnable, fullScreen and the full-refresh
            // bit.
            long bitRateDirty = dirtyFlags & 0x20280001000L;
            if (bitRateDirty != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 2L;
                } else {
                    dirtyFlags_1 |= 1L;
                }
            }
            // A true fullScreen under the small-window mask sets 0x200000000 in dirtyFlags_1,
            // which later causes !fourSelected to be computed.
            if ((dirtyFlags & 0x20000021004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 8589934592L : 4294967296L;
            }
            // A true fullScreen under the mboundView31 visibility mask sets 0x20 in dirtyFlags_2,
            // which later causes notLocal to be computed.
            if ((dirtyFlags & 0x30100001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            // notFullScreen is computed here only when its mask is dirty. When it is not, the
            // local stays false until one of the repeated fullScreen groups below computes it.
            if ((dirtyFlags & 0x20288001400L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x20000001400L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x800L;
                    } else {
                        dirtyFlags_1 |= 0x400L;
                    }
                }
                if (bitRateDirty != 0) {
                    dirtyFlags_1 |= notFullScreen ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x20008001000L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
                }
            } else {
                // Left false because no consumer covered by the mask above needs it.
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // The mask covers gun2Overexposure, isOneAndTwoMode, fullScreen and the full-refresh bit.
        // A true value sets 0x2000 in dirtyFlags_1, which later reopens the !isOneAndTwoMode
        // computation.
        long gun2Dirty = dirtyFlags & 0x20000041400L;
        if (gun2Dirty != 0 && gun2Dirty != 0) {
            dirtyFlags_1 |= gun2Overexposure ? 8192L : 4096L;
        }
        // The mask covers supportPreset, isShowFullScreen and the full-refresh bit. A true
        // supportPreset sets 0x20000000000 in dirtyFlags_1, which asks for the isShowFullScreen ==
        // 0 test.
        long presetDirty = dirtyFlags & 0x20000420000L;
        if (presetDirty != 0 && presetDirty != 0) {
            dirtyFlags_1 |= supportPreset ? 2199023255552L : 1099511627776L;
        }
        // The matching step for gun1Overexposure. A true value sets 0x80000000 in dirtyFlags_1.
        long gun1Dirty = dirtyFlags & 0x20001001400L;
        if (gun1Dirty != 0 && gun1Dirty != 0) {
            dirtyFlags_1 |= gun1Overexposure ? 2147483648L : 1073741824L;
        }
        // The mask covers ptzShow, smallPtzShow, isShowFullScreen and the full-refresh bit. A true
        // ptzShow sets 0x2000000000000 in dirtyFlags_1, which later causes !smallPtzShow to be
        // computed.
        long ptzShowDirty = dirtyFlags & 0x20002020020L;
        if (ptzShowDirty != 0 && ptzShowDirty != 0) {
            if (ptzShow) {
                dirtyFlags_1 |= 0x2000000000000L;
            } else {
                dirtyFlags_1 |= 0x1000000000000L;
            }
        }
        // The mask covers every view that depends on showMediaController. Its value is recorded in
        // three places: bit 8 for the video controller, 0x80000000000000 to request notFullScreen,
        // and bit 2 of dirtyFlags_2.
        long mediaControllerDirty = dirtyFlags & 0x20084221402L;
        if (mediaControllerDirty != 0) {
            if ((dirtyFlags & 0x20004001400L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            if (mediaControllerDirty != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x80000000000000L;
                } else {
                    dirtyFlags_1 |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x20004001000L) != 0) {
                if (showMediaController) {
                    dirtyFlags_2 |= 2L;
                } else {
                    dirtyFlags_2 |= 1L;
                }
            }
        }
        // The mask covers isShowZoom, supportZoom, zoomResponse, fullScreen and the full-refresh
        // bit, which are the inputs of zoomLayout.
        long showZoomDirty = dirtyFlags & 0x22010001001L;
        if (showZoomDirty != 0 && showZoomDirty != 0) {
            dirtyFlags_1 |= isShowZoom ? 137438953472L : 68719476736L;
        }
        // This writes into dirtyFlags itself. A true ballOverexposure sets 0x20000000000000, which
        // the block just after the zoomNum step tests to recompute !isOneAndTwoMode.
        long ballOverexposureDirty = dirtyFlags & 0x20400001400L;
        if (ballOverexposureDirty != 0 && ballOverexposureDirty != 0) {
            dirtyFlags |= ballOverexposure ? 9007199254740992L : 4503599627370496L;
        }
        // Same idea for ptzShow2. A true value sets 0x200000000000 in dirtyFlags, which that block
        // also tests.
        long ptzShow2Dirty = dirtyFlags & 0x24000001400L;
        if (ptzShow2Dirty != 0 && ptzShow2Dirty != 0) {
            dirtyFlags |= ptzShow2 ? 35184372088832L : 17592186044416L;
        }
        boolean zoomStartVisible;
        boolean zoomEndVisible;
        // zoomNum is compared only with the two ends. Example: 1 hides the start labels, 10 hides
        // the end labels, and 5 shows both.
        if ((dirtyFlags & 0x28000000000L) != 0) {
            if (zoomNum != 1) {
                zoomStartVisible = true;
            } else {
                zoomStartVisible = false;
            }
            if (zoomNum != 10) {
                zoomEndVisible = true;
            } else {
                zoomEndVisible = false;
            }
        } else {
            zoomEndVisible = false;
            zoomStartVisible = false;
        }
        // Recomputes !isOneAndTwoMode when ballOverexposure, ptzShow2, gun1Overexposure or
        // gun2Overexposure was recorded true above. Example: if only ballOverexposure changed, the
        // one-and-two mask is clean, so notOneAndTwoMode would otherwise still be false here.
        if ((dirtyFlags & 0x20200000000000L) != 0 || (dirtyFlags_1 & 0x80002000L) != 0) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x20000001400L) != 0) {
                dirtyFlags_1 |= notOneAndTwoMode ? 9007199254740992L : 4503599627370496L;
            }
        }
        // Runs when supportZoom was recorded true (0x200 or 0x200000000000 in dirtyFlags_1). It
        // repeats the fullScreen bookkeeping so that notFullScreen exists before
        // supportZoomNotFullScreen is derived.
        if ((dirtyFlags_1 & 0x200000000200L) != 0) {
            if ((dirtyFlags_1 & 8L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x20000801000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            long bitRateDirty = dirtyFlags & 0x20280001000L;
            if (bitRateDirty != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 2L;
                } else {
                    dirtyFlags_1 |= 1L;
                }
            }
            if ((dirtyFlags & 0x20000021004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x30100001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            if ((dirtyFlags_1 & 0x200000000000L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x20000001400L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x800L;
                    } else {
                        dirtyFlags_1 |= 0x400L;
                    }
                }
                if (bitRateDirty != 0) {
                    dirtyFlags_1 |= notFullScreen ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x20008001000L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
                }
            }
        }
        boolean isShowFullScreenZero;
        // Runs only when supportPreset was recorded true, because the preset view is the consumer
        // of this test. A zero value sets 0x2000 in dirtyFlags_2, and any other value sets 0x1000.
        if ((dirtyFlags_1 & 0x20000000000L) != 0) {
            if (isShowFullScreen == 0) {
                isShowFullScreenZero = true;
            } else {
                isShowFullScreenZero = false;
            }
            if ((dirtyFlags_1 & 0x20008000000L) != 0) {
                dirtyFlags_2 |= isShowFullScreenZero ? 8192L : 4096L;
            }
        } else {
            isShowFullScreenZero = false;
        }
        boolean notLocal;
        // notLocal is needed here only for tvDeviceShare, so it is computed only when isSelfDevice
        // was recorded true.
        if ((dirtyFlags_1 & 0x8000L) != 0) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        // ptzShow2 && !isOneAndTwoMode. A true result sets 0x8000000000 in dirtyFlags_1, which
        // makes the later fullScreen group compute notFullScreen for steeringWheelView2.
        long ptzShow2OneAndTwoDirty = dirtyFlags & 0x24000001400L;
        boolean ptzShow2NotOneAndTwo;
        if (ptzShow2OneAndTwoDirty != 0) {
            if (ptzShow2) {
                ptzShow2NotOneAndTwo = notOneAndTwoMode;
            } else {
                ptzShow2NotOneAndTwo = false;
            }
            if (ptzShow2OneAndTwoDirty != 0) {
                dirtyFlags_1 |= ptzShow2NotOneAndTwo ? 549755813888L : 274877906944L;
            }
        } else {
            ptzShow2NotOneAndTwo = false;
        }
        // ballOverexposure && !isOneAndTwoMode. A true result sets 0x80 in dirtyFlags_1, which
        // feeds the same fullScreen group.
        long ballOverexposureOneAndTwoDirty = dirtyFlags & 0x20400001400L;
        boolean ballOverexposureNotOneAndTwo;
        if (ballOverexposureOneAndTwoDirty != 0) {
            if (ballOverexposure) {
                ballOverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                ballOverexposureNotOneAndTwo = false;
            }
            if (ballOverexposureOneAndTwoDirty != 0) {
                dirtyFlags_1 |= ballOverexposureNotOneAndTwo ? 128L : 64L;
            }
        } else {
            ballOverexposureNotOneAndTwo = false;
        }
        // supportZoom && fullScreen is the first link of the landscape zoom chain.
        long supportZoomFullScreenDirty = dirtyFlags & 0x22014001085L;
        boolean supportZoomFullScreen;
        if (supportZoomFullScreenDirty != 0) {
            if (supportZoom) {
                supportZoomFullScreen = fullScreen;
            } else {
                supportZoomFullScreen = false;
            }
            if (supportZoomFullScreenDirty != 0) {
                dirtyFlags_1 |= supportZoomFullScreen ? 2097152L : 1048576L;
            }
        } else {
            supportZoomFullScreen = false;
        }
        // gun2Overexposure && !isOneAndTwoMode. A true result sets 0x800000000000000 in
        // dirtyFlags_1.
        long gun2OneAndTwoDirty = dirtyFlags & 0x20000041400L;
        boolean gun2OverexposureNotOneAndTwo;
        if (gun2OneAndTwoDirty != 0) {
            if (gun2Overexposure) {
                gun2OverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                gun2OverexposureNotOneAndTwo = false;
            }
            if (gun2OneAndTwoDirty != 0) {
                if (gun2OverexposureNotOneAndTwo) {
                    dirtyFlags_1 |= 0x800000000000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000000000L;
                }
            }
        } else {
            gun2OverexposureNotOneAndTwo = false;
        }
        // isSelfDevice && !isLocal, computed before notLocal is later combined with fullScreen.
        boolean selfDeviceNotLocal = (dirtyFlags & 0x30000000008L) != 0 && isSelfDevice ? notLocal : false;
        // gun1Overexposure && !isOneAndTwoMode. A true result sets 0x800000 in dirtyFlags_1.
        long gun1OneAndTwoDirty = dirtyFlags & 0x20001001400L;
        boolean gun1OverexposureNotOneAndTwo;
        if (gun1OneAndTwoDirty != 0) {
            if (gun1Overexposure) {
                gun1OverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                gun1OverexposureNotOneAndTwo = false;
            }
            if (gun1OneAndTwoDirty != 0) {
                dirtyFlags_1 |= gun1OverexposureNotOneAndTwo ? 8388608L : 4194304L;
            }
        } else {
            gun1OverexposureNotOneAndTwo = false;
        }
        // Uses supportZoom before it is combined with isShowZoom, so zoomMultipleLayout does not
        // depend on isShowZoom.
        long supportZoomPortraitDirty = dirtyFlags & 0x22000001001L;
        boolean supportZoomNotFullScreen;
        if (supportZoomPortraitDirty != 0) {
            if (supportZoom) {
                supportZoomNotFullScreen = notFullScreen;
            } else {
                supportZoomNotFullScreen = false;
            }
            if (supportZoomPortraitDirty != 0) {
                if (supportZoomNotFullScreen) {
                    dirtyFlags_1 |= 0x20L;
                } else {
                    dirtyFlags_1 |= 0x10L;
                }
            }
        } else {
            supportZoomNotFullScreen = false;
        }
        // Runs when any of the four "property and not one-and-two" values above was true, and then
        // computes notFullScreen unconditionally. Example: ballOverexposure true with one-and-two
        // off sets bit 0x80 above, so its notice can apply the final not-full-screen condition.
        if ((dirtyFlags_1 & 0x800008000800080L) != 0) {
            if ((dirtyFlags_1 & 8L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x20000801000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            long bitRateDirty = dirtyFlags & 0x20280001000L;
            if (bitRateDirty != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 2L;
                } else {
                    dirtyFlags_1 |= 1L;
                }
            }
            if ((dirtyFlags & 0x20000021004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x30100001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x20000001400L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x800L;
                } else {
                    dirtyFlags_1 |= 0x400L;
                }
            }
            if (bitRateDirty != 0) {
                dirtyFlags_1 |= notFullScreen ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x20008001000L) != 0) {
                dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
            }
        }
        // zoomMultipleLayout's flag is supportZoom && !fullScreen && zoomResponse.
        boolean zoomMultipleVisible = (dirtyFlags & 0x22000001001L) != 0 && supportZoomNotFullScreen ? zoomResponse : false;
        // Each overexposure notice ends as property && !isOneAndTwoMode && !fullScreen; this line
        // and the three matching ones below follow the same pattern.
        boolean ballOverexposureVisible = (dirtyFlags & 0x20400001400L) != 0 && ballOverexposureNotOneAndTwo ? notFullScreen : false;
        // zoomResponseFullScreen = supportZoom && fullScreen && zoomResponse. A true result sets
        // 0x80000000000000 in dirtyFlags, which requests !fourSelected.
        long zoomResponseDirty = dirtyFlags & 0x22014001085L;
        boolean zoomResponseFullScreen;
        if (zoomResponseDirty != 0) {
            if (supportZoomFullScreen) {
                zoomResponseFullScreen = zoomResponse;
            } else {
                zoomResponseFullScreen = false;
            }
            if (zoomResponseDirty != 0) {
                if (zoomResponseFullScreen) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
        } else {
            zoomResponseFullScreen = false;
        }
        boolean gun1OverexposureVisible = (dirtyFlags & 0x20001001400L) != 0 && gun1OverexposureNotOneAndTwo ? notFullScreen : false;
        boolean ptzShow2Visible = (dirtyFlags & 0x24000001400L) != 0 && ptzShow2NotOneAndTwo ? notFullScreen : false;
        boolean gun2OverexposureVisible = (dirtyFlags & 0x20000041400L) != 0 && gun2OverexposureNotOneAndTwo ? notFullScreen : false;
        boolean notFourSelected;
        // Computes !fourSelected only for the landscape zoom chain, which has just requested it.
        if ((dirtyFlags & 0x80000000000000L) != 0) {
            if ((dirtyFlags & 0x20800000004L) != 0) {
                dirtyFlags_1 |= fourSelected ? 2251799813685248L : 1125899906842624L;
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        // Adds "not fourSelected" to the chain. A true result sets bit 0x2000000000000000 in
        // dirtyFlags_1 and bit 0x200 in dirtyFlags_2, which re-record ballFullScreen and
        // isShowZoom for the next links.
        long zoomLandNotFourDirty = dirtyFlags & 0x22014001085L;
        boolean zoomLandNotFourSelected;
        if (zoomLandNotFourDirty != 0) {
            if (zoomResponseFullScreen) {
                zoomLandNotFourSelected = notFourSelected;
            } else {
                zoomLandNotFourSelected = false;
            }
            if ((dirtyFlags & 0x22004001085L) != 0) {
                dirtyFlags_1 |= zoomLandNotFourSelected ? 2305843009213693952L : 1152921504606846976L;
            }
            if (zoomLandNotFourDirty != 0) {
                dirtyFlags_2 |= zoomLandNotFourSelected ? 512L : 256L;
            }
        } else {
            zoomLandNotFourSelected = false;
        }
        // Re-records ballFullScreen when the landscape chain needs it as its next input.
        if ((dirtyFlags_1 & 0x2000000000000000L) != 0 && (dirtyFlags & 0x20006000080L) != 0) {
            dirtyFlags_1 |= ballFullScreen ? 524288L : 262144L;
        }
        // Re-records isShowZoom for the same reason.
        if ((dirtyFlags_2 & 0x200L) != 0 && (dirtyFlags & 0x22010001001L) != 0) {
            dirtyFlags_1 |= isShowZoom ? 137438953472L : 68719476736L;
        }
        // Adds ballFullScreen for zoomIconLayoutLand. A true result sets bit 8 in dirtyFlags_2,
        // which re-records showMediaController.
        long zoomBallFullScreenDirty = dirtyFlags & 0x22004001085L;
        boolean zoomBallFullScreen;
        if (zoomBallFullScreenDirty != 0) {
            if (zoomLandNotFourSelected) {
                zoomBallFullScreen = ballFullScreen;
            } else {
                zoomBallFullScreen = false;
            }
            if (zoomBallFullScreenDirty != 0) {
                if (zoomBallFullScreen) {
                    dirtyFlags_2 |= 8L;
                } else {
                    dirtyFlags_2 |= 4L;
                }
            }
        } else {
            zoomBallFullScreen = false;
        }
        // Adds isShowZoom for zoomLayoutLand. A true result sets 0x20000000 in dirtyFlags_1.
        boolean zoomLandShowZoom;
        if (zoomLandNotFourDirty != 0) {
            if (zoomLandNotFourSelected) {
                zoomLandShowZoom = isShowZoom;
            } else {
                zoomLandShowZoom = false;
            }
            if (zoomLandNotFourDirty != 0) {
                dirtyFlags_1 |= zoomLandShowZoom ? 536870912L : 268435456L;
            }
        } else {
            zoomLandShowZoom = false;
        }
        if ((dirtyFlags_1 & 0x20000000L) != 0 && (dirtyFlags & 0x20006000080L) != 0) {
            dirtyFlags_1 |= ballFullScreen ? 524288L : 262144L;
        }
        // From here supportZoom holds supportZoom && isShowZoom, or false when the zoom mask is
        // clean. A true result sets 0x8000 in dirtyFlags_2 to request notFullScreen.
        long showZoomSupportDirty = dirtyFlags & 0x22010001001L;
        if (showZoomSupportDirty != 0) {
            if (!isShowZoom) {
                supportZoom = false;
            }
            if (showZoomSupportDirty != 0) {
                dirtyFlags_2 |= supportZoom ? 32768L : 16384L;
            }
        } else {
            supportZoom = false;
        }
        // Re-records showMediaController because zoomIconLayoutLand's last condition reads it.
        if ((dirtyFlags_2 & 8L) != 0) {
            if ((dirtyFlags & 0x20004001400L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            if ((dirtyFlags & 0x20084221402L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x80000000000000L;
                } else {
                    dirtyFlags_1 |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x20004001000L) != 0) {
                if (showMediaController) {
                    dirtyFlags_2 |= 2L;
                } else {
                    dirtyFlags_2 |= 1L;
                }
            }
        }
        // Adds ballFullScreen for zoomLayoutLand. A true result sets the sign bit of dirtyFlags_1.
        boolean zoomLandBallFullScreen;
        if (zoomLandNotFourDirty != 0) {
            if (zoomLandShowZoom) {
                zoomLandBallFullScreen = ballFullScreen;
            } else {
                zoomLandBallFullScreen = false;
            }
            if (zoomLandNotFourDirty != 0) {
                dirtyFlags_1 |= zoomLandBallFullScreen ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            zoomLandBallFullScreen = false;
        }
        // supportZoom && fullScreen && zoomResponse && !fourSelected && ballFullScreen &&
        // showMediaController.
        boolean zoomIconLandVisible = zoomBallFullScreenDirty != 0 && zoomBallFullScreen ? showMediaController : false;
        // Runs when the combined supportZoom is true and makes sure notFullScreen exists for
        // supportZoomPortrait.
        if ((dirtyFlags_2 & 0x8000L) != 0) {
            if ((dirtyFlags_1 & 8L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x20000801000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            long bitRateDirty = dirtyFlags & 0x20280001000L;
            if (bitRateDirty != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 2L;
                } else {
                    dirtyFlags_1 |= 1L;
                }
            }
            if ((dirtyFlags & 0x20000021004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x30100001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x20000001400L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x800L;
                } else {
                    dirtyFlags_1 |= 0x400L;
                }
            }
            if (bitRateDirty != 0) {
                dirtyFlags_1 |= notFullScreen ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x20008001000L) != 0) {
                dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
            }
        }
        // Re-records ptzShow when ballFullScreen was recorded true.
        if ((dirtyFlags_1 & 0x80000L) != 0 && (dirtyFlags & 0x20002020020L) != 0) {
            if (ptzShow) {
                dirtyFlags_1 |= 0x2000000000000L;
            } else {
                dirtyFlags_1 |= 0x1000000000000L;
            }
        }
        // Re-records showMediaController when zoomLandBallFullScreen was true.
        if ((dirtyFlags_1 & 0x8000000000000000L) != 0) {
            if ((dirtyFlags & 0x20004001400L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            if ((dirtyFlags & 0x20084221402L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x80000000000000L;
                } else {
                    dirtyFlags_1 |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x20004001000L) != 0) {
                if (showMediaController) {
                    dirtyFlags_2 |= 2L;
                } else {
                    dirtyFlags_2 |= 1L;
                }
            }
        }
        // ballFullScreen && ptzShow. A true result sets the sign bit of dirtyFlags, which
        // re-records showMediaController below.
        long ballPtzDirty = dirtyFlags & 0x20006000080L;
        boolean ballFullScreenPtzShow;
        if (ballPtzDirty != 0) {
            if (ballFullScreen) {
                ballFullScreenPtzShow = ptzShow;
            } else {
                ballFullScreenPtzShow = false;
            }
            if (ballPtzDirty != 0) {
                dirtyFlags |= ballFullScreenPtzShow ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            ballFullScreenPtzShow = false;
        }
        // The same as zoomIconLayoutLand's condition, with isShowZoom also required.
        boolean zoomLayoutLandVisible = (dirtyFlags & 0x22014001085L) != 0 && zoomLandBallFullScreen ? showMediaController : false;
        // The combined supportZoom && !fullScreen, which is the portrait zoom gate.
        long supportZoomNotFullDirty = dirtyFlags & 0x22010001001L;
        boolean supportZoomPortrait;
        if (supportZoomNotFullDirty != 0) {
            if (supportZoom) {
                supportZoomPortrait = notFullScreen;
            } else {
                supportZoomPortrait = false;
            }
            if (supportZoomNotFullDirty != 0) {
                dirtyFlags |= supportZoomPortrait ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            supportZoomPortrait = false;
        }
        boolean notSmallPtzShow;
        // Computed only when ptzShow was recorded true, since steeringWheelView needs both values.
        if ((dirtyFlags_1 & 0x2000000000000L) != 0) {
            notSmallPtzShow = !smallPtzShow;
        } else {
            notSmallPtzShow = false;
        }
        // Re-records showMediaController for steeringWheelViewLand's last condition.
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
            if ((dirtyFlags & 0x20004001400L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            if ((dirtyFlags & 0x20084221402L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x80000000000000L;
                } else {
                    dirtyFlags_1 |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x20004001000L) != 0) {
                if (showMediaController) {
                    dirtyFlags_2 |= 2L;
                } else {
                    dirtyFlags_2 |= 1L;
                }
            }
        }
        // From here zoomResponse holds zoomLayout's final flag: zoomResponse && supportZoom &&
        // isShowZoom && !fullScreen.
        if ((dirtyFlags & 0x22010001001L) == 0 || !supportZoomPortrait) {
            zoomResponse = false;
        }
        boolean steeringLandVisible = (dirtyFlags & 0x20006000080L) != 0 && ballFullScreenPtzShow ? showMediaController : false;
        // notSmallPtzShow becomes ptzShow && !smallPtzShow. A true result sets 0x8000000 in
        // dirtyFlags_1, which requests the isShowFullScreen == 0 test.
        long smallPtzDirty = dirtyFlags & 0x20002020020L;
        if (smallPtzDirty != 0) {
            if (!ptzShow) {
                notSmallPtzShow = false;
            }
            if (smallPtzDirty != 0) {
                dirtyFlags_1 |= notSmallPtzShow ? 134217728L : 67108864L;
            }
        } else {
            notSmallPtzShow = false;
        }
        // Runs when showMediaController was recorded true. The inner test computes notFullScreen
        // when bit 0x80000000000000 is present, for the controller-and-portrait decisions below.
        if ((dirtyFlags_1 & 0x80000000000008L) != 0 || (dirtyFlags_2 & 2L) != 0) {
            if ((dirtyFlags_1 & 8L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x20000801000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            long bitRateDirty = dirtyFlags & 0x20280001000L;
            if (bitRateDirty != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 2L;
                } else {
                    dirtyFlags_1 |= 1L;
                }
            }
            if ((dirtyFlags & 0x20000021004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x30100001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            if ((dirtyFlags_1 & 0x80000000000000L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x20000001400L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x800L;
                    } else {
                        dirtyFlags_1 |= 0x400L;
                    }
                }
                if (bitRateDirty != 0) {
                    dirtyFlags_1 |= notFullScreen ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x20008001000L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
                }
            }
        }
        // The isShowFullScreen test requested by the portrait steering wheel. It records 0x2000 in
        // dirtyFlags_2 for zero and 0x1000 otherwise.
        if ((dirtyFlags_1 & 0x8000000L) != 0) {
            if (isShowFullScreen == 0) {
                isShowFullScreenZero = true;
            } else {
                isShowFullScreenZero = false;
            }
            if ((dirtyFlags_1 & 0x20008000000L) != 0) {
                dirtyFlags_2 |= isShowFullScreenZero ? 8192L : 4096L;
            }
        }
        boolean mediaControllerNotFullScreen;
        // showMediaController && !fullScreen feeds titleInclude, changeUiIv, fullScreenOneandtwo,
        // tvQuality2 and mboundView20. Its recorded bits request notOneAndTwoMode and the
        // isShowFullScreen test.
        if ((dirtyFlags & 0x20084221402L) != 0) {
            if (showMediaController) {
                mediaControllerNotFullScreen = notFullScreen;
            } else {
                mediaControllerNotFullScreen = false;
            }
            if ((dirtyFlags & 0x20084201002L) != 0) {
                dirtyFlags |= mediaControllerNotFullScreen ? 144115188075855872L : 72057594037927936L;
            }
            if ((dirtyFlags & 0x20004001400L) != 0) {
                dirtyFlags_1 |= mediaControllerNotFullScreen ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0x20004021400L) != 0) {
                if (mediaControllerNotFullScreen) {
                    dirtyFlags_2 |= 0x800L;
                } else {
                    dirtyFlags_2 |= 0x400L;
                }
            }
        } else {
            mediaControllerNotFullScreen = false;
        }
        // Drives mboundView23 only.
        boolean mediaControllerFullScreen = (dirtyFlags & 0x20004001000L) != 0 && showMediaController ? fullScreen : false;
        // Computes !fourSelected when fullScreen was recorded true for the small-window mask.
        if ((dirtyFlags_1 & 0x200000000L) != 0) {
            if ((dirtyFlags & 0x20800000004L) != 0) {
                dirtyFlags_1 |= fourSelected ? 2251799813685248L : 1125899906842624L;
            }
            notFourSelected = !fourSelected;
        }
        long notFullScreenBitDirty = dirtyFlags & 0x1000000000000L;
        // Recomputes !isOneAndTwoMode when the controller was recorded shown outside full screen,
        // so the video-controller and change-UI flags below read a real value.
        if ((notFullScreenBitDirty != 0 || (dirtyFlags_1 & 0x800000000800L) != 0 || (dirtyFlags_2 & 0x800L) != 0)
                && (notFullScreenBitDirty != 0 || (dirtyFlags_1 & 0x800000000000L) != 0)) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x20000001400L) != 0) {
                dirtyFlags_1 |= notOneAndTwoMode ? 9007199254740992L : 4503599627370496L;
            }
        }
        // Computes notLocal when fullScreen was recorded true for the mboundView31 mask.
        if ((dirtyFlags_2 & 0x20L) != 0) {
            notLocal = !isLocal;
        }
        // fullScreen || !isOneAndTwoMode. It is cleared below when showMediaController is false.
        boolean videoControllerVisible = (dirtyFlags_1 & 8L) != 0 ? fullScreen ? true : notOneAndTwoMode : false;
        long titlePopDirty = dirtyFlags & 0x20084201002L;
        // From here showTitlePopWindow holds showTitlePopWindow || (showMediaController &&
        // !fullScreen).
        if (titlePopDirty != 0) {
            if (mediaControllerNotFullScreen) {
                showTitlePopWindow = true;
            }
            if (titlePopDirty != 0) {
                dirtyFlags_1 |= showTitlePopWindow ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            showTitlePopWindow = false;
        }
        boolean intercomFullScreenVisible;
        // fullScreen && isShareHasVoicePermissions, used for mboundView33 and mboundView35.
        if ((dirtyFlags & 0x20000801000L) != 0 && fullScreen) {
            intercomFullScreenVisible = isShareHasVoicePermissions;
        } else {
            intercomFullScreenVisible = false;
        }
        long bitRateSetDirty = dirtyFlags & 0x20280001000L;
        boolean fullScreenShowBitRate;
        // fullScreenShowBitRate = fullScreen && showBitRate, and showBitRate becomes showBitRate
        // && !fullScreen. The two labels therefore never both pass in one pass.
        if (bitRateSetDirty != 0) {
            if (fullScreen) {
                fullScreenShowBitRate = showBitRate;
            } else {
                fullScreenShowBitRate = false;
            }
            if (!notFullScreen) {
                showBitRate = false;
            }
            if (bitRateSetDirty != 0) {
                dirtyFlags |= fullScreenShowBitRate ? 2251799813685248L : 1125899906842624L;
            }
            if ((dirtyFlags & 0x20280001000L) != 0) {
                dirtyFlags_1 |= showBitRate ? 8796093022208L : 4398046511104L;
            }
        } else {
            showBitRate = false;
            fullScreenShowBitRate = false;
        }
        boolean oneAndTwoModePortrait;
        // Shows clBottom and mboundView85 in one-and-two mode outside full screen.
        if ((dirtyFlags & 0x20000001400L) != 0 && notFullScreen) {
            oneAndTwoModePortrait = isOneAndTwoMode;
        } else {
            oneAndTwoModePortrait = false;
        }
        long smallWindowDirty = dirtyFlags & 0x20000021004L;
        // From here notFourSelected holds !fourSelected && fullScreen. A true result sets 0x80 in
        // dirtyFlags_2, which requests the isShowFullScreen test for the small-window views.
        if (smallWindowDirty != 0) {
            if (!fullScreen) {
                notFourSelected = false;
            }
            if (smallWindowDirty != 0) {
                dirtyFlags_2 |= notFourSelected ? 128L : 64L;
            }
        } else {
            notFourSelected = false;
        }
        // volumeSelected && !fullScreen, used for linVolume1.
        boolean volumePortraitVisible = (dirtyFlags & 0x20008001000L) != 0 && notFullScreen ? volumeSelected : false;
        boolean changeUiVisible;
        // showMediaController && !fullScreen && !isOneAndTwoMode.
        if ((dirtyFlags & 0x20004001400L) != 0 && mediaControllerNotFullScreen) {
            changeUiVisible = notOneAndTwoMode;
        } else {
            changeUiVisible = false;
        }
        long notLocalDirty = dirtyFlags & 0x30100001000L;
        // From here notLocal holds !isLocal && fullScreen. A true result sets 0x80000000000 in
        // dirtyFlags, which lets !lowPowerDevice be computed.
        if (notLocalDirty != 0) {
            if (!fullScreen) {
                notLocal = false;
            }
            if (notLocalDirty != 0) {
                dirtyFlags |= notLocal ? 8796093022208L : 4398046511104L;
            }
        } else {
            notLocal = false;
        }
        long oneAndTwoModeDirty = dirtyFlags & 0x20004021400L;
        // From here isOneAndTwoMode holds isOneAndTwoMode && showMediaController && !fullScreen. A
        // true result sets 0x800000000000 in dirtyFlags for the isShowFullScreen test.
        if (oneAndTwoModeDirty != 0) {
            if (!mediaControllerNotFullScreen) {
                isOneAndTwoMode = false;
            }
            if (oneAndTwoModeDirty != 0) {
                dirtyFlags |= isOneAndTwoMode ? 140737488355328L : 70368744177664L;
            }
        } else {
            isOneAndTwoMode = false;
        }
        long videoControllerDirty = dirtyFlags & 0x20004001400L;
        // The video controller also requires showMediaController. Example: controller shown,
        // fullScreen false and one-and-two mode on hide linVideoController.
        if (videoControllerDirty == 0 || !showMediaController) {
            videoControllerVisible = false;
        }
        // The isShowFullScreen test for mboundView20 and the small-window views.
        if ((dirtyFlags & 0x800000000000L) != 0 || (dirtyFlags_2 & 0x80L) != 0) {
            if (isShowFullScreen == 0) {
                isShowFullScreenZero = true;
            } else {
                isShowFullScreenZero = false;
            }
            if ((dirtyFlags_1 & 0x20008000000L) != 0) {
                dirtyFlags_2 |= isShowFullScreenZero ? 8192L : 4096L;
            }
        }
        long bottomFunctionDirty = dirtyFlags & 0x20000001400L;
        // The bottom function layout needs one-and-two mode off and fullScreen false.
        boolean bottomFunctionVisible = bottomFunctionDirty != 0 && notOneAndTwoMode ? notFullScreen : false;
        // Only meaningful when notLocal was recorded true. The next lines clear it unless
        // fullScreen and !isLocal also hold.
        boolean notLowPowerDevice = (dirtyFlags & 0x80000000000L) != 0 ? !lowPowerDevice : false;
        // Only meaningful when fourSelected was recorded true. It is cleared below when
        // fourSelected is false.
        boolean notFourCameraFullScreen = (dirtyFlags_1 & 0x8000000000000L) != 0 ? !fourCameraFullScreen : false;
        long lowPowerDirty = dirtyFlags & 0x30100001000L;
        if (lowPowerDirty == 0 || !notLocal) {
            notLowPowerDevice = false;
        }
        long smallWindowIconDirty = dirtyFlags & 0x20004021400L;
        // The combined one-and-two flag && isShowFullScreen == 0, used for mboundView20.
        boolean oneAndTwoShowFullScreen = smallWindowIconDirty != 0 && isOneAndTwoMode ? isShowFullScreenZero : false;
        long bitRateVisibleDirty = dirtyFlags & 0x20280001000L;
        boolean bitRateLandVisible;
        boolean bitRateVisible;
        // Both labels also need liveEnable. Example: showBitRate true, fullScreen true and
        // liveEnable true show txBitRateLand and hide txBitRate.
        if (bitRateVisibleDirty != 0) {
            bitRateLandVisible = fullScreenShowBitRate ? liveEnable : false;
            bitRateVisible = showBitRate ? liveEnable : false;
        } else {
            bitRateVisible = false;
            bitRateLandVisible = false;
        }
        long fourCameraDirty = dirtyFlags & 0x20800000004L;
        if (fourCameraDirty == 0 || !fourSelected) {
            notFourCameraFullScreen = false;
        }
        long titleIncludeDirty = dirtyFlags & 0x20084201002L;
        // showLinOffLine now holds showLinOffLine || the combined showTitlePopWindow. A false
        // result sets 0x1000000 in dirtyFlags_1, which lets !liveEnable decide the title.
        if (titleIncludeDirty != 0) {
            if (showTitlePopWindow) {
                showLinOffLine = true;
            }
            if (titleIncludeDirty != 0) {
                dirtyFlags_1 |= showLinOffLine ? 33554432L : 16777216L;
            }
        } else {
            showLinOffLine = false;
        }
        long smallWindowVisibleDirty = dirtyFlags & 0x20000021004L;
        boolean smallWindowVisible;
        // fullScreen && !fourSelected && isShowFullScreen == 0.
        if (smallWindowVisibleDirty != 0 && notFourSelected) {
            smallWindowVisible = isShowFullScreenZero;
        } else {
            smallWindowVisible = false;
        }
        // True for isShowFullScreen 1, since 0x1000 in dirtyFlags_2 was recorded for a non-zero
        // value. Example: 2 records 0x1000 but fails the == 1 test.
        boolean isShowFullScreenOne = (dirtyFlags_2 & 0x1000L) != 0 && isShowFullScreen == 1;
        // Example: showLinOffLine false, showTitlePopWindow false, controller shown in full screen
        // and liveEnable false keep 0x1000000 set, so the title is visible.
        boolean titleVisible = (dirtyFlags_1 & 0x1000000L) != 0 ? !liveEnable : false;
        if (titleIncludeDirty != 0) {
            if (showLinOffLine) {
                titleVisible = true;
            }
        } else {
            titleVisible = false;
        }
        // When the preset view or steering wheel asked for this test, a zero value also counts, so
        // 0 and 1 both pass.
        if ((dirtyFlags_1 & 0x20008000000L) != 0) {
            if (isShowFullScreenZero) {
                isShowFullScreenOne = true;
            }
        } else {
            isShowFullScreenOne = false;
        }
        long steeringWheelDirty = 0x20002020020L & dirtyFlags;
        // ptzShow && !smallPtzShow && isShowFullScreen of 0 or 1.
        boolean steeringWheelVisible = steeringWheelDirty != 0 && notSmallPtzShow ? isShowFullScreenOne : false;
        long presetVisibleDirty = dirtyFlags & 0x20000420000L;
        // supportPreset && isShowFullScreen of 0 or 1.
        if (presetVisibleDirty != 0 && supportPreset) {
            presetVisible = isShowFullScreenOne;
        }
        // bottomFunctionLayout and clBottom receive complementary one-and-two flags outside full
        // screen. Example: one-and-two on and fullScreen false hide bottomFunctionLayout and show
        // clBottom and mboundView85.
        if (bottomFunctionDirty != 0) {
            ViewAdapter.isVisible(this.bottomFunctionLayout, bottomFunctionVisible);
            ViewAdapter.isVisible(this.clBottom, oneAndTwoModePortrait);
            ViewAdapter.isVisible(this.mboundView85, oneAndTwoModePortrait);
        }
        // moreEnable drives both the visibility of cameraOptionView and the selected flag of
        // ivMore.
        if ((dirtyFlags & 0x20000002000L) != 0) {
            ViewAdapter.isVisible(this.cameraOptionView, moreEnable);
            ViewAdapter.isSelectedCommand(this.ivMore, moreEnable);
        }
        // Thirty controls receive liveEnable as their enabled flag in one block. Their visibility
        // is left as it is.
        if ((dirtyFlags & 0x20080000000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.changeUiIv, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivCaptureNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivPtz, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecordNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSoundNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercomNew, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linPreset, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord1, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceLouder, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVolume, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView20, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView53, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView59, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView65, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView68, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView71, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView73, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView74, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView75, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView76, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView77, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView78, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
        }
        // Here isOneAndTwoMode is the combined value (mode on, controller shown, fullScreen
        // false), so fullScreenOneandtwo and tvQuality2 show only in that state.
        if (videoControllerDirty != 0) {
            ViewAdapter.isVisible(this.changeUiIv, changeUiVisible);
            ViewAdapter.isVisible(this.fullScreenOneandtwo, isOneAndTwoMode);
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
            ViewAdapter.isVisible(this.mboundView43, changeUiVisible);
            ViewAdapter.isVisible(this.tvQuality2, isOneAndTwoMode);
        }
        // ivDeviceSetting follows isSelfDevice without further conditions.
        if ((0x20000000008L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((0x20000004000L & dirtyFlags) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // recording drives four selected flags and the visibility of mboundView22.
        if ((0x20020000000L & dirtyFlags) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecordNew, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isSelectedCommand(this.linRecord1, recording);
            ViewAdapter.isVisible(this.mboundView22, recording);
            ViewAdapter.isSelectedCommand(this.mboundView38, recording);
        }
        if ((0x20000000040L & dirtyFlags) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSoundNew, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linVoiceLouder, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView36, isOpenSound);
        }
        // intercom sets only selected flags. The visibility of these controls comes from
        // isShareHasVoicePermissions and fullScreen.
        if ((0x20000100000L & dirtyFlags) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercomNew, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
            ViewAdapter.isSelectedCommand(this.mboundView33, intercom);
        }
        // These two controls need only the permission flag, unlike mboundView33, which also needs
        // full screen.
        if ((0x20000800000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercomNew, isShareHasVoicePermissions);
            ViewAdapter.isVisible(this.linVoiceIntercom2, isShareHasVoicePermissions);
        }
        if ((0x20000010000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.linCardPlayback, supportCardBack);
            ViewAdapter.isVisible(this.mboundView52, supportCardBack);
        }
        if ((0x20000008000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.linCloudPlayback, supportCloudBack);
            ViewAdapter.isVisible(this.mboundView51, supportCloudBack);
        }
        // gunNotHidden is written to both visibility and selected flags.
        if ((0x20000000010L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, gunNotHidden);
            ViewAdapter.isSelectedCommand(this.llSmallWindowHideAndShow, gunNotHidden);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, gunNotHidden);
        }
        if ((0x20000080000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.linMessage, supportMessage);
            ViewAdapter.isVisible(this.mboundView58, supportMessage);
        }
        // Each overexposure notice needs its own property true, one-and-two mode off and
        // fullScreen false.
        if ((0x20400001400L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.linOverexposure, ballOverexposureVisible);
        }
        if ((0x20001001400L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.linOverexposureGun, gun1OverexposureVisible);
        }
        if ((0x20000041400L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.linOverexposureGun2, gun2OverexposureVisible);
        }
        if ((0x20008000000L & dirtyFlags) != 0) {
            ViewAdapter.isSelectedCommand(this.linVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.mboundView73, volumeSelected);
        }
        // linVolume1 shows only outside full screen while volumeSelected is true.
        if ((dirtyFlags & 0x20008001000L) != 0) {
            ViewAdapter.isVisible(this.linVolume1, volumePortraitVisible);
        }
        // llShowFullscreen receives fullScreen as its selected flag and !fullScreen as its
        // visibility flag. The other views in this block split between the two values.
        if ((0x20000001000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.llCapture, fullScreen);
            ViewAdapter.isSelectedCommand(this.llShowFullscreen, fullScreen);
            ViewAdapter.isVisible(this.llShowFullscreen, notFullScreen);
            ViewAdapter.isVisible(this.mboundView28, fullScreen);
            ViewAdapter.isVisible(this.mboundView30, notFullScreen);
            ViewAdapter.isVisible(this.mboundView36, fullScreen);
            ViewAdapter.isVisible(this.mboundView37, fullScreen);
            ViewAdapter.isVisible(this.mboundView38, fullScreen);
            ViewAdapter.isVisible(this.mboundView39, fullScreen);
            ViewAdapter.isVisible(this.mboundView41, fullScreen);
        }
        // Both small-window views need fullScreen true, fourSelected false and isShowFullScreen
        // equal to 0.
        if (smallWindowVisibleDirty != 0) {
            ViewAdapter.isVisible(this.llSmallWindowHideAndShow, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIv, smallWindowVisible);
        }
        if ((0x20000000200L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.mboundView1, isCowelf);
            ViewAdapter.isVisible(this.mboundView24, isCowelf);
        }
        if (smallWindowIconDirty != 0) {
            ViewAdapter.isVisible(this.mboundView20, oneAndTwoShowFullScreen);
        }
        if ((0x20004001000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.mboundView23, mediaControllerFullScreen);
        }
        if ((0x20002000080L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.mboundView29, ballFullScreenPtzShow);
        }
        // mboundView31's selected flag and its visibility flag come from different masks, so
        // either can change without the other.
        if (fourCameraDirty != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView31, notFourCameraFullScreen);
        }
        if (lowPowerDirty != 0) {
            ViewAdapter.isVisible(this.mboundView31, notLowPowerDevice);
        }
        if ((dirtyFlags & 0x20000801000L) != 0) {
            ViewAdapter.isVisible(this.mboundView33, intercomFullScreenVisible);
            ViewAdapter.isVisible(this.mboundView35, intercomFullScreenVisible);
        }
        // notFourSelected already includes fullScreen at this point, so mboundView45 needs full
        // screen and no four-view selection.
        if ((0x20000001004L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.mboundView45, notFourSelected);
        }
        if ((0x20002000000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.mboundView53, ptzShow);
        }
        if ((0x24000000000L & dirtyFlags) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView53, ptzShow2);
        }
        // Shows mboundView59 only when supportPreset is true and isShowFullScreen is 0 or 1.
        if (presetVisibleDirty != 0) {
            ViewAdapter.isVisible(this.mboundView59, presetVisible);
        }
        if ((0x20000000800L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.mboundView60, supportCruiseSet);
        }
        if ((0x21000000000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.mboundView73, supportVolume);
        }
        // clickPreset gives rlBallPtzControl and zoomLayoutPort opposite flags in the same block.
        if ((0x20000000100L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.rlBallPtzControl, clickPreset);
            ViewAdapter.isVisible(this.zoomLayoutPort, notClickPreset);
        }
        if ((0x20040000000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.sleepLayout, isSleep);
        }
        // The portrait wheel needs ptzShow true, smallPtzShow false and isShowFullScreen 0 or 1.
        if (steeringWheelDirty != 0) {
            ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        // steeringWheelView2 needs ptzShow2 true, one-and-two mode off and fullScreen false.
        if ((0x24000001400L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.steeringWheelView2, ptzShow2Visible);
        }
        // The landscape wheel needs ballFullScreen, ptzShow and showMediaController to be true.
        if ((dirtyFlags & 0x20006000080L) != 0) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringLandVisible);
        }
        // titleInclude is visible when showLinOffLine, showTitlePopWindow or the controller
        // outside full screen holds, or when liveEnable is false.
        if (titleIncludeDirty != 0) {
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        // tvDeviceShare needs isSelfDevice true and isLocal false.
        if ((0x30000000008L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, selfDeviceNotLocal);
        }
        if (bitRateVisibleDirty != 0) {
            ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        // The zoom-start and zoom-end labels each come in a portrait and a landscape copy that
        // receive the same flag.
        if ((0x28000000000L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.zoomEndTv, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomEndTvLand, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomStartTv, zoomStartVisible);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomStartVisible);
        }
        // zoomIconLayoutLand receives the full landscape chain, which does not include isShowZoom.
        if ((0x22004001085L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconLandVisible);
        }
        // zoomResponse here is the combined portrait flag, not the property value.
        if ((0x22010001001L & dirtyFlags) != 0) {
            ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        // zoomLayoutLand uses the landscape chain plus isShowZoom.
        if ((dirtyFlags & 0x22014001085L) != 0) {
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        // zoomMultipleLayout uses the supportZoom value from before it was combined with
        // isShowZoom.
        if ((dirtyFlags & 0x22000001001L) != 0) {
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
    }

    /**
     * Always returns false: the superclass was given zero observable fields, and every property
     * arrives through a setter.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
