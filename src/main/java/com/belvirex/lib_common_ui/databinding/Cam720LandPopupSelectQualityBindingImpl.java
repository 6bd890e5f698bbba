/*
 * Concrete binding for the quality popup layout, which holds view references and has no variables
 * or expressions. A static table assigns each view id a slot number; mapBindings fills an array in
 * those slots with the root at slot 0, and the constructor passes the slots on to the abstract
 * parent. The dirty flag starts with every bit set, invalidateAll sets it to one bit, and
 * executeBindings only clears it, because there is nothing to bind.
 */
package com.belvirex.lib_common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

public class Cam720LandPopupSelectQualityBindingImpl extends Cam720LandPopupSelectQualityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is given a fixed slot; slots 1 to 12 hold these views and slot 0 is the root,
        // which makes the array size 13 passed to mapBindings.
        sViewsWithIds.put(R.id.ll_auto, 1);
        sViewsWithIds.put(R.id.tv_auto, 2);
        sViewsWithIds.put(R.id.img_auto, 3);
        sViewsWithIds.put(R.id.ll_super_clear, 4);
        sViewsWithIds.put(R.id.tv_super_clear, 5);
        sViewsWithIds.put(R.id.img_super_clear, 6);
        sViewsWithIds.put(R.id.ll_hd, 7);
        sViewsWithIds.put(R.id.tv_hd, 8);
        sViewsWithIds.put(R.id.img_hd, 9);
        sViewsWithIds.put(R.id.ll_sd, 10);
        sViewsWithIds.put(R.id.tv_sd, 11);
        sViewsWithIds.put(R.id.img_sd, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Cam720LandPopupSelectQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private Cam720LandPopupSelectQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: imgAuto is
        // slot 3, imgHd slot 9, imgSd slot 12, imgSuperClear slot 6, and so on.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding uses to mark the layout root, so the view's own tag is
        // free.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding can find it from
        // that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so no id is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, running the bindings only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
