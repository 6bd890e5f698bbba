/*
 * Shows the doorbell installation pictures and texts that match an integer step, and forwards
 * binding work to an included white title bar. setStep stores the step, raises bit 0x2 and
 * requests a rebind. A change reported by the included binding raises 0x1 through onFieldChange,
 * and invalidateAll sets 0x4 and also invalidates the title. executeBindings recomputes the step
 * views only when 0x2 or 0x4 is set, but runs the title's pending bindings on every pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the doorbell installation guide: each step shows its own guide pictures and texts; the
 * setting entry shows on the last step.
 */
public class ActivityDoorbellInstallStepOneBindingImpl extends ActivityDoorbellInstallStepOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots in total. The root at slot 0 includes title_include_white, and that layout's
        // binding is placed in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {8},
            new int[] {R.layout.title_include_white});
        // The id-only views next_step_tv and scroll_view take slots 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.next_step_tv, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDoorbellInstallStepOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityDoorbellInstallStepOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included title binding is tracked as local field
        // 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivDoorBellGuideFirstStep.setTag(null);
        this.ivDoorBellGuideFourthStep.setTag(null);
        this.ivDoorBellGuideSecondStep.setTag(null);
        this.ivDoorBellGuideThirdStep.setTag(null);
        this.tvSetting.setTag(null);
        this.tvText1.setTag(null);
        this.tvText2.setTag(null);
        // Registers includeTitle as contained in this binding, so it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The included title is invalidated too, so the first pass also refreshes it.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here, even when this binding's own
        // flags are clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.step == variableId) {
            // The cast unboxes, so the value must be an Integer. Any other id returns false.
            setStep((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStep(int Step) {
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.step);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes the same lifecycle owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only a BR._all change from the title binding marks bit 0x1. Any other field id
                // returns false and leaves the flags alone.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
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
        int step = mStep;

        // Mask 0x6 covers step or a full invalidation; bit 0x1 alone skips these views and only
        // the title pass below runs. For step 2, the second picture and tvText2 get true and the
        // other five get false. For step 3, the third picture, the fourth picture and tvSetting
        // get true. For a step outside 1 to 3, such as 0, all seven get false.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDoorBellGuideFirstStep, step == 1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvText1, step == 1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDoorBellGuideSecondStep, step == 2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvText2, step == 2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDoorBellGuideThirdStep, step == 3);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDoorBellGuideFourthStep, step == 3);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvSetting, step == 3);
        }
        // Runs on every pass, so title changes are applied even when no step bit is set.
        executeBindingsOn(includeTitle);
    }
}
