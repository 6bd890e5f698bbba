/*
 * Keeps the light-intensity screen's two mode icons and lighting panel in step with an int
 * power-saving mode, and relays work to the included title binding. setPowerSavingMode marks bit
 * 0x2, changes inside the title binding mark 0x1 through onFieldChange, and invalidateAll sets 0x4
 * and invalidates the title too. executeBindings snapshots the bits and updates the three views
 * only when 0x2 or 0x4 is set. Every pass then finishes by running the title binding's pending
 * work.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLightIntensityBindingImpl extends ActivityLightIntensityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0 includes title_include_white into slot 4, slots 5 to 9 come
        // from the id table, and slots 1 to 3 are located by tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {4},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_intelligent_lighting_mode, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_intelligent_model, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_manual_model, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.sb_lighting, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_lighting_value, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public ActivityLightIntensityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLightIntensityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing layoutHead.
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Registering layoutHead as a contained binding lets this binding drive its rebinds and
        // receive its changes through onFieldChange.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlLighting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets pending bits to 0x4, which mask 0x6 covers, and invalidates the title binding as well
     * so both refresh in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutHead.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either this binding or the included title counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 85 is accepted; its value is unboxed to int, so a null throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setPowerSavingMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPowerSavingMode(int PowerSavingMode) {
        this.mPowerSavingMode = PowerSavingMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included title observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the included title; any other slot is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and reports a change; other ids return false. Bit 0x1 lies
     * outside mask 0x6, so it triggers no view update here, only the title's own pass.
     */
    private boolean onChangeLayoutHead(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are taken and cleared under the lock so setters called during the pass mark a later
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int powerSavingMode = mPowerSavingMode;
        boolean powerSavingMode1 = false;
        boolean powerSavingMode0 = false;

        // Mode values map to selection: 0 selects mboundView1, and 1 selects mboundView2 and
        // passes true to isVisible for rlLighting. Any other value, e.g. 2, passes false for all
        // three.
        if ((dirtyFlags & 0x6L) != 0) {

                // read powerSavingMode == 0
                powerSavingMode0 = (powerSavingMode) == (0);
                // read powerSavingMode == 1
                powerSavingMode1 = (powerSavingMode) == (1);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView1, powerSavingMode0);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView2, powerSavingMode1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlLighting, powerSavingMode1);
        }
        // Runs even when no local bits are set, so changes inside the title still reach its views.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
