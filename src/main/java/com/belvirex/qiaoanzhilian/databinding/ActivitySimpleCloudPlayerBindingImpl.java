/*
 * Binds the cloud-player screen layout. A fixed table maps view ids to slots in the array that
 * mapBindings fills from the inflated root, and the private constructor hands those views to the
 * superclass and keeps four bound containers. Three boolean variables (favorite state,
 * media-controller visibility and full-screen mode) each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the bits under the object lock and pushes only
 * the affected values to the views through ViewAdapter, while invalidateAll marks everything dirty
 * so the first pass applies all three values.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivitySimpleCloudPlayerBindingImpl extends ActivitySimpleCloudPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 36 are found by view id; slots 0 to 6 are absent because those views carry
        // binding expressions and mapBindings finds them through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_portrait_rl, 7);
        sViewsWithIds.put(R.id.return_back, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 10);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 11);
        sViewsWithIds.put(R.id.hud_view, 12);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 13);
        sViewsWithIds.put(R.id.tx_packageName, 14);
        sViewsWithIds.put(R.id.iv_close_full_screen, 15);
        sViewsWithIds.put(R.id.tv_title1, 16);
        sViewsWithIds.put(R.id.iv_cloud_play_previous_land, 17);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 18);
        sViewsWithIds.put(R.id.iv_cloud_play_next_land, 19);
        sViewsWithIds.put(R.id.iv_land_screenshot, 20);
        sViewsWithIds.put(R.id.iv_land_download, 21);
        sViewsWithIds.put(R.id.iv_voice, 22);
        sViewsWithIds.put(R.id.tv_video_position, 23);
        sViewsWithIds.put(R.id.sb_time, 24);
        sViewsWithIds.put(R.id.tv_duration, 25);
        sViewsWithIds.put(R.id.iv_full_screen, 26);
        sViewsWithIds.put(R.id.ll_default_cloud_button, 27);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 28);
        sViewsWithIds.put(R.id.iv_player_or_pause, 29);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 30);
        sViewsWithIds.put(R.id.rl_shotscreen, 31);
        sViewsWithIds.put(R.id.iv_port_cloud_shotscreen, 32);
        sViewsWithIds.put(R.id.rl_port_download, 33);
        sViewsWithIds.put(R.id.iv_port_download, 34);
        sViewsWithIds.put(R.id.tv_port_download, 35);
        sViewsWithIds.put(R.id.rl_favorite, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;

    /**
     * Bit 0x1 is isFavorite, 0x2 showMediaController, 0x4 fullScreen and 0x8 a full invalidation.
     * Starting at -1L keeps every bit set until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivitySimpleCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 37 is the slot count, one per index 0 to 36 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivitySimpleCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[13]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[11]
            , (android.widget.TableLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Tags are cleared on the bound views so the markers mapBindings used do not stay on them.
        // invalidateAll must come last so the first pass sees every field assigned.
        this.ivFavorite.setTag(null);
        this.ivLandFavorite.setTag(null);
        this.linController.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending per-variable bits become 0x8, which each
                // mask in executeBindings (0x9, 0xa, 0xe) includes, forcing every view to refresh.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        // The cast unboxes a Boolean, so null throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        if (39 == variableId) {
            setIsFavorite((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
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
     * Stores the value, marks bit 0x1 under the lock executeBindings uses, notifies property 39
     * and schedules a rebind; two calls before the pass still end in one pass that reads the
     * latest value.
     */
    public void setIsFavorite(boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2 and property 97.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x4 and property 16.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags together means a setter running during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Setters store their field before marking their bit, so a setter racing with this pass is
        // at worst applied twice, never skipped.
        boolean isFavorite = mIsFavorite;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean androidDatabindingViewAdapterViewIsVisibleShowMediaControllerFalseBooleanFalseBooleanTrue = false;
        boolean groupShowMediaControllerFullScreen = false;

            // read showMediaController ? true : false
            androidDatabindingViewAdapterViewIsVisibleShowMediaControllerFalseBooleanFalseBooleanTrue = showMediaController ? true : false;
            if ((dirtyFlags & 0xeL) != 0) {
            if(androidDatabindingViewAdapterViewIsVisibleShowMediaControllerFalseBooleanFalseBooleanTrue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // The three containers show only when the controller is shown and the screen is full:
        // showMediaController true with fullScreen false gives false, and only true with true
        // gives true. Mask 0xe covers both inputs plus invalidation.
        if ((dirtyFlags & 0xeL) != 0) {
            // read (showMediaController) ? (fullScreen) : (false)
            groupShowMediaControllerFullScreen = showMediaController ? fullScreen : false;
        }
        // Mask 0x9 fires on an isFavorite change or invalidation; the portrait and landscape
        // favorite icons get the same selected state.
        if ((dirtyFlags & 0x9L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFavorite, isFavorite);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivLandFavorite, isFavorite);
        }
        // Mask 0xa: the controller row follows showMediaController alone, so with true and
        // fullScreen false it is passed true while the three containers below are passed false.
        if ((dirtyFlags & 0xaL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, androidDatabindingViewAdapterViewIsVisibleShowMediaControllerFalseBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, groupShowMediaControllerFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, groupShowMediaControllerFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, groupShowMediaControllerFullScreen);
        }
    }
}
