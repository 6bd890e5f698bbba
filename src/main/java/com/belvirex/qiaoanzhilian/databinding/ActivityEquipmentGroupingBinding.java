/*
 * Declares the views of the activity_equipment_grouping layout and two bindable flags, input and
 * isSelectGroup, along with static inflate and bind entry points. A subclass supplies the setters
 * and passes the views through the protected constructor; the getters only read back the stored
 * fields. Overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms, which call inflateInternal or bind with this layout's id.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityEquipmentGroupingBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView deleteIv;
  @NonNull
  public final EditText etGroupingName;
  @NonNull
  public final AppCompatTextView functionTv;
  @NonNull
  public final RecyclerView rlGroups;
  /**
   * A plain RelativeLayout, not an included binding, so this class has no nested binding to
   * invalidate or rebind.
   */
  @NonNull
  public final RelativeLayout titleInclude;
  @NonNull
  public final AppCompatTextView titleTv;
  @NonNull
  public final AppCompatTextView tvAdded;
  @NonNull
  public final AppCompatTextView tvSelectGroup;
  /**
   * Stays false until setInput runs; assigning the field directly marks nothing dirty.
   */
  @Bindable
  protected boolean mInput;
  @Bindable
  protected boolean mIsSelectGroup;

  /**
   * Parameters must arrive in this order; a subclass that swapped two views of the same type, such
   * as two of the text views, would bind them to the wrong fields.
   */
  protected ActivityEquipmentGroupingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView deleteIv, EditText etGroupingName,
      AppCompatTextView functionTv, RecyclerView rlGroups, RelativeLayout titleInclude,
      AppCompatTextView titleTv, AppCompatTextView tvAdded, AppCompatTextView tvSelectGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etGroupingName = etGroupingName;
    this.functionTv = functionTv;
    this.rlGroups = rlGroups;
    this.titleInclude = titleInclude;
    this.titleTv = titleTv;
    this.tvAdded = tvAdded;
    this.tvSelectGroup = tvSelectGroup;
  }

  /**
   * The getter below returns whatever value the implementation stored in mInput.
   */
  public abstract void setInput(boolean input);

  public boolean getInput() {
    return this.mInput;
  }

  public abstract void setIsSelectGroup(boolean isSelectGroup);

  public boolean getIsSelectGroup() {
    return this.mIsSelectGroup;
  }

  @NonNull
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEquipmentGroupingBinding>inflateInternal(inflater, R.layout.activity_equipment_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no parent layout parameters.
    return ViewDataBinding.<ActivityEquipmentGroupingBinding>inflateInternal(inflater, R.layout.activity_equipment_grouping, null, false, component);
  }

  public static ActivityEquipmentGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEquipmentGroupingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view before the cast.
    return (ActivityEquipmentGroupingBinding)bind(component, view, R.layout.activity_equipment_grouping);
  }
}
