/*
 * Typed entry point for the face filter popup layout, popup_face. Inflating goes through
 * ViewDataBinding's inflateInternal and binding an existing view goes through bind, both with that
 * layout id. The overloads without a component use DataBindingUtil's default component and forward
 * to the deprecated component overloads. Only the root is reachable, through getRoot().
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Binding of the face filter popup (popup_face). No code reads views of it, so it holds the root
 * only.
 */
public abstract class PopupFaceBinding extends ViewDataBinding {
  protected PopupFaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Subclasses give the count of observed fields; the generated one gives 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupFaceBinding>inflateInternal(inflater, R.layout.popup_face, root, attachToRoot, component);
  }

  @NonNull
  public static PopupFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root still has to be added to a window or view by
    // the caller.
    return ViewDataBinding.<PopupFaceBinding>inflateInternal(inflater, R.layout.popup_face, null, false, component);
  }

  public static PopupFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type, which is correct only for a view inflated from popup_face.
    return (PopupFaceBinding) bind(component, view, R.layout.popup_face);
  }
}
