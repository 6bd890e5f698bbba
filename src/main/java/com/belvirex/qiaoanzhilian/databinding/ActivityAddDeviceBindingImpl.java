/*
 * Connects the add-device layout's views to the fields of its binding base class and keeps the
 * included white title bar's binding in step. The static tables tell mapBindings that slot 1 holds
 * the included title and which view ids fill slots 2 to 20, and the constructor casts each slot to
 * its field. The layout binds no variables, so executeBindings only passes the work on to the
 * title binding. The dirty flags only record whether a rebind is pending.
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
 * Binds the add-device screen; the layout has no expressions.
 */
public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding {

    /**
     * Slot 0, the root, includes title_include_white, and its binding is placed in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // Maps view id to slot; each slot number must match the cast at the same index passed to
        // the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blu_loading_iv, 2);
        sViewsWithIds.put(R.id.data_desc, 3);
        sViewsWithIds.put(R.id.data_icon, 4);
        sViewsWithIds.put(R.id.data_title, 5);
        sViewsWithIds.put(R.id.device_device_tv, 6);
        sViewsWithIds.put(R.id.four_g_layout, 7);
        sViewsWithIds.put(R.id.lin_ble_name_list, 8);
        sViewsWithIds.put(R.id.lv_ble_name, 9);
        sViewsWithIds.put(R.id.search_device_iv, 10);
        sViewsWithIds.put(R.id.search_device_layout, 11);
        sViewsWithIds.put(R.id.search_finish_tv, 12);
        sViewsWithIds.put(R.id.wifi_desc, 13);
        sViewsWithIds.put(R.id.wifi_icon, 14);
        sViewsWithIds.put(R.id.wifi_layout, 15);
        sViewsWithIds.put(R.id.wifi_title, 16);
        sViewsWithIds.put(R.id.wired_desc, 17);
        sViewsWithIds.put(R.id.wired_icon, 18);
        sViewsWithIds.put(R.id.wired_layout, 19);
        sViewsWithIds.put(R.id.wired_title, 20);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: the root, the title and the 19 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the included title binding, watched as field 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title as a child binding so that rebinds and the lifecycle owner reach it
        // too.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the whole-binding refresh bit; bit 0x1 is set only by changes to the title.
            mDirtyFlags = 0x2L;
        }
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
        // Bindings are pending while this binding or its title still has work to do.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout declares no variables, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only a change to the whole title binding (BR._all) marks bit 0x1; narrower
                // property changes are ignored.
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
        // The flags are read only so they can be cleared; the only work done here is rebinding the
        // title.
        executeBindingsOn(titleLayout);
    }
}
