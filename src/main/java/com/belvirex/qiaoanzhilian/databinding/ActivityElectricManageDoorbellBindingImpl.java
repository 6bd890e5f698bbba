/*
 * Implements the doorbell power-management binding. It maps 26 view slots, records in a bit set
 * which of four variables changed, and on each pass turns those values into visibility and
 * selection calls on specific views. Setters store a value, set its bit in mDirtyFlags, notify
 * observers and request a rebind. executeBindings then snapshots and clears the bits and runs only
 * the adapter groups whose bits are set. powerSavingMode is expanded into five booleans, so at
 * most one of five image views is selected. The included layoutHead is invalidated, checked, given
 * the lifecycle owner and rebound alongside this binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityElectricManageDoorbellBindingImpl extends ActivityElectricManageDoorbellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 holds one title_include_white include, which is placed in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {9},
            new int[] {R.layout.title_include_white});
        // Views without binding expressions are found by id into slots 10 to 25; slots 1 to 8 are
        // the expression-bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flash_alarm_rl, 10);
        sViewsWithIds.put(R.id.power_title_tv, 11);
        sViewsWithIds.put(R.id.tv_battery, 12);
        sViewsWithIds.put(R.id.electric_bg_view, 13);
        sViewsWithIds.put(R.id.power_layout, 14);
        sViewsWithIds.put(R.id.tv_power, 15);
        sViewsWithIds.put(R.id.tv_power_100, 16);
        sViewsWithIds.put(R.id.power_lower_tv, 17);
        sViewsWithIds.put(R.id.lin_performance_mode, 18);
        sViewsWithIds.put(R.id.lin_power_saving_mode, 19);
        sViewsWithIds.put(R.id.iv_power_save_tip, 20);
        sViewsWithIds.put(R.id.tv_cheep_battery_mode, 21);
        sViewsWithIds.put(R.id.lin_ultra_power_saving_mode, 22);
        sViewsWithIds.put(R.id.iv_ultra_power_save_tip, 23);
        sViewsWithIds.put(R.id.lin_super_power_saving_mode, 24);
        sViewsWithIds.put(R.id.lin_intelligent_power_saving_mode, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 through mboundView8 have no public field, so they are kept here for
     * executeBindings. Slots 3, 4, 5, 7 and 8 show the selected mode, slot 2 follows isL2 and slot
     * 6 follows isS3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;

    public ActivityElectricManageDoorbellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityElectricManageDoorbellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // electricBgView comes from slot 13 and ivPower from slot 1. A mismatch would assign the
        // wrong views or throw ClassCastException.
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.ivPower.setTag(null);
        // Routes layoutHead change notifications to onFieldChange as local field 0, the single
        // field counted by the 1 passed above.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // The first pass applies every variable at its default: false for the flags and 0 for the
        // mode, which selects mboundView3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header can still have pending work while this binding's own bits are clear.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. The casts unbox, so
        // a null value throws NullPointerException and a wrong boxed type throws
        // ClassCastException.
        if (57 == variableId) {
            setIsS3((boolean) variable);
        }
        else if (85 == variableId) {
            setPowerSavingMode((int) variable);
        }
        else if (43 == variableId) {
            setIsL2((boolean) variable);
        }
        else if (4 == variableId) {
            setChargingStatus((boolean) variable);
        }
        else {
            // Unrecognised ids leave all state unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsS3(boolean IsS3) {
        this.mIsS3 = IsS3;
    synchronized(this) {
        // Bit 0x2 is tested only by mask 0x22, so a new isS3 reruns just the mboundView6 call.
        mDirtyFlags |= 0x2L;
    }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setPowerSavingMode(int PowerSavingMode) {
        this.mPowerSavingMode = PowerSavingMode;
    synchronized(this) {
        // Bit 0x4 is tested by mask 0x24, which covers the five mode comparisons and the five
        // selection calls.
        mDirtyFlags |= 0x4L;
    }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setIsL2(boolean IsL2) {
        this.mIsL2 = IsL2;
    synchronized(this) {
        // Bit 0x8 reaches only the mboundView2 call, through mask 0x28.
        mDirtyFlags |= 0x8L;
    }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setChargingStatus(boolean ChargingStatus) {
        this.mChargingStatus = ChargingStatus;
    synchronized(this) {
        // Bit 0x10 reaches only the ivPower call, through mask 0x30.
        mDirtyFlags |= 0x10L;
    }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included header observes with the same lifecycle owner.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 of the header sets a bit; other ids return false and
                        // leave the flags as they were.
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
            // pass instead of having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isS3 = mIsS3;
        int powerSavingMode = mPowerSavingMode;
        // The mode booleans default to false and are computed only under mask 0x24; the same mask
        // guards their only use, so unset defaults are never applied.
        boolean isPowerSavingMode1 = false;
        boolean isPowerSavingMode3 = false;
        boolean isPowerSavingMode2 = false;
        boolean isPowerSavingMode0 = false;
        boolean isL2 = mIsL2;
        boolean chargingStatus = mChargingStatus;
        boolean isPowerSavingMode4 = false;

        // Example: after setPowerSavingMode(2) the flags are 0x4, and 0x4 & 0x24 is non-zero. Only
        // isPowerSavingMode2 becomes true, so below only mboundView5 receives true. A mode of 5 or
        // -1 leaves all five false.
        if ((dirtyFlags & 0x24L) != 0) {
                            // read powerSavingMode == 3
                    isPowerSavingMode3 = powerSavingMode == 3;
                            // read powerSavingMode == 1
                    isPowerSavingMode1 = powerSavingMode == 1;
                            // read powerSavingMode == 4
                    isPowerSavingMode4 = powerSavingMode == 4;
                            // read powerSavingMode == 0
                    isPowerSavingMode0 = powerSavingMode == 0;
                            // read powerSavingMode == 2
                    isPowerSavingMode2 = powerSavingMode == 2;
        }
        // 0x30 means chargingStatus (0x10) or full invalidate (0x20).
        if ((dirtyFlags & 0x30L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPower, chargingStatus);
        }
        // 0x28 means isL2 (0x8) or full invalidate (0x20).
        if ((dirtyFlags & 0x28L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, isL2);
        }
        // Every one of the five views receives true or false, so the previously selected view is
        // cleared in the same pass.
        if ((dirtyFlags & 0x24L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView3, isPowerSavingMode0);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView4, isPowerSavingMode1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView5, isPowerSavingMode2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView7, isPowerSavingMode3);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView8, isPowerSavingMode4);
        }
        // 0x22 means isS3 (0x2) or full invalidate (0x20).
        if ((dirtyFlags & 0x22L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isS3);
        }
        // Called on every pass, after this layout's own views, whatever bits were set.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): isS3
        flag 2 (0x4L): powerSavingMode
        flag 3 (0x8L): isL2
        flag 4 (0x10L): chargingStatus
        flag 5 (0x20L): null
    flag mapping end*/
}
