/*
 * Declares the views of the video call player layout and five boolean flags that drive them:
 * intercom, camera, sound, PTZ panel and live availability. The protected constructor receives the
 * views once from ActivityVideoCallPlayBindingImpl. The flags are read through public getters and
 * written through abstract setters, which the Impl implements to mark the matching dirty bit,
 * notify observers and schedule a rebind. Instances come from the inflate and bind overloads,
 * which all use R.layout.activity_video_call_play and fill in the default component when none is
 * given.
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
 * Views and bindable state of the video call player (activity_video_call_play).
 */
public abstract class ActivityVideoCallPlayBinding extends ViewDataBinding {
  /**
   * Shown or hidden together with steeringWheelView from isShowPtz.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgClosePtz;

  /**
   * Selected while isCamera is true and enabled only while liveEnable is true.
   */
  @NonNull
  public final android.widget.LinearLayout linCamera;

  /**
   * executeBindings never touches this view, nor linPtzControl, linSoft, the surface views, the
   * three state texts or the soft monitor.
   */
  @NonNull
  public final android.widget.LinearLayout linHangUp;

  @NonNull
  public final android.widget.LinearLayout linPtzControl;

  @NonNull
  public final android.widget.RelativeLayout linSoft;

  /**
   * Selected while isOpenSound is true and enabled only while liveEnable is true.
   */
  @NonNull
  public final android.widget.LinearLayout linSound;

  /**
   * Its enabled state follows liveEnable; no flag sets its selection.
   */
  @NonNull
  public final android.widget.LinearLayout linSwitchCamera;

  /**
   * Selected while intercom is true and enabled only while liveEnable is true.
   */
  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  /**
   * Made visible or hidden from isShowPtz.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final android.view.SurfaceView surfaceview;

  @NonNull
  public final android.widget.TextView surfaceviewText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraStates;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMicrophoneStates;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeakerStates;

  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor videoCallSoftMonitor;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mIsCamera;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mIsShowPtz;

  @Bindable
  protected boolean mLiveEnable;

  protected ActivityVideoCallPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imgClosePtz,
      android.widget.LinearLayout linCamera,
      android.widget.LinearLayout linHangUp,
      android.widget.LinearLayout linPtzControl,
      android.widget.RelativeLayout linSoft,
      android.widget.LinearLayout linSound,
      android.widget.LinearLayout linSwitchCamera,
      android.widget.LinearLayout linVoiceIntercom,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      android.view.SurfaceView surfaceview,
      android.widget.TextView surfaceviewText,
      androidx.appcompat.widget.AppCompatTextView tvCameraStates,
      androidx.appcompat.widget.AppCompatTextView tvMicrophoneStates,
      androidx.appcompat.widget.AppCompatTextView tvSpeakerStates,
      com.belvirex.p2p.view.SoftMonitor videoCallSoftMonitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClosePtz = imgClosePtz;
    this.linCamera = linCamera;
    this.linHangUp = linHangUp;
    this.linPtzControl = linPtzControl;
    this.linSoft = linSoft;
    this.linSound = linSound;
    this.linSwitchCamera = linSwitchCamera;
    this.linVoiceIntercom = linVoiceIntercom;
    this.steeringWheelView = steeringWheelView;
    this.surfaceview = surfaceview;
    this.surfaceviewText = surfaceviewText;
    this.tvCameraStates = tvCameraStates;
    this.tvMicrophoneStates = tvMicrophoneStates;
    this.tvSpeakerStates = tvSpeakerStates;
    this.videoCallSoftMonitor = videoCallSoftMonitor;
  }

  /**
   * Abstract so that storing the value also marks the dirty bit and schedules a rebind; assigning
   * the field directly would not update the views.
   */
  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    // Returns the stored value at once, even before the next rebind has applied it to the views.
    return mIntercom;
  }

  public abstract void setIsCamera(boolean isCamera);

  public boolean getIsCamera() {
    return mIsCamera;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setIsShowPtz(boolean isShowPtz);

  public boolean getIsShowPtz() {
    // When true, the PTZ wheel and its close icon are visible.
    return mIsShowPtz;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    // A single flag that gates the enabled state of the camera, sound, switch camera and intercom
    // buttons.
    return mLiveEnable;
  }

  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Overloads with a component argument are marked deprecated; the overloads without one pass
    // the default component.
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, null, false, component);
  }

  public static ActivityVideoCallPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_video_call_play.
    return (ActivityVideoCallPlayBinding) bind(component, view, R.layout.activity_video_call_play);
  }
}
