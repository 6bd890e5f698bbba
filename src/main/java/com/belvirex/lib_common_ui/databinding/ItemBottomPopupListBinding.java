/*
 * Binds item_bottom_popup_list: it keeps the row's name TextView and the BottomListBean the row
 * shows, which a subclass sets through setBottomListBean. The static inflate methods create the
 * layout, and the bind methods wrap a view already inflated from it. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated twin.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * One row of the bottom list popup (item_bottom_popup_list); the subclass binds the row's bean.
 */
public abstract class ItemBottomPopupListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Written only by subclasses, through setBottomListBean; getBottomListBean returns it as it
   * stands.
   */
  @Bindable
  protected com.belvirex.lib_common_ui.bean.BottomListBean mBottomListBean;

  protected ItemBottomPopupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setBottomListBean(com.belvirex.lib_common_ui.bean.BottomListBean bottomListBean);

  public com.belvirex.lib_common_ui.bean.BottomListBean getBottomListBean() {
    return mBottomListBean;
  }

  @NonNull
  public static ItemBottomPopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the binding's
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomPopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomPopupListBinding>inflateInternal(inflater, R.layout.item_bottom_popup_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomPopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row root's layout attributes have no parent to build params from.
    return ViewDataBinding.<ItemBottomPopupListBinding>inflateInternal(inflater, R.layout.item_bottom_popup_list, null, false, component);
  }

  public static ItemBottomPopupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomPopupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_bottom_popup_list layout for this cast to hold.
    return (ItemBottomPopupListBinding) bind(component, view, R.layout.item_bottom_popup_list);
  }
}
