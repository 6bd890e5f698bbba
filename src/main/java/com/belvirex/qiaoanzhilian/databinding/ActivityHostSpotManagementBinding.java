/*
 * Declares the abstract data-binding class for the layout activity_host_spot_management. It holds
 * two EditText fields, an included title binding and a text view, along with one bindable flag.
 * Instances come from the static inflate or bind methods, which resolve the layout resource
 * through ViewDataBinding. The flag is written only through a subclass's implementation of the
 * abstract setter and read back through getInSelect.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityHostSpotManagementBinding extends ViewDataBinding {
  @Bindable
  protected boolean mInSelect;

  public final EditText editTextName;

  public final EditText editTextPass;

  /**
   * This field is itself a binding, TitleIncludeWhiteBinding, so the title's views are reached
   * through it rather than directly from this class.
   */
  public final TitleIncludeWhiteBinding title;

  public final AppCompatTextView tvAddToGroup;

  protected ActivityHostSpotManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTextName, EditText editTextPass,
      TitleIncludeWhiteBinding title, AppCompatTextView tvAddToGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextName = editTextName;
    this.editTextPass = editTextPass;
    this.title = title;
    this.tvAddToGroup = tvAddToGroup;
  }

  public abstract void setInSelect(boolean inSelect);

  /**
   * Returns false until the subclass setter stores a value, because the boolean field starts as
   * false.
   */
  public boolean getInSelect() {
    return mInSelect;
  }

  @NonNull
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHostSpotManagementBinding>inflateInternal(inflater, R.layout.activity_host_spot_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the inflated view has no parent until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityHostSpotManagementBinding>inflateInternal(inflater, R.layout.activity_host_spot_management, null, false, component);
  }

  public static ActivityHostSpotManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHostSpotManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this class; any other
    // binding type throws a ClassCastException here.
    return (ActivityHostSpotManagementBinding)bind(component, view, R.layout.activity_host_spot_management);
  }
}
