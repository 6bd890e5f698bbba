/*
 * Concrete binding that connects the camera option panel's boolean state to its views. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object's lock, notifies observers and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them, and
 * updates only the views whose bits are set. The constructor finds views by index through
 * mapBindings, clears their binding tags and calls invalidateAll, so the first pass applies every
 * property. setVariable lets generic code route values to the setters by numeric property id.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ViewCameraOptionLayoutBindingImpl extends ViewCameraOptionLayoutBinding  {

    /**
     * There are no included sub-layouts. sViewsWithIds maps each view that needs only a field
     * reference to its slot in the bindings array. These slots start at 6 because slots 0 to 5
     * hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_gl, 6);
        sViewsWithIds.put(R.id.privacy_mask, 7);
        sViewsWithIds.put(R.id.volume_ll, 8);
        sViewsWithIds.put(R.id.return_back, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.lin_volume, 11);
        sViewsWithIds.put(R.id.tv_radio, 12);
        sViewsWithIds.put(R.id.rl_set_volume1, 13);
        sViewsWithIds.put(R.id.sb_radio, 14);
        sViewsWithIds.put(R.id.tv_radio_value, 15);
        sViewsWithIds.put(R.id.tv_speaker, 16);
        sViewsWithIds.put(R.id.rl_set_volume2, 17);
        sViewsWithIds.put(R.id.sb_speaker, 18);
        sViewsWithIds.put(R.id.tv_speaker_value, 19);
    }

    public ViewCameraOptionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots, one per located view: indexes 0 to 5 plus the 14 ids mapped
        // above, which take 6 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ViewCameraOptionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange has nothing to
        // handle. Each slot is cast to its field's declared type, so the slot indexes here must
        // match sViewsWithIds and the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.GridLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[14]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the tag on each view that was found through its layout tag, leaving that tag free
        // for other use; setRootTag then marks the root so bind can find this binding again.
        this.cruiseSet.setTag(null);
        this.ivCoverMode.setTag(null);
        this.llPlaceHolder.setTag(null);
        this.presetPoint.setTag(null);
        this.tvCoverMode.setTag(null);
        this.volume.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until it runs, the views still show their layout
        // defaults.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because 0x40 is part of every mask that executeBindings tests, so
     * this one bit forces all views to refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings clears the flags, and again
     * after any setter that marks a bit.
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
     * Routes a value by property id to its setter, using the same ids the setters pass to
     * notifyPropertyChanged. Unknown ids return false and change nothing. The cast unboxes, so a
     * null or non-Boolean value throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (114 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (93 == variableId) {
            setShowCruiseSet((boolean) variable);
        }
        else if (72 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (30 == variableId) {
            setIsCover((boolean) variable);
        }
        else if (98 == variableId) {
            setShowPresetPoint((boolean) variable);
        }
        else if (59 == variableId) {
            setIsSelf((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of these setters follows the same sequence. It stores the value, ORs in its own bit
     * under the lock so a concurrent executeBindings cannot lose it, notifies listeners, and then
     * requests a rebind.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setShowCruiseSet(boolean ShowCruiseSet) {
        this.mShowCruiseSet = ShowCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setIsCover(boolean IsCover) {
        this.mIsCover = IsCover;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setShowPresetPoint(boolean ShowPresetPoint) {
        this.mShowPresetPoint = ShowPresetPoint;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setIsSelf(boolean IsSelf) {
        this.mIsSelf = IsSelf;
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears it under the lock, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean supportVolume = mSupportVolume;
        boolean showCruiseSet = mShowCruiseSet;
        boolean liveEnable = mLiveEnable;
        boolean isCover = mIsCover;
        boolean showPresetPoint = mShowPresetPoint;
        int showCruiseSetCruiseSetAndroidVisibilityVisibleCruiseSetAndroidVisibilityInvisible = 0;
        // Mask 0x42 means showCruiseSet changed or a full refresh is due. For example, after
        // setShowCruiseSet(false) dirtyFlags is 0x2, the test passes, and cruiseSet becomes
        // INVISIBLE, which keeps its space in the layout, unlike GONE.
        if ((dirtyFlags & 0x42L) != 0) {
            // read showCruiseSet ? View.VISIBLE : View.INVISIBLE
            if((dirtyFlags & 0x42L) != 0) {
                 dirtyFlags |= showCruiseSet ? 0x400L : 0x200L;
            }
            showCruiseSetCruiseSetAndroidVisibilityVisibleCruiseSetAndroidVisibilityInvisible = (showCruiseSet) ? View.VISIBLE : View.INVISIBLE;
        }
        int showPresetPointPresetPointAndroidVisibilityVisiblePresetPointAndroidVisibilityInvisible = 0;
        boolean showPresetPoint1 = false;
        // Mask 0x50 combines the showPresetPoint bit with the full-refresh bit; the value is
        // copied into showPresetPoint1 only inside this branch and mapped to VISIBLE or INVISIBLE.
        if ((dirtyFlags & 0x50L) != 0) {
            // read showPresetPoint ? View.VISIBLE : View.INVISIBLE
            showPresetPoint1 = showPresetPoint;
            if((dirtyFlags & 0x50L) != 0) {
                 dirtyFlags |= showPresetPoint1 ? 0x100L : 0x80L;
            }
            showPresetPointPresetPointAndroidVisibilityVisiblePresetPointAndroidVisibilityInvisible = (showPresetPoint1) ? View.VISIBLE : View.INVISIBLE;
        }

        // View writes come after all values are computed, and each block uses the same mask as its
        // input, so views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x42L) != 0) {
            this.cruiseSet.setVisibility(showCruiseSetCruiseSetAndroidVisibilityVisibleCruiseSetAndroidVisibilityInvisible);
        }
        // For example, after only setLiveEnable(true) dirtyFlags is 0x4, so this block passes true
        // to both adapters for cruiseSet, presetPoint and volume, while the 0x42, 0x48, 0x50 and
        // 0x41 blocks are skipped.
        if ((dirtyFlags & 0x44L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.cruiseSet, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.cruiseSet, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.presetPoint, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.presetPoint, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.volume, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.volume, liveEnable);
        }
        // isCover drives the selected adapter on both the cover icon and its label, so the two
        // always get the same value.
        if ((dirtyFlags & 0x48L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivCoverMode, isCover);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvCoverMode, isCover);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.presetPoint.setVisibility(showPresetPointPresetPointAndroidVisibilityVisiblePresetPointAndroidVisibilityInvisible);
        }
        // Unlike the cruise and preset blocks, volume's visibility goes through an adapter that
        // takes the raw boolean rather than a VISIBLE or INVISIBLE constant computed here.
        if ((dirtyFlags & 0x41L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.volume, supportVolume);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supportVolume
        flag 1 (0x2L): showCruiseSet
        flag 2 (0x4L): liveEnable
        flag 3 (0x8L): isCover
        flag 4 (0x10L): showPresetPoint
        flag 5 (0x20L): isSelf
        flag 6 (0x40L): null
        flag 7 (0x80L): showPresetPoint ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): showPresetPoint ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): showCruiseSet ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): showCruiseSet ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
