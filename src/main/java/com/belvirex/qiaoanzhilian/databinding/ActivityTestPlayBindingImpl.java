/*
 * Wires a layout of three SoftMonitor views inside a root LinearLayout into its binding and routes
 * 26 variable ids to setters. Each setter only stores its value in a superclass field; none marks
 * a dirty bit or requests a rebind, and executeBindings only clears the flags, so no stored value
 * is pushed to a view from this class. The single pending pass comes from invalidateAll in the
 * constructor, and once executeBindings runs, hasPendingBindings reports false.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityTestPlayBindingImpl extends ActivityTestPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three monitors take slots 1 to 3 by id; slot 0 is the root, found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.soft_monitor1, 1);
        sViewsWithIds.put(R.id.soft_monitor2, 2);
        sViewsWithIds.put(R.id.soft_monitor3, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L holds every bit until the constructor's invalidateAll replaces it with the single bit
     * 0x4000000.
     */
    private long mDirtyFlags = -1L;

    public ActivityTestPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 is the slot count for indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTestPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.p2p.view.SoftMonitor) bindings[1]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[2]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's marker tag and calling setRootTag must precede invalidateAll, which
        // schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This one bit is enough to make hasPendingBindings true; no mask in this class
                // tests it.
                mDirtyFlags = 0x4000000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched one by one; 123 is the only one unboxed as int, every other as boolean.
        // Null throws NullPointerException on unboxing, another wrapper type throws
        // ClassCastException, and an unlisted id returns false.
        if (101 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShowZoom((boolean) variable);
        }
        else if (47 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (115 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (24 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (14 == variableId) {
            setFourCameraFullScreen((boolean) variable);
        }
        else if (89 == variableId) {
            setRecording((boolean) variable);
        }
        else if (67 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (114 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (87 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (86 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (97 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (31 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (124 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (72 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (123 == variableId) {
            setZoomNum((int) variable);
        }
        else if (73 == variableId) {
            setLowPowerDevice((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (91 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (122 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (15 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (60 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (102 == variableId) {
            setSmallWindows((boolean) variable);
        }
        else if (61 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (45 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters assign the superclass field only: no dirty bit, property notification or rebind
     * follows, so a value set after the first pass stays in the field and is not pushed to any
     * view here.
     */
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
    }
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
    }
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
    }
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
    }
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
    }
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
    }
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
    }
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
    }
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
    }
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
    }
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
    }
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }
    /**
     * The only non-boolean variable; any int is accepted with no range check.
     */
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
    }
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
    }
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
    }
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
    }
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
    }
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass receives 0 as the local field count, so no observable fields are
        // registered and this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass just clears the flags set by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
