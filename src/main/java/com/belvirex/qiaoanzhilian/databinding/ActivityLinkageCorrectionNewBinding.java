/*
 * Declares typed references to the views of the activity_new linkage layout named
 * activity_linkage_correction_new, plus the entry points that inflate or bind that layout into an
 * instance of this class. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. That overload hands the
 * layout id to ViewDataBinding. The concrete subclass resolves each view from the layout and
 * passes it to the constructor, which keeps it in a final field, so the fields are set once per
 * instance. The one bindable value, liveEnable, is read here but written only through the
 * subclass's setter.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract, so the subclass decides how liveEnable is stored and how bindings run; callers obtain
 * instances only through inflate or bind.
 */
public abstract class ActivityLinkageCorrectionNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ballSquareIv;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView gun1Tv;

  @NonNull
  public final AppCompatTextView gun2Tv;

  @NonNull
  public final AppCompatImageView gunSquareIv;

  @NonNull
  public final AppCompatImageView gunSquareIv2;

  @NonNull
  public final RoundedImageView ivPlayerThumb;

  @NonNull
  public final RoundedImageView ivPlayerThumb2;

  /**
   * Holds the nested binding of the included title layout rather than a plain view, so the title's
   * views are reached through this object.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final FrameLayout linLiveContent;

  @NonNull
  public final FrameLayout linLiveContent2;

  @NonNull
  public final AppCompatImageView linkageCorrectionLoadingIv;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final AppCompatTextView progressBarTv;

  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final SoftMonitor softMonitor3;

  @NonNull
  public final AppCompatTextView viewLinkageGuidanceTv;

  @Bindable
  protected boolean mLiveEnable;

  /**
   * The local field count is passed on to ViewDataBinding to size its table of observed objects;
   * every view argument is stored unchanged in the field of the same name.
   */
  protected ActivityLinkageCorrectionNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ballSquareIv, AppCompatTextView confirmTv,
      LinearLayout contentLayout, AppCompatTextView gun1Tv, AppCompatTextView gun2Tv,
      AppCompatImageView gunSquareIv, AppCompatImageView gunSquareIv2,
      RoundedImageView ivPlayerThumb, RoundedImageView ivPlayerThumb2,
      TitleIncludeWhiteBinding layoutHead, FrameLayout linLiveContent, FrameLayout linLiveContent2,
      AppCompatImageView linkageCorrectionLoadingIv, LinearLayout loadingLayout,
      AppCompatTextView progressBarTv, SoftMonitor softMonitor, SoftMonitor softMonitor2,
      SoftMonitor softMonitor3, AppCompatTextView viewLinkageGuidanceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ballSquareIv = ballSquareIv;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.gun1Tv = gun1Tv;
    this.gun2Tv = gun2Tv;
    this.gunSquareIv = gunSquareIv;
    this.gunSquareIv2 = gunSquareIv2;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.layoutHead = layoutHead;
    this.linLiveContent = linLiveContent;
    this.linLiveContent2 = linLiveContent2;
    this.linkageCorrectionLoadingIv = linkageCorrectionLoadingIv;
    this.loadingLayout = loadingLayout;
    this.progressBarTv = progressBarTv;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
    this.viewLinkageGuidanceTv = viewLinkageGuidanceTv;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Returns the last value stored by setLiveEnable, or false if it was never called.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  /**
   * Delegates to the four-argument overload with the default component; when attachToRoot is true
   * the inflated layout is added to root.
   */
  @NonNull
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
      component) {
    // inflateInternal inflates the layout for this id and lets the data binding machinery create
    // the matching binding instance.
    return ViewDataBinding.<ActivityLinkageCorrectionNewBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLinkageCorrectionNewBinding>inflateInternal(inflater, R.layout.activity_linkage_correction_new, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityLinkageCorrectionNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkageCorrectionNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the inherited bind is cast to this type, which relies on view being the root
    // of activity_linkage_correction_new.
    return (ActivityLinkageCorrectionNewBinding)bind(component, view, R.layout.activity_linkage_correction_new);
  }
}
