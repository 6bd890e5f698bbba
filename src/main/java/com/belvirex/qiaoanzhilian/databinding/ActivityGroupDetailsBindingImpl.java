/*
 * Wires the group details layout and treats the included white title layout as a nested binding.
 * The layout has no variables of its own. Nearly all of its work is passing invalidation, the
 * lifecycle owner and binding execution on to that title binding. The title binding is observed as
 * local field 0, so a change in it sets bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGroupDetailsBindingImpl extends ActivityGroupDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 11 slots: the root at 0, the included title at 1 and the views with ids at 2–10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root at index 0 contains the include tagged title_include_white, whose binding goes
        // into slot 1.
        sIncludes.setIncludes(0
                , new String[]{"title_include_white"}
                , new int[]{1}
                , new int[]{R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_groups_name, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_grop_name, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.tv_device_count, 6);
        sViewsWithIds.put(R.id.rv_device_list, 7);
        sViewsWithIds.put(R.id.lin_add_devices_to_this_group, 8);
        sViewsWithIds.put(R.id.tv_add_to_group, 9);
        sViewsWithIds.put(R.id.tv_delete_group, 10);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 covers the title binding, which onFieldChange handles as local field
        // 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.view.View) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers title as a child so this binding gets its change events and can run its
        // bindings.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so the next pass rebinds the title as well as
        // this layout.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or the nested title has anything left to bind.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * There are no variables here; it returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner so that it observes with the same owner
        // as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(TitleIncludeWhiteBinding Title, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because the title's own pending bindings are
        // the only work to do.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
