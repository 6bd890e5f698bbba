/*
 * Offers static entry points that either inflate fragment_next_step or attach to an already
 * inflated view, and cast the result to this type. The concrete binding that data binding creates
 * for that layout does the actual work.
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
 * Binding of the next-step page of the QR code flow (fragment_next_step). No code reads views of
 * it, so it holds the root only.
 */
public abstract class NextStepBinding extends ViewDataBinding {
  protected NextStepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so this behaves like the deprecated
    // overload called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NextStepBinding>inflateInternal(inflater, R.layout.fragment_next_step, root, attachToRoot, component);
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<NextStepBinding>inflateInternal(inflater, R.layout.fragment_next_step, null, false, component);
  }

  public static NextStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from fragment_next_step; bind looks up or creates the
    // binding for that layout id, and the cast relies on that match.
    return (NextStepBinding) bind(component, view, R.layout.fragment_next_step);
  }
}
