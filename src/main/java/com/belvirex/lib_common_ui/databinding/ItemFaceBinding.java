/*
 * Wraps item_face. It keeps the itemFaceLayout container, the tvTips text view and the
 * ImageInfoBean the face row shows; ItemFaceBindingImpl stores that bean in setFaceBean and binds
 * it to the container's selected state. The static inflate methods create the layout, and the bind
 * methods attach to an existing one. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * One face of the face list (item_face) and the bindable face bean it shows.
 */
public abstract class ItemFaceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemFaceLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTips;

  /**
   * Null until setFaceBean stores a bean; getFaceBean returns it, possibly null.
   */
  @Bindable
  protected com.belvirex.lib_common_ui.bean.CloudFaceImgRsp.ImageInfoBean mFaceBean;

  protected ItemFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout itemFaceLayout,
      androidx.appcompat.widget.AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFaceLayout = itemFaceLayout;
    this.tvTips = tvTips;
  }

  /**
   * Null is allowed, and ItemFaceBindingImpl then shows the row unselected.
   */
  public abstract void setFaceBean(@Nullable com.belvirex.lib_common_ui.bean.CloudFaceImgRsp.ImageInfoBean faceBean);

  @Nullable
  public com.belvirex.lib_common_ui.bean.CloudFaceImgRsp.ImageInfoBean getFaceBean() {
    return mFaceBean;
  }

  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the face view to root at once; inside a RecyclerView, pass false, as
    // the list attaches rows itself.
    return ViewDataBinding.<ItemFaceBinding>inflateInternal(inflater, R.layout.item_face, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout attributes are not turned into layout params.
    return ViewDataBinding.<ItemFaceBinding>inflateInternal(inflater, R.layout.item_face, null, false, component);
  }

  public static ItemFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_face for the cast to succeed.
    return (ItemFaceBinding) bind(component, view, R.layout.item_face);
  }
}
