/*
 * Binds the edit-grouping-name layout to one boolean, input, and keeps an included title binding
 * in step with it. The constructor maps the inflated views into slots, clears their tags,
 * registers the title as a contained binding and marks everything dirty. setInput then sets a
 * dirty bit and requests a rebind, and executeBindings later consumes the bits to pass input to
 * three view adapters before rebinding the title. mDirtyFlags is the state shared by setters and
 * executeBindings, and the methods read and write it only inside synchronized(this).
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityEditGroupingNameBindingImpl extends ActivityEditGroupingNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in all; the root (slot 0) holds one include of title_include_white, which
        // mapBindings places in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"title_include_white"}, new int[] {3}, new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // et_groupingName has no binding expression, so it is found by id into slot 4; slots 1 and
        // 2 are found through the tags the constructor later clears.
        sViewsWithIds.put(R.id.et_groupingName, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass. Bit 0x1 marks a title change, 0x2 a new input and 0x4 a full invalidate.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEditGroupingNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEditGroupingNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the included title, handled as local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.deleteIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        this.tvSave.setTag(null);
        setRootTag(root);
        // The first pass applies input even if setInput was never called, so it binds as false,
        // the field default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 alone already satisfies the 0x6 mask in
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id setInput reports to notifyPropertyChanged. A null value throws
        // NullPointerException on unboxing and a non-Boolean throws ClassCastException.
        if (23 == variableId) {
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
        mDirtyFlags |= 0x2L;
    }
        notifyPropertyChanged(23);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // next pass are applied together.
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
            case 0 :
                return onChangeTitle((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter called mid-pass sets its bit for the next
            // pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean input = mInput;

        // 0x6 means input (0x2) or full invalidate (0x4). Example: after only a title change the
        // flags are 0x1, 0x1 & 0x6 is 0, and the three adapters are skipped while the title still
        // rebinds below.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.deleteIv, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSave, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvSave, input);
        }
        executeBindingsOn(title);
    }
}
