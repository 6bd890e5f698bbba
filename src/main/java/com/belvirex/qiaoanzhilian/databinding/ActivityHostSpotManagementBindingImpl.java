/*
 * Binds the hotspot management layout, which includes a title_include_white layout as a child
 * binding. One bindable value, inSelect, sets whether tvAddToGroup is enabled and selected.
 * Invalidation, pending-binding checks, the lifecycle owner and binding execution are all passed
 * on to the included title binding. mDirtyFlags uses 0x1 for a title change, 0x2 for inSelect and
 * 0x4 for invalidate all; setters OR in bits, and executeBindings consumes them under the lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityHostSpotManagementBindingImpl extends ActivityHostSpotManagementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized to the 5 binding slots. The entry at index 0, the root, places the
        // included title layout in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {2},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // The two edit texts are found by id in slots 3 and 4. Slot 1, tvAddToGroup, is found by
        // its tag.
        sViewsWithIds.put(R.id.editText_name, 3);
        sViewsWithIds.put(R.id.editText_pass, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHostSpotManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHostSpotManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the title binding, watched as local field 0; see
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included title binding as a child of this binding.
        setContainedBinding(this.title);
        this.tvAddToGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the child, so a full refresh reaches the included views as well.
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
        // Also reports pending work when only the child has bindings left to run.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is handled; other ids return false.
        if (22 == variableId) {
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe lifecycle-aware data with the
        // same owner.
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
        // Only fieldId 0 sets the title flag and returns true; any other field id returns false
        // and does not dirty this binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // The 0x6 mask means inSelect changed or invalidate all. Example: flags of 0x1 (title
        // only) give 0x1 & 0x6 = 0, so tvAddToGroup is left alone, while 0x2 applies both
        // adapters.
        if ((dirtyFlags & 0x6L) != 0) {
            CustomBindAdapter.viewSetEnable(this.tvAddToGroup, inSelect);
            ViewAdapter.isSelectedCommand(this.tvAddToGroup, inSelect);
        }
        // Runs whether or not any flag was set, leaving it to the child to skip work it does not
        // need.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): inSelect
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
