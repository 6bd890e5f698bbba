/*
 * Abstract binding for the activity_edit_grouping_name layout. It exposes four views (a delete
 * icon, an EditText, an included title binding and a save text) and one bindable boolean, Input,
 * whose setter a subclass supplies. Static helpers inflate the layout or attach to an existing
 * view, using either the default component or a given one.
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

public abstract class ActivityEditGroupingNameBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView deleteIv;

  @NonNull
  public final android.widget.EditText etGroupingName;

  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  /**
   * Plain field read by getInput. This class never writes it, so it stays false until a subclass
   * sets it.
   */
  @Bindable
  protected boolean mInput;

  protected ActivityEditGroupingNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView deleteIv, android.widget.EditText etGroupingName,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding title,
      androidx.appcompat.widget.AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etGroupingName = etGroupingName;
    this.title = title;
    this.tvSave = tvSave;
  }

  public abstract void setInput(boolean Input);

  public boolean getInput() {
    return mInput;
  }

  @NonNull
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_edit_grouping_name and builds its binding; with attachToRoot true, the new
    // views are added to root.
    return ViewDataBinding.<ActivityEditGroupingNameBinding>inflateInternal(inflater, R.layout.activity_edit_grouping_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout params are applied and the views are not
    // attached.
    return ViewDataBinding.<ActivityEditGroupingNameBinding>inflateInternal(inflater, R.layout.activity_edit_grouping_name, null, false, component);
  }

  public static ActivityEditGroupingNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditGroupingNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from activity_edit_grouping_name. The layout
    // id tells the base class which binding to build.
    return (ActivityEditGroupingNameBinding)bind(component, view, R.layout.activity_edit_grouping_name);
  }
}
