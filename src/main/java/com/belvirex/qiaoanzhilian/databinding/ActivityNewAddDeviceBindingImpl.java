/*
 * Implements the add-device binding: it captures the layout's views into the superclass fields,
 * links the included title binding, and tracks pending work in a bit mask. Static tables guide
 * mapBindings to fill a 24-slot array, and the private constructor casts each slot into the
 * argument the superclass expects. invalidateAll and changes reported by titleLayout set bits,
 * hasPendingBindings reads them along with the child's state, and executeBindings clears them and
 * runs the child's bindings. Mask writes are guarded by synchronized(this).
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityNewAddDeviceBindingImpl extends ActivityNewAddDeviceBinding {

    /**
     * Root at slot 0 includes title_include_white, whose binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots: the root, the include, and 22 views with ids at slots 2 through 23, matching
        // the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // View id to slot; for example the RecyclerView search_rec ends up in slot 3 and is passed
        // on as searchRec.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_list, 2);
        sViewsWithIds.put(R.id.search_rec, 3);
        sViewsWithIds.put(R.id.search_rl, 4);
        sViewsWithIds.put(R.id.search_image, 5);
        sViewsWithIds.put(R.id.search_image2, 6);
        sViewsWithIds.put(R.id.search_text, 7);
        sViewsWithIds.put(R.id.ll_layout, 8);
        sViewsWithIds.put(R.id.wifi_layout, 9);
        sViewsWithIds.put(R.id.wifi_icon, 10);
        sViewsWithIds.put(R.id.wifi_title, 11);
        sViewsWithIds.put(R.id.wifi_desc, 12);
        sViewsWithIds.put(R.id.icon_arrow1, 13);
        sViewsWithIds.put(R.id.wired_layout, 14);
        sViewsWithIds.put(R.id.wired_icon, 15);
        sViewsWithIds.put(R.id.wired_title, 16);
        sViewsWithIds.put(R.id.wired_desc, 17);
        sViewsWithIds.put(R.id.icon_arrow2, 18);
        sViewsWithIds.put(R.id.four_g_layout, 19);
        sViewsWithIds.put(R.id.four_g_icon, 20);
        sViewsWithIds.put(R.id.four_g_title, 21);
        sViewsWithIds.put(R.id.four_g_desc, 22);
        sViewsWithIds.put(R.id.icon_arrow3, 23);
    }
    /**
     * Root LinearLayout at slot 0, kept privately since the superclass has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once, using the two static tables to place views into a
        // 24-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityNewAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for observing titleLayout at id 0; the casts follow the
        // superclass parameter order, so slot numbers jump, e.g. fourGDesc reads slot 22 first.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag now that the views are mapped.
        this.mboundView0.setTag(null);
        // Makes titleLayout a child binding so its rebinds and lifecycle follow this one.
        setContainedBinding(this.titleLayout);
        // Tags the root with this binding so a later lookup on the view can find it.
        setRootTag(root);
        // Runs after every field is assigned, since it touches titleLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag besides the child's, so after this call the mask is
                // exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so both rebind together.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding pending even with a zero mask.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout; this override returns true for any id and
        // stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the owner with the title binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, titleLayout, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0, e.g. 0x2 becomes 0x3; true tells the caller a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change reported meanwhile sets a new bit rather
            // than being erased.
            mDirtyFlags = 0;
        }
        // The layout itself has no expressions; only the title binding's pending bindings execute.
        executeBindingsOn(titleLayout);
    }
    /**
     * All bits start set, so the instance is pending until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
