/*
 * Applies the five player flags to the views. Views set by expressions come from layout tags in
 * slots 1 to 6, the other views come from ids in slots 7 to 15, and slot 0 is the root. Each
 * setter stores its flag, sets one bit in mDirtyFlags (intercom 0x1, isCamera 0x2, isOpenSound
 * 0x4, isShowPtz 0x8, liveEnable 0x10), notifies its BR id and requests a rebind. invalidateAll
 * sets 0x20, which every mask in executeBindings includes. executeBindings then updates only the
 * views whose inputs changed.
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
 * Binds the video call player: the camera, sound and talk buttons are selected while their state
 * is on and enabled only while live video is available; the PTZ panel follows isShowPtz.
 */
public class ActivityVideoCallPlayBindingImpl extends ActivityVideoCallPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_hang_up, 7);
        sViewsWithIds.put(R.id.lin_ptz_control, 8);
        sViewsWithIds.put(R.id.lin_soft, 9);
        sViewsWithIds.put(R.id.surfaceview, 10);
        sViewsWithIds.put(R.id.surfaceview_text, 11);
        sViewsWithIds.put(R.id.tv_camera_states, 12);
        sViewsWithIds.put(R.id.tv_microphone_states, 13);
        sViewsWithIds.put(R.id.tv_speaker_states, 14);
        sViewsWithIds.put(R.id.video_call_soft_monitor, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVideoCallPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, six tagged views and nine id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityVideoCallPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the binding observes no objects; this is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[6]
            , (android.view.SurfaceView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags that mapBindings used to place these six views in slots 1 to 6.
        this.imgClosePtz.setTag(null);
        this.linCamera.setTag(null);
        this.linSound.setTag(null);
        this.linSwitchCamera.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.steeringWheelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone forces a full pass. For example, 0x20 & 0x21 is nonzero, and likewise for
            // every other mask, so all five blocks run.
            mDirtyFlags = 0x20L;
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
        // The (boolean) cast unboxes the value: null throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        if (BR.intercom == variableId) {
            setIntercom((boolean) variable);
        }
        else if (BR.isCamera == variableId) {
            setIsCamera((boolean) variable);
        }
        else if (BR.isOpenSound == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (BR.isShowPtz == variableId) {
            setIsShowPtz((boolean) variable);
        }
        else if (BR.liveEnable == variableId) {
            setLiveEnable((boolean) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIntercom(boolean Intercom) {
        // The order is store, mark, notify, then request a rebind; the rebind is scheduled, so
        // several setters called in a row share one pass.
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks added with addOnPropertyChangedCallback see the change, keyed by
        // BR.intercom.
        notifyPropertyChanged(BR.intercom);
        super.requestRebind();
    }

    @Override
    public void setIsCamera(boolean IsCamera) {
        this.mIsCamera = IsCamera;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isCamera);
        super.requestRebind();
    }

    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isOpenSound);
        super.requestRebind();
    }

    @Override
    public void setIsShowPtz(boolean IsShowPtz) {
        this.mIsShowPtz = IsShowPtz;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isShowPtz);
        super.requestRebind();
    }

    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.liveEnable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setter that runs during this pass sets bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean intercom = mIntercom;
        boolean isCamera = mIsCamera;
        boolean isOpenSound = mIsOpenSound;
        boolean isShowPtz = mIsShowPtz;
        boolean liveEnable = mLiveEnable;

        // Example: after setIsCamera(true) only 0x2 is set; 0x2 & 0x21 is 0, so this block is
        // skipped, while 0x2 & 0x22 is nonzero, so only the camera block runs.
        if ((dirtyFlags & 0x21L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linCamera, isCamera);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }

        // The wheel and its close icon share isShowPtz, so they are shown and hidden together.
        if ((dirtyFlags & 0x28L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, isShowPtz);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgClosePtz, isShowPtz);
        }

        // liveEnable also gates linSwitchCamera, which has no selection binding.
        if ((dirtyFlags & 0x30L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCamera, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSwitchCamera, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
        }
    }
}
