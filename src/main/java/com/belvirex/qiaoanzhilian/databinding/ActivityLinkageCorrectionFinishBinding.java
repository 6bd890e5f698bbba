/*
 * Declares the view fields and the bindable boolean status for the linkage-correction result
 * layout, along with static inflate and bind helpers that all resolve to
 * R.layout.activity_linkage_correction_finish. The concrete subclass implements setStatus and maps
 * views into the fields through the constructor.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLinkageCorrectionFinishBinding extends ViewDataBinding {
  /**
   * Binding for the included white title layout, not a plain view.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final AppCompatImageView linkageStatusIv;

  @NonNull
  public final AppCompatTextView linkageStatusTv;

  /**
   * Written by the subclass setter and read by getStatus; as a boolean field it starts as false.
   */
  @Bindable
  protected boolean mStatus;

  protected ActivityLinkageCorrectionFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleIncludeWhiteBinding layoutHead, AppCompatImageView linkageStatusIv,
      AppCompatTextView linkageStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.linkageStatusIv = linkageStatusIv;
    this.linkageStatusTv = linkageStatusTv;
  }

  public abstract void setStatus(boolean status);

  public boolean getStatus() {
    return mStatus;
  }

  /**
   * Default-component overload; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLinkageCorrectionFinishBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_finish, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLinkageCorrectionFinishBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_finish, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityLinkageCorrectionFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkageCorrectionFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLinkageCorrectionFinishBinding)bind(component, view, R.layout.activity_linkage_correction_finish);
  }
}
