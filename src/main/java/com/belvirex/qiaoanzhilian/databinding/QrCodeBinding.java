/*
 * Declares the binding for fragment_qr_code_clicked with two bindable slots, a toolbar view model
 * and a page view model. The concrete subclass fills these through its setters and reads them
 * during executeBindings. The static inflate and bind methods create or attach that subclass, and
 * each getter returns whatever the last setter stored.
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
 * The page that shows the QR code to the camera (fragment_qr_code_clicked), with the page and
 * toolbar view models.
 */
public abstract class QrCodeBinding extends ViewDataBinding {
  /**
   * Stays null until setToolBar runs; the subclass writes it and schedules a rebind.
   */
  @Bindable
  protected com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel mToolBar;

  /**
   * Supplies the QR bitmap and the click navigator. It is null until setViewModel is called, and
   * while it is null the subclass changes no view.
   */
  @Bindable
  protected com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel mViewModel;

  protected QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar);

  @Nullable
  public com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  public abstract void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel viewModel);

  @Nullable
  public com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true. The subclass
    // instance is returned cast to this type.
    return ViewDataBinding.<QrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code_clicked, root, attachToRoot, component);
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout parameters from a container are not applied, and the caller adds the
    // root itself.
    return ViewDataBinding.<QrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code_clicked, null, false, component);
  }

  public static QrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_qr_code_clicked.
    return (QrCodeBinding) bind(component, view, R.layout.fragment_qr_code_clicked);
  }
}
