/*
 * Implements the add-call-device binding: the constructor maps the 13 binding slots into fields,
 * and each variable setter records a dirty bit, notifies observers and schedules a rebind.
 * executeBindings takes and clears the dirty bits under the object lock, updates only the views
 * whose inputs changed, and then runs the included title binding. Bits used: 0x1 title binding
 * change, 0x2 isCheck, 0x4 phoneType, 0x8 isQueryDevice, 0x10 isInput and 0x20 full refresh.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityAddCallDeviceBindingImpl extends ActivityAddCallDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the ConstraintLayout, hosts the title_include_white include, whose binding lands
        // in slot 7; the ids in sViewsWithIds fill slots 8 to 12, and slots 0 to 6 are the tagged
        // views whose tags the constructor clears.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"title_include_white"},
            new int[] {7},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_enter_phone_number, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.tv_user_type, 10);
        sViewsWithIds.put(R.id.tv_call_account, 11);
        sViewsWithIds.put(R.id.listview_query_device, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20 so the
     * first pass applies every view.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddCallDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddCallDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: layoutHead is tracked as local field 0, which onFieldChange
        // relies on.
        super(bindingComponent, root, 1
            , (ClearEditText) bindings[8]
            , (TitleIncludeWhiteBinding) bindings[7]
            , (View) bindings[9]
            , (ListView) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            );
        // Registers the included binding as a child so its changes and rebinds flow through this
        // one.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAddTo.setTag(null);
        this.tvRegion.setTag(null);
        this.tvSeek.setTag(null);
        // Tags the root so a later bind call on the same view can find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x20, which every view mask in executeBindings includes, so the next pass
        // refreshes all views; the title binding is invalidated as well.
        synchronized(this) {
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
        // Pending work in the included title binding also counts, since executeBindings runs it.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setIsCheck((Boolean) variable);
        }
        else if (80 == variableId) {
            setPhoneType((Boolean) variable);
        }
        else if (56 == variableId) {
            setIsQueryDevice((Boolean) variable);
        }
        else if (42 == variableId) {
            setIsInput((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCheck(boolean IsCheck) {
        // The field is written before the dirty bit is set, so the pass that sees bit 0x2 reads
        // the new value.
        this.mIsCheck = IsCheck;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPhoneType(boolean PhoneType) {
        this.mPhoneType = PhoneType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setIsQueryDevice(boolean IsQueryDevice) {
        this.mIsQueryDevice = IsQueryDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setIsInput(boolean IsInput) {
        this.mIsInput = IsInput;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // Only a change reported as field 0 marks bit 0x1; any other field id is ignored and
        // returns false.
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
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCheck = mIsCheck;
        boolean phoneType = mPhoneType;
        boolean isQueryDevice = mIsQueryDevice;
        boolean isInput = mIsInput;
        boolean isQueryDeviceItem0 = false;

        // Example: after setIsQueryDevice(true) only 0x8 is set; 0x8 & 0x28 is non-zero, so
        // ViewAdapter.isVisible gets false for mboundView4 and true for mboundView5, while masks
        // 0x22, 0x24 and 0x30 give zero and leave the other views alone.
        if ((dirtyFlags & 0x28L) != 0) {
            // read !isQueryDevice
            isQueryDeviceItem0 = !isQueryDevice;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            ViewAdapter.isVisible(this.mboundView4, isQueryDeviceItem0);
            ViewAdapter.isVisible(this.mboundView5, isQueryDevice);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewAdapter.isSelectedCommand(this.tvAddTo, isCheck);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ViewAdapter.isVisible(this.tvRegion, phoneType);
        }
        // isInput drives both the enabled and the selected state of tvSeek in the same pass.
        if ((dirtyFlags & 0x30L) != 0) {
            CustomBindAdapter.viewSetEnable(this.tvSeek, isInput);
            ViewAdapter.isSelectedCommand(this.tvSeek, isInput);
        }
        // The title binding runs on every pass, whatever the flags, so its own pending changes are
        // applied here.
        executeBindingsOn(layoutHead);
    }

}
