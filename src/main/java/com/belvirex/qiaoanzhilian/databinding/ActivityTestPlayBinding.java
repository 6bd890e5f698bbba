/*
 * Binds the activity_test_play layout. It exposes only three SoftMonitor views as fields, but
 * carries twenty-six bindable properties: twenty-five booleans and one int, mZoomNum. Each
 * property pairs an abstract setter, supplied by a subclass, with a getter that returns the
 * protected field directly. Instances come from the inflate overloads or from bind on a view tree
 * already built from this layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * The three monitors and the bindable state of the test player (activity_test_play); the subclass
 * implements the setters.
 */
public abstract class ActivityTestPlayBinding extends ViewDataBinding {
  /**
   * The three monitors are distinct final fields set once in the constructor. Any code that treats
   * them as a group has to address each one by name.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor1;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor2;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor3;

  /**
   * These boolean properties read false until a subclass setter writes them. Being protected, they
   * can only be changed from this class or its subclasses.
   */
  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsShowZoom;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mSupportZoom;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mFourCameraFullScreen;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mZoomResponse;

  @Bindable
  protected boolean mLiveEnable;

  /**
   * mZoomNum is the only int property. It starts at 0, and nothing in this class limits its range;
   * any bounds come from the subclass or the layout.
   */
  @Bindable
  protected int mZoomNum;

  @Bindable
  protected boolean mLowPowerDevice;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mFourSelected;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsLocal;

  /**
   * The subclass supplies the three monitors in this order. _localFieldCount sizes the base
   * class's array of observed-field listeners.
   */
  protected ActivityTestPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.p2p.view.SoftMonitor softMonitor1,
      com.belvirex.p2p.view.SoftMonitor softMonitor2,
      com.belvirex.p2p.view.SoftMonitor softMonitor3) {
    // The base constructor must run before the fields are assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.softMonitor1 = softMonitor1;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsShowZoom(boolean isShowZoom);

  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  /**
   * setZoomNum takes any int; whatever checking is done happens in the subclass implementation.
   */
  public abstract void setZoomNum(int zoomNum);

  /**
   * Returns 0 before any value has been stored.
   */
  public int getZoomNum() {
    return mZoomNum;
  }

  public abstract void setLowPowerDevice(boolean lowPowerDevice);

  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  /**
   * The last property keeps the same pattern: an abstract setter and a getter that reads the field
   * directly.
   */
  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_test_play and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the tree detached, and the root element's layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, null, false, component);
  }

  public static ActivityTestPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_test_play tree, because the layout id chooses which
    // binding is built and then cast.
    return (ActivityTestPlayBinding) bind(component, view, R.layout.activity_test_play);
  }
}
