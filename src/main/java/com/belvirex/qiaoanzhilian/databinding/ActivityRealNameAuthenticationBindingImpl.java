/*
 * Binds the real-name authentication layout: a root LinearLayout, an included white title bar, and
 * three views found by id (one image view and two text views). No variables are bound here. The
 * only bound work is keeping the included title binding in step. It is observed as local field 0,
 * and its changes set bit 0x1 of mDirtyFlags. The constructor runs mapBindings over the view tree
 * and hands the slots to the parent constructor. It then links the title binding as a child and
 * invalidates everything, so the first pass does a full bind.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityRealNameAuthenticationBindingImpl extends ActivityRealNameAuthenticationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the title include declared on the root, and 2 to 4 the
        // views found by id in the map below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_ct, 2);
        sViewsWithIds.put(R.id.tv_iccid, 3);
        sViewsWithIds.put(R.id.tv_copy, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRealNameAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-element array from the include
        // table and the id map; the private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for observing titleLayout.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking titleLayout as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 bit, since the full rebind that follows also
                // runs the title binding.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because hasPendingBindings and executeBindings both
        // consult it.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in the title binding counts as pending here even when this binding's own
        // flags are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner, so its observers follow this screen's
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is titleLayout, the only observed field.
                return onChangeTitleLayout((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks bit 0x1 so hasPendingBindings reports work; returning true makes
                        // the base class schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions read the flags, so they are just cleared before the title binding's
            // pending work runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
