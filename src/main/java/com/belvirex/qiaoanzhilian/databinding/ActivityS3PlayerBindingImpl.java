/*
 * Binds fifteen boolean state values onto the views of a player screen layout, setting their
 * visibility, enabled state and selected state through CustomBindAdapter and ViewAdapter. The
 * constructor collects 98 views with mapBindings, passes most of them to the base class, keeps
 * nine more itself, clears their tags and schedules a full bind. Each setter stores its value, ORs
 * its own bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, works out combined conditions such as fullScreen together with ptzShow, and updates only
 * the views whose inputs changed. mDirtyFlags is the state shared between the setters and the
 * binding pass, and it is always read and written under the object's lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The view fields such as ivCapture and the m-prefixed state fields such as mIntercom belong to
 * the superclass; this class only fills and updates them.
 */
public class ActivityS3PlayerBindingImpl extends ActivityS3PlayerBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 41 through 97 of the bindings array. Slots 0 to 40 are filled
     * by mapBindings from the layout's own markers, not from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static initializer, so every instance shares the same table.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start above 40 so that no id-found view lands in a slot used by a marked
        // view.
        sViewsWithIds.put(R.id.title_include, 41);
        sViewsWithIds.put(R.id.tv_title, 42);
        sViewsWithIds.put(R.id.return_back, 43);
        sViewsWithIds.put(R.id.lin_live_content, 44);
        sViewsWithIds.put(R.id.iv_player_thumb, 45);
        sViewsWithIds.put(R.id.soft_monitor, 46);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 47);
        sViewsWithIds.put(R.id.img_ptz_top, 48);
        sViewsWithIds.put(R.id.img_ptz_bottom, 49);
        sViewsWithIds.put(R.id.img_ptz_left, 50);
        sViewsWithIds.put(R.id.img_ptz_right, 51);
        sViewsWithIds.put(R.id.iv_capacity, 52);
        sViewsWithIds.put(R.id.tv_capacity, 53);
        sViewsWithIds.put(R.id.iv_full_screen, 54);
        sViewsWithIds.put(R.id.lin_record_time, 55);
        sViewsWithIds.put(R.id.tv_record_time, 56);
        sViewsWithIds.put(R.id.iv_close_full_screen, 57);
        sViewsWithIds.put(R.id.tv_title1, 58);
        sViewsWithIds.put(R.id.play_btn_layout, 59);
        sViewsWithIds.put(R.id.tv_play_btn, 60);
        sViewsWithIds.put(R.id.lin_live_unavailable, 61);
        sViewsWithIds.put(R.id.off_line_iv, 62);
        sViewsWithIds.put(R.id.off_line_hint_tv, 63);
        sViewsWithIds.put(R.id.off_line_help_tv, 64);
        sViewsWithIds.put(R.id.wake_device_tv, 65);
        sViewsWithIds.put(R.id.wake_device_btn, 66);
        sViewsWithIds.put(R.id.wake_progressBar, 67);
        sViewsWithIds.put(R.id.lin2, 68);
        sViewsWithIds.put(R.id.lin_live_menu, 69);
        sViewsWithIds.put(R.id.tv_cloude_title, 70);
        sViewsWithIds.put(R.id.tv_expire, 71);
        sViewsWithIds.put(R.id.tv_cloud_content, 72);
        sViewsWithIds.put(R.id.tv_free_collection, 73);
        sViewsWithIds.put(R.id.tv_renew_now, 74);
        sViewsWithIds.put(R.id.rl_set_volume1, 75);
        sViewsWithIds.put(R.id.tv_radio, 76);
        sViewsWithIds.put(R.id.sb_radio, 77);
        sViewsWithIds.put(R.id.tv_radio_value, 78);
        sViewsWithIds.put(R.id.rl_set_volume2, 79);
        sViewsWithIds.put(R.id.tv_speaker, 80);
        sViewsWithIds.put(R.id.sb_speaker, 81);
        sViewsWithIds.put(R.id.tv_speaker_value, 82);
        sViewsWithIds.put(R.id.img_close_volume, 83);
        sViewsWithIds.put(R.id.lin_steer_image, 84);
        sViewsWithIds.put(R.id.tv_steer, 85);
        sViewsWithIds.put(R.id.lin_message, 86);
        sViewsWithIds.put(R.id.iv_message, 87);
        sViewsWithIds.put(R.id.tv_message, 88);
        sViewsWithIds.put(R.id.lin_cloud_playback, 89);
        sViewsWithIds.put(R.id.iv_cloud_playback, 90);
        sViewsWithIds.put(R.id.tv_cloud_playback, 91);
        sViewsWithIds.put(R.id.lin_card_playback, 92);
        sViewsWithIds.put(R.id.iv_card_playback, 93);
        sViewsWithIds.put(R.id.tv_card_playback, 94);
        sViewsWithIds.put(R.id.lin_preset, 95);
        sViewsWithIds.put(R.id.iv_preset, 96);
        sViewsWithIds.put(R.id.tv_preset, 97);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with no field in the base class. mboundView0 is the root at slot 0; the others, at
     * slots 15, 17, 18, 19, 20, 21, 6 and 8, are used only to set visibility in executeBindings.
     */
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView8;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree into an array of 98 slots, indices 0 to 97, which
     * matches the highest index read below. It then delegates to the private constructor.
     */
    public ActivityS3PlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects, in that constructor's parameter
     * order. A slot number here must stay in step with sViewsWithIds and the layout, or the cast
     * fails or the wrong view is bound.
     */
    private ActivityS3PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. With none, onFieldChange never has a
        // field to react to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (android.widget.FrameLayout) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[77]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[81]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[46]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[39]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (android.widget.ProgressBar) bindings[67]
            );
        // Clearing the tag of each bound view removes the marker that mapBindings used to find it.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoicePhone.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoicePhone.setTag(null);
        // Assigned after the super call because these fields live in this class, not in the base
        // class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.rlVolume.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.tvVoicePhone.setTag(null);
        this.tvVolume.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Requests the first bind, so the views reflect the current field values before any setter
        // is called.
        invalidateAll();
    }

    /**
     * Replaces mDirtyFlags, whose initial value is -1L, with the single bit 0x8000. Every mask in
     * executeBindings includes that bit; for example, 0x9000 is 0x8000 plus liveEnable's 0x1000.
     * The next pass therefore refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending setter bits. This loses
                // nothing, because 0x8000 alone already selects every branch.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has left a bit that executeBindings has not yet
     * consumed.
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
     * Dispatches by variable id to the typed setter; each id matches the one that setter passes to
     * notifyPropertyChanged. The value is cast to Boolean and unboxed, so null throws
     * NullPointerException and a non-Boolean throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setIntercom((Boolean) variable);
        }
        else if (92 == variableId) {
            setShowCloud((Boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((Boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((Boolean) variable);
        }
        else if (101 == variableId) {
            setSmallPtzShow((Boolean) variable);
        }
        else if (47 == variableId) {
            setIsOpenSound((Boolean) variable);
        }
        else if (87 == variableId) {
            setPtzShow((Boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((Boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((Boolean) variable);
        }
        else if (122 == variableId) {
            setVolumeSelected((Boolean) variable);
        }
        else if (89 == variableId) {
            setRecording((Boolean) variable);
        }
        else if (67 == variableId) {
            setIsSleep((Boolean) variable);
        }
        else if (72 == variableId) {
            setLiveEnable((Boolean) variable);
        }
        else if (114 == variableId) {
            setSupportVolume((Boolean) variable);
        }
        else if (45 == variableId) {
            setIsLocal((Boolean) variable);
        }
        else {
            // An unknown id changes nothing and is reported by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same pattern: write the field, OR its own bit into mDirtyFlags
     * under the lock, notify with its id, then request a rebind. The bits run from 0x1 for
     * intercom to 0x4000 for isLocal, one per setter in the order shown.
     */
    @Override
    public void setIntercom(boolean intercom) {
        this.mIntercom = intercom;
        // Only the flag update is locked; the field write just before it is not.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // Bits set by several setters accumulate in mDirtyFlags until one executeBindings pass
        // consumes them all.
        super.requestRebind();
    }
    @Override
    public void setShowCloud(boolean showCloud) {
        this.mShowCloud = showCloud;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds ivDeviceSetting on its own, and tvDeviceShare only together with isLocal.
     */
    @Override
    public void setIsSelfDevice(boolean isSelfDevice) {
        this.mIsSelfDevice = isSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is read only together with fullScreen, under mask 0x8108.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matters only together with ptzShow; see mask 0x8050.
     */
    @Override
    public void setSmallPtzShow(boolean smallPtzShow) {
        this.mSmallPtzShow = smallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean isOpenSound) {
        this.mIsOpenSound = isOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is part of both mask 0x8050, for the small and large steering views, and mask
     * 0x8140, for the landscape views.
     */
    @Override
    public void setPtzShow(boolean ptzShow) {
        this.mPtzShow = ptzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is the most widely read input. It appears in masks 0x8100, 0x8108, 0x8140, 0x8180
     * and 0xa100.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean volumeSelected) {
        this.mVolumeSelected = volumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean recording) {
        this.mRecording = recording;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean isSleep) {
        this.mIsSleep = isSleep;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 alone, under mask 0x9000, drives the enabled state of fifteen views.
     */
    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 is read only combined with !fullScreen, under mask 0xa100.
     */
    @Override
    public void setSupportVolume(boolean supportVolume) {
        this.mSupportVolume = supportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is read only combined with isSelfDevice, under mask 0xc004.
     */
    @Override
    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so the empty switch falls through and false signals that
     * no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Snapshots the dirty bits, adds branch bits that record which side of each conditional was
     * taken, computes the derived booleans, and then updates only the views whose masks intersect
     * the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during this pass sets a fresh
        // bit for the next pass instead of having it cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        boolean intercom = mIntercom;
        // Fields are copied to locals once, so all views updated in this pass see the same values.
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean volumeSelected = mVolumeSelected;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;
        // expand the dirty flags with the branches taken by the conditional expressions
        if ((dirtyFlags & 0xc004L) != 0) {
            // Bits from 0x10000 upward are branch bits, not setter bits. Here 0x20000000 or
            // 0x10000000 records isSelfDevice as true or false whenever isSelfDevice, isLocal or
            // the 0x8000 bit is dirty.
            dirtyFlags |= (isSelfDevice) ? 0x20000000L : 0x10000000L;
        }
        // Mask 0x8050 is 0x8000 | ptzShow 0x40 | smallPtzShow 0x10. A true ptzShow marks 0x20000
        // and 0x200000, a false one marks 0x10000 and 0x100000. notSmallPtzShow later requires
        // 0x200000, so !smallPtzShow only counts on ptzShow's true branch.
        if ((dirtyFlags & 0x8050L) != 0) {
            if (ptzShow) {
                dirtyFlags |= 0x20000L | 0x200000L;
            } else {
                dirtyFlags |= 0x10000L | 0x100000L;
            }
        }
        if ((dirtyFlags & 0x8180L) != 0) {
            // Mask 0x8180 covers 0x8000, fullScreen and showMediaController; 0x8000000 records
            // showMediaController as true.
            dirtyFlags |= (showMediaController) ? 0x8000000L : 0x4000000L;
        }
        // Stays false unless the 0xa100 step below computes it. Its readers run under 0x8100 or
        // 0xa100, and any bit of either mask also lies in 0xa100, so a reader never sees the
        // default.
        boolean notFullScreen = false;
        // 0xa148 is the union of the three sub-masks below: 0x8108 (fullScreen,
        // isShareHasVoicePermissions), 0x8140 (fullScreen, ptzShow) and 0xa100 (fullScreen,
        // supportVolume).
        if ((dirtyFlags & 0xa148L) != 0) {
            if ((dirtyFlags & 0x8108L) != 0) {
                dirtyFlags |= (fullScreen) ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x8140L) != 0) {
                dirtyFlags |= (fullScreen) ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                notFullScreen = !fullScreen;
                // 0x2000000 marks notFullScreen as true and 0x1000000 marks it as false.
                dirtyFlags |= (notFullScreen) ? 0x2000000L : 0x1000000L;
            }
        }
        // When showMediaController's true-branch bit 0x8000000 is set, the fullScreen branch bits
        // for the 0x8108 and 0x8140 groups are marked again from the same fullScreen value.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if ((dirtyFlags & 0x8108L) != 0) {
                dirtyFlags |= (fullScreen) ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x8140L) != 0) {
                dirtyFlags |= (fullScreen) ? 0x800000L : 0x400000L;
            }
        }
        // read supportVolume && !fullScreen
        boolean volumeVisible = ((dirtyFlags & 0xa100L) != 0) && notFullScreen && supportVolume;
        // read showMediaController && fullScreen
        boolean mediaControllerFullScreen = ((dirtyFlags & 0x8180L) != 0) && showMediaController && fullScreen;
        // read isSelfDevice && isLocal
        boolean selfDeviceLocal = ((dirtyFlags & 0xc004L) != 0) && isSelfDevice && isLocal;
        // Example: after only setFullScreen(true), the flags are 0x100. Mask 0x8180 marks
        // 0x4000000 if showMediaController is false, and the 0xa148 block marks 0x80000, 0x800000
        // and 0x1000000. 0x800000 is now set, but 0x8050 does not intersect 0x100, so this block
        // is skipped and the ptz views are left alone.
        if ((dirtyFlags & 0x800000L) != 0 && (dirtyFlags & 0x8050L) != 0) {
            if (ptzShow) {
                dirtyFlags |= 0x20000L | 0x200000L;
            } else {
                dirtyFlags |= 0x10000L | 0x100000L;
            }
        }
        // read fullScreen && isShareHasVoicePermissions
        boolean fullScreenVoicePermissions = ((dirtyFlags & 0x8108L) != 0) && fullScreen && isShareHasVoicePermissions;
        // read fullScreen && ptzShow
        boolean fullScreenPtzShow = ((dirtyFlags & 0x8140L) != 0) && fullScreen && ptzShow;
        // read !smallPtzShow
        boolean notSmallPtzShow = (dirtyFlags & 0x220000L) != 0 && (dirtyFlags & 0x200000L) != 0 && !smallPtzShow;
        // Both default to false and are computed only when a ptz input is dirty; their only
        // readers run under the same 0x8050 mask. Example: ptzShow true and smallPtzShow false set
        // 0x200000, so notSmallPtzShow is true, ptzShowSmall is false and ptzShowNotSmall is true.
        // With ptzShow false, both are false.
        boolean ptzShowSmall = false;
        boolean ptzShowNotSmall = false;
        if ((dirtyFlags & 0x8050L) != 0) {
            // read ptzShow && smallPtzShow
            ptzShowSmall = ptzShow && smallPtzShow;
            // read ptzShow && !smallPtzShow
            ptzShowNotSmall = ptzShow && notSmallPtzShow;
        }
        // batch finished

        if ((dirtyFlags & 0x9000L) != 0) {
            // Mask 0x9000 is 0x8000 plus liveEnable. Only the enabled state changes here, never
            // visibility, so disabled controls stay on screen.
            CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoicePhone, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoicePhone, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoicePhone, liveEnable);
        }
        // Any change to fullScreen rebinds all nine views. tvQuality follows fullScreen and
        // tvQualityHorizontal follows notFullScreen, so exactly one of that pair is visible.
        if ((dirtyFlags & 0x8100L) != 0) {
            ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            ViewAdapter.isVisible(this.ivSound1, fullScreen);
            ViewAdapter.isVisible(this.linTitle, notFullScreen);
            ViewAdapter.isVisible(this.mboundView17, notFullScreen);
            ViewAdapter.isVisible(this.mboundView19, fullScreen);
            ViewAdapter.isVisible(this.mboundView6, notFullScreen);
            ViewAdapter.isVisible(this.tvQuality, fullScreen);
            ViewAdapter.isVisible(this.tvQualityHorizontal, notFullScreen);
        }
        // isSelfDevice alone decides whether ivDeviceSetting is visible.
        if ((dirtyFlags & 0x8004L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x8140L) != 0) {
            // All three landscape views share fullScreenPtzShow, which is true only when
            // fullScreen and ptzShow are both true.
            ViewAdapter.isVisible(this.ivLandPtz, fullScreenPtzShow);
            ViewAdapter.isVisible(this.mboundView8, fullScreenPtzShow);
            ViewAdapter.isVisible(this.steeringWheelViewLand, fullScreenPtzShow);
        }
        // recording drives the selected state of two views and the visibility of mboundView18.
        if ((dirtyFlags & 0x8400L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView18, recording);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // intercom also sets the selected state of linVoicePhone, not only of the intercom views.
        if ((dirtyFlags & 0x8001L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoicePhone, intercom);
        }
        if ((dirtyFlags & 0x8108L) != 0) {
            // ivVoiceIntercom1 is shown only in full screen, and only when
            // isShareHasVoicePermissions is true.
            ViewAdapter.isVisible(this.ivVoiceIntercom1, fullScreenVoicePermissions);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        // These two are never visible together: linSteer needs smallPtzShow true, and
        // steeringWheelView needs it false, with ptzShow true in both cases.
        if ((dirtyFlags & 0x8050L) != 0) {
            ViewAdapter.isVisible(this.linSteer, ptzShowSmall);
            ViewAdapter.isVisible(this.steeringWheelView, ptzShowNotSmall);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            // volumeVisible is supportVolume && !fullScreen, so the volume entry hides in full
            // screen even when volume is supported.
            ViewAdapter.isVisible(this.mboundView15, volumeVisible);
            ViewAdapter.isVisible(this.tvVolume, volumeVisible);
        }
        if ((dirtyFlags & 0x8180L) != 0) {
            // mboundView20 is visible only when showMediaController and fullScreen are both true.
            ViewAdapter.isVisible(this.mboundView20, mediaControllerFullScreen);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            // isSleep alone drives mboundView21.
            ViewAdapter.isVisible(this.mboundView21, isSleep);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            // volumeSelected shows rlVolume and marks tvVolume as selected. tvVolume's visibility
            // is set separately under mask 0xa100.
            ViewAdapter.isVisible(this.rlVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            // tvDeviceShare is visible only when isSelfDevice and isLocal are both true; a change
            // in either reruns this under mask 0xc004.
            ViewAdapter.isVisible(this.tvDeviceShare, selfDeviceLocal);
        }
    }
}
