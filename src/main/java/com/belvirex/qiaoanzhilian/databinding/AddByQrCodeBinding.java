/*
 * Gives typed access to the fragment_add_by_qr_code layout: the bindings of the included QR code
 * error panel and normal panel, plus two variables, a toolbar view model and the add-by-QR-code
 * view model. Callers create it through the static inflate or bind methods, which pass the layout
 * id to ViewDataBinding and, unless a component is given, DataBindingUtil's default component. The
 * setters are left to the concrete subclass, which stores the value, marks it dirty and schedules
 * a rebind. The getters return the stored field, which stays null until set.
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
 * The add-by-QR-code page (fragment_add_by_qr_code): the QR code panel and the error panel, with
 * the page and toolbar view models.
 */
public abstract class AddByQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBinding qrCodeErrorLayout;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBinding qrCodeLayout;

  @Bindable
  protected com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel mToolBar;

  /**
   * The subclass's executeBindings reads this field; while it is null, no QR code image or click
   * handler is set up.
   */
  @Bindable
  protected com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel mViewModel;

  protected AddByQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBinding qrCodeErrorLayout,
      com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBinding qrCodeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeErrorLayout = qrCodeErrorLayout;
    this.qrCodeLayout = qrCodeLayout;
  }

  public abstract void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar);

  @Nullable
  public com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  public abstract void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel viewModel);

  @Nullable
  public com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the layout inflater. With a null root the inflated tree
    // stays detached.
    return ViewDataBinding.<AddByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_by_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<AddByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_by_qr_code, null, false, component);
  }

  public static AddByQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddByQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated fragment_add_by_qr_code root and casts it to this
    // type.
    return (AddByQrCodeBinding) bind(component, view, R.layout.fragment_add_by_qr_code);
  }
}
