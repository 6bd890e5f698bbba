/*
 * Declares the typed view references and four boolean binding variables for the
 * activity_add_call_device layout, with static inflate and bind helpers that produce an instance.
 * The variable setters are abstract; ActivityAddCallDeviceBindingImpl stores each value, marks it
 * dirty and rebinds the views, while the getters here just return the stored field.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAddCallDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etEnterPhoneNumber;

  /**
   * The title bar comes in through an include, so it is exposed as its own binding object rather
   * than as a view.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final View line2;

  @NonNull
  public final ListView listviewQueryDevice;

  @NonNull
  public final AppCompatTextView tvAddTo;

  @NonNull
  public final TextView tvCallAccount;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvUserType;

  /**
   * The four m-fields are protected so the subclass setters can write them; they read false until
   * a setter runs.
   */
  @Bindable
  protected boolean mIsInput;

  @Bindable
  protected boolean mIsCheck;

  @Bindable
  protected boolean mIsQueryDevice;

  @Bindable
  protected boolean mPhoneType;

  /**
   * _localFieldCount tells the base class how many observed children this binding tracks; the
   * subclass passes 1 for the included title binding.
   */
  protected ActivityAddCallDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etEnterPhoneNumber, TitleIncludeWhiteBinding layoutHead, View line2,
      ListView listviewQueryDevice, AppCompatTextView tvAddTo, TextView tvCallAccount,
      TextView tvRegion, TextView tvSeek, TextView tvUserType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEnterPhoneNumber = etEnterPhoneNumber;
    this.layoutHead = layoutHead;
    this.line2 = line2;
    this.listviewQueryDevice = listviewQueryDevice;
    this.tvAddTo = tvAddTo;
    this.tvCallAccount = tvCallAccount;
    this.tvRegion = tvRegion;
    this.tvSeek = tvSeek;
    this.tvUserType = tvUserType;
  }

  public boolean getIsInput() {
    return mIsInput;
  }

  public abstract void setIsInput(boolean isInput);

  public boolean getIsCheck() {
    return mIsCheck;
  }

  public abstract void setIsCheck(boolean isCheck);

  public boolean getIsQueryDevice() {
    return mIsQueryDevice;
  }

  public abstract void setIsQueryDevice(boolean isQueryDevice);

  public boolean getPhoneType() {
    return mPhoneType;
  }

  public abstract void setPhoneType(boolean phoneType);

  /**
   * Uses the default binding component; with attachToRoot false the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and no parent
   * layout params are applied.
   */
  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_add_call_device instead of inflating new views.
   */
  public static ActivityAddCallDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCallDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCallDeviceBinding)bind(component, view, R.layout.activity_add_call_device);
  }
}
