/*
 * Connects a cloud playback screen's layout to five boolean variables, of which favorite,
 * media-controller visibility and full-screen drive view updates. Setters store the value, set a
 * bit in mDirtyFlags under the object's lock and request a rebind. executeBindings later snapshots
 * and clears those bits and pushes only the affected values into views through ViewAdapter. The
 * constructor maps the inflated hierarchy into a 24-slot array, hands the typed views to the
 * superclass, and ends with invalidateAll so the first pass updates every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityL2CloudPlayerBindingImpl extends ActivityL2CloudPlayerBinding {

    /**
     * No included binding layouts are mapped for this screen, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 4 to 23 come from this table,
     * while slots 0 to 3 are views located by tag and are not listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.return_back, 6);
        sViewsWithIds.put(R.id.lin_live, 7);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 8);
        sViewsWithIds.put(R.id.hud_view, 9);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 10);
        sViewsWithIds.put(R.id.iv_placeholder, 11);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 12);
        sViewsWithIds.put(R.id.iv_replay, 13);
        sViewsWithIds.put(R.id.iv_video_play, 14);
        sViewsWithIds.put(R.id.iv_close_full_screen, 15);
        sViewsWithIds.put(R.id.iv_voice, 16);
        sViewsWithIds.put(R.id.tv_video_position, 17);
        sViewsWithIds.put(R.id.sb_time, 18);
        sViewsWithIds.put(R.id.tv_duration, 19);
        sViewsWithIds.put(R.id.iv_full_screen, 20);
        sViewsWithIds.put(R.id.shot_tv, 21);
        sViewsWithIds.put(R.id.download_tv, 22);
        sViewsWithIds.put(R.id.rl_favorite, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 container whose visibility depends on both the media-controller and full-screen
     * flags.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityL2CloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 sizes the array to hold slots 0 through 23, matching the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityL2CloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so onFieldChange has nothing to handle.
        // Each cast takes the view at the slot given by sViewsWithIds, e.g. slot 12
        // (camera_player_circle_progress) becomes the CircleProgress argument.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[12]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TableLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // Clearing tags on the four tag-located views removes the markers used to find them,
        // before the root receives its own tag.
        this.collectionTv.setTag(null);
        this.linController.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last so the first executeBindings pass sees bit 0x20 and writes every bound view.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, which every mask in executeBindings includes, so the next pass rewrites
     * all three bound properties; assignment rather than OR is enough because 0x20 already covers
     * any other pending bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings clears them.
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
     * Routes a variable by its numeric id to the matching setter and returns false for any other
     * id. Each matched value is unboxed from Object, so a null for one of these ids throws
     * NullPointerException and a non-Boolean throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setIsFavorite((boolean) variable);
        }
        else if (21 == variableId) {
            setHasData((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks the favorite state; notifyPropertyChanged tells listeners of property 39 and
     * requestRebind schedules executeBindings.
     */
    @Override
    public void setIsFavorite(boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
    }
    /**
     * Bit 0x4 belongs to masks 0x24 and 0x2c, so it refreshes both linController and mboundView1.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x8 belongs only to mask 0x2c, so a full-screen change refreshes only mboundView1.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the dirty bits inside the lock, so a setter running during this pass sets
     * bits for a later pass instead of having them wiped. Field values are then read into locals
     * once.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFavorite = mIsFavorite;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;

        if ((dirtyFlags & 0x2cL) != 0) {

            if ((dirtyFlags & 0x2cL) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Mask 0x21 is favorite or full invalidation; e.g. after setIsFavorite(true) the flags are
        // 0x1, so only collectionTv is updated while linController and mboundView1 are left alone.
        if ((dirtyFlags & 0x21L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.collectionTv, isFavorite);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The container gets true only when both flags are true: show=true with full=false
            // gives false, and show=false gives false whatever full-screen is.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, showMediaController ? fullScreen ? true : false : false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
