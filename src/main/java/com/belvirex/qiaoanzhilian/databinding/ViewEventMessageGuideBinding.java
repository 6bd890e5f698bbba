/*
 * Declares the typed handle for the event message guide layout. It has final fields for four guide
 * images, a content container and two text views, plus three nullable String properties with
 * getters and abstract setters. The static inflate and bind methods build the concrete binding for
 * R.layout.view_event_message_guide through ViewDataBinding. Callers then supply text through the
 * setters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ViewEventMessageGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgGuide1;

  @NonNull
  public final AppCompatImageView imgGuide2;

  @NonNull
  public final AppCompatImageView imgGuide3;

  @NonNull
  public final AppCompatImageView imgGuide4;

  @NonNull
  public final LinearLayout llGuideContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvNext;

  /**
   * Backing state that the getters read and the subclass setters write; all three accept null.
   */
  @Bindable
  protected String mType;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mConfirm;

  /**
   * Only subclasses call this; each located view is stored in its field without checks.
   */
  protected ViewEventMessageGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgGuide1, AppCompatImageView imgGuide2, AppCompatImageView imgGuide3,
      AppCompatImageView imgGuide4, LinearLayout llGuideContent, AppCompatTextView tvContent,
      AppCompatTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGuide1 = imgGuide1;
    this.imgGuide2 = imgGuide2;
    this.imgGuide3 = imgGuide3;
    this.imgGuide4 = imgGuide4;
    this.llGuideContent = llGuideContent;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  @Nullable
  public String getType() {
    return mType;
  }

  /**
   * The setters are abstract so the concrete binding decides which views each value refreshes.
   */
  public abstract void setType(@Nullable String type);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getConfirm() {
    return mConfirm;
  }

  public abstract void setConfirm(@Nullable String confirm);

  /**
   * Inflates with the default component; attachToRoot decides whether the result is added to root
   * or root only supplies layout parameters.
   */
  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEventMessageGuideBinding>inflateInternal(inflater, R.layout.view_event_message_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEventMessageGuideBinding>inflateInternal(inflater, R.layout.view_event_message_guide, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating it again.
   */
  public static ViewEventMessageGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEventMessageGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEventMessageGuideBinding)bind(component, view, R.layout.view_event_message_guide);
  }
}
