/*
 * Fills the add-to-group screen's binding: it maps five view slots, and on each rebind it pushes
 * inSelect into the add button's enabled and selected state, then rebinds the title. setInSelect
 * and setVariable(BR.inSelect) store the flag, set bit 0x2 and request a rebind. executeBindings
 * zeroes the flags under the lock and applies the button state only when bit 0x2 or the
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
 * Binds the add-devices-to-group screen: the add button is enabled and selected only while devices
 * are selected (inSelect).
 */
public class ActivityAddDeviceToGroupingBindingImpl extends ActivityAddDeviceToGroupingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, add button 1, title 2, list 3 and empty panel 4. The add button
        // carries a binding expression, so it is found by its binding tag rather than through the
        // id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {2},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_device_list, 3);
        sViewsWithIds.put(R.id.lin_no_device, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddDeviceToGroupingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAddDeviceToGroupingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag once the add button has been mapped.
        this.tvAddToGroup.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; together with 0x2 it forms the 0x6 mask tested in
            // executeBindings.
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
        if (BR.inSelect == variableId) {
            // The value is unboxed, so passing null for inSelect throws a NullPointerException.
            setInSelect((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInSelect(boolean InSelect) {
        this.mInSelect = InSelect;
        synchronized(this) {
            // Bit 0x2 marks inSelect as changed.
            mDirtyFlags |= 0x2L;
        }
        // Observers hear of the change before the rebind that applies it.
        notifyPropertyChanged(BR.inSelect);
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
        boolean inSelect = mInSelect;

        // Example: after setInSelect(true) the flags are 0x2, 0x2 & 0x6 is non-zero, and the
        // button becomes enabled and selected. A change to the title alone sets only 0x1 and
        // leaves the button as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAddToGroup, inSelect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAddToGroup, inSelect);
        }
        // The title is rebound on every pass, whatever bits are set.
        executeBindingsOn(title);
    }
}
