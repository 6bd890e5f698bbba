/*
 * Binds the isEditSort variable to the visibility of the edit-sort icon on the grouping settings
 * screen. setIsEditSort stores the value, sets bit 0x1 and asks for a rebind. invalidateAll sets
 * bit 0x2. executeBindings takes and clears both bits under a lock and updates the icon when
 * either bit is set.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGroupingSettingsBindingImpl extends ActivityGroupingSettingsBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2–8; slot 0 is the root and slot 1 is the edit-sort icon.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_include, 2);
        sViewsWithIds.put(R.id.return_back, 3);
        sViewsWithIds.put(R.id.img_cancel, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.img_confirm, 6);
        sViewsWithIds.put(R.id.rl_add_groups, 7);
        sViewsWithIds.put(R.id.rv_groups_name_list, 8);
    }


    private final android.widget.LinearLayout mboundView0;


    /**
     * The int -1 widens to a long with every bit set; the constructor's invalidateAll then
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityGroupingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the number of slots the view lookup fills, indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    private ActivityGroupingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // Clears the tags on the edit-sort icon and the root once they are cached in fields.
        this.imgEditSort.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so the next pass refreshes the icon even if the setter
            // was never called.
            mDirtyFlags = 0x2L;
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
        // Only id 35 is accepted; any other id returns false. A null variable fails when the
        // Boolean is unboxed.
        if (35 == variableId) {
            setIsEditSort((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsEditSort(boolean IsEditSort) {
        this.mIsEditSort = IsEditSort;
        synchronized (this) {
            // Bit 0x1 records that isEditSort changed since the last pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count is 0), so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a setter call made during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEditSort = mIsEditSort;
        // For example, flags 0x1 after setIsEditSort, or 0x2 after invalidateAll, each give a
        // nonzero result with 0x3, so the icon is updated.
        if ((dirtyFlags & 0x3L) != 0) {

            // imgEditSort is shown or hidden to match isEditSort.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgEditSort, isEditSort);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isEditSort
        flag 1 (0x2L): null
    flag mapping end*/
}
