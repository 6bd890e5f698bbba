/*
 * Keeps a set of boolean and int display flags for a screen and maps them onto the visibility,
 * selected state and enabled state of views in an inflated layout. The constructor picks every
 * view out of the array that mapBindings fills, clears their lookup tags, and calls invalidateAll
 * to schedule the first bind. Each setter stores its value in an inherited field, sets one bit in
 * mDirtyFlags under the object lock, and requests a rebind. executeBindings later takes and clears
 * those bits, combines the current field values into derived conditions, and pushes results
 * through ViewAdapter and CustomBindAdapter only for the view groups whose inputs changed. Views
 * inflated later from the three ViewStubProxy fields are rebound at the end of that same pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Concrete binding for the layout. The view fields and the m-prefixed variable fields that the
 * setters write are inherited from ActivityGunBallCameraPlayerNewBinding, which is why they are
 * read and assigned here without being declared.
 */
@SuppressWarnings("unchecked")
public class ActivityGunBallCameraPlayerNewBindingImpl extends ActivityGunBallCameraPlayerNewBinding  {

    /**
     * Null means mapBindings gets no included-layout table, so none of the slots is filled from an
     * included binding; every slot holds a plain view or ViewStub.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a fixed slot in the bindings array, for views that have an id but no
     * binding expression. For example R.id.tv_title goes to slot 64, and the constructor later
     * hands bindings[64] to the parent as an AppCompatTextView. Slots 64 to 144 come from this
     * table, and slots below 64 are found by their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 64);
        sViewsWithIds.put(R.id.capacity_layout, 65);
        sViewsWithIds.put(R.id.iv_capacity, 66);
        sViewsWithIds.put(R.id.tv_capacity, 67);
        sViewsWithIds.put(R.id.camera_layout, 68);
        sViewsWithIds.put(R.id.lin_live_content, 69);
        sViewsWithIds.put(R.id.soft_monitor, 70);
        sViewsWithIds.put(R.id.iv_player_thumb, 71);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 72);
        sViewsWithIds.put(R.id.img_ptz_top, 73);
        sViewsWithIds.put(R.id.img_ptz_bottom, 74);
        sViewsWithIds.put(R.id.img_ptz_left, 75);
        sViewsWithIds.put(R.id.img_ptz_right, 76);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 77);
        sViewsWithIds.put(R.id.zoom_seekBar, 78);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 79);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 80);
        sViewsWithIds.put(R.id.zoom_tv, 81);
        sViewsWithIds.put(R.id.lin_overexposure, 82);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 83);
        sViewsWithIds.put(R.id.view_ball_timeout_stub, 84);
        sViewsWithIds.put(R.id.lin_live_content2, 85);
        sViewsWithIds.put(R.id.soft_monitor2, 86);
        sViewsWithIds.put(R.id.iv_player_thumb2, 87);
        sViewsWithIds.put(R.id.img_ptz_top_second, 88);
        sViewsWithIds.put(R.id.img_ptz_bottom_second, 89);
        sViewsWithIds.put(R.id.img_ptz_left_second, 90);
        sViewsWithIds.put(R.id.img_ptz_right_second, 91);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 92);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 93);
        sViewsWithIds.put(R.id.view_gun_timeout_stub, 94);
        sViewsWithIds.put(R.id.four_recycler, 95);
        sViewsWithIds.put(R.id.lin_record_time, 96);
        sViewsWithIds.put(R.id.tv_record_time, 97);
        sViewsWithIds.put(R.id.iv_close_full_screen, 98);
        sViewsWithIds.put(R.id.tv_title1, 99);
        sViewsWithIds.put(R.id.capacity_layout_land, 100);
        sViewsWithIds.put(R.id.iv_capacity_land, 101);
        sViewsWithIds.put(R.id.tv_capacity_land, 102);
        sViewsWithIds.put(R.id.iv_ptz, 103);
        sViewsWithIds.put(R.id.ll_quality, 104);
        sViewsWithIds.put(R.id.tv_quality, 105);
        sViewsWithIds.put(R.id.iv_sound, 106);
        sViewsWithIds.put(R.id.iv_record, 107);
        sViewsWithIds.put(R.id.iv_capture, 108);
        sViewsWithIds.put(R.id.small_window_icon, 109);
        sViewsWithIds.put(R.id.iv_full_screen, 110);
        sViewsWithIds.put(R.id.play_btn_layout, 111);
        sViewsWithIds.put(R.id.tv_play_btn, 112);
        sViewsWithIds.put(R.id.zoom_guide_layout, 113);
        sViewsWithIds.put(R.id.zoom_guide_icon, 114);
        sViewsWithIds.put(R.id.zoom_know_tv, 115);
        sViewsWithIds.put(R.id.wake_device_tv, 116);
        sViewsWithIds.put(R.id.wake_device_btn, 117);
        sViewsWithIds.put(R.id.wake_progressBar, 118);
        sViewsWithIds.put(R.id.view_device_offline_stub, 119);
        sViewsWithIds.put(R.id.op_ll, 120);
        sViewsWithIds.put(R.id.close_iv, 121);
        sViewsWithIds.put(R.id.rl_set_volume1, 122);
        sViewsWithIds.put(R.id.tv_radio, 123);
        sViewsWithIds.put(R.id.sb_radio, 124);
        sViewsWithIds.put(R.id.tv_radio_value, 125);
        sViewsWithIds.put(R.id.rl_set_volume2, 126);
        sViewsWithIds.put(R.id.tv_speaker, 127);
        sViewsWithIds.put(R.id.sb_speaker, 128);
        sViewsWithIds.put(R.id.tv_speaker_value, 129);
        sViewsWithIds.put(R.id.lin_steer_image, 130);
        sViewsWithIds.put(R.id.tv_steer, 131);
        sViewsWithIds.put(R.id.iv_voice_intercom, 132);
        sViewsWithIds.put(R.id.tv_voice_intercom, 133);
        sViewsWithIds.put(R.id.lin_live_menu, 134);
        sViewsWithIds.put(R.id.lin_message, 135);
        sViewsWithIds.put(R.id.iv_message, 136);
        sViewsWithIds.put(R.id.tv_message, 137);
        sViewsWithIds.put(R.id.ll_sd_cloud, 138);
        sViewsWithIds.put(R.id.lin_card_playback, 139);
        sViewsWithIds.put(R.id.iv_card_playback, 140);
        sViewsWithIds.put(R.id.tv_card_playback, 141);
        sViewsWithIds.put(R.id.lin_cloud_playback, 142);
        sViewsWithIds.put(R.id.iv_cloud_playback, 143);
        sViewsWithIds.put(R.id.tv_cloud_playback, 144);
    }
    /**
     * Pending-change bits, one per variable in setter order: 0x1 for supportZoom through
     * 0x100000000 for isLocal. 0x200000000 is the invalidate-all bit, and it is part of every
     * guard mask in executeBindings. Bits above it are only ever set on the local copy inside
     * executeBindings, where they record which branch of a condition was taken. The starting value
     * of -1 is replaced by invalidateAll before any bind runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of branch bits, needed because one long has too few bits for all recorded branch
     * outcomes. Only the local copy inside executeBindings gets bits; this field is only ever
     * reset to zero, by invalidateAll and at the start of executeBindings.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * The mboundViewN fields hold views that carry a binding expression but have no id, so the
     * parent has no named field for them. N is the slot index in the bindings array, for example
     * mboundView27 is bindings[27]. They are final and assigned once in the private constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.view.View mboundView28;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView29;
    @NonNull
    private final android.view.View mboundView33;
    @NonNull
    private final android.view.View mboundView34;
    @NonNull
    private final android.widget.LinearLayout mboundView35;
    @NonNull
    private final android.view.View mboundView36;
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final android.view.View mboundView39;
    @NonNull
    private final android.widget.LinearLayout mboundView40;
    @NonNull
    private final android.view.View mboundView41;
    @NonNull
    private final android.widget.LinearLayout mboundView42;
    @NonNull
    private final android.view.View mboundView43;
    @NonNull
    private final android.view.View mboundView45;
    @NonNull
    private final android.widget.LinearLayout mboundView46;
    @NonNull
    private final android.view.View mboundView47;
    @NonNull
    private final android.widget.LinearLayout mboundView49;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;

    /**
     * Entry point used when inflating or binding an existing view tree. mapBindings walks root and
     * fills an array of 145 slots, matching the highest slot index 144 in sViewsWithIds plus one.
     * The private constructor then casts each slot to its view type.
     */
    public ActivityGunBallCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 145, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the number of observed fields, so no observable object is registered. That
     * matches onFieldChange always returning false. The long argument list must stay in the parent
     * constructor's parameter order, because each position is cast to the parent's field type for
     * that position.
     */
    private ActivityGunBallCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[68]
            , (com.belvirex.qiaoanzhilian.ali.weight.CameraOptionView) bindings[57]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[121]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[91]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[108]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[140]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[143]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[110]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[136]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[103]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[107]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[106]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[132]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[139]
            , (android.widget.LinearLayout) bindings[142]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[85]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[134]
            , (android.widget.LinearLayout) bindings[135]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[130]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.widget.LinearLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[26]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[138]
            , (android.widget.LinearLayout) bindings[48]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (android.widget.FrameLayout) bindings[111]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[122]
            , (android.widget.RelativeLayout) bindings[126]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[124]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[128]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[70]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[86]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[60]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[133]
            , (android.widget.TextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[84])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[119])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[94])
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (android.widget.ProgressBar) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[114]
            , (android.widget.RelativeLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[78]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            );
        // mapBindings locates tagged views through their tags. Once a view is stored in a field,
        // its tag is set to null so the tag slot no longer holds the binding marker and is free
        // for other uses.
        this.ball1NameTv.setTag(null);
        this.ball2NameTv.setTag(null);
        this.cameraOptionView.setTag(null);
        this.clBottom.setTag(null);
        this.flWipers.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivCaptureNew.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMore.setTag(null);
        this.ivRecordNew.setTag(null);
        this.ivSoundNew.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceIntercomNew.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.linkageView.setTag(null);
        this.llCapture.setTag(null);
        this.llShowFullscreen.setTag(null);
        // Views without a parent field are captured here by slot index and then have their tags
        // cleared, like the named views above.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView33 = (android.view.View) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.view.View) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.LinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.view.View) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.LinearLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.view.View) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView49 = (android.widget.LinearLayout) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.multipleMotorsSelected1.setTag(null);
        this.multipleMotorsSelected2.setTag(null);
        this.returnBack.setTag(null);
        this.rlBallPtzControlSecond.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvWipers.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        // Links each stub proxy to this binding, so that a layout inflated from the stub later has
        // its binding attached to this one. That binding is what executeBindingsOn runs at the end
        // of each bind pass.
        this.viewBallTimeoutStub.setContainingBinding(this);
        this.viewDeviceOfflineStub.setContainingBinding(this);
        this.viewGunTimeoutStub.setContainingBinding(this);
        this.viewLine.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // Stores this binding on the root view so that code holding only the root can look the
        // binding up again.
        setRootTag(root);
        // Must come last, after every field is assigned, because it schedules executeBindings,
        // which reads all the view fields. The variable fields still hold Java defaults, false and
        // 0, so the first pass applies those defaults to every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the object lock with the setters and with executeBindings, so a bit set by a
        // setter cannot be lost between the snapshot and the reset that executeBindings performs.
        synchronized(this) {
                // Sets only 0x200000000, but every guard mask in executeBindings contains it. For
                // example, the ball-name group checks 0x200002000, so all view groups and all
                // derived conditions run on the next pass. mDirtyFlags_1 is zeroed because its
                // branch bits are rebuilt from the current values during that pass.
                mDirtyFlags = 0x200000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work as pending while either word is non-zero. Setters only touch mDirtyFlags,
        // so mDirtyFlags_1 is non-zero only before invalidateAll first runs, while it still holds
        // its starting value of -1.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps an integer variable id to the matching typed setter and returns false for an
        // unknown id. The id for each setter is the same value that setter passes to
        // notifyPropertyChanged, for example 115 for supportZoom. The casts unbox, so a null or
        // wrongly typed argument for a known id throws instead of returning false.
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
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (31 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (98 == variableId) {
            setShowPresetPoint((boolean) variable);
        }
        else if (25 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (44 == variableId) {
            setIsLinkage((boolean) variable);
        }
        else if (75 == variableId) {
            setMoreEnable((boolean) variable);
        }
        else if (86 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (77 == variableId) {
            setMultipleMotorsType((int) variable);
        }
        else if (24 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (99 == variableId) {
            setShowSwitchDeviceWin((boolean) variable);
        }
        else if (102 == variableId) {
            setSmallWindows((boolean) variable);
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
        else if (122 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (76 == variableId) {
            setMultipleMotorsDoubleType((int) variable);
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
        // Every setter follows the same order: store the field, mark its own bit under the lock,
        // notify property observers with its id, then request a rebind. Several setter calls
        // before the scheduled rebind run share one executeBindings pass, because their bits
        // accumulate in mDirtyFlags until the snapshot clears them.
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            // Bit 0x1 takes part in the zoom masks 0x240480083, 0x240400081, 0x240080083 and
            // 0x240000081, so a supportZoom change re-evaluates the portrait and landscape zoom
            // layouts and the zoom multiple layout.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            // Bit 0x2 reaches the mask 0x210000002 for the selected state of the four-view entry,
            // the mask 0x200000082 for the small-window entries, and the PTZ and zoom masks that
            // test fourSelected.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            // Bit 0x4 drives both the device-setting icon, through mask 0x200008004, and the
            // device-share label, through mask 0x300008004.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            // Bit 0x8 only enters mask 0x200040008, which splits the steering controls between
            // linSteer and steeringWheelView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            // Bit 0x20 feeds mask 0x2000c1022 for the landscape steering wheel and mask
            // 0x200040020 for mboundView34.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            // Bit 0x80 appears in most guard masks, because many results differ between
            // full-screen and portrait layouts. One fullScreen change therefore re-evaluates the
            // bottom bar, title, capture row, zoom layouts, bit-rate labels, signal labels and
            // intercom entries together.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setShowPresetPoint(boolean ShowPresetPoint) {
        this.mShowPresetPoint = ShowPresetPoint;
        synchronized(this) {
            // Bit 0x100 is tested by mask 0x200000100 for mboundView8 and by mask 0x200200100 for
            // the second PTZ control.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIsLinkage(boolean IsLinkage) {
        this.mIsLinkage = IsLinkage;
        synchronized(this) {
            // Bit 0x400 only matters together with fullScreen, through mask 0x200000480, because
            // the linkage view is visible only when not in full screen.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setMoreEnable(boolean MoreEnable) {
        this.mMoreEnable = MoreEnable;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
        synchronized(this) {
            // Bit 0x2000 is checked by mask 0x200002000, which recomputes whether
            // multipleMotorsType equals 2 for both ball-name labels.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowSwitchDeviceWin(boolean ShowSwitchDeviceWin) {
        this.mShowSwitchDeviceWin = ShowSwitchDeviceWin;
        synchronized(this) {
            // Bit 0x8000 feeds mask 0x200008000 for returnBack and the device-setting and
            // device-share conditions that need !showSwitchDeviceWin.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            // Bit 0x80000 takes part in the landscape controller, 4G-signal, landscape steering
            // and landscape zoom masks, as well as mask 0x200080000 for linVideoController.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
        synchronized(this) {
            // Bit 0x200000 enters mask 0x200200080, which picks between multipleMotorsSelected1
            // and multipleMotorsSelected2, and mask 0x200200100 for the second PTZ control.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
    }
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            // Bit 0x40000000 sits in every zoom mask, because each zoom layout needs a zoom
            // response before it becomes visible.
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            // Bit 0x80000000 combined with the invalidate bit forms mask 0x280000000, which is the
            // only place zoomNum is read: the start and end labels of the zoom range.
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            // Bit 0x100000000 feeds mask 0x300008004 for the device-share label and mask
            // 0x304000080 for the mboundView35 and mboundView36 entries. Both masks also carry
            // 0x200000000.
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Runs one bind pass in three stages. It snapshots and clears the pending bits, then resolves
     * derived conditions while recording branch outcomes in high bits of the local dirtyFlags and
     * dirtyFlags_1. Finally it applies results to each view group whose guard mask intersects the
     * pending bits. Branch bits let a later step compute an operand only when the branch already
     * taken needs it. For example, !showSwitchDeviceWin is computed for the device-setting icon
     * only when isSelfDevice is true.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies and clears both words under the lock. A setter that runs while this pass is
        // applying values sets a fresh bit in mDirtyFlags, and that change is bound on the next
        // pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Reads each field once into a local. Several locals, such as supportZoom, smallPtzShow,
        // ptzSelected, showBitRate, zoomResponse and is4gSignal, are later overwritten with
        // derived results. Those overwrites change only these copies, never the stored fields.
        boolean supportZoom = mSupportZoom;
        boolean fourSelected = mFourSelected;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ballFullScreen = mBallFullScreen;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean showPresetPoint = mShowPresetPoint;
        boolean is4gSignal = mIs4gSignal;
        boolean isLinkage = mIsLinkage;
        boolean moreEnable = mMoreEnable;
        boolean ptzSelected = mPtzSelected;
        int multipleMotorsType = mMultipleMotorsType;
        boolean intercom = mIntercom;
        boolean showSwitchDeviceWin = mShowSwitchDeviceWin;
        boolean smallWindows = mSmallWindows;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean volumeSelected = mVolumeSelected;
        int multipleMotorsDoubleType = mMultipleMotorsDoubleType;
        boolean isShowZoom = mIsShowZoom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean lowPowerDevice = mLowPowerDevice;
        boolean showBitRate = mShowBitRate;
        boolean fourCameraFullScreen = mFourCameraFullScreen;
        boolean zoomResponse = mZoomResponse;
        int zoomNum = mZoomNum;
        boolean isLocal = mIsLocal;

        // Mark the conditional branches that depend on the changed variables
        long supportZoomFlags = dirtyFlags & 0x240480083L;
        // The true branch sets the sign bit, Long.MIN_VALUE, and the false branch sets
        // 0x4000000000000000. The word-two bit 0x800000 records supportZoom being true, and it
        // later forces notFullScreen to be computed for the portrait zoom condition.
        if (supportZoomFlags != 0L) {
            if (supportZoomFlags != 0L) {
                dirtyFlags |= supportZoom ? Long.MIN_VALUE : 0x4000000000000000L;
            }
            if ((dirtyFlags & 0x240000081L) != 0L) {
                dirtyFlags_1 |= supportZoom ? 0x800000L : 0x400000L;
            }
        }
        long fourSelectedFlags = dirtyFlags & 0x210000002L;
        if (fourSelectedFlags != 0L && fourSelectedFlags != 0L) {
            if (fourSelected) {
                dirtyFlags_1 |= 0x80000000L;
            } else {
                dirtyFlags_1 |= 0x40000000L;
            }
        }
        // Example: only setIsSelfDevice(true) was called, so dirtyFlags is 0x4. The inner test
        // matches 0x200008004 and sets 0x20000000000000, and the later check of that bit computes
        // !showSwitchDeviceWin even though the showSwitchDeviceWin bit is clean. Word-two bit 0x8
        // likewise makes notLocal available for the device-share label.
        if ((dirtyFlags & 0x300008004L) != 0L) {
            if ((dirtyFlags & 0x200008004L) != 0L) {
                dirtyFlags |= isSelfDevice ? 0x20000000000000L : 0x10000000000000L;
            }
            if ((dirtyFlags & 0x300008004L) != 0L) {
                dirtyFlags_1 |= isSelfDevice ? 0x8L : 0x4L;
            }
        }
        // Branch bits for ballFullScreen. 0x80 in word two marks the true case and later causes
        // the ptzShow branch bits to be set, because mboundView34 needs ptzShow only when
        // ballFullScreen holds.
        long ballFullScreenFlags = dirtyFlags & 0x2000c1022L;
        if (ballFullScreenFlags != 0L) {
            if (ballFullScreenFlags != 0L) {
                dirtyFlags |= ballFullScreen ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0x200040020L) != 0L) {
                dirtyFlags_1 |= ballFullScreen ? 0x80L : 0x40L;
            }
        }
        // Stays false unless fourSelected is true and its mask is dirty. Only then is it replaced
        // by !fourCameraFullScreen near the end of the derivation.
        boolean fourSelectedState = false;
        boolean notFullScreen;
        // fullScreen is combined with many other inputs, so each inner test records its branch
        // only for the masks that will read it. For example, 0x8000000000 marks a dirty
        // fullScreen-and-smallWindows group with fullScreen true, and only that bit lets
        // notSmallWindows be computed.
        if ((dirtyFlags & 0x30e230282L) != 0L) {
            if ((dirtyFlags & 0x200010080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x200020080L) != 0L) {
                dirtyFlags |= fullScreen ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x20a000080L) != 0L) {
                dirtyFlags |= fullScreen ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0x200000082L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x200000280L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x304000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x8000000000L;
                } else {
                    dirtyFlags_1 |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x20a200080L) != 0L) {
                // notFullScreen is computed here whenever a group that reads it is dirty. It
                // otherwise stays false, which is the value every reader expects when its group is
                // not applied.
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x20a000080L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x200200080L) != 0L) {
                    long combinedFlags;
                    long extraFlag;
                    // 0x20000000 in word two records notFullScreen being true. It later allows
                    // multipleMotorsDoubleType to be compared with 2. 0x2000000 marks the same
                    // case for the comparison with 1.
                    if (notFullScreen) {
                        combinedFlags = dirtyFlags_1 | 0x2000000L;
                        extraFlag = 0x20000000L;
                    } else {
                        combinedFlags = dirtyFlags_1 | 0x1000000L;
                        extraFlag = 0x10000000L;
                    }
                    dirtyFlags_1 = combinedFlags | extraFlag;
                }
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // Word-two bit 0x200000 marks showPresetPoint being true. It later enables the check of
        // multipleMotorsDoubleType == 2 that decides the second PTZ control.
        long presetPointFlags = dirtyFlags & 0x200200100L;
        boolean notShowPresetPoint;
        if (presetPointFlags != 0L) {
            if (presetPointFlags != 0L) {
                dirtyFlags_1 |= showPresetPoint ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x200000100L) != 0L) {
                notShowPresetPoint = !showPresetPoint;
            } else {
                notShowPresetPoint = false;
            }
        } else {
            notShowPresetPoint = false;
        }
        long linkageFlags = dirtyFlags & 0x200000480L;
        if (linkageFlags != 0L && linkageFlags != 0L) {
            dirtyFlags |= isLinkage ? 0x200000000000000L : 0x100000000000000L;
        }
        boolean multipleMotorsTypeTwo;
        // True only when the type is exactly 2 and its mask is dirty. For example, a type of 1 or
        // 3 gives false for both ball-name labels.
        if ((dirtyFlags & 0x200002000L) != 0L && multipleMotorsType == 2) {
            multipleMotorsTypeTwo = true;
        } else {
            multipleMotorsTypeTwo = false;
        }
        boolean notShowSwitchDeviceWin;
        if ((dirtyFlags & 0x200008000L) != 0L) {
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        } else {
            notShowSwitchDeviceWin = false;
        }
        // The ptzShow true case sets 0x8000000 in word two, and !smallPtzShow is computed only
        // when that bit is present. The false case sets 0x4000000 instead.
        long ptzShowFlags = dirtyFlags & 0x200040008L;
        if (ptzShowFlags != 0L && ptzShowFlags != 0L) {
            long combinedFlags;
            long extraFlag;
            if (ptzShow) {
                combinedFlags = dirtyFlags_1 | 0x2000L;
                extraFlag = 0x8000000L;
            } else {
                combinedFlags = dirtyFlags_1 | 0x1000L;
                extraFlag = 0x4000000L;
            }
            dirtyFlags_1 = combinedFlags | extraFlag;
        }
        long mediaControllerFlags = dirtyFlags & 0x200080280L;
        if (mediaControllerFlags != 0L) {
            if (mediaControllerFlags != 0L) {
                dirtyFlags_1 |= showMediaController ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x200080080L) != 0L) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x800000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000L;
                }
            }
        }
        long showZoomFlags = dirtyFlags & 0x240400081L;
        if (showZoomFlags != 0L && showZoomFlags != 0L) {
            dirtyFlags_1 |= isShowZoom ? 0x8000L : 0x4000L;
        }
        boolean zoomNotMin;
        boolean zoomNotMax;
        // Only the exact values 1 and 10 hide a label. zoomNum 1 clears zoomNotMin, which hides
        // both start labels. zoomNum 10 clears zoomNotMax, which hides both end labels. A value
        // such as 5, and also 0 or 11, keeps all four labels visible.
        if ((dirtyFlags & 0x280000000L) != 0L) {
            if (zoomNum != 1) {
                zoomNotMin = true;
            } else {
                zoomNotMin = false;
            }
            if (zoomNum != 10) {
                zoomNotMax = true;
            } else {
                zoomNotMax = false;
            }
        } else {
            zoomNotMax = false;
            zoomNotMin = false;
        }
        // 0x400000000000 is the ballFullScreen-false branch bit. In that case the four-selected
        // branch must be recorded too, because the combined "ball full screen or four selected"
        // condition then depends on fourSelected.
        if ((dirtyFlags & 0x400000000000L) != 0L && (dirtyFlags & 0x210000002L) != 0L) {
            if (fourSelected) {
                dirtyFlags_1 |= 0x80000000L;
            } else {
                dirtyFlags_1 |= 0x40000000L;
            }
        }
        // Repeats the fullScreen branching when isLinkage is true (bit 0x200000000000000) or
        // supportZoom is true (word-two 0x800000). Both conditions read notFullScreen. Example:
        // only setIsLinkage(true) was called, so the first fullScreen block was skipped. Here
        // notFullScreen is computed, and the linkage view can show for a portrait layout.
        if ((dirtyFlags & 0x8200000000000000L) != 0L || (dirtyFlags_1 & 0x800000L) != 0L) {
            if ((dirtyFlags & 0x200010080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x200020080L) != 0L) {
                dirtyFlags |= fullScreen ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x20a000080L) != 0L) {
                dirtyFlags |= fullScreen ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0x200000082L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x200000280L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x304000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x8000000000L;
                } else {
                    dirtyFlags_1 |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x200000000000000L) != 0L || (dirtyFlags_1 & 0x800000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x20a000080L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x200200080L) != 0L) {
                    long combinedFlags;
                    long extraFlag;
                    if (notFullScreen) {
                        combinedFlags = dirtyFlags_1 | 0x2000000L;
                        extraFlag = 0x20000000L;
                    } else {
                        combinedFlags = dirtyFlags_1 | 0x1000000L;
                        extraFlag = 0x10000000L;
                    }
                    dirtyFlags_1 = combinedFlags | extraFlag;
                }
            }
        }
        // Runs only on the isSelfDevice-true branch, which covers the case where
        // showSwitchDeviceWin was not dirty itself.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        }
        // When ballFullScreen is true, the ptzShow branch bits are needed for mboundView34 and the
        // landscape steering condition, so they are recorded here too.
        if ((dirtyFlags_1 & 0x80L) != 0L && (dirtyFlags & 0x200040008L) != 0L) {
            long combinedFlags;
            long extraFlag;
            if (ptzShow) {
                combinedFlags = dirtyFlags_1 | 0x2000L;
                extraFlag = 0x8000000L;
            } else {
                combinedFlags = dirtyFlags_1 | 0x1000L;
                extraFlag = 0x4000000L;
            }
            dirtyFlags_1 = combinedFlags | extraFlag;
        }
        boolean doubleTypeTwo;
        // Compares the double type with 2 only when showPresetPoint is true. Otherwise the value
        // is irrelevant for the second PTZ control and is left false.
        if ((dirtyFlags_1 & 0x200000L) != 0L && multipleMotorsDoubleType == 2) {
            doubleTypeTwo = true;
        } else {
            doubleTypeTwo = false;
        }
        boolean notLocal;
        // notLocal is needed by the device-share label only when isSelfDevice is true.
        if ((dirtyFlags_1 & 0x8L) != 0L) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        long ballOrFourFlags = dirtyFlags & 0x2000c1022L;
        boolean ballFullScreenOrFourSelected;
        if (ballOrFourFlags != 0L) {
            // True when either ballFullScreen or fourSelected is true. Its branch bit decides
            // whether the ptzShow branches must be recorded for the landscape steering wheel.
            if (ballFullScreen) {
                ballFullScreenOrFourSelected = true;
            } else {
                ballFullScreenOrFourSelected = fourSelected;
            }
            if (ballOrFourFlags != 0L) {
                dirtyFlags |= ballFullScreenOrFourSelected ? 0x2000000000000000L : 0x1000000000000000L;
            }
        } else {
            ballFullScreenOrFourSelected = false;
        }
        // isSelfDevice and !showSwitchDeviceWin. Example: a self device with the switch window
        // open gives false for the device-setting icon.
        boolean deviceSettingVisible = (dirtyFlags & 0x200008004L) != 0L && isSelfDevice ? notShowSwitchDeviceWin : false;
        // isLinkage and !fullScreen. The linkage view is never visible in full screen.
        boolean linkageVisible = (dirtyFlags & 0x200000480L) != 0L && isLinkage ? notFullScreen : false;
        long zoomFullScreenFlags = dirtyFlags & 0x240480083L;
        boolean supportZoomAndFullScreen;
        if (zoomFullScreenFlags != 0L) {
            // supportZoom and fullScreen. This is the first factor of every landscape zoom
            // condition below.
            if (supportZoom) {
                supportZoomAndFullScreen = fullScreen;
            } else {
                supportZoomAndFullScreen = false;
            }
            if (zoomFullScreenFlags != 0L) {
                dirtyFlags_1 |= supportZoomAndFullScreen ? 0x200L : 0x100L;
            }
        } else {
            supportZoomAndFullScreen = false;
        }
        long selfDeviceFlags = dirtyFlags & 0x300008004L;
        boolean selfDeviceNotLocal;
        if (selfDeviceFlags != 0L) {
            // isSelfDevice and !isLocal. Its true branch bit allows !showSwitchDeviceWin to be
            // recomputed for the device-share label.
            if (isSelfDevice) {
                selfDeviceNotLocal = notLocal;
            } else {
                selfDeviceNotLocal = false;
            }
            if (selfDeviceFlags != 0L) {
                dirtyFlags |= selfDeviceNotLocal ? 0x2000000000000L : 0x1000000000000L;
            }
        } else {
            selfDeviceNotLocal = false;
        }
        // ballFullScreen and ptzShow, used for mboundView34.
        boolean ballPtzVisible = (dirtyFlags & 0x200040020L) != 0L && ballFullScreen ? ptzShow : false;
        // showPresetPoint and multipleMotorsDoubleType == 2, used for the second PTZ control.
        boolean secondPtzControlVisible = (dirtyFlags & 0x200200100L) != 0L && showPresetPoint ? doubleTypeTwo : false;
        long zoomPortraitFlags = dirtyFlags & 0x240000081L;
        boolean supportZoomNotFullScreen;
        if (zoomPortraitFlags != 0L) {
            // supportZoom and !fullScreen. Its value is read before supportZoom is later reduced
            // by isShowZoom, so the zoom multiple layout ignores isShowZoom.
            if (supportZoom) {
                supportZoomNotFullScreen = notFullScreen;
            } else {
                supportZoomNotFullScreen = false;
            }
            if (zoomPortraitFlags != 0L) {
                dirtyFlags |= supportZoomNotFullScreen ? 0x800000000000000L : 0x400000000000000L;
            }
        } else {
            supportZoomNotFullScreen = false;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            notShowSwitchDeviceWin = !showSwitchDeviceWin;
        }
        // With the ball-full-screen-or-four-selected condition true, the ptzShow branches are
        // again needed for the landscape steering condition.
        if ((dirtyFlags & 0x2000000000000000L) != 0L && (dirtyFlags & 0x200040008L) != 0L) {
            long combinedFlags;
            long extraFlag;
            if (ptzShow) {
                combinedFlags = dirtyFlags_1 | 0x2000L;
                extraFlag = 0x8000000L;
            } else {
                combinedFlags = dirtyFlags_1 | 0x1000L;
                extraFlag = 0x4000000L;
            }
            dirtyFlags_1 = combinedFlags | extraFlag;
        }
        // Device-share label: isSelfDevice, !isLocal and !showSwitchDeviceWin must all hold.
        boolean deviceShareVisible = (dirtyFlags & 0x300008004L) != 0L && selfDeviceNotLocal ? notShowSwitchDeviceWin : false;
        // Zoom multiple layout: supportZoom, !fullScreen and zoomResponse.
        boolean zoomMultipleVisible = (dirtyFlags & 0x240000081L) != 0L && supportZoomNotFullScreen ? zoomResponse : false;
        long ptzFullViewFlags = dirtyFlags & 0x2000c1022L;
        boolean ptzShowInFullView;
        if (ptzFullViewFlags != 0L) {
            // ptzShow, only under ball full screen or four selected. It later limits ptzSelected.
            if (ballFullScreenOrFourSelected) {
                ptzShowInFullView = ptzShow;
            } else {
                ptzShowInFullView = false;
            }
            if (ptzFullViewFlags != 0L) {
                dirtyFlags_1 |= ptzShowInFullView ? 0x20000000000L : 0x10000000000L;
            }
        } else {
            ptzShowInFullView = false;
        }
        long zoomResponseFlags = dirtyFlags & 0x240480083L;
        boolean fullScreenZoomResponse;
        if (zoomResponseFlags != 0L) {
            // supportZoom, fullScreen and zoomResponse. Its true bit 0x80000000000 causes
            // !fourSelected to be computed for the landscape zoom chain.
            if (supportZoomAndFullScreen) {
                fullScreenZoomResponse = zoomResponse;
            } else {
                fullScreenZoomResponse = false;
            }
            if (zoomResponseFlags != 0L) {
                dirtyFlags |= fullScreenZoomResponse ? 0x80000000000L : 0x40000000000L;
            }
        } else {
            fullScreenZoomResponse = false;
        }
        boolean notFourSelected;
        // !fourSelected is needed only when the landscape zoom path is live. The same value is
        // also computed, through word-two bit 0x800, when fullScreen is true, for the small-window
        // entries.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            if ((dirtyFlags & 0x210000002L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_1 |= 0x80000000L;
                } else {
                    dirtyFlags_1 |= 0x40000000L;
                }
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        // Computed only on the ptzShow-true branch, marked by word-two 0x8000000. Otherwise it
        // stays false, so steeringWheelView is hidden when ptzShow is false.
        boolean notSmallPtzShow = (dirtyFlags_1 & 0x8002000L) != 0L && (dirtyFlags_1 & 0x8000000L) != 0L ? !smallPtzShow : false;
        long zoomLandFlags = dirtyFlags & 0x240480083L;
        boolean landZoomAvailable;
        if (zoomLandFlags != 0L) {
            // Example: supportZoom, fullScreen and zoomResponse are all true. With fourSelected
            // false this gives true. With fourSelected true, landscape zoom is unavailable.
            if (fullScreenZoomResponse) {
                landZoomAvailable = notFourSelected;
            } else {
                landZoomAvailable = false;
            }
            if ((dirtyFlags & 0x240080083L) != 0L) {
                dirtyFlags_1 |= landZoomAvailable ? 0x2L : 0x1L;
            }
            if (zoomLandFlags != 0L) {
                dirtyFlags_1 |= landZoomAvailable ? 0x80000000000L : 0x40000000000L;
            }
        } else {
            landZoomAvailable = false;
        }
        if ((dirtyFlags & 0x200040008L) != 0L) {
            // From here on the local smallPtzShow means ptzShow and smallPtzShow, and
            // notSmallPtzShow means ptzShow and !smallPtzShow. So at most one of linSteer and
            // steeringWheelView is visible, and neither is when ptzShow is false.
            if (!ptzShow) {
                smallPtzShow = false;
            }
            if (!ptzShow) {
                notSmallPtzShow = false;
            }
        } else {
            smallPtzShow = false;
            notSmallPtzShow = false;
        }
        long ptzSelectedFlags = dirtyFlags & 0x2000c1022L;
        if (ptzSelectedFlags != 0L) {
            // Reduces ptzSelected to (ballFullScreen or fourSelected) and ptzShow and ptzSelected.
            // Its branch bits then decide whether showMediaController must be recorded.
            if (!ptzShowInFullView) {
                ptzSelected = false;
            }
            if (ptzSelectedFlags != 0L) {
                dirtyFlags_1 |= ptzSelected ? 0x20000L : 0x10000L;
            }
        } else {
            ptzSelected = false;
        }
        if ((dirtyFlags_1 & 0x20002L) != 0L) {
            if ((dirtyFlags & 0x200080280L) != 0L) {
                dirtyFlags_1 |= showMediaController ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x200080080L) != 0L) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x800000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000L;
                }
            }
        }
        if ((dirtyFlags_1 & 0x80000000000L) != 0L && (dirtyFlags & 0x240400081L) != 0L) {
            dirtyFlags_1 |= isShowZoom ? 0x8000L : 0x4000L;
        }
        // Landscape zoom icon: the landscape zoom chain plus showMediaController.
        boolean zoomIconLandVisible = (dirtyFlags & 0x240080083L) != 0L && landZoomAvailable ? showMediaController : false;
        // Landscape steering wheel: the reduced ptzSelected and showMediaController.
        boolean steeringLandVisible = ptzSelectedFlags != 0L && ptzSelected ? showMediaController : false;
        boolean landZoomShown;
        if (zoomLandFlags != 0L) {
            // Adds isShowZoom to the landscape chain. Its true branch again requires
            // showMediaController to be recorded.
            if (landZoomAvailable) {
                landZoomShown = isShowZoom;
            } else {
                landZoomShown = false;
            }
            if (zoomLandFlags != 0L) {
                dirtyFlags_1 |= landZoomShown ? 0x800000000000L : 0x400000000000L;
            }
        } else {
            landZoomShown = false;
        }
        long supportShowZoomFlags = dirtyFlags & 0x240400081L;
        if (supportShowZoomFlags != 0L) {
            // From here supportZoom means supportZoom and isShowZoom. Its true bit, word-two
            // 0x200000000000, forces notFullScreen for the portrait zoom layout. Example: only
            // isShowZoom changed, the first fullScreen block was skipped, and notFullScreen is
            // still computed below.
            if (!isShowZoom) {
                supportZoom = false;
            }
            if (supportShowZoomFlags != 0L) {
                dirtyFlags_1 |= supportZoom ? 0x200000000000L : 0x100000000000L;
            }
        } else {
            supportZoom = false;
        }
        if ((dirtyFlags_1 & 0x800000000000L) != 0L) {
            if ((dirtyFlags & 0x200080280L) != 0L) {
                dirtyFlags_1 |= showMediaController ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x200080080L) != 0L) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x800000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000L;
                }
            }
        }
        // Landscape zoom layout: supportZoom, fullScreen, zoomResponse, !fourSelected, isShowZoom
        // and showMediaController.
        boolean zoomLayoutLandVisible = zoomLandFlags != 0L && landZoomShown ? showMediaController : false;
        // Triggered by the reduced-supportZoom-true bit or by either showMediaController-true bit,
        // 0x800000000 or 0x200000000 in word two. Each of those consumers reads notFullScreen or a
        // fullScreen branch, so the fullScreen branches are recorded again.
        if ((dirtyFlags_1 & 0x200a00000000L) != 0L) {
            if ((dirtyFlags & 0x200010080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x200020080L) != 0L) {
                dirtyFlags |= fullScreen ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x20a000080L) != 0L) {
                dirtyFlags |= fullScreen ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0x200000082L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x200000280L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x304000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x8000000000L;
                } else {
                    dirtyFlags_1 |= 0x4000000000L;
                }
            }
            if ((dirtyFlags_1 & 0x200200000000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x20a000080L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x200200080L) != 0L) {
                    long combinedFlags;
                    long extraFlag;
                    if (notFullScreen) {
                        combinedFlags = dirtyFlags_1 | 0x2000000L;
                        extraFlag = 0x20000000L;
                    } else {
                        combinedFlags = dirtyFlags_1 | 0x1000000L;
                        extraFlag = 0x10000000L;
                    }
                    dirtyFlags_1 = combinedFlags | extraFlag;
                }
            }
        }
        long portraitControllerFlags = dirtyFlags & 0x200080280L;
        boolean portraitControllerShown;
        if (portraitControllerFlags != 0L) {
            // showMediaController and !fullScreen. This gates the portrait 4G-signal label.
            if (showMediaController) {
                portraitControllerShown = notFullScreen;
            } else {
                portraitControllerShown = false;
            }
            if (portraitControllerFlags != 0L) {
                dirtyFlags |= portraitControllerShown ? 0x2000000000L : 0x1000000000L;
            }
        } else {
            portraitControllerShown = false;
        }
        // showMediaController and fullScreen, used for mboundView29.
        boolean landControllerVisible = (dirtyFlags & 0x200080080L) != 0L && showMediaController ? fullScreen : false;
        long portraitZoomFlags = dirtyFlags & 0x240400081L;
        boolean portraitZoomShown;
        if (portraitZoomFlags != 0L) {
            // Reduced supportZoom and !fullScreen. Its result then limits zoomResponse for the
            // portrait zoom layout.
            if (supportZoom) {
                portraitZoomShown = notFullScreen;
            } else {
                portraitZoomShown = false;
            }
            if (portraitZoomFlags != 0L) {
                dirtyFlags |= portraitZoomShown ? 0x8000000000000L : 0x4000000000000L;
            }
        } else {
            portraitZoomShown = false;
        }
        if ((dirtyFlags_1 & 0x800L) != 0L) {
            if ((dirtyFlags & 0x210000002L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_1 |= 0x80000000L;
                } else {
                    dirtyFlags_1 |= 0x40000000L;
                }
            }
            notFourSelected = !fourSelected;
        }
        // Computed only on the fullScreen-true branch of the small-window group. Example:
        // fullScreen true and smallWindows false give true, which hides the second live content.
        boolean notSmallWindows = (dirtyFlags & 0x8000000000L) != 0L ? !smallWindows : false;
        boolean doubleTypeOne;
        // Each double-type comparison runs only on the notFullScreen-true branch. 1 selects the
        // first motor marker and 2 the second; any other value leaves both false.
        if ((dirtyFlags_1 & 0x22000000L) != 0L) {
            if ((dirtyFlags_1 & 0x20000000L) != 0L) {
                if (multipleMotorsDoubleType == 2) {
                    doubleTypeTwo = true;
                } else {
                    doubleTypeTwo = false;
                }
            }
            if ((dirtyFlags_1 & 0x2000000L) != 0L) {
                doubleTypeOne = multipleMotorsDoubleType == 1;
            } else {
                doubleTypeOne = false;
            }
        } else {
            doubleTypeOne = false;
        }
        if ((dirtyFlags_1 & 0x8000000000L) != 0L) {
            notLocal = !isLocal;
        }
        boolean signalVisible = (dirtyFlags & 0x200080280L) != 0L && portraitControllerShown ? is4gSignal : false;
        // Visible unless fullScreen is true and smallWindows is false. For example, a portrait
        // layout always gives true, and full screen with small windows on also gives true.
        boolean secondContentVisible = (dirtyFlags & 0x200010080L) != 0L ? !(!fullScreen ? false : notSmallWindows) : false;
        boolean landIntercomVisible;
        // fullScreen and voice permission, used for mboundView37 and mboundView39.
        if ((dirtyFlags & 0x200020080L) != 0L && fullScreen) {
            landIntercomVisible = isShareHasVoicePermissions;
        } else {
            landIntercomVisible = false;
        }
        // From here zoomResponse means supportZoom, isShowZoom, !fullScreen and zoomResponse,
        // which is the portrait zoom layout's visibility.
        if ((dirtyFlags & 0x240400081L) == 0L || !portraitZoomShown) {
            zoomResponse = false;
        }
        long bitRateFlags = dirtyFlags & 0x20a000080L;
        boolean landBitRateShown;
        if (bitRateFlags != 0L) {
            // Splits showBitRate by orientation. landBitRateShown is the full-screen case, and the
            // local showBitRate is reduced to the portrait case.
            if (fullScreen) {
                landBitRateShown = showBitRate;
            } else {
                landBitRateShown = false;
            }
            if (!notFullScreen) {
                showBitRate = false;
            }
            if (bitRateFlags != 0L) {
                dirtyFlags |= landBitRateShown ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x20a000080L) != 0L) {
                dirtyFlags_1 |= showBitRate ? 0x80000L : 0x40000L;
            }
        } else {
            showBitRate = false;
            landBitRateShown = false;
        }
        // notFourSelected now means fullScreen and !fourSelected, used for the small-window
        // entries.
        if ((dirtyFlags & 0x200000082L) == 0L || !fullScreen) {
            notFourSelected = false;
        }
        if ((dirtyFlags & 0x200200080L) != 0L) {
            // Both motor markers are visible only for a portrait layout.
            if (!notFullScreen) {
                doubleTypeOne = false;
            }
            if (!notFullScreen) {
                doubleTypeTwo = false;
            }
        } else {
            doubleTypeOne = false;
            doubleTypeTwo = false;
        }
        // is4gSignal now means fullScreen and is4gSignal, used for the landscape signal label.
        if ((dirtyFlags & 0x200000280L) == 0L || !fullScreen) {
            is4gSignal = false;
        }
        long localFlags = dirtyFlags & 0x304000080L;
        if (localFlags != 0L) {
            // notLocal now means fullScreen and !isLocal. Its branch bit, 0x800000000 when true,
            // allows !lowPowerDevice to be computed.
            if (!fullScreen) {
                notLocal = false;
            }
            if (localFlags != 0L) {
                if (notLocal) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            notLocal = false;
        }
        boolean notLowPowerDevice;
        if ((dirtyFlags & 0x800000000L) != 0L) {
            notLowPowerDevice = !lowPowerDevice;
        } else {
            notLowPowerDevice = false;
        }
        // Computed only when fourSelected is true, marked by word-two 0x80000000.
        boolean notFourCameraFullScreen = (dirtyFlags_1 & 0x80000000L) != 0L ? !fourCameraFullScreen : false;
        long entryFlags = dirtyFlags & 0x304000080L;
        // Final value for mboundView35 and mboundView36: fullScreen, !isLocal and !lowPowerDevice.
        if (entryFlags == 0L || !notLocal) {
            notLowPowerDevice = false;
        }
        long bitRateLiveFlags = dirtyFlags & 0x20a000080L;
        boolean bitRateLandVisible;
        boolean bitRateVisible;
        if (bitRateLiveFlags != 0L) {
            // Both bit-rate labels also require liveEnable, one per orientation.
            bitRateLandVisible = landBitRateShown ? liveEnable : false;
            if (showBitRate) {
                bitRateVisible = liveEnable;
            } else {
                bitRateVisible = false;
            }
        } else {
            bitRateLandVisible = false;
            bitRateVisible = false;
        }
        long fourSelectedStateFlags = dirtyFlags & 0x210000002L;
        // fourSelected and !fourCameraFullScreen, used for the selected state of mboundView35.
        if (fourSelectedStateFlags != 0L && fourSelected) {
            fourSelectedState = notFourCameraFullScreen;
        }

        // Apply the resolved values to the views
        if ((dirtyFlags & 0x200002000L) != 0L) {
            // Each group runs only when its mask meets the pending bits. Every mask includes the
            // invalidate bit, so invalidateAll reapplies all groups. A group's mask must list
            // every variable bit its value depends on, or a change to a missing input would not
            // reach the view.
            ViewAdapter.isVisible(ball1NameTv, multipleMotorsTypeTwo);
            ViewAdapter.isVisible(ball2NameTv, multipleMotorsTypeTwo);
        }
        if ((dirtyFlags & 0x200000800L) != 0L) {
            ViewAdapter.isVisible(cameraOptionView, moreEnable);
            ViewAdapter.isSelectedCommand(ivMore, moreEnable);
        }
        if ((dirtyFlags & 0x200000080L) != 0L) {
            // notFullScreen and fullScreen are computed together with the group mask, so the
            // portrait parts and the full-screen parts always receive opposite values.
            ViewAdapter.isVisible(clBottom, notFullScreen);
            ViewAdapter.isVisible(llCapture, fullScreen);
            ViewAdapter.isSelectedCommand(llShowFullscreen, fullScreen);
            ViewAdapter.isVisible(llShowFullscreen, notFullScreen);
            ViewAdapter.isVisible(mboundView28, fullScreen);
            ViewAdapter.isVisible(mboundView33, fullScreen);
            ViewAdapter.isVisible(mboundView40, fullScreen);
            ViewAdapter.isVisible(mboundView41, fullScreen);
            ViewAdapter.isVisible(mboundView42, fullScreen);
            ViewAdapter.isVisible(mboundView43, fullScreen);
            ViewAdapter.isVisible(mboundView45, fullScreen);
            ViewAdapter.isVisible(titleInclude, notFullScreen);
            ViewAdapter.isVisible(viewLine, notFullScreen);
        }
        if ((dirtyFlags & 0x202000000L) != 0L) {
            // Every control in this group follows liveEnable through
            // CustomBindAdapter.viewSetEnable, so they become enabled or disabled together.
            CustomBindAdapter.viewSetEnable(flWipers, liveEnable);
            CustomBindAdapter.viewSetEnable(ivCaptureNew, liveEnable);
            CustomBindAdapter.viewSetEnable(ivRecordNew, liveEnable);
            CustomBindAdapter.viewSetEnable(ivSoundNew, liveEnable);
            CustomBindAdapter.viewSetEnable(ivVoiceIntercomNew, liveEnable);
            CustomBindAdapter.viewSetEnable(linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(tvWipers, liveEnable);
        }
        if ((dirtyFlags & 0x200000040L) != 0L) {
            ViewAdapter.isVisible(imgCowelf, isCowelf);
            ViewAdapter.isVisible(mboundView7, isCowelf);
        }
        if ((dirtyFlags & 0x200008004L) != 0L) {
            ViewAdapter.isVisible(ivDeviceSetting, deviceSettingVisible);
        }
        if ((dirtyFlags & 0x200800000L) != 0L) {
            ViewAdapter.isSelectedCommand(ivRecordNew, recording);
            ViewAdapter.isVisible(mboundView27, recording);
            ViewAdapter.isSelectedCommand(mboundView42, recording);
        }
        if ((dirtyFlags & 0x200000010L) != 0L) {
            ViewAdapter.isSelectedCommand(ivSoundNew, isOpenSound);
            ViewAdapter.isSelectedCommand(mboundView40, isOpenSound);
        }
        if ((dirtyFlags & 0x200004000L) != 0L) {
            ViewAdapter.isSelectedCommand(ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(ivVoiceIntercomNew, intercom);
            ViewAdapter.isSelectedCommand(linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(mboundView37, intercom);
        }
        if ((dirtyFlags & 0x200020000L) != 0L) {
            ViewAdapter.isVisible(ivVoiceIntercomNew, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x200010080L) != 0L) {
            ViewAdapter.isVisible(linLiveContent2Configurable, secondContentVisible);
        }
        if ((dirtyFlags & 0x200040008L) != 0L) {
            ViewAdapter.isVisible(linSteer, smallPtzShow);
            ViewAdapter.isVisible(steeringWheelView, notSmallPtzShow);
        }
        if ((dirtyFlags & 0x200080000L) != 0L) {
            ViewAdapter.isVisible(linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0x200100000L) != 0L) {
            ViewAdapter.isVisible(linVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x200000480L) != 0L) {
            ViewAdapter.isVisible(linkageView, linkageVisible);
        }
        if ((dirtyFlags & 0x200080080L) != 0L) {
            ViewAdapter.isVisible(mboundView29, landControllerVisible);
        }
        if ((dirtyFlags & 0x200040020L) != 0L) {
            ViewAdapter.isVisible(mboundView34, ballPtzVisible);
        }
        // mboundView35 gets its selected state from the four-selected group and its visibility
        // from the local and low-power group. The two writes are guarded separately, so each
        // changes only with its own inputs.
        if (fourSelectedStateFlags != 0L) {
            ViewAdapter.isSelectedCommand(mboundView35, fourSelectedState);
        }
        if (entryFlags != 0L) {
            ViewAdapter.isVisible(mboundView35, notLowPowerDevice);
            ViewAdapter.isVisible(mboundView36, notLowPowerDevice);
        }
        if ((dirtyFlags & 0x200020080L) != 0L) {
            ViewAdapter.isVisible(mboundView37, landIntercomVisible);
            ViewAdapter.isVisible(mboundView39, landIntercomVisible);
        }
        if ((dirtyFlags & 0x200010000L) != 0L) {
            ViewAdapter.isSelectedCommand(mboundView46, smallWindows);
            ViewAdapter.isSelectedCommand(smallWindowIv, smallWindows);
        }
        // Small-window entries are visible only in full screen with fourSelected false.
        if ((dirtyFlags & 0x200000082L) != 0L) {
            ViewAdapter.isVisible(mboundView46, notFourSelected);
            ViewAdapter.isVisible(mboundView47, notFourSelected);
            ViewAdapter.isVisible(smallWindowIv, notFourSelected);
        }
        if ((dirtyFlags & 0x201000000L) != 0L) {
            ViewAdapter.isVisible(mboundView49, isSleep);
        }
        if ((dirtyFlags & 0x200000100L) != 0L) {
            ViewAdapter.isVisible(mboundView8, notShowPresetPoint);
        }
        if ((dirtyFlags & 0x200200080L) != 0L) {
            ViewAdapter.isVisible(multipleMotorsSelected1, doubleTypeOne);
            ViewAdapter.isVisible(multipleMotorsSelected2, doubleTypeTwo);
        }
        if ((dirtyFlags & 0x200008000L) != 0L) {
            ViewAdapter.isVisible(returnBack, notShowSwitchDeviceWin);
        }
        if ((dirtyFlags & 0x200200100L) != 0L) {
            ViewAdapter.isVisible(rlBallPtzControlSecond, secondPtzControlVisible);
        }
        // Uses the reduced ptzSelected chain, so the landscape wheel needs ball full screen or
        // four selected, together with ptzShow, ptzSelected and showMediaController.
        if ((dirtyFlags & 0x2000c1022L) != 0L) {
            ViewAdapter.isVisible(steeringWheelViewLand, steeringLandVisible);
        }
        if ((dirtyFlags & 0x200080280L) != 0L) {
            ViewAdapter.isVisible(tv4gsignal, signalVisible);
        }
        if ((dirtyFlags & 0x200000280L) != 0L) {
            ViewAdapter.isVisible(tv4gsignalLand, is4gSignal);
        }
        if ((dirtyFlags & 0x300008004L) != 0L) {
            ViewAdapter.isVisible(tvDeviceShare, deviceShareVisible);
        }
        if (bitRateLiveFlags != 0L) {
            ViewAdapter.isVisible(txBitRate, bitRateVisible);
            ViewAdapter.isVisible(txBitRateLand, bitRateLandVisible);
        }
        // The start labels use zoomNotMin and the end labels use zoomNotMax, in both orientations.
        if ((dirtyFlags & 0x280000000L) != 0L) {
            ViewAdapter.isVisible(zoomEndTv, zoomNotMax);
            ViewAdapter.isVisible(zoomEndTvLand, zoomNotMax);
            ViewAdapter.isVisible(zoomStartTv, zoomNotMin);
            ViewAdapter.isVisible(zoomStartTvLand, zoomNotMin);
        }
        if ((dirtyFlags & 0x240080083L) != 0L) {
            ViewAdapter.isVisible(zoomIconLayoutLand, zoomIconLandVisible);
        }
        // zoomResponse here is the reduced portrait value, not the stored field.
        if ((dirtyFlags & 0x240400081L) != 0L) {
            ViewAdapter.isVisible(zoomLayout, zoomResponse);
        }
        if ((dirtyFlags & 0x240480083L) != 0L) {
            ViewAdapter.isVisible(zoomLayoutLand, zoomLayoutLandVisible);
        }
        if ((dirtyFlags & 0x240000081L) != 0L) {
            ViewAdapter.isVisible(zoomMultipleLayout, zoomMultipleVisible);
        }
        // A stub gets a binding only after it has been inflated, so uninflated stubs are skipped.
        // An inflated stub's pending bindings run within this pass.
        if (viewBallTimeoutStub.getBinding() != null) {
            executeBindingsOn(viewBallTimeoutStub.getBinding());
        }
        if (viewDeviceOfflineStub.getBinding() != null) {
            executeBindingsOn(viewDeviceOfflineStub.getBinding());
        }
        if (viewGunTimeoutStub.getBinding() != null) {
            executeBindingsOn(viewGunTimeoutStub.getBinding());
        }
    }

    /**
     * No observable fields are registered, as the 0 passed to the parent constructor shows. Only
     * the setters can mark bits and trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
