/*
 * Declares the view fields and factory methods for the doorbell installation step-one layout.
 * Public final fields hold the included title binding and the layout's image, text and scroll
 * views; the constructor assigns each of them once. The step value is bindable and has a getter
 * here, while setStep is left to the concrete subclass. Every inflate overload ends in
 * inflateInternal with the same layout resource, and bind casts the binding found for an existing
 * view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityDoorbellInstallStepOneBinding extends ViewDataBinding {
  @NonNull
  public final TitleIncludeWhiteBinding includeTitle;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideFirstStep;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideFourthStep;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideSecondStep;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideThirdStep;

  @NonNull
  public final AppCompatTextView nextStepTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvText1;

  @NonNull
  public final AppCompatTextView tvText2;

  @Bindable
  protected int mStep;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and counts the observable fields the
   * subclass tracks.
   */
  protected ActivityDoorbellInstallStepOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleIncludeWhiteBinding includeTitle,
      AppCompatImageView ivDoorBellGuideFirstStep, AppCompatImageView ivDoorBellGuideFourthStep,
      AppCompatImageView ivDoorBellGuideSecondStep, AppCompatImageView ivDoorBellGuideThirdStep,
      AppCompatTextView nextStepTv, ScrollView scrollView, AppCompatTextView tvSetting,
      AppCompatTextView tvText1, AppCompatTextView tvText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivDoorBellGuideFirstStep = ivDoorBellGuideFirstStep;
    this.ivDoorBellGuideFourthStep = ivDoorBellGuideFourthStep;
    this.ivDoorBellGuideSecondStep = ivDoorBellGuideSecondStep;
    this.ivDoorBellGuideThirdStep = ivDoorBellGuideThirdStep;
    this.nextStepTv = nextStepTv;
    this.scrollView = scrollView;
    this.tvSetting = tvSetting;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  public abstract void setStep(int step);

  public int getStep() {
    return mStep;
  }

  /**
   * Uses the default component. parent may be null, and attachToParent decides whether the
   * inflated root is added to it.
   */
  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorbellInstallStepOneBinding>inflateInternal(inflater, R.layout.activity_doorbell_install_step_one, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere.
   */
  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorbellInstallStepOneBinding>inflateInternal(inflater, R.layout.activity_doorbell_install_step_one, null, false, component);
  }

  /**
   * Wraps an already-inflated view of this layout, using the default component.
   */
  public static ActivityDoorbellInstallStepOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellInstallStepOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_doorbell_install_step_one.
    return (ActivityDoorbellInstallStepOneBinding)bind(component, view, R.layout.activity_doorbell_install_step_one);
  }
}
