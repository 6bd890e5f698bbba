/*
 * Declares the view fields and four bindable values of the activity_electric_manage_doorbell
 * layout, together with the static ways to obtain a binding. Callers inflate the layout or bind an
 * existing view, receive a concrete subclass, and then push state through the abstract setters.
 * The getters just read back the protected fields those setters assign. Each inflate and bind path
 * without a component argument substitutes DataBindingUtil.getDefaultComponent() and forwards to
 * the deprecated overload that takes one.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView;

public abstract class ActivityElectricManageDoorbellBinding extends ViewDataBinding {

  @NonNull
  public final ElectricBackgroundView electricBgView;
  @NonNull
  public final LinearLayout flashAlarmRl;
  @NonNull
  public final AppCompatImageView ivPower;
  @NonNull
  public final AppCompatImageView ivPowerSaveTip;
  @NonNull
  public final AppCompatImageView ivUltraPowerSaveTip;
  /**
   * A nested binding for the included title layout rather than a view; it keeps its own variables
   * and pending state.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;
  @NonNull
  public final LinearLayout linIntelligentPowerSavingMode;
  @NonNull
  public final LinearLayout linPerformanceMode;
  @NonNull
  public final LinearLayout linPowerSavingMode;
  @NonNull
  public final LinearLayout linSuperPowerSavingMode;
  @NonNull
  public final LinearLayout linUltraPowerSavingMode;
  @NonNull
  public final LinearLayout powerLayout;
  @NonNull
  public final AppCompatTextView powerLowerTv;
  @NonNull
  public final AppCompatTextView powerTitleTv;
  @NonNull
  public final AppCompatTextView tvBattery;
  @NonNull
  public final AppCompatTextView tvCheepBatteryMode;
  @NonNull
  public final AppCompatTextView tvPower;
  @NonNull
  public final AppCompatTextView tvPower100;
  @Bindable
  protected boolean mIsS3;
  /**
   * Holds a mode number; the subclass compares it with 0 through 4, and any other value matches
   * none of them.
   */
  @Bindable
  protected int mPowerSavingMode;
  @Bindable
  protected boolean mIsL2;
  @Bindable
  protected boolean mChargingStatus;

  /**
   * Subclasses pass the views that mapBindings found, in exactly this parameter order. Each one is
   * stored as-is in a final field, so the references cannot change after construction.
   * _localFieldCount is the number of observed local fields that the base class tracks.
   */
  protected ActivityElectricManageDoorbellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ElectricBackgroundView electricBgView, LinearLayout flashAlarmRl,
      AppCompatImageView ivPower, AppCompatImageView ivPowerSaveTip,
      AppCompatImageView ivUltraPowerSaveTip, TitleIncludeWhiteBinding layoutHead,
      LinearLayout linIntelligentPowerSavingMode, LinearLayout linPerformanceMode,
      LinearLayout linPowerSavingMode, LinearLayout linSuperPowerSavingMode,
      LinearLayout linUltraPowerSavingMode, LinearLayout powerLayout,
      AppCompatTextView powerLowerTv, AppCompatTextView powerTitleTv, AppCompatTextView tvBattery,
      AppCompatTextView tvCheepBatteryMode, AppCompatTextView tvPower,
      AppCompatTextView tvPower100) {
    super(_bindingComponent, _root, _localFieldCount);
    this.electricBgView = electricBgView;
    this.flashAlarmRl = flashAlarmRl;
    this.ivPower = ivPower;
    this.ivPowerSaveTip = ivPowerSaveTip;
    this.ivUltraPowerSaveTip = ivUltraPowerSaveTip;
    this.layoutHead = layoutHead;
    this.linIntelligentPowerSavingMode = linIntelligentPowerSavingMode;
    this.linPerformanceMode = linPerformanceMode;
    this.linPowerSavingMode = linPowerSavingMode;
    this.linSuperPowerSavingMode = linSuperPowerSavingMode;
    this.linUltraPowerSavingMode = linUltraPowerSavingMode;
    this.powerLayout = powerLayout;
    this.powerLowerTv = powerLowerTv;
    this.powerTitleTv = powerTitleTv;
    this.tvBattery = tvBattery;
    this.tvCheepBatteryMode = tvCheepBatteryMode;
    this.tvPower = tvPower;
    this.tvPower100 = tvPower100;
  }

  /**
   * The subclass implementation also marks the value dirty and requests a rebind; writing mIsS3
   * directly would skip the view update.
   */
  public abstract void setIsS3(boolean isS3);

  /**
   * Returns the last stored value, which is false until a setter runs, and not what the views
   * currently show.
   */
  public boolean getIsS3() {
    return this.mIsS3;
  }

  public abstract void setPowerSavingMode(int powerSavingMode);

  public int getPowerSavingMode() {
    return this.mPowerSavingMode;
  }

  public abstract void setIsL2(boolean isL2);

  public boolean getIsL2() {
    return this.mIsL2;
  }

  public abstract void setChargingStatus(boolean chargingStatus);

  public boolean getChargingStatus() {
    return this.mChargingStatus;
  }

  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and goes through the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding; with
    // attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<ActivityElectricManageDoorbellBinding>inflateInternal(inflater, R.layout.activity_electric_manage_doorbell, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityElectricManageDoorbellBinding>inflateInternal(inflater, R.layout.activity_electric_manage_doorbell, null, false, component);
  }

  public static ActivityElectricManageDoorbellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityElectricManageDoorbellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Obtains the binding for a view already inflated from this layout; the layout id selects
    // which binding class is built.
    return (ActivityElectricManageDoorbellBinding)bind(component, view, R.layout.activity_electric_manage_doorbell);
  }
}
