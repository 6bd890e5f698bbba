/*
 * Abstract data binding for the cam720_land_popup_select_quality layout, which has four quality
 * options (auto, super clear, HD, SD), each made of a row LinearLayout, a text view and an image
 * view. The static inflate and bind methods pass the layout id to ViewDataBinding, which builds
 * the concrete binding and returns it cast to this type. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one. The
 * view fields are final and non-null, and are set once by the constructor from views the subclass
 * looks up.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Callers use this type; the instance they get is the Impl subclass, which fills the fields.
 */
public abstract class Cam720LandPopupSelectQualityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgAuto;

  @NonNull
  public final AppCompatImageView imgHd;

  @NonNull
  public final AppCompatImageView imgSd;

  @NonNull
  public final AppCompatImageView imgSuperClear;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llHd;

  @NonNull
  public final LinearLayout llSd;

  @NonNull
  public final LinearLayout llSuperClear;

  @NonNull
  public final AppCompatTextView tvAuto;

  @NonNull
  public final AppCompatTextView tvHd;

  @NonNull
  public final AppCompatTextView tvSd;

  @NonNull
  public final AppCompatTextView tvSuperClear;

  /**
   * The views arrive in parameter order (images, then rows, then texts, each in the order auto,
   * HD, SD, super clear), and the subclass must pass them in this order.
   */
  protected Cam720LandPopupSelectQualityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgAuto, AppCompatImageView imgHd,
      AppCompatImageView imgSd, AppCompatImageView imgSuperClear, LinearLayout llAuto,
      LinearLayout llHd, LinearLayout llSd, LinearLayout llSuperClear, AppCompatTextView tvAuto,
      AppCompatTextView tvHd, AppCompatTextView tvSd, AppCompatTextView tvSuperClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAuto = imgAuto;
    this.imgHd = imgHd;
    this.imgSd = imgSd;
    this.imgSuperClear = imgSuperClear;
    this.llAuto = llAuto;
    this.llHd = llHd;
    this.llSd = llSd;
    this.llSuperClear = llSuperClear;
    this.tvAuto = tvAuto;
    this.tvHd = tvHd;
    this.tvSd = tvSd;
    this.tvSuperClear = tvSuperClear;
  }

  @NonNull
  public static Cam720LandPopupSelectQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Cam720LandPopupSelectQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding that data binding makes
    // for that layout.
    return ViewDataBinding.<Cam720LandPopupSelectQualityBinding>inflateInternal(inflater, R.layout.cam720_land_popup_select_quality, root, attachToRoot, component);
  }

  @NonNull
  public static Cam720LandPopupSelectQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Cam720LandPopupSelectQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<Cam720LandPopupSelectQualityBinding>inflateInternal(inflater, R.layout.cam720_land_popup_select_quality, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the binding is built around the existing view
   * instead of a new one.
   */
  public static Cam720LandPopupSelectQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Cam720LandPopupSelectQualityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells data binding which binding class to build; the result is cast to this
    // type.
    return (Cam720LandPopupSelectQualityBinding)bind(component, view, R.layout.cam720_land_popup_select_quality);
  }
}
