/*
 * Ties the guide layout's root LinearLayout to the binding base class and keeps only a dirty flag,
 * because no variables or observables are bound. The constructor maps the single root view, tags
 * it and calls invalidateAll. As a result, the first executeBindings pass only clears that flag
 * and touches no view.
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
 * Binds the 30-day cloud plan guide included in the doorbell screens
 * (include_30_days_combo_guide); the layout has no expressions.
 */
public class Include30DaysComboGuideBindingImpl extends Include30DaysComboGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to zero, after which hasPendingBindings reports false.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Include30DaysComboGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 asks mapBindings for a one-slot array whose index 0 holds the root; with no
        // includes and no id map, nothing else is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private Include30DaysComboGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tag removes the layout's marker, so setRootTag can then store this binding
        // on the root for later bind lookups.
        this.llUpdate30DaysCombo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // No variable id matches here, so the result is false for every call.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
