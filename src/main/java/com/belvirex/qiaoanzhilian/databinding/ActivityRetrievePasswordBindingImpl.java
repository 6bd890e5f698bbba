/*
 * Binds the password retrieval layout to the isPhone variable. The constructor maps eighteen
 * slots, clears the tags of the root and the five views with bound expressions, and then
 * invalidates everything. setIsPhone, or setVariable with id 49, stores the value, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then takes a snapshot of the flags and clears them.
 * It derives isEmail as the negation of isPhone and passes both values to ViewAdapter helpers for
 * two images, the area code text and two selectable text views. No observable fields exist, so
 * onFieldChange always returns false.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityRetrievePasswordBindingImpl extends ActivityRetrievePasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Ids for the views without bound expressions, in slots 6 to 17; slots 1 to 5 hold the
        // bound views, which mapBindings locates by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_click_back, 6);
        sViewsWithIds.put(R.id.tv_find_password, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
        sViewsWithIds.put(R.id.view_phone_bg, 9);
        sViewsWithIds.put(R.id.et_retrieve_username, 10);
        sViewsWithIds.put(R.id.tip_phone_text, 11);
        sViewsWithIds.put(R.id.view_bg_code, 12);
        sViewsWithIds.put(R.id.et_get_code, 13);
        sViewsWithIds.put(R.id.line1, 14);
        sViewsWithIds.put(R.id.tv_retrieve_get_code, 15);
        sViewsWithIds.put(R.id.tv_retrieve_next_button, 16);
        sViewsWithIds.put(R.id.web_view_code, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRetrievePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, numbered 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityRetrievePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.ClearEditText) bindings[13]
            , (com.belvirex.lib_common_ui.view.ShowAndClearEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (com.belvirex.lib_common_ui.view.VerificationCodeView) bindings[17]
            );
        // Clearing the binding tags of the bound views once they are mapped.
        this.ivEmailDown.setTag(null);
        this.ivPhoneDown.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAreaCode.setTag(null);
        this.tvEmail.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; with isPhone's bit 0x1 it makes up the 0x3
                // mask tested in executeBindings.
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
        // 49 is the same property id that setIsPhone reports; any other id leaves the binding
        // untouched and returns false.
        if (49 == variableId) {
            // The value is unboxed, so a null variable throws NullPointerException.
            setIsPhone((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPhone(boolean IsPhone) {
        this.mIsPhone = IsPhone;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 49 changed, before the rebind is requested.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one synchronized block means a setIsPhone during this pass sets
        // a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmail = false;
        // Read outside the lock, so the pass uses whatever value is stored when it runs.
        boolean isPhone = mIsPhone;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: isPhone true gives isEmail false, so ivEmailDown and tvEmail get false
            // while ivPhoneDown, tvAreaCode and tvPhone get true.
            isEmail = !isPhone;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views are updated together whenever either bit is set, so they never see
            // mixed values from one pass.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isInVisible(this.ivEmailDown, isEmail);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isInVisible(this.ivPhoneDown, isPhone);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvAreaCode, isPhone);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvEmail, isEmail);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvPhone, isPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPhone
        flag 1 (0x2L): null
    flag mapping end*/
}
