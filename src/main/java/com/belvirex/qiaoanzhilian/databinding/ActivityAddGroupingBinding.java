/*
 * Declares the add-group screen's views (delete icon, name field, grid, add button and the
 * included title binding) and the input flag for the activity_add_grouping layout. The inflate
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which inflate the layout through ViewDataBinding.inflateInternal. bind wraps a view
 * that was already inflated from this layout.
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
 * Views and the bindable input state of the add-group screen (activity_add_grouping).
 */
public abstract class ActivityAddGroupingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView deleteIv;

  @NonNull
  public final android.widget.EditText etGroupingName;

  @NonNull
  public final android.widget.GridView gridView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAdded;

  /**
   * Changed only through setInput so a rebind can follow; getInput returns the last value set, or
   * false before any call.
   */
  @Bindable
  protected boolean mInput;

  /**
   * The views arrive already cast from the mapped layout, and _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected ActivityAddGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView deleteIv,
      android.widget.EditText etGroupingName,
      android.widget.GridView gridView,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title,
      androidx.appcompat.widget.AppCompatTextView tvAdded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etGroupingName = etGroupingName;
    this.gridView = gridView;
    this.title = title;
    this.tvAdded = tvAdded;
  }

  /**
   * Only the field is declared here; setInput is how the flag gets into the views.
   */
  public abstract void setInput(boolean input);

  public boolean getInput() {
    return mInput;
  }

  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; the view is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddGroupingBinding>inflateInternal(inflater, R.layout.activity_add_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddGroupingBinding>inflateInternal(inflater, R.layout.activity_add_grouping, null, false, component);
  }

  public static ActivityAddGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_add_grouping.
    return (ActivityAddGroupingBinding) bind(component, view, R.layout.activity_add_grouping);
  }
}
