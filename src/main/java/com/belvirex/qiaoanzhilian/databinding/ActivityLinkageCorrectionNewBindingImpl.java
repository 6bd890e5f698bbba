/*
 * Implements the linkage-correction binding by locating the layout's views once, wiring the
 * included title binding, and tracking pending work in a bit mask. The static tables tell
 * mapBindings which view ids and included layouts go at which array index, and the private
 * constructor casts each slot to the type of the matching field. Dirty bits are set by
 * invalidateAll or by a change reported for the included binding, checked by hasPendingBindings,
 * and cleared by executeBindings, which then runs the included binding's pending work. Writes to
 * mDirtyFlags happen inside synchronized(this) blocks.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLinkageCorrectionNewBindingImpl extends ActivityLinkageCorrectionNewBinding {

    /**
     * Describes includes: the root at slot 0 contains one title_include_white layout, whose
     * binding goes into slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the number of slots and matches the count passed to mapBindings: root at 0, the
        // include at 1, and 18 views with ids at 2 through 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // Maps each view id to its slot in the bindings array; a view whose id is absent here is
        // not captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.view_linkage_guidance_tv, 3);
        sViewsWithIds.put(R.id.lin_live_content, 4);
        sViewsWithIds.put(R.id.soft_monitor, 5);
        sViewsWithIds.put(R.id.iv_player_thumb, 6);
        sViewsWithIds.put(R.id.ball_square_iv, 7);
        sViewsWithIds.put(R.id.gun1_tv, 8);
        sViewsWithIds.put(R.id.gun2_tv, 9);
        sViewsWithIds.put(R.id.lin_live_content2, 10);
        sViewsWithIds.put(R.id.soft_monitor2, 11);
        sViewsWithIds.put(R.id.soft_monitor3, 12);
        sViewsWithIds.put(R.id.iv_player_thumb2, 13);
        sViewsWithIds.put(R.id.gun_square_iv, 14);
        sViewsWithIds.put(R.id.gun_square_iv2, 15);
        sViewsWithIds.put(R.id.confirm_tv, 16);
        sViewsWithIds.put(R.id.loading_layout, 17);
        sViewsWithIds.put(R.id.linkage_correction_loading_iv, 18);
        sViewsWithIds.put(R.id.progress_bar_tv, 19);
    }
    /**
     * The root RelativeLayout from slot 0; the superclass has no field for it, so only this
     * private reference holds it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLinkageCorrectionNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 20-element array using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLinkageCorrectionNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed slot, id 0, which onFieldChange uses for
        // layoutHead; the arguments follow the superclass parameter order, not slot order, e.g.
        // ballSquareIv comes from slot 7.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[5]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[11]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root view now that its views have been mapped.
        this.mboundView0.setTag(null);
        // Registers layoutHead as a child binding so it follows this binding's lifecycle and
        // rebind scheduling.
        setContainedBinding(this.layoutHead);
        // Stores this binding on the root view's tag, which is how a later lookup of the binding
        // for that view finds it.
        setRootTag(root);
        // Called last so every field, including layoutHead, is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask with flag 2, e.g. a prior 0x1 becomes 0x4; any
                // nonzero value counts as pending.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so it rebinds in the same pass.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this mask is 0.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the binding id of liveEnable
        if (72 == variableId) {
            // Unboxing the Boolean means a null variable throws NullPointerException and a
            // non-Boolean throws ClassCastException; any other id returns false and changes
            // nothing.
            setLiveEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveEnable(boolean LiveEnable) {
        // Only stores the value; it sets no dirty bit and requests no rebind, so
        // hasPendingBindings is unaffected.
        this.mLiveEnable = LiveEnable;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to layoutHead so both observe one lifecycle.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0, e.g. 0x0 becomes 0x1 and 0x4 becomes 0x5; returning true
                    // reports that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change reported during this call sets a fresh
            // bit instead of being wiped afterwards.
            mDirtyFlags = 0;
        }
        // No expressions are evaluated for this layout itself; the only work is the included
        // binding's.
        executeBindingsOn(layoutHead);
    }
    /**
     * Starts with every bit set, so the instance counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 2 (0x4L): null
    flag mapping end*/
}
