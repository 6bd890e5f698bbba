/*
 * Drives the visibility of the cloud video player's controls from two boolean variables,
 * fullScreen and showMediaController. Each setter stores its value, raises a dirty bit (0x1 for
 * fullScreen, 0x2 for showMediaController) and requests a rebind; invalidateAll instead sets 0x4.
 * executeBindings takes and clears all bits under one lock and refreshes only the view groups
 * whose bits are set. The constructor maps the inflated layout into a 24-slot array, clears the
 * binding tags and calls invalidateAll, so the first pass sets every controlled view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the cloud video player: the media controller follows showMediaController, the landscape
 * controls show only in full screen and the full-screen button only outside it.
 */
public class ActivityAliCloudVideoPlayerBindingImpl extends ActivityAliCloudVideoPlayerBinding {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, keyed by resource id to their slot in
        // the bindings array. Slots 9 to 23 come from here, slot 0 is the root, and slots 1 to 8
        // are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_current_time, 9);
        sViewsWithIds.put(R.id.cloud_play_voice, 10);
        sViewsWithIds.put(R.id.cloud_player_textureview, 11);
        sViewsWithIds.put(R.id.cloud_progress, 12);
        sViewsWithIds.put(R.id.cloud_time_all, 13);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 14);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 15);
        sViewsWithIds.put(R.id.iv_player_or_pause, 16);
        sViewsWithIds.put(R.id.ll_default_cloud_button, 17);
        sViewsWithIds.put(R.id.rl_port_download, 18);
        sViewsWithIds.put(R.id.rl_shotscreen, 19);
        sViewsWithIds.put(R.id.rl_title, 20);
        sViewsWithIds.put(R.id.return_back, 21);
        sViewsWithIds.put(R.id.title_tv, 22);
        sViewsWithIds.put(R.id.tx_package_name, 23);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any pass
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAliCloudVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: the root, 8 bound views and the 15 id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityAliCloudVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched. The views are matched
        // by position only, so swapping two slots of the same type here would still compile but
        // put the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView) bindings[11]
            , (android.widget.SeekBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags were only needed to find the views, so they are cleared once the mapping
        // is done.
        this.mboundView0.setTag(null);
        this.ivCloseFullScreen.setTag(null);
        this.ivCloudPlayNextLand.setTag(null);
        this.ivCloudPlayPreviousLand.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivLandDownload.setTag(null);
        this.ivLandScreenshot.setTag(null);
        this.ivPlayerOrPauseLand.setTag(null);
        this.linController.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies both variables even though
        // neither setter has run and both still hold false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidation bit. Both masks in executeBindings include it, so both
            // view groups refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fullScreen == variableId) {
            // The cast unboxes, so the value must be a Boolean. Any other id returns false, which
            // tells the caller the variable does not belong to this layout.
            setFullScreen((boolean) variable);
        }
        else if (BR.showMediaController == variableId) {
            setShowMediaController((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFullScreen(boolean FullScreen) {
        // The field is written before the bit is raised under the lock, so a pass that later sees
        // bit 0x1 also sees the new value.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.fullScreen, then schedules a rebind instead of touching views
        // here.
        notifyPropertyChanged(BR.fullScreen);
        super.requestRebind();
    }

    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showMediaController);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is nothing whose change could dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs concurrently either
            // lands before the read and is applied now, or sets its bit afterward and is applied
            // on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fullScreen = mFullScreen;
        boolean showMediaController = mShowMediaController;

        // Mask 0x5 covers fullScreen or a full invalidation. For example, setFullScreen(true)
        // after the first pass leaves flags at 0x1. Because 0x1 & 0x5 is 1, this block runs, and
        // because 0x1 & 0x6 is 0, linController is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloseFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudPlayNextLand, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudPlayPreviousLand, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivLandDownload, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivLandScreenshot, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPlayerOrPauseLand, fullScreen);
            // The full-screen button gets the negated flag, so it always receives the opposite
            // value from the six landscape controls above.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, !fullScreen);
        }

        // Mask 0x6 covers showMediaController or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
    }
}
