/*
 * Holds the widgets of the activity_screen_setting layout and two bindable boolean flags,
 * mIsCustomImages and mIsUseDefaultScreen, whose setters a subclass supplies. The header arrives
 * as a nested binding object rather than a bare view, so its widgets are reached through
 * layoutHead. Instances come either from the inflate overloads or from bind on a view tree already
 * inflated from this layout. Each getter reads its protected field directly.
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
 * Views and bindable state of the screen setting page (activity_screen_setting); the subclass
 * implements the setters.
 */
public abstract class ActivityScreenSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivPhoto;

  /**
   * layoutHead is the binding of an included layout, not a view. Its widgets are fields of that
   * binding, and its root view comes from layoutHead.getRoot().
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.widget.LinearLayout linCustomImages;

  @NonNull
  public final android.widget.LinearLayout linFestivalSolarTerms;

  @NonNull
  public final android.widget.LinearLayout linScreenDate;

  @NonNull
  public final android.widget.LinearLayout linScreenNongli;

  @NonNull
  public final android.widget.LinearLayout linScreenTime;

  @NonNull
  public final android.widget.LinearLayout linUpload;

  @NonNull
  public final android.widget.LinearLayout linUseDefaultScreen;

  @NonNull
  public final android.widget.RelativeLayout rlCustomImages;

  @NonNull
  public final android.widget.RelativeLayout rlScreenRestTime;

  /**
   * Despite its rl prefix, rlUseDefaultScreen is a RecyclerView. It shows no items until it has
   * both a layout manager and an adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlUseDefaultScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSave;

  @NonNull
  public final android.widget.TextView tvScreenRest;

  @NonNull
  public final android.widget.TextView tvUpload;

  /**
   * These six fields are typed only as View, so the layout uses them without any widget-specific
   * behaviour.
   */
  @NonNull
  public final android.view.View view;

  @NonNull
  public final android.view.View viewCustomImages;

  @NonNull
  public final android.view.View viewFestivalSolarTerms;

  @NonNull
  public final android.view.View viewScreenDate;

  @NonNull
  public final android.view.View viewScreenNongli;

  @NonNull
  public final android.view.View viewScreenTime;

  @NonNull
  public final android.view.View viewUseDefaultScreen;

  /**
   * Both flags read false until a subclass setter stores a value.
   */
  @Bindable
  protected boolean mIsCustomImages;

  @Bindable
  protected boolean mIsUseDefaultScreen;

  /**
   * The subclass passes the located views in this exact order, with the included header already
   * wrapped in its own binding. _localFieldCount sizes the base class's observer array.
   */
  protected ActivityScreenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.makeramen.roundedimageview.RoundedImageView ivPhoto,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding layoutHead,
      android.widget.LinearLayout linCustomImages,
      android.widget.LinearLayout linFestivalSolarTerms,
      android.widget.LinearLayout linScreenDate,
      android.widget.LinearLayout linScreenNongli,
      android.widget.LinearLayout linScreenTime,
      android.widget.LinearLayout linUpload,
      android.widget.LinearLayout linUseDefaultScreen,
      android.widget.RelativeLayout rlCustomImages,
      android.widget.RelativeLayout rlScreenRestTime,
      androidx.recyclerview.widget.RecyclerView rlUseDefaultScreen,
      androidx.appcompat.widget.AppCompatTextView tvSave,
      android.widget.TextView tvScreenRest,
      android.widget.TextView tvUpload,
      android.view.View view,
      android.view.View viewCustomImages,
      android.view.View viewFestivalSolarTerms,
      android.view.View viewScreenDate,
      android.view.View viewScreenNongli,
      android.view.View viewScreenTime,
      android.view.View viewUseDefaultScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.layoutHead = layoutHead;
    this.linCustomImages = linCustomImages;
    this.linFestivalSolarTerms = linFestivalSolarTerms;
    this.linScreenDate = linScreenDate;
    this.linScreenNongli = linScreenNongli;
    this.linScreenTime = linScreenTime;
    this.linUpload = linUpload;
    this.linUseDefaultScreen = linUseDefaultScreen;
    this.rlCustomImages = rlCustomImages;
    this.rlScreenRestTime = rlScreenRestTime;
    this.rlUseDefaultScreen = rlUseDefaultScreen;
    this.tvSave = tvSave;
    this.tvScreenRest = tvScreenRest;
    this.tvUpload = tvUpload;
    this.view = view;
    this.viewCustomImages = viewCustomImages;
    this.viewFestivalSolarTerms = viewFestivalSolarTerms;
    this.viewScreenDate = viewScreenDate;
    this.viewScreenNongli = viewScreenNongli;
    this.viewScreenTime = viewScreenTime;
    this.viewUseDefaultScreen = viewUseDefaultScreen;
  }

  /**
   * Abstract setter: the subclass stores the value and refreshes the views. getIsCustomImages only
   * reads the field back.
   */
  public abstract void setIsCustomImages(boolean isCustomImages);

  public boolean getIsCustomImages() {
    return mIsCustomImages;
  }

  public abstract void setIsUseDefaultScreen(boolean isUseDefaultScreen);

  public boolean getIsUseDefaultScreen() {
    return mIsUseDefaultScreen;
  }

  /**
   * Uses the process-wide default component, which is null unless one has been set through
   * DataBindingUtil.
   */
  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_screen_setting and adds the result to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityScreenSettingBinding>inflateInternal(inflater, R.layout.activity_screen_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the result detached; the caller adds binding.getRoot() itself.
    return ViewDataBinding.<ActivityScreenSettingBinding>inflateInternal(inflater, R.layout.activity_screen_setting, null, false, component);
  }

  public static ActivityScreenSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, so the view must come from
    // activity_screen_setting for the cast to succeed.
    return (ActivityScreenSettingBinding) bind(component, view, R.layout.activity_screen_setting);
  }
}
