/*
 * Binds item_face's face bean to the selected state of itemFaceLayout. setFaceBean, which
 * setVariable also uses, stores the bean and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * Both then request a rebind that runs executeBindings. executeBindings clears the bits and, if
 * either was set, passes ViewAdapter.isSelectedCommand whether the bean is selected.
 */
package com.belvirex.lib_common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.R;

/**
 * Binds one face of the face list: the item is selected while its face bean is selected.
 */
public class ItemFaceBindingImpl extends ItemFaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts tvTips, found by its id, at slot 2 of the bindings array; slot 1, itemFaceLayout,
        // is found through its tag, which the constructor clears.
        sViewsWithIds.put(R.id.tv_tips, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at first; the constructor's invalidateAll leaves 0x2. It is accessed only under
     * the lock on this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, itemFaceLayout at 1 and tvTips at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemFaceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, kept apart from bit 0x1, which marks a new faceBean.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.faceBean == variableId) {
            // A value that is not an ImageInfoBean makes this cast throw ClassCastException.
            setFaceBean((com.belvirex.lib_common_ui.bean.CloudFaceImgRsp.ImageInfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFaceBean(@Nullable com.belvirex.lib_common_ui.bean.CloudFaceImgRsp.ImageInfoBean FaceBean) {
        this.mFaceBean = FaceBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.faceBean);
        // The bean's own fields are not observed, so calling setSelected on a bound bean changes
        // nothing on screen until setFaceBean or invalidateAll runs again.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.lib_common_ui.bean.CloudFaceImgRsp.ImageInfoBean faceBean = mFaceBean;

        // The mask 0x3 covers both bits. For example, after only setFaceBean the flags are 0x1,
        // 0x1 & 0x3 is 1, and the row updates. A null bean gives false, so the row shows
        // unselected.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.itemFaceLayout, faceBean != null && faceBean.getSelected());
        }
    }
}
