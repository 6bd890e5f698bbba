/*
 * Concrete binding for the add-by-QR-code page. The constructor maps the root LinearLayout and the
 * two included panel bindings into a three-slot array, then invalidates everything. setToolBar and
 * setViewModel store their value, set a dirty bit and ask for a rebind. On the next rebind,
 * executeBindings watches the view model's qrCode field, draws its bitmap into the normal panel,
 * and wires the panel's buttons and the error panel's retry button to the view model's navigator,
 * then runs the included bindings. The dirty bits are 0x1 and 0x2 for local fields 0 and 1, 0x4
 * for the toolbar, 0x8 for the view model, 0x10 for a full invalidation and 0x20 for a qrCode
 * change.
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
 * Binds the add-by-QR-code page: keeps the view models the fragment hands over, shows the view
 * model's QR code and hands the page's clicks to its navigator; the two panels are included bindings.
 */
public class AddByQrCodeBindingImpl extends AddByQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. Its includes fill slot 1 with the error panel and slot 2 with the
        // normal panel, in that order, which matches the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"fragment_qr_code_error", "fragment_qr_code_normal"},
            new int[] {1, 2},
            new int[] {R.layout.fragment_qr_code_error, R.layout.fragment_qr_code_normal});
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddByQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddByQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for observable registration; executeBindings uses index
        // 2 for qrCode.
        super(bindingComponent, root, 3
            , (com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBinding) bindings[1]
            , (com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.qrCodeErrorLayout);
        setContainedBinding(this.qrCodeLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        qrCodeErrorLayout.invalidateAll();
        qrCodeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (qrCodeErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (qrCodeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variableId is matched against the generated BR ids. A value of the wrong type for a
        // matched id fails the cast with a ClassCastException, and an unknown id returns false
        // without storing anything.
        if (BR.toolBar == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.toolBar);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        qrCodeErrorLayout.setLifecycleOwner(lifecycleOwner);
        qrCodeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            // Local field 2 is the qrCode field registered in executeBindings. Any property change
            // on it sets 0x20 and returns true, so the base class schedules a rebind that redraws
            // the bitmap.
            case 2: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are local copies. The click listeners below capture this viewModel, so a later
        // setViewModel only affects clicks after the next rebind.
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // the code the camera scans, and the page's clicks handed to the view model's navigator
            updateRegistration(2, viewModel.qrCode);
            android.view.View panel = qrCodeLayout.getRoot();
            android.widget.ImageView code = panel.findViewById(R.id.iv_qr_code);
            // The bitmap is read again on every pass; a null value from get() clears the image.
            code.setImageBitmap(viewModel.qrCode.get());
            // getNavigator() is called at click time, not now, so the handler uses whatever
            // navigator the view model holds when the view is tapped.
            code.setOnClickListener(v -> viewModel.getNavigator().onQrcodeClick());
            panel.findViewById(R.id.ll_already_hear_camera_online_tips).setOnClickListener(v -> viewModel.getNavigator().hearClick());
            panel.findViewById(R.id.no_hear_tip_voices).setOnClickListener(v -> viewModel.getNavigator().hearNothingClick());
            panel.findViewById(R.id.tv_hear_voice_next_step).setOnClickListener(v -> viewModel.getNavigator().nextStepActivity());
            qrCodeErrorLayout.getRoot().findViewById(R.id.retry_btn).setOnClickListener(v -> viewModel.getNavigator().webPageCantOpenClick());
        }
        // Runs the two panels' own pending bindings after this layout's work is done.
        executeBindingsOn(qrCodeErrorLayout);
        executeBindingsOn(qrCodeLayout);
    }
}
