/*
 * Binds one BottomListBean to a popup list row: the bean's name goes into tvName, and its select
 * flag is passed to ViewAdapter.isSelectedCommand for tvName. setBottomListBean and invalidateAll
 * set dirty bits and request a rebind, and executeBindings takes and clears those bits under a
 * lock and then applies the bean. No id table is needed, because mapBindings finds the root at
 * slot 0 and tvName, the view with expressions, at slot 1.
 */
package com.belvirex.lib_common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.bean.BottomListBean;

public class ItemBottomPopupListBindingImpl extends ItemBottomPopupListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBottomPopupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBottomPopupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag data binding placed on tvName to find it, so the view's own tag is free.
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything"; bit 0x1 belongs to the bean variable, and
                // executeBindings checks both with the mask 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the bottomListBean variable id; any other id is ignored and reported with
        // false.
        if (BR.bottomListBean == variableId) {
            setBottomListBean((BottomListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomListBean(@Nullable BottomListBean BottomListBean) {
        // The bean is not observed (onFieldChange always returns false), so later changes inside
        // it show only after it is set again or the binding is invalidated.
        this.mBottomListBean = BottomListBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules the rebind.
        notifyPropertyChanged(BR.bottomListBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a set that arrives while the
            // bindings run marks the binding dirty again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bottomListBeanName = null;
        boolean bottomListBeanIsSelect = false;
        com.belvirex.lib_common_ui.bean.BottomListBean bottomListBean = mBottomListBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the name stays null and the select flag stays false, so the
                // text is cleared and the row is treated as not selected.
                if (bottomListBean != null) {
                    // read bottomListBean.name
                    bottomListBeanName = bottomListBean.getName();
                    // read bottomListBean.isSelect
                    bottomListBeanIsSelect = bottomListBean.isSelect();
                }
        }
        // Example: after setBottomListBean the flags are 0x1, and 0x1 & 0x3 is not zero, so both
        // the text and the selected state are applied.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bottomListBeanName);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvName, bottomListBeanIsSelect);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomListBean
    flag mapping end*/
}
