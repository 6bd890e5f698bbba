/*
 * Binds the doorbell cloud playback screen's views to five boolean variables and shows or hides
 * views from their values. Construction locates 46 views, caches the four that have no public
 * field, clears their lookup tags and marks everything dirty. Each setter stores its value, sets
 * its own bit in mDirtyFlags and schedules a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. Two views depend on a pair of
 * variables each, combining fullScreen with showMediaController or with isCowelf.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDoorbellCloudPlayBackBindingImpl extends ActivityDoorbellCloudPlayBackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_include, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_title, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.return_back, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_live, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_cloud_live_show, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.hud_view, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cloud_ijkVideoView, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_placeholder, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.camera_player_circle_progress, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_replay, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_video_play, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_close_full_screen, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_voice, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_video_position, 22);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.sb_time, 23);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_duration, 24);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_full_screen, 25);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_screen, 26);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_date_pricker, 27);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.pre_day_iv, 28);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.date_picker_layout, 29);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.date_picker_tv, 30);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.next_day_iv, 31);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_face, 32);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.layout_screen, 33);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_screen, 34);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_screen, 35);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.refreshLayout, 36);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.time_album_layout, 37);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.time_album_iv, 38);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.time_album_tv, 39);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.delete_layout, 40);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.select_all_layout, 41);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.check_all_iv, 42);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.check_all_tv, 43);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.select_cancal_tv, 44);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.select_delete_tv, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Kept privately because executeBindings sets the visibility of slots 3, 4 and 5 directly
     * through these references.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * mapBindings walks the root view hierarchy once and fills a 46-slot array, which the private
     * constructor then unpacks.
     */
    public ActivityDoorbellCloudPlayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellCloudPlayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super declares no observable local fields, so there is nothing for
        // onFieldChange to react to. Each array slot is cast to its declared type, so a layout
        // whose view types differ from these casts fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TableLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Clears the binding markers that were used to find these views during mapBindings.
        this.ivDeviceSetting.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.rcyEvent.setTag(null);
        this.tvDeviceShare.setTag(null);
        // setRootTag links the root view to this binding so it can be found from the view later.
        // invalidateAll then forces a full first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with the invalidate-all bit 0x20. Every mask in
                // executeBindings includes that bit, so the next pass refreshes all bound views;
                // during construction this also overwrites the field's initial all-ones value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x20 right after construction, means executeBindings has
            // not yet run for some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 21 hasData, 60 isSelfDevice, 97 showMediaController, 31 isCowelf,
     * 16 fullScreen. Unknown ids return false, so the caller can tell the variable does not belong
     * to this layout. The value is unboxed, so null throws NullPointerException and a non-Boolean
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setHasData((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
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

    /**
     * All five setters follow the same pattern. Each stores the value, sets this variable's bit
     * under the lock so executeBindings sees it, notifies property observers with the variable id,
     * then schedules a rebind. Repeated calls before the rebind set the same bit again, and the
     * last value wins.
     */
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields nothing observable is registered for this binding
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a setter that runs during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean isSelfDevice = mIsSelfDevice;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        // Derived values default to false. Each is read only inside a branch guarded by the same
        // mask that computed it, so a default is never applied to a view.
        boolean hasDataJavaLangObjectNull = false;
        boolean isCowelfFullScreen = false;
        boolean showMediaControllerFullScreen = false;

        // 0x34 is showMediaController 0x4, fullScreen 0x10 and invalidate-all 0x20. For example,
        // after setFullScreen alone dirtyFlags is 0x10, which passes this mask and 0x38 but none
        // of 0x21, 0x22, 0x24 or 0x28, so only slots 4 and 5 are updated.
        if ((dirtyFlags & 0x34L) != 0) {
            // True only when both flags are true; a false showMediaController forces false
            // whatever fullScreen is.
            showMediaControllerFullScreen = showMediaController ? fullScreen : false;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // 0x38 is isCowelf 0x8, fullScreen 0x10 and invalidate-all 0x20; the result is true
            // only when both isCowelf and fullScreen are true.
            isCowelfFullScreen = isCowelf ? fullScreen : false;
        }

        // The empty-state layout and the event list receive opposite values, so one is passed true
        // and the other false.
        if ((dirtyFlags & 0x21L) != 0) {
            hasDataJavaLangObjectNull = !hasData;
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, hasDataJavaLangObjectNull);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rcyEvent, hasData);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The settings icon and the share text both follow isSelfDevice.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, isCowelf);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, showMediaControllerFullScreen);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, isCowelfFullScreen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): isSelfDevice
        flag 2 (0x4L): showMediaController
        flag 3 (0x8L): isCowelf
        flag 4 (0x10L): fullScreen
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
