/*
 * Gives typed access to the views of the activity_wired_prepare layout: the two step text views
 * and the included white title bar's own binding. The static inflate and bind methods produce an
 * instance by passing the layout id to ViewDataBinding, which creates the concrete subclass. The
 * overloads without a component argument supply DataBindingUtil's default component. The
 * constructor is reached only from that subclass, which hands in the views it found in the
 * inflated tree.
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
 * Views of the wired-connection preparation screen (activity_wired_prepare).
 */
public abstract class ActivityWiredPrepareBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView finishedStepTv;

  /**
   * This field holds the binding of the included title layout, not a View; its views are reached
   * through its own fields or getRoot().
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding includeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nextStepTv;

  protected ActivityWiredPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView finishedStepTv,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding includeTitle,
      androidx.appcompat.widget.AppCompatTextView nextStepTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishedStepTv = finishedStepTv;
    this.includeTitle = includeTitle;
    this.nextStepTv = nextStepTv;
  }

  @NonNull
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot go straight to the layout inflater. With a null root the tree stays
    // detached whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWiredPrepareBinding>inflateInternal(inflater, R.layout.activity_wired_prepare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root in a
    // hierarchy itself.
    return ViewDataBinding.<ActivityWiredPrepareBinding>inflateInternal(inflater, R.layout.activity_wired_prepare, null, false, component);
  }

  public static ActivityWiredPrepareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWiredPrepareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as the root of an activity_wired_prepare tree and casts the
    // result to this type.
    return (ActivityWiredPrepareBinding) bind(component, view, R.layout.activity_wired_prepare);
  }
}
