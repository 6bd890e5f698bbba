/*
 * Puts the login layout's views into a 30-slot array, passes them to the parent constructor, and
 * keeps three views in step with isPhone. mDirtyFlags records what changed: setIsPhone ORs in 0x1,
 * and invalidateAll sets 0x2. Both then request a rebind. executeBindings later takes a copy of
 * the flags under the lock, clears them, and updates the views only when a bit in 0x3 is set. The
 * phone group is shown when isPhone is true, the user tip edit is shown when it is false, and the
 * type icon swaps drawable.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityBelvirexLoginActivityBindingImpl extends ActivityBelvirexLoginActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts.
        sIncludes = null;
        // Maps view ids to slots 4 to 29. Slots 0 to 3 (root ScrollView, userTipEdit, groupPhone,
        // ivLoginType) are found by their tags instead, as the constructor casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.login_top_bg, 5);
        sViewsWithIds.put(R.id.login_launcher, 6);
        sViewsWithIds.put(R.id.iv_local_login2, 7);
        sViewsWithIds.put(R.id.register_ll, 8);
        sViewsWithIds.put(R.id.tv_register_count, 9);
        sViewsWithIds.put(R.id.view_phone_bg, 10);
        sViewsWithIds.put(R.id.user_phone_edit, 11);
        sViewsWithIds.put(R.id.tv_area_code, 12);
        sViewsWithIds.put(R.id.tip_phone_text, 13);
        sViewsWithIds.put(R.id.tv_support_region, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.password_tip_edit, 16);
        sViewsWithIds.put(R.id.rb_remember_password, 17);
        sViewsWithIds.put(R.id.tv_login, 18);
        sViewsWithIds.put(R.id.tv_password, 19);
        sViewsWithIds.put(R.id.tx_other_login, 20);
        sViewsWithIds.put(R.id.rl_other_login, 21);
        sViewsWithIds.put(R.id.iv_wechat_login, 22);
        sViewsWithIds.put(R.id.iv_local_login, 23);
        sViewsWithIds.put(R.id.tx_wechat_login, 24);
        sViewsWithIds.put(R.id.tx_local_login, 25);
        sViewsWithIds.put(R.id.line1, 26);
        sViewsWithIds.put(R.id.layout_policy, 27);
        sViewsWithIds.put(R.id.iv_select, 28);
        sViewsWithIds.put(R.id.tx_agree, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityBelvirexLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: the highest index used, 29, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityBelvirexLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 because this binding watches no observable fields. Each cast slot must line up
        // with the parent constructor's parameter order; a mismatched index would cast the wrong
        // view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.belvirex.lib_common_ui.view.TipEditText) bindings[16]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (com.belvirex.lib_common_ui.view.ShowAndClearEditText) bindings[11]
            , (com.belvirex.lib_common_ui.view.TipEditText) bindings[1]
            , (android.view.View) bindings[10]
            );
        // Tags were used only to locate these views during mapping, so they are cleared once the
        // views are in fields.
        this.groupPhone.setTag(null);
        this.ivLoginType.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.userTipEdit.setTag(null);
        // Stores this binding on the root view so a later lookup on that root finds it.
        setRootTag(root);
        // Forces the first pass to apply isPhone, which is still false at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because the 0x3 mask in executeBindings
                // covers both the 0x1 and the 0x2 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 49 is known here; other ids return false so the caller can tell the variable is
        // absent. The (boolean) cast unboxes, so a null value throws NullPointerException.
        if (49 == variableId) {
            setIsPhone((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPhone(boolean IsPhone) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mIsPhone = IsPhone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change listeners registered on this binding that id 49 changed.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means that a setIsPhone arriving after
        // the clear sets fresh bits and triggers another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPhone = mIsPhone;
        Drawable loginTypeDrawable = null;
        boolean showUserTipEdit = false;

        // The 0x3 mask matches either an isPhone change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(isPhone) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // the type icon offers switching to the other login mode
                    loginTypeDrawable = AppCompatResources.getDrawable(ivLoginType.getContext(), isPhone ? R.drawable.ic_email_login_type : R.drawable.ic_phone_login_type);
                    // Example: with isPhone true, the group is shown, userTipEdit is hidden and
                    // the email-type icon is used; with false, the reverse happens and the
                    // phone-type icon is used.
                    showUserTipEdit = !isPhone;
        }
        // The same mask as above, so loginTypeDrawable has always been loaded before it is applied
        // here.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.isVisible(this.groupPhone, isPhone);
            ImageViewBindingAdapter.setImageDrawable(this.ivLoginType, loginTypeDrawable);
            ViewAdapter.isVisible(this.userTipEdit, showUserTipEdit);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPhone
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): isPhone false branch
        flag 3 (0x8L): isPhone true branch
    flag mapping end*/
}
