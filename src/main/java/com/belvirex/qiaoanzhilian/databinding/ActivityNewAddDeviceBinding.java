/*
 * Gives typed access to the views of the activity_new_add_device layout, including the included
 * title layout as its own binding, and the static factory methods that produce an instance.
 * Inflate and bind overloads without a component forward the default component from
 * DataBindingUtil to the variants that take one. The subclass resolves every view and passes it to
 * the constructor, which keeps it in a final field. The class declares no bindable variables, so
 * it exposes views only.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

/**
 * Callers get instances from inflate or bind, while the subclass supplies the binding logic.
 */
public abstract class ActivityNewAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView fourGDesc;

  @NonNull
  public final AppCompatImageView fourGIcon;

  @NonNull
  public final ConstraintLayout fourGLayout;

  @NonNull
  public final AppCompatTextView fourGTitle;

  @NonNull
  public final AppCompatImageView iconArrow1;

  @NonNull
  public final AppCompatImageView iconArrow2;

  @NonNull
  public final AppCompatImageView iconArrow3;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final AppCompatImageView searchImage2;

  @NonNull
  public final RecyclerView searchRec;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final AppCompatTextView searchText;

  /**
   * Nested binding for title_include_white, so the title's views are fields of that object rather
   * than of this one.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final AppCompatTextView wifiDesc;

  @NonNull
  public final AppCompatImageView wifiIcon;

  @NonNull
  public final ConstraintLayout wifiLayout;

  @NonNull
  public final AppCompatTextView wifiTitle;

  @NonNull
  public final AppCompatTextView wiredDesc;

  @NonNull
  public final AppCompatImageView wiredIcon;

  @NonNull
  public final ConstraintLayout wiredLayout;

  @NonNull
  public final AppCompatTextView wiredTitle;

  /**
   * Stores each argument in its field exactly once; the subclass must pass them in this parameter
   * order, which is alphabetical by field name rather than layout order.
   */
  protected ActivityNewAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView fourGDesc, AppCompatImageView fourGIcon, ConstraintLayout fourGLayout,
      AppCompatTextView fourGTitle, AppCompatImageView iconArrow1, AppCompatImageView iconArrow2,
      AppCompatImageView iconArrow3, LinearLayout llLayout, RelativeLayout rlList,
      AppCompatImageView searchImage, AppCompatImageView searchImage2, RecyclerView searchRec,
      RelativeLayout searchRl, AppCompatTextView searchText, TitleIncludeWhiteBinding titleLayout,
      AppCompatTextView wifiDesc, AppCompatImageView wifiIcon, ConstraintLayout wifiLayout,
      AppCompatTextView wifiTitle, AppCompatTextView wiredDesc, AppCompatImageView wiredIcon,
      ConstraintLayout wiredLayout, AppCompatTextView wiredTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fourGDesc = fourGDesc;
    this.fourGIcon = fourGIcon;
    this.fourGLayout = fourGLayout;
    this.fourGTitle = fourGTitle;
    this.iconArrow1 = iconArrow1;
    this.iconArrow2 = iconArrow2;
    this.iconArrow3 = iconArrow3;
    this.llLayout = llLayout;
    this.rlList = rlList;
    this.searchImage = searchImage;
    this.searchImage2 = searchImage2;
    this.searchRec = searchRec;
    this.searchRl = searchRl;
    this.searchText = searchText;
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
   * Forwards with the default component; attachToRoot decides whether root receives the inflated
   * view or only supplies its layout parameters.
   */
  @NonNull
  public static ActivityNewAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this class's layout id, so the result is built from activity_new_add_device.
    return ViewDataBinding.<ActivityNewAddDeviceBinding>inflateInternal(inflater, R.layout.activity_new_add_device, root, attachToRoot, component);
  }

  /**
   * Produces a detached view tree with no parent.
   */
  @NonNull
  public static ActivityNewAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with root null and attachToRoot false.
    return ViewDataBinding.<ActivityNewAddDeviceBinding>inflateInternal(inflater, R.layout.activity_new_add_device, null, false, component);
  }

  /**
   * Wraps a view that already has this layout instead of inflating again.
   */
  public static ActivityNewAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAddDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the inherited bind result, so view must be the root of this layout.
    return (ActivityNewAddDeviceBinding)bind(component, view, R.layout.activity_new_add_device);
  }
}
