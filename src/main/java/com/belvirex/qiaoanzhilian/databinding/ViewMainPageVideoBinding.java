/*
 * Declares the binding for the view_main_page_video layout: eleven public final view references
 * set once by the constructor, six bindable variables with getters, and abstract setters that a
 * concrete subclass implements to push changes into the views. The static inflate and bind methods
 * obtain an instance through ViewDataBinding, using DataBindingUtil's default component unless one
 * is given.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.view.CosVideoView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CourseVideoView;

public abstract class ViewMainPageVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView CardView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgPauseOrPlay;

  @NonNull
  public final AppCompatImageView isShowSound;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final AppCompatTextView s1;

  @NonNull
  public final AppCompatTextView s2;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatImageView setMax;

  @NonNull
  public final CosVideoView videoView;

  /**
   * The bindable fields are protected so the implementing subclass can write them in its setters.
   */
  @Bindable
  protected String mTotal;

  @Bindable
  protected String mStart;

  @Bindable
  protected boolean mIsPlay;

  @Bindable
  protected boolean mIsSound;

  @Bindable
  protected boolean mIsFullScreen;

  /**
   * Holds a CourseVideoView, a different type from the CosVideoView in videoView. Nothing in this
   * class links the two.
   */
  @Bindable
  protected CourseVideoView mPlayView;

  /**
   * Only a subclass calls this. Each view argument is stored unchanged in its field, and
   * _localFieldCount goes to ViewDataBinding for observed-field tracking.
   */
  protected ViewMainPageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView CardView, AppCompatImageView imgBack, AppCompatImageView imgBackground,
      AppCompatImageView imgPauseOrPlay, AppCompatImageView isShowSound, LinearLayout llProgressBar,
      AppCompatTextView s1, AppCompatTextView s2, SeekBar seekBar, AppCompatImageView setMax,
      CosVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CardView = CardView;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.imgPauseOrPlay = imgPauseOrPlay;
    this.isShowSound = isShowSound;
    this.llProgressBar = llProgressBar;
    this.s1 = s1;
    this.s2 = s2;
    this.seekBar = seekBar;
    this.setMax = setMax;
    this.videoView = videoView;
  }

  /**
   * Each setter is abstract, so storing the value and updating views depends on the subclass.
   */
  public abstract void setTotal(@Nullable String Total);

  /**
   * Until a setter stores a value, the getters return Java defaults: null for the strings and the
   * play view, false for the flags.
   */
  @Nullable
  public String getTotal() {
    return mTotal;
  }

  public abstract void setStart(@Nullable String Start);

  @Nullable
  public String getStart() {
    return mStart;
  }

  public abstract void setIsPlay(boolean IsPlay);

  public boolean getIsPlay() {
    return mIsPlay;
  }

  public abstract void setIsSound(boolean IsSound);

  public boolean getIsSound() {
    return mIsSound;
  }

  public abstract void setIsFullScreen(boolean IsFullScreen);

  public boolean getIsFullScreen() {
    return mIsFullScreen;
  }

  public abstract void setPlayView(@Nullable CourseVideoView PlayView);

  @Nullable
  public CourseVideoView getPlayView() {
    return mPlayView;
  }

  @NonNull
  public static ViewMainPageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The two-argument inflate and bind overloads differ from the others only in supplying
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewMainPageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_main_page_video into root. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewMainPageVideoBinding>inflateInternal(inflater, R.layout.view_main_page_video, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMainPageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewMainPageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays unattached, and its root layout parameters
    // are not resolved against a parent.
    return ViewDataBinding.<ViewMainPageVideoBinding>inflateInternal(inflater, R.layout.view_main_page_video, null, false, component);
  }

  public static ViewMainPageVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewMainPageVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id with an already inflated view and casts what ViewDataBinding.bind
    // returns to this type.
    return (ViewMainPageVideoBinding)bind(component, view, R.layout.view_main_page_video);
  }
}
