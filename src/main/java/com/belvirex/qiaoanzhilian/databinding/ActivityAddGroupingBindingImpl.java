/*
 * Fills the add-group screen's binding: it maps six view slots, and on each rebind it pushes input
 * into the delete icon's visibility and the add button's enabled and selected state, then rebinds
 * the title. setInput and setVariable(BR.input) store the flag, set bit 0x2 and request a rebind.
 * executeBindings zeroes the flags under the lock and applies the views only when bit 0x2 or the
 * full-refresh bit 0x4 is set.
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
 * Binds the add-group screen. While the name field holds text (input), the delete icon shows and
 * the add button is enabled and selected.
 */
public class ActivityAddGroupingBindingImpl extends ActivityAddGroupingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, delete icon 1 and add button 2 (both found by binding tag because
        // they carry expressions), title 3, name field 4 and grid 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {3},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_groupingName, 4);
        sViewsWithIds.put(R.id.grid_view, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddGroupingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddGroupingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.GridView) bindings[5]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the two bound views once they have been mapped.
        this.deleteIv.setTag(null);
        this.tvAdded.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 requests a full refresh; the constructor's call sets it, so the first pass
            // applies input (false by default) to both views.
            mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.input == variableId) {
            // The value is unboxed, so passing null for input throws a NullPointerException.
            setInput((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInput(boolean Input) {
        this.mInput = Input;
        synchronized(this) {
            // Bit 0x2 marks input as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.input);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                if (fieldId == BR._all) {
                    // Only a change to the whole title binding (BR._all) sets bit 0x1, which the
                    // 0x6 mask ignores, so the delete icon and add button are left alone.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean input = mInput;

        // Example: setInput(false) sets 0x2, and 0x2 & 0x6 is non-zero, so the icon is passed
        // false for visibility and the button false for enabled and selected. A title-only change
        // sets 0x1 and skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.deleteIv, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAdded, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAdded, input);
        }
        // The title is rebound on every pass.
        executeBindingsOn(title);
    }
}
