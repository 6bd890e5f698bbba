/*
 * Typed binding for the fragment_qr_code_normal layout, the panel that the add-by-QR-code page
 * fills with the QR code image and click handlers. It exposes the tips text view as a field.
 * inflate and bind hand the layout id to ViewDataBinding, which builds the concrete subclass,
 * using DataBindingUtil's default component unless one is passed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * The QR code panel shown to the camera (fragment_qr_code_normal) with its tips text.
 */
public abstract class FragmentQrCodeNormalBinding extends ViewDataBinding {
  /**
   * The view with id qr_code_tips, filled from slot 1 of the mapped tree.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView qrCodeTips;

  protected FragmentQrCodeNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView qrCodeTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeTips = qrCodeTips;
  }

  @NonNull
  public static FragmentQrCodeNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root leaves the tree detached whatever attachToRoot says.
    return ViewDataBinding.<FragmentQrCodeNormalBinding>inflateInternal(inflater, R.layout.fragment_qr_code_normal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentQrCodeNormalBinding>inflateInternal(inflater, R.layout.fragment_qr_code_normal, null, false, component);
  }

  public static FragmentQrCodeNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing fragment_qr_code_normal root and casts the result to this type.
    return (FragmentQrCodeNormalBinding) bind(component, view, R.layout.fragment_qr_code_normal);
  }
}
