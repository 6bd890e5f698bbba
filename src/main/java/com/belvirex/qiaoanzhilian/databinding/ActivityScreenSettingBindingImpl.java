/*
 * Links the inflated screen settings tree to its binding and drives the visibility of two views
 * from two boolean variables. Slot 0 is the root LinearLayout and slot 3 the included title
 * header; slots 4 to 22 are views found by id, and slots 1 and 2 are left for mapBindings to
 * locate without ids. Setting either boolean sets a dirty bit and requests a rebind.
 * executeBindings then takes a snapshot of the bits and updates only the views whose own bit or
 * the rebind-all bit is set, and after that runs the header's bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityScreenSettingBindingImpl extends ActivityScreenSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 23 slots; the root at index 0 holds one include of title_include_white, whose
        // binding goes to slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {3},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here have ids but no expressions; each id maps to a fixed slot from 4
        // through 22.
        sViewsWithIds.put(R.id.lin_screen_time, 4);
        sViewsWithIds.put(R.id.view_screen_time, 5);
        sViewsWithIds.put(R.id.lin_screen_date, 6);
        sViewsWithIds.put(R.id.view_screen_date, 7);
        sViewsWithIds.put(R.id.lin_screen_nongli, 8);
        sViewsWithIds.put(R.id.view_screen_nongli, 9);
        sViewsWithIds.put(R.id.lin_festival_solar_terms, 10);
        sViewsWithIds.put(R.id.view_festival_solar_terms, 11);
        sViewsWithIds.put(R.id.rl_screen_rest_time, 12);
        sViewsWithIds.put(R.id.tv_screen_rest, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.lin_use_default_screen, 15);
        sViewsWithIds.put(R.id.view_use_default_screen, 16);
        sViewsWithIds.put(R.id.lin_custom_images, 17);
        sViewsWithIds.put(R.id.view_custom_images, 18);
        sViewsWithIds.put(R.id.lin_upload, 19);
        sViewsWithIds.put(R.id.tv_upload, 20);
        sViewsWithIds.put(R.id.iv_photo, 21);
        sViewsWithIds.put(R.id.tv_save, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityScreenSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills all 23 slots before the private constructor
        // casts them into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityScreenSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed local field, id 0, is the header binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[21]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[16]
            );
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views have their tags cleared after mapping, as the root does; they are the
        // only views executeBindings changes.
        this.rlCustomImages.setTag(null);
        this.rlUseDefaultScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, rebind all; the plain assignment also drops the all-ones start
                // value.
                mDirtyFlags = 0x8L;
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
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can see that the variable was not taken; the
        // Boolean cast unboxes, so a null value throws NullPointerException.
        if (32 == variableId) {
            setIsCustomImages((Boolean) variable);
        }
        else if (70 == variableId) {
            setIsUseDefaultScreen((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCustomImages(boolean IsCustomImages) {
        this.mIsCustomImages = IsCustomImages;
        synchronized(this) {
            // Bit 1 limits the next executeBindings pass to the custom images view.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered for property id 32, the same id that setVariable routes to
        // this setter.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIsUseDefaultScreen(boolean IsUseDefaultScreen) {
        this.mIsUseDefaultScreen = IsUseDefaultScreen;
        synchronized(this) {
            // Bit 2 selects the default screen view; property id 70 matches the id used in
            // setVariable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 sets bit 0; that bit is in neither mask in executeBindings, so a header
        // change is handled only by executeBindingsOn.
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
            // The copy and clear happen under the lock, so a setter that runs meanwhile sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released; a value newer than the snapshot is
        // applied now and applied again on the next pass.
        boolean isCustomImages = mIsCustomImages;
        boolean isUseDefaultScreen = mIsUseDefaultScreen;
        // 0xa is bit 1 or bit 3. After the constructor the flags are 0x8, and 0x8 & 0xa = 0x8, so
        // the view is updated; after only setIsUseDefaultScreen the flags are 0x4, and 0x4 & 0xa =
        // 0, so it is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlCustomImages, isCustomImages);
        }
        // 0xc is bit 2 or bit 3; after only setIsCustomImages, 0x2 & 0xc = 0, so this view is left
        // as it was.
        if ((dirtyFlags & 0xcL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlUseDefaultScreen, isUseDefaultScreen);
        }
        // Runs after the local updates whatever the flags are, so the header always gets the
        // chance to execute its own pending bindings.
        executeBindingsOn(layoutHead);
    }
    // bit 0: layoutHead changed, bit 1: isCustomImages, bit 2: isUseDefaultScreen, bit 3: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
