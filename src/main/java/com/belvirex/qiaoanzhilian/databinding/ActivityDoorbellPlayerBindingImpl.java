/*
 * Binds ten boolean state variables to the enabled, selected and visible state of the player
 * screen's views, and nests one included layout binding. The variables cover live availability,
 * full screen, recording, sound, intercom, sleep, device ownership, share voice permission, media
 * controller visibility and IsCowelf. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, and updates only the views whose masks match. invalidateAll sets the 0x800 bit, which
 * every update mask contains, so the first pass after construction touches every bound view. The
 * included binding is invalidated, given the lifecycle owner and executed along with this one, and
 * its change notice sets bit 0x1.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * The dirty bits are 0x1 for the included binding, 0x2 intercom, 0x4 recording, 0x8 isSleep, 0x10
 * liveEnable, 0x20 isSelfDevice, 0x40 isShareHasVoicePermissions, 0x80 isOpenSound, 0x100
 * showMediaController, 0x200 isCowelf, 0x400 fullScreen and 0x800 for a full invalidate. Any new
 * variable needs a free bit and must be added to each mask in executeBindings that depends on it.
 */
public class ActivityDoorbellPlayerBindingImpl extends ActivityDoorbellPlayerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 84 is the size of the bindings array that mapBindings fills, so every index used below,
        // 0 through 83, must stay under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(84);
        // The view at index 31, kept as mboundView31, hosts the include_30_days_combo_guide
        // layout. That include lands in slot 38 as a child binding rather than a plain view.
        sIncludes.setIncludes(31, 
            new String[] {"include_30_days_combo_guide"},
            new int[] {38},
            new int[] {R.layout.include_30_days_combo_guide});
        // Views that have an id but no binding expression get indexes 39 to 83 and are looked up
        // by id. Indexes 0 to 37 instead come from the tags the layout puts on bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 39);
        sViewsWithIds.put(R.id.tv_title, 40);
        sViewsWithIds.put(R.id.return_back, 41);
        sViewsWithIds.put(R.id.lin_live_content, 42);
        sViewsWithIds.put(R.id.iv_player_thumb, 43);
        sViewsWithIds.put(R.id.soft_monitor, 44);
        sViewsWithIds.put(R.id.iv_capacity, 45);
        sViewsWithIds.put(R.id.tv_capacity, 46);
        sViewsWithIds.put(R.id.iv_full_screen, 47);
        sViewsWithIds.put(R.id.lin_record_time, 48);
        sViewsWithIds.put(R.id.tv_record_time, 49);
        sViewsWithIds.put(R.id.iv_close_full_screen, 50);
        sViewsWithIds.put(R.id.tv_title1, 51);
        sViewsWithIds.put(R.id.capacity_layout_land, 52);
        sViewsWithIds.put(R.id.iv_capacity_land, 53);
        sViewsWithIds.put(R.id.tv_capacity_land, 54);
        sViewsWithIds.put(R.id.play_btn_layout, 55);
        sViewsWithIds.put(R.id.tv_play_btn, 56);
        sViewsWithIds.put(R.id.lin_live_unavailable, 57);
        sViewsWithIds.put(R.id.off_line_iv, 58);
        sViewsWithIds.put(R.id.off_line_hint_tv, 59);
        sViewsWithIds.put(R.id.wake_device_tv, 60);
        sViewsWithIds.put(R.id.wake_device_btn, 61);
        sViewsWithIds.put(R.id.wake_progressBar, 62);
        sViewsWithIds.put(R.id.linOffLine, 63);
        sViewsWithIds.put(R.id.offline_time_tv, 64);
        sViewsWithIds.put(R.id.offLine_help_tv, 65);
        sViewsWithIds.put(R.id.lin_live_menu, 66);
        sViewsWithIds.put(R.id.lin_cloud_play_back, 67);
        sViewsWithIds.put(R.id.appCompatImageView4, 68);
        sViewsWithIds.put(R.id.textview1, 69);
        sViewsWithIds.put(R.id.textview2, 70);
        sViewsWithIds.put(R.id.appCompatImageView7, 71);
        sViewsWithIds.put(R.id.imageView3, 72);
        sViewsWithIds.put(R.id.textview3, 73);
        sViewsWithIds.put(R.id.textview4, 74);
        sViewsWithIds.put(R.id.imageView4, 75);
        sViewsWithIds.put(R.id.textview5, 76);
        sViewsWithIds.put(R.id.textview6, 77);
        sViewsWithIds.put(R.id.tv_sounder, 78);
        sViewsWithIds.put(R.id.imageView7, 79);
        sViewsWithIds.put(R.id.imageView5, 80);
        sViewsWithIds.put(R.id.work_model_tv, 81);
        sViewsWithIds.put(R.id.work_model_tv3, 82);
        sViewsWithIds.put(R.id.imageView8, 83);
    }
    /**
     * These are bound views that only this class reads. Each is taken from the bindings slot named
     * by its suffix, and its tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ActivityDoorbellPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 84 slots, one for each index used in
        // the static tables and in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included binding, watched as
        // localFieldId 0 in onFieldChange. The casts must follow the parent constructor's
        // parameter order exactly, because each slot is matched by position, not by type.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) bindings[38]
            , (android.widget.ImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (android.widget.FrameLayout) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (android.widget.ProgressBar) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            );
        // Registers the included binding as a child, so its own rebind requests are routed through
        // this binding.
        setContainedBinding(this.include30DaysCombo);
        // Clears the tags the layout used to mark bound views, now that mapBindings has read them.
        // The views themselves stay in their bindings slots.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCapture.setTag(null);
        this.linQuickReply.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSounder.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linWorkModel.setTag(null);
        // Slot 0 is the layout root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.vLiveUnavailableMask1.setTag(null);
        this.vLiveUnavailableMask2.setTag(null);
        this.vLiveUnavailableMask3.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);

        // Schedules the first full pass; until executeBindings runs, the views keep their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending setter bits are dropped. 0x800 is part
                // of every update mask, so executeBindings still refreshes all views from the
                // current field values.
                mDirtyFlags = 0x800L;
        }
        // The child is reset too, so its next pass also rebinds everything.
        include30DaysCombo.invalidateAll();
        // Posts a rebind; repeated requests made before it runs are merged by the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has unconsumed dirty bits or the child still has
        // work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include30DaysCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each variable id to its typed setter and returns false for an id this layout does
        // not declare. The cast unboxes, so a null value throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        boolean variableSet = true;
        if (24 == variableId) {
            setIntercom((boolean) variable);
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
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (47 == variableId) {
            setIsOpenSound((boolean) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntercom(boolean Intercom) {
        // Every setter follows the same order: store the value, set its own dirty bit under the
        // lock, notify observers under the id setVariable uses (24 here), then request a rebind.
        // Bit 0x2 drives the selected state of ivVoiceIntercom1 and linVoiceIntercom.
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        // Bit 0x4 drives the selected state of ivRecord1 and linRecord, and shows mboundView14
        // while the value is true.
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        // Bit 0x8 only controls whether mboundView18 is visible.
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        // Bit 0x10 enables or disables the fifteen live controls, and shows the three unavailable
        // masks when the value is false.
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        // Bit 0x20 shows or hides ivDeviceSetting, linQuickReply, linWorkModel and tvDeviceShare.
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        // Bit 0x40 only matters in full screen, where it decides whether ivVoiceIntercom1 is
        // visible.
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        // Bit 0x80 sets the selected state of ivSound1 and linSound.
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        // Bit 0x100 shows linVideoController directly. Combined with fullScreen, it also decides
        // mboundView16.
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        // Bit 0x200 shows or hides mboundView13 and mboundView17 together.
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        // Bit 0x400 reaches the most views. It is part of masks 0xc00, 0xc40 and 0xd00, so it also
        // recomputes every value that combines fullScreen with another variable.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to the included binding as well, so observers inside it follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include30DaysCombo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one local field exists (the count of 1 given to the parent), so id 0 is the
        // included binding and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude30DaysCombo((com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude30DaysCombo(com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding Include30DaysCombo, int fieldId) {
        // fieldId 0 is the catch-all id meaning the whole child changed. It sets bit 0x1 and
        // returns true so the base class schedules a rebind; any other property id of the child
        // returns false here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A setter that runs during this pass therefore
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean intercom = mIntercom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean isOpenSound = mIsOpenSound;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        // The derived values default to false, and each is computed under the same mask as the
        // block that uses it. For example, flag_0 is set under 0xc00 inside the 0xc40 check, and
        // it is only read under 0xc00. So a default is never written to a view in place of a real
        // value.
        boolean liveEnableNot = false;
        boolean flag_0 = false;
        boolean fullScreenVoiceIntercom = false;
        boolean mediaControllerFullScreen = false;

        if ((dirtyFlags & 0x810L) != 0) {
            liveEnableNot = !liveEnable;
        }
        // Bits 0x1000 and 0x2000 record which way showMediaController went, as 0x4000 and 0x8000
        // do for fullScreen below. They change only the local copy; mDirtyFlags is not touched.
        if ((dirtyFlags & 0xd00L) != 0) {
            if (showMediaController) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            if ((dirtyFlags & 0xc40L) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xc00L) != 0) {
                    // flag_0 is the negation of fullScreen. For example, fullScreen false gives
                    // flag_0 true, so linTitle, mboundView12, mboundView5 and tvQualityHorizontal
                    // get true.
                    if (!fullScreen) {
                            flag_0 = true;
                    }
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if ((dirtyFlags & 0xc40L) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            if (showMediaController) {
                // mediaControllerFullScreen is showMediaController && fullScreen. Both true yields
                // true for mboundView16; showMediaController true with fullScreen false leaves it
                // false.
                mediaControllerFullScreen = fullScreen;
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            if (fullScreen) {
                // fullScreenVoiceIntercom is fullScreen && isShareHasVoicePermissions. With
                // fullScreen true and the permission false it stays false, so ivVoiceIntercom1
                // gets false even in full screen.
                fullScreenVoiceIntercom = isShareHasVoicePermissions;
            }
        }

        // With liveEnable false, all fifteen controls below receive false for enabled and the
        // three mask views receive true for visible. liveEnable true reverses both.
        if ((dirtyFlags & 0x810L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linQuickReply, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSounder, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linWorkModel, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask1, liveEnableNot);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask2, liveEnableNot);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask3, liveEnableNot);
        }
        // fullScreen goes to ivCapture1, ivRecord1, ivSound1, mboundView15 and tvQuality, and its
        // negation flag_0 goes to the other four. The two groups therefore always get opposite
        // values.
        if ((dirtyFlags & 0xc00L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSound1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linTitle, flag_0);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, flag_0);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView15, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, flag_0);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQuality, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQualityHorizontal, flag_0);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // linQuickReply and linWorkModel also get their enabled state from liveEnable above.
            // The two flags are set independently, so a view can be enabled while not visible.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linQuickReply, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linWorkModel, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // ivRecord1 gets its selected state here but its visibility from fullScreen. ivSound1
            // and ivVoiceIntercom1 are split the same way.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, recording);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, fullScreenVoiceIntercom);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, isCowelf);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, mediaControllerFullScreen);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, isSleep);
        }
        // Runs the child's pending work after this binding's own views are updated, whether or not
        // bit 0x1 was set.
        executeBindingsOn(include30DaysCombo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
