/*
 * Implements the cloud player binding: it maps the layout's views into a 31-slot array, keeps the
 * flags in fields and records changes as bits in mDirtyFlags. Most setters store the value, set a
 * bit, notify listeners with a variable id and request a rebind; executeBindings later snapshots
 * and clears the bits and pushes only the affected flags to the views through
 * ViewAdapter.isVisible, ViewAdapter.isSelectedCommand or setEnabled. Bit 0x200 marks a full
 * refresh and is part of every mask, so invalidateAll reapplies everything. setVariable routes
 * numeric variable ids to the same setters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGunBallCloudPlayerThreeBindingImpl extends ActivityGunBallCloudPlayerThreeBinding {

    /**
     * Null, as the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 through 30 of the bindings array, the views that are fetched for
     * fields but not updated by any expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 14);
        sViewsWithIds.put(R.id.line_ijk1, 15);
        sViewsWithIds.put(R.id.ijkVideoView, 16);
        sViewsWithIds.put(R.id.line_ijk2, 17);
        sViewsWithIds.put(R.id.lin_live_content2, 18);
        sViewsWithIds.put(R.id.ijkVideoView2, 19);
        sViewsWithIds.put(R.id.ijkVideoView3, 20);
        sViewsWithIds.put(R.id.cowelf_iv, 21);
        sViewsWithIds.put(R.id.hud_view, 22);
        sViewsWithIds.put(R.id.circle_progress, 23);
        sViewsWithIds.put(R.id.return_back, 24);
        sViewsWithIds.put(R.id.tv_title, 25);
        sViewsWithIds.put(R.id.iv_player_or_pause, 26);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 27);
        sViewsWithIds.put(R.id.guide_layout1, 28);
        sViewsWithIds.put(R.id.guide_iv, 29);
        sViewsWithIds.put(R.id.guide_tv1, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * These hold the views at slots 0, 1, 2 and 9 to 13 that the bindings update but the base
     * class does not expose; the number in each name is the slot.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;

    /**
     * Allocates 31 slots: 0 to 13 for the views that the bindings update and 14 to 30 for the
     * views listed in sViewsWithIds.
     */
    public ActivityGunBallCloudPlayerThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityGunBallCloudPlayerThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each base field is fed from a fixed slot in the order the base constructor expects; 0
        // local fields means no observable objects are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[14]
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.TableLayout) bindings[22]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[16]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[19]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            );
        // Views updated by the bindings get their tags set to null here, after mapBindings has
        // read them, so later code sees a null tag on them.
        this.bottomLayout.setTag(null);
        this.collectIv.setTag(null);
        this.ivCloudPlayNext.setTag(null);
        this.ivCloudPlayPrevious.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlPlayer.setTag(null);
        this.titleInclude.setTag(null);
        setRootTag(root);
        // setRootTag links the root back to this binding, and invalidateAll requests the first
        // pass. With every flag still false, that pass shows bottomLayout, mboundView1 and the
        // arrows, hides mboundView11, collectIv, mboundView13, rlPlayer and titleInclude, and
        // disables mboundView2 and mboundView12.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is contained in every mask in executeBindings (0x201, 0x224, 0x220, 0x210,
                // 0x300, 0x202, 0x204), so it forces each block to run; it replaces any pending
                // bits rather than adding to them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings takes its
     * snapshot and zeroes the field.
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
     * For the six setters that notify, the id tested here matches the one each passes to
     * notifyPropertyChanged. The value is unboxed by a cast, so for a known id a null throws
     * NullPointerException and a non-Boolean throws ClassCastException instead of returning false;
     * unknown ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setIsTimeAlum((boolean) variable);
        }
        else if (34 == variableId) {
            setIsDownloadEnable((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (31 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (62 == variableId) {
            setIsShowCollect((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (26 == variableId) {
            setIsBackUp((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (29 == variableId) {
            setIsCollect((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored first, then the bit is set under the lock, listeners are notified and a
     * rebind is requested; the views change later in executeBindings, not here. Setting the same
     * value again still marks the bit and rebinds.
     */
    @Override
    public void setIsTimeAlum(boolean IsTimeAlum) {
        this.mIsTimeAlum = IsTimeAlum;
        synchronized(this) {
            // Bit 0x1 feeds the 0x201 mask, which drives visibility of both arrows, mboundView9
            // and mboundView10.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIsDownloadEnable(boolean IsDownloadEnable) {
        this.mIsDownloadEnable = IsDownloadEnable;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x202 block that enables or disables mboundView2 and
            // mboundView12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            // Bit 0x4 reaches the 0x224 block, where it combines with fullScreen for rlPlayer, and
            // the 0x204 block that shows titleInclude.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
    }
    @Override
    public void setIsShowCollect(boolean IsShowCollect) {
        this.mIsShowCollect = IsShowCollect;
        synchronized(this) {
            // Bit 0x10 toggles visibility of collectIv and mboundView13 together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized(this) {
            // Bit 0x20 is in both the 0x220 and 0x224 masks, so a screen-mode change refreshes the
            // swapped bars and rlPlayer in one pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsBackUp(boolean IsBackUp) {
        this.mIsBackUp = IsBackUp;
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    @Override
    public void setIsCollect(boolean IsCollect) {
        this.mIsCollect = IsCollect;
        synchronized(this) {
            // Bit 0x100 drives only the selected state of collectIv and mboundView13; their
            // visibility comes from IsShowCollect.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter running during this pass sets a
        // fresh bit and gets its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flags are copied to locals once, so every block in this pass works from the same values.
        boolean isTimeAlum = mIsTimeAlum;
        boolean isDownloadEnable = mIsDownloadEnable;
        boolean showMediaController = mShowMediaController;
        boolean isShowCollect = mIsShowCollect;
        boolean fullScreen = mFullScreen;
        boolean isCollect = mIsCollect;
        // These default to false, but each is read only inside a block whose mask also guards its
        // computation, so the default never reaches a view.
        boolean notTimeAlum = false;
        boolean notFullScreen = false;
        boolean fullScreenAndShowMediaController = false;

        // Example: IsTimeAlum true gives notTimeAlum false, hiding both arrows, mboundView9 and
        // mboundView10.
        if ((dirtyFlags & 0x201L) != 0) {
                notTimeAlum = !isTimeAlum;
        }
        if ((dirtyFlags & 0x224L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            // 0x220 lies within 0x224, so whenever the 0x220 block below runs, notFullScreen has
            // already been computed here.
            if((dirtyFlags & 0x220L) != 0) {
                    notFullScreen = !fullScreen;
            }
            // the player bar only shows in full screen while the media controller is shown
            if(fullScreen) {
                    // Example: fullScreen true with showMediaController false gives false and
                    // hides rlPlayer; with fullScreen false the value stays false whatever the
                    // controller flag is.
                    fullScreenAndShowMediaController = showMediaController;
            }
        }

        // bottomLayout and mboundView1 follow notFullScreen while mboundView11 follows fullScreen,
        // so the two groups always receive opposite values.
        if ((dirtyFlags & 0x220L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.bottomLayout, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, fullScreen);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.collectIv, isShowCollect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, isShowCollect);
        }
        // 0x300 is bit 0x100 plus the full-refresh bit.
        if ((dirtyFlags & 0x300L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.collectIv, isCollect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView13, isCollect);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudPlayNext, notTimeAlum);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudPlayPrevious, notTimeAlum);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, notTimeAlum);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, notTimeAlum);
        }
        // setEnabled is called directly rather than through ViewAdapter, so only the enabled state
        // of these two views changes.
        if ((dirtyFlags & 0x202L) != 0) {
            this.mboundView12.setEnabled(isDownloadEnable);
            this.mboundView2.setEnabled(isDownloadEnable);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlPlayer, fullScreenAndShowMediaController);
        }
        // titleInclude depends on showMediaController alone, unlike rlPlayer, which also needs
        // fullScreen.
        if ((dirtyFlags & 0x204L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.titleInclude, showMediaController);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
