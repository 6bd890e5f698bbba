/*
 * Wires the contacts layout to its binding. mapBindings walks the inflated tree into a six-slot
 * array: slot 0 is the root LinearLayout, slot 1 the included title binding, and slots 2 to 5 the
 * two lists and the two edit texts. The layout declares no variables, so setVariable rejects every
 * id and executeBindings only forwards the pass to the title binding. mDirtyFlags is guarded by
 * the instance lock and uses 0x2 for a full invalidation and 0x1 for a change reported by the
 * included binding.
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
 * Binds the video call contacts screen; the layout has no expressions.
 */
public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 must match the count given to mapBindings; the include under root index 0,
        // tagged title_include_white, is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // These views are found by id rather than by tag; each id maps to the array slot the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview_accounts1, 2);
        sViewsWithIds.put(R.id.listview_accounts2, 3);
        sViewsWithIds.put(R.id.tv_modify1, 4);
        sViewsWithIds.put(R.id.tv_modify2, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVideoCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityVideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is local field 0, and its changes arrive in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read; setRootTag then records this binding on the
        // root so it can be found from that view.
        this.mboundView0.setTag(null);
        // Makes the title binding a child of this one, so its pass runs from this binding's
        // executeBindings.
        setContainedBinding(this.layoutHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the title binding too, otherwise only this binding's flags would be marked
        // and the title views would keep stale values.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because its pass runs from
        // this one.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Always false: the layout has no variables to set.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only a BR._all change of the included binding sets 0x1 and requests a rebind;
                // any other field id returns false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // marks bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHead);
    }
}
