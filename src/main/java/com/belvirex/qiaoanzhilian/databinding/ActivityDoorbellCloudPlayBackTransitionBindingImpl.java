/*
 * Binds the cloud playback transition screen, which embeds one included layout, to boolean
 * variables. Only hasData and isSelfDevice affect views here. fullScreen and showMediaController
 * are stored but set no bit and trigger no rebind. The included binding is registered as local
 * field 0, so its changes arrive through onFieldChange. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to it as well.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDoorbellCloudPlayBackTransitionBindingImpl extends ActivityDoorbellCloudPlayBackTransitionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots. The include at slot 6 sits inside the root at slot 0 and is built from
        // its own layout, so that slot holds a child binding rather than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_30_days_combo_guide"},
            new int[] {6},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.include_30_days_combo_guide});
        // Ids for views found by id, filling slots 5 and 7 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.transition_head_layout, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_include, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_title, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.capacity_layout, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_capacity, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_capacity, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.return_back, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.date_picker_small, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.refreshLayout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDoorbellCloudPlayBackTransitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellCloudPlayBackTransitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the included binding, which matches the case
        // 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (com.belvirex.lib_common_ui.view.datepicker.DatePickerViewSmall) bindings[13]
            , (com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Makes this binding the container of the include, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.include30DaysCombo);
        this.ivDeviceSetting.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcyEvent.setTag(null);
        this.tvDeviceShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Besides setting 0x20, the include is invalidated too, so the next pass refreshes
                // it fully.
                mDirtyFlags = 0x20L;
        }
        include30DaysCombo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        if (include30DaysCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts four ids. 16 and 97 are accepted and stored even though no view reads them, while
     * any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setHasData((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Only stores the field, with no dirty bit, notification or rebind, and executeBindings never
     * reads fullScreen. The same holds for setShowMediaController.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
    }
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Propagates the owner to the include so both bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include30DaysCombo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude30DaysCombo((com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and reports the change as handled; other ids are ignored. No mask in
     * executeBindings tests 0x1, while the include itself is refreshed by executeBindingsOn at the
     * end of every pass.
     */
    private boolean onChangeInclude30DaysCombo(com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo, int fieldId) {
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
        boolean hasData = mHasData;
        boolean isSelfDevice = mIsSelfDevice;
        boolean hasDataJavaLangObjectNull = false;

        // 0x22 is hasData 0x2 plus invalidate-all 0x20. For example, after setIsSelfDevice alone
        // dirtyFlags is 0x8, which skips this branch and enters only the 0x28 one.
        if ((dirtyFlags & 0x22L) != 0) {
            hasDataJavaLangObjectNull = !hasData;
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, hasDataJavaLangObjectNull);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rcyEvent, hasData);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        // Runs the include's pending bindings after this binding's own, on every pass whatever
        // dirtyFlags holds.
        executeBindingsOn(include30DaysCombo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include30DaysCombo
        flag 1 (0x2L): hasData
        flag 2 (0x4L): fullScreen
        flag 3 (0x8L): isSelfDevice
        flag 4 (0x10L): showMediaController
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
