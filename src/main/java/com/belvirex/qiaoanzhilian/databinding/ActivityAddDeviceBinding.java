/*
 * Declares typed references for the activity_add_device layout, 19 views and one included title
 * binding, with no binding variables, plus static inflate and bind helpers. Callers read the views
 * straight from these final fields; nothing here updates them, so any state change is made by the
 * code holding the binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bluLoadingIv;

  @NonNull
  public final TextView dataDesc;

  @NonNull
  public final ImageView dataIcon;

  @NonNull
  public final TextView dataTitle;

  @NonNull
  public final AppCompatTextView deviceDeviceTv;

  /**
   * fourGLayout, wifiLayout and wiredLayout each go with an icon, title and description field; the
   * data fields above likewise come as icon, title and description.
   */
  @NonNull
  public final ConstraintLayout fourGLayout;

  @NonNull
  public final LinearLayout linBleNameList;

  @NonNull
  public final ListView lvBleName;

  @NonNull
  public final AppCompatImageView searchDeviceIv;

  @NonNull
  public final LinearLayout searchDeviceLayout;

  @NonNull
  public final AppCompatTextView searchFinishTv;

  /**
   * The title bar is an included layout, so it arrives as its own binding and its views are
   * reached through it.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final TextView wifiDesc;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final ConstraintLayout wifiLayout;

  @NonNull
  public final TextView wifiTitle;

  @NonNull
  public final TextView wiredDesc;

  @NonNull
  public final ImageView wiredIcon;

  @NonNull
  public final ConstraintLayout wiredLayout;

  @NonNull
  public final TextView wiredTitle;

  /**
   * Each argument is stored in the field of the same name; a subclass must pass the views in this
   * exact parameter order, since several share a type and a swap would still compile.
   */
  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bluLoadingIv, TextView dataDesc, ImageView dataIcon, TextView dataTitle,
      AppCompatTextView deviceDeviceTv, ConstraintLayout fourGLayout,
      LinearLayout linBleNameList, ListView lvBleName, AppCompatImageView searchDeviceIv,
      LinearLayout searchDeviceLayout, AppCompatTextView searchFinishTv,
      TitleIncludeWhiteBinding titleLayout, TextView wifiDesc, ImageView wifiIcon,
      ConstraintLayout wifiLayout, TextView wifiTitle, TextView wiredDesc, ImageView wiredIcon,
      ConstraintLayout wiredLayout, TextView wiredTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluLoadingIv = bluLoadingIv;
    this.dataDesc = dataDesc;
    this.dataIcon = dataIcon;
    this.dataTitle = dataTitle;
    this.deviceDeviceTv = deviceDeviceTv;
    this.fourGLayout = fourGLayout;
    this.linBleNameList = linBleNameList;
    this.lvBleName = lvBleName;
    this.searchDeviceIv = searchDeviceIv;
    this.searchDeviceLayout = searchDeviceLayout;
    this.searchFinishTv = searchFinishTv;
    this.titleLayout = titleLayout;
    this.wifiDesc = wifiDesc;
    this.wifiIcon = wifiIcon;
    this.wifiLayout = wifiLayout;
    this.wifiTitle = wifiTitle;
    this.wiredDesc = wiredDesc;
    this.wiredIcon = wiredIcon;
    this.wiredLayout = wiredLayout;
    this.wiredTitle = wiredTitle;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root view is returned detached
   * and the caller adds it.
   */
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above with an explicit component; every inflate form resolves the same
   * R.layout.activity_add_device.
   */
  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must set the returned root as content or add it to a
   * parent.
   */
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from activity_add_device rather than creating
   * new views.
   */
  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
