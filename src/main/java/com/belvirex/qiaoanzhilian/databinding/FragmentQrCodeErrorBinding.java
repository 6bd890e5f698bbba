/*
 * Typed binding for the fragment_qr_code_error layout, which the add-by-QR-code page includes as
 * its error panel. It exposes only the root, reached through getRoot(). inflate and bind hand the
 * layout id to ViewDataBinding, which builds the concrete subclass, using DataBindingUtil's
 * default component unless one is passed.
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
 * Binding of the QR code error panel (fragment_qr_code_error). No code reads views of it, so it
 * holds the root only.
 */
public abstract class FragmentQrCodeErrorBinding extends ViewDataBinding {
  /**
   * Only the subclass calls this, after it has mapped the inflated tree.
   */
  protected FragmentQrCodeErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the layout inflater; a null root leaves the tree detached.
    return ViewDataBinding.<FragmentQrCodeErrorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentQrCodeErrorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_error, null, false, component);
  }

  public static FragmentQrCodeErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing fragment_qr_code_error root and casts the result to this type.
    return (FragmentQrCodeErrorBinding) bind(component, view, R.layout.fragment_qr_code_error);
  }
}
