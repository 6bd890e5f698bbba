/*
 * Binds two boolean variables, input and isSelectGroup, to the views of the equipment grouping
 * screen. Each setter stores its value, sets its own dirty bit and asks for a rebind.
 * executeBindings then takes and clears the dirty bits under a lock and updates only the views
 * whose bits are set. invalidateAll sets a third bit that both update masks include, so the next
 * pass refreshes every view at once.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityEquipmentGroupingBindingImpl extends ActivityEquipmentGroupingBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array, filling slots 5–8; slot 0 is the root and
     * slots 1–4 are the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_include, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.function_tv, 7);
        sViewsWithIds.put(R.id.et_groupingName, 8);
    }


    private final android.widget.LinearLayout mboundView0;


    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityEquipmentGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the number of slots the view lookup fills, indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    private ActivityEquipmentGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.EditText) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Clearing the tags on the bound views and the root leaves them free for other uses once
        // they are cached in fields.
        this.deleteIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlGroups.setTag(null);
        this.tvAdded.setTag(null);
        this.tvSelectGroup.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies both variables, even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks, 0x5 and 0x6, so both update blocks run on the next
            // pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 23 and 58 pick the variable; for any other id it returns false and nothing is
        // stored. A null variable fails when the Boolean is unboxed.
        if (23 == variableId) {
            setInput((Boolean) variable);
        } else if (58 == variableId) {
            setIsSelectGroup((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInput(boolean Input) {
        this.mInput = Input;
        synchronized (this) {
            // Bit 0x1 marks input as changed; the later executeBindings only touches input-driven
            // views when this or 0x4 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setIsSelectGroup(boolean IsSelectGroup) {
        this.mIsSelectGroup = IsSelectGroup;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count passed to super is 0), so no field
        // change ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Input = mInput;
        boolean isSelectGroup = mIsSelectGroup;
        // For example, after only setInput the flags are 0x1: 0x1 & 0x5 is nonzero, so this block
        // runs, while 0x1 & 0x6 is 0, so the isSelectGroup block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            // deleteIv is shown, and tvAdded is enabled and selected, according to input.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.deleteIv, Input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAdded, Input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAdded, Input);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both the group list and the select-group label show or hide together with
            // isSelectGroup.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlGroups, isSelectGroup);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvSelectGroup, isSelectGroup);
        }
    }
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): isSelectGroup
        flag 2 (0x4L): null
    flag mapping end*/
}
