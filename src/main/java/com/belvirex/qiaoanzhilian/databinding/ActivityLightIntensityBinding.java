/*
 * Declares the typed view fields and the bindable power-saving mode for the light-intensity
 * layout, plus static factories that inflate or bind that layout. Subclasses supply the setter,
 * and the static methods resolve to R.layout.activity_light_intensity and return the concrete
 * binding through ViewDataBinding's inflateInternal or bind.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class ActivityLightIntensityBinding extends ViewDataBinding {
  /**
   * Binding for the included white title layout rather than a plain view.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final LinearLayout linIntelligentLightingMode;

  @NonNull
  public final LinearLayout linIntelligentModel;

  @NonNull
  public final LinearLayout linManualModel;

  @NonNull
  public final RelativeLayout rlLighting;

  @NonNull
  public final IndicatorSeekBar sbLighting;

  @NonNull
  public final AppCompatTextView tvLightingValue;

  /**
   * Read by getPowerSavingMode; only the subclass setter writes it and schedules a rebind.
   */
  @Bindable
  protected int mPowerSavingMode;

  /**
   * Receives views already resolved by the subclass and stores them in the final fields;
   * _localFieldCount tells the superclass how many observable local fields to track.
   */
  protected ActivityLightIntensityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleIncludeWhiteBinding layoutHead, LinearLayout linIntelligentLightingMode,
      LinearLayout linIntelligentModel, LinearLayout linManualModel, RelativeLayout rlLighting,
      IndicatorSeekBar sbLighting, AppCompatTextView tvLightingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.linIntelligentLightingMode = linIntelligentLightingMode;
    this.linIntelligentModel = linIntelligentModel;
    this.linManualModel = linManualModel;
    this.rlLighting = rlLighting;
    this.sbLighting = sbLighting;
    this.tvLightingValue = tvLightingValue;
  }

  public abstract void setPowerSavingMode(int powerSavingMode);

  public int getPowerSavingMode() {
    return mPowerSavingMode;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached.
   */
  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityLightIntensityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLightIntensityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLightIntensityBinding)bind(component, view, R.layout.activity_light_intensity);
  }
}
