/*
 * Turns the page view model into screen state. The setters store their argument, set a dirty bit
 * and request a rebind. executeBindings then observes the model's qrCode field, shows its bitmap
 * and wires the image's click to the navigator. A change to qrCode returns through onFieldChange
 * on slot 0, which marks the binding dirty so the next pass redraws the image.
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
 * Binds the QR code page: keeps the view models the fragment hands over, shows the view model's
 * QR code and hands a click on it to its navigator.
 */
public class QrCodeBindingImpl extends QrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits: 0x1 means toolbar set, 0x2 view model set, 0x4 full invalidate and 0x8 qrCode changed.
     * executeBindings clears them all at once but redraws whenever a view model is present.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private QrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, index 0, which holds viewModel.qrCode.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Dispatches on the BR id. A value of the wrong type fails at the cast, and any other id
        // returns false without changing state.
        if (BR.toolBar == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding itself, separately from the view rebind requested on
        // the next line.
        notifyPropertyChanged(BR.toolBar);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                // Slot 0 is registered only with viewModel.qrCode, so a new bitmap sets 0x8.
                // Returning true makes the base class schedule executeBindings.
                mDirtyFlags |= 0x8L;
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
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // the enlarged code; a click on it goes to the view model's navigator
            updateRegistration(0, viewModel.qrCode);
            // Looked up on each pass; the layout must contain iv_qr_code under the root.
            android.widget.ImageView code = mboundView0.findViewById(R.id.iv_qr_code);
            code.setImageBitmap(viewModel.qrCode.get());
            // The lambda captures this pass's view model and asks it for the navigator when the
            // click happens.
            code.setOnClickListener(v -> viewModel.getNavigator().onQrcodeClick());
        }
    }
}
