/*
 * Binds the ringing-tone layout to one integer variable, voiceNum, and to an included title
 * binding. setVoiceNum stores the value, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under this object's lock. When the voiceNum
 * bit or the full-rebind bit is set, it passes true to ViewAdapter.isVisible for at most one of
 * three text views, chosen by whether the value is 0, 1 or 2. The included title binding is
 * invalidated, checked for pending work, executed and given a lifecycle owner together with this
 * one.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityRingingToneBindingImpl extends ActivityRingingToneBinding   {

    /**
     * Describes the one included layout: slot 4 of the bindings array, under the root at slot 0,
     * is inflated from title_include_white. The 14 is the total number of slots that mapBindings
     * fills.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
            , new String[]{"title_include_white"}
            , new int[]{4}
            , new int[]{R.layout.title_include_white});
        // Ties layout ids to fixed slots 5 to 13. The private constructor casts and passes those
        // slots to the parent in a set order, so moving a slot here without changing the cast
        // there hands over the wrong view or throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 5);
        sViewsWithIds.put(R.id.v_volume_small, 6);
        sViewsWithIds.put(R.id.v_volume_max, 7);
        sViewsWithIds.put(R.id.sb_volume, 8);
        sViewsWithIds.put(R.id.appCompatImageView2, 9);
        sViewsWithIds.put(R.id.lin_ringtype, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_ring_name, 12);
        sViewsWithIds.put(R.id.arrow, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    /**
     * Starts with every bit set, so a pending-bindings check made during construction sees work;
     * invalidateAll then narrows it to 0x4. After construction, every read and write of it happens
     * while synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public ActivityRingingToneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 14-slot array using sIncludes and
        // sViewsWithIds, and that array is what the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRingingToneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and onFieldChange handles only local id 0,
        // the title include.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 3 are not in sViewsWithIds, so these views are found by tag during mapping,
        // and the tag is cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Makes this binding the parent of the title binding, so the title binding's rebind
        // requests go through this one.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings applies the visibility rule for
        // the current mVoiceNum even if setVoiceNum is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone matches the 0x6 mask in executeBindings, so
                // the voiceNum visibilities are recomputed without their own bit.
                mDirtyFlags = 0x4L;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title include also counts. It is checked after the lock is released
        // because that state belongs to the other binding.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 120 is the binding id of voiceNum
        if (120 == variableId) {
            // The Integer cast is unboxed for setVoiceNum, so a null variable throws
            // NullPointerException and a non-Integer throws ClassCastException.
            setVoiceNum((Integer) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceNum(int VoiceNum) {
        this.mVoiceNum = VoiceNum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        // Only schedules the rebind: the three views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any lifecycle-aware bindings inside the title layout
        // follow this screen.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding ViewTitle, int fieldId) {
        // Only property id 0 of the title binding sets bit 0x1 and reports a change; any other
        // property id is ignored.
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
        // Copying and clearing under the lock means a setter that runs after this point sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int VoiceNum = mVoiceNum;
        boolean aBooleanView1 = false;
        boolean aBooleanView2 = false;
        boolean aBooleanView3 = false;

        // Example: voiceNum 1 makes only aBooleanView3 true, so isVisible gets true for
        // mboundView3 and false for the other two. A value such as 5 passes false for all three.
        if ((dirtyFlags & 0x6L) != 0) {
            aBooleanView2 = VoiceNum == 2;
            aBooleanView3 = VoiceNum == 1;
            aBooleanView1 = VoiceNum == 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, aBooleanView1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, aBooleanView2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, aBooleanView3);
        }
        // The title include is bound after this layout's own views, whether or not any bit was
        // set.
        executeBindingsOn(viewTitle);
    }
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): voiceNum
        flag 2 (0x4L): null
    flag mapping end*/
}
