/*
 * Declares the typed handle for the camera option panel layout. It holds one final field per view
 * with an id, six boolean state fields exposed through getters, and abstract setters that a
 * subclass implements to push state into the views. Callers get an instance from the static
 * inflate or bind methods, which go through ViewDataBinding to build the concrete binding for
 * R.layout.view_camera_option_layout. After that, they change state through the setters and reach
 * views directly through the public fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class ViewCameraOptionLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once by the constructor and never reassigned, so callers may keep
   * these references for the life of the binding.
   */
  @NonNull
  public final LinearLayout cruiseSet;

  @NonNull
  public final AppCompatImageView ivCoverMode;

  @NonNull
  public final ConstraintLayout linVolume;

  @NonNull
  public final LinearLayout llPlaceHolder;

  @NonNull
  public final GridLayout optionGl;

  @NonNull
  public final LinearLayout presetPoint;

  @NonNull
  public final LinearLayout privacyMask;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlSetVolume1;

  @NonNull
  public final RelativeLayout rlSetVolume2;

  @NonNull
  public final IndicatorSeekBar sbRadio;

  @NonNull
  public final IndicatorSeekBar sbSpeaker;

  @NonNull
  public final AppCompatTextView tvCoverMode;

  @NonNull
  public final AppCompatTextView tvRadio;

  @NonNull
  public final AppCompatTextView tvRadioValue;

  @NonNull
  public final AppCompatTextView tvSpeaker;

  @NonNull
  public final AppCompatTextView tvSpeakerValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout volume;

  @NonNull
  public final LinearLayout volumeLl;

  /**
   * Backing state for the six bindable properties; the subclass setters write these and read them
   * when refreshing views, and the getters return them with no side effects.
   */
  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mIsSelf;

  @Bindable
  protected boolean mIsCover;

  @Bindable
  protected boolean mShowPresetPoint;

  @Bindable
  protected boolean mShowCruiseSet;

  @Bindable
  protected boolean mSupportVolume;

  /**
   * Only subclasses call this, passing the views they located; _localFieldCount goes to
   * ViewDataBinding and every other argument is stored in the field of the same name without
   * checks.
   */
  protected ViewCameraOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cruiseSet, AppCompatImageView ivCoverMode, ConstraintLayout linVolume,
      LinearLayout llPlaceHolder, GridLayout optionGl, LinearLayout presetPoint,
      LinearLayout privacyMask, AppCompatImageView returnBack, RelativeLayout rlSetVolume1,
      RelativeLayout rlSetVolume2, IndicatorSeekBar sbRadio, IndicatorSeekBar sbSpeaker,
      AppCompatTextView tvCoverMode, AppCompatTextView tvRadio, AppCompatTextView tvRadioValue,
      AppCompatTextView tvSpeaker, AppCompatTextView tvSpeakerValue, AppCompatTextView tvTitle,
      LinearLayout volume, LinearLayout volumeLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cruiseSet = cruiseSet;
    this.ivCoverMode = ivCoverMode;
    this.linVolume = linVolume;
    this.llPlaceHolder = llPlaceHolder;
    this.optionGl = optionGl;
    this.presetPoint = presetPoint;
    this.privacyMask = privacyMask;
    this.returnBack = returnBack;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.tvCoverMode = tvCoverMode;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvTitle = tvTitle;
    this.volume = volume;
    this.volumeLl = volumeLl;
  }

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  /**
   * The setters are abstract so the concrete binding can record which views need refreshing when a
   * value changes; each getter simply returns the last stored value.
   */
  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getIsSelf() {
    return mIsSelf;
  }

  public abstract void setIsSelf(boolean isSelf);

  public boolean getIsCover() {
    return mIsCover;
  }

  public abstract void setIsCover(boolean isCover);

  public boolean getShowPresetPoint() {
    return mShowPresetPoint;
  }

  public abstract void setShowPresetPoint(boolean showPresetPoint);

  public boolean getShowCruiseSet() {
    return mShowCruiseSet;
  }

  public abstract void setShowCruiseSet(boolean showCruiseSet);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  /**
   * Inflates with the default binding component; when attachToRoot is true the inflated tree is
   * added to root, and when false root only supplies layout parameters.
   */
  @NonNull
  public static ViewCameraOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument form delegates here, so this is where the layout id is named for inflation
   * with a parent.
   */
  @Deprecated
  @NonNull
  public static ViewCameraOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCameraOptionLayoutBinding>inflateInternal(inflater, R.layout.view_camera_option_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * parameters until a caller adds it to a container.
   */
  @NonNull
  public static ViewCameraOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCameraOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCameraOptionLayoutBinding>inflateInternal(inflater, R.layout.view_camera_option_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the cast relies
   * on ViewDataBinding.bind returning a binding for this layout id.
   */
  public static ViewCameraOptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCameraOptionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewCameraOptionLayoutBinding)bind(component, view, R.layout.view_camera_option_layout);
  }
}
