/*
 * Declares the data binding for the ringing tone screen. It has ten view fields, among them an
 * IndicatorSeekBar, a ConstraintLayout and an included white title layout held as its own binding,
 * plus one bound int, voiceNum. setVoiceNum is left to a concrete subclass, and getVoiceNum
 * returns the stored value. The static inflate and bind overloads all resolve to the
 * activity_ringing_tone layout and use the default binding component when none is passed.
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

import com.warkiz.widget.IndicatorSeekBar;

public abstract class ActivityRingingToneBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appCompatImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appCompatImageView2;
    @NonNull
    public final View arrow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linRingtype;
    /**
     * IndicatorSeekBar comes from the com.warkiz widget library used by this layout.
     */
    @NonNull
    public final IndicatorSeekBar sbVolume;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRingName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final View vVolumeMax;
    @NonNull
    public final View vVolumeSmall;
    /**
     * The included layout is exposed as a binding rather than a view, so its inner views are
     * reached through it.
     */
    @NonNull
    public final TitleIncludeWhiteBinding viewTitle;
    /**
     * Backing value of the bound voiceNum variable; as an int field it holds 0 until a value is
     * stored.
     */
    @Bindable
    protected int mVoiceNum;
    /**
     * Views arrive already cast from the subclass's mapped bindings array; _localFieldCount tells
     * the base class how many observable fields the subclass watches.
     */
    protected ActivityRingingToneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView2
        , View arrow
        , androidx.constraintlayout.widget.ConstraintLayout linRingtype
        , IndicatorSeekBar sbVolume
        , androidx.appcompat.widget.AppCompatTextView tvRingName
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , View vVolumeMax
        , View vVolumeSmall
        , TitleIncludeWhiteBinding viewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.appCompatImageView2 = appCompatImageView2;
        this.arrow = arrow;
        this.linRingtype = linRingtype;
        this.sbVolume = sbVolume;
        this.tvRingName = tvRingName;
        this.tvTitle = tvTitle;
        this.vVolumeMax = vVolumeMax;
        this.vVolumeSmall = vVolumeSmall;
        this.viewTitle = viewTitle;
    }
    /**
     * Abstract because the concrete subclass owns the dirty flags and property id for voiceNum.
     */
    public abstract void setVoiceNum(int voiceNum);
    /**
     * Returns mVoiceNum as last stored, or 0 if nothing was stored.
     */
    public int getVoiceNum() {
        return mVoiceNum;
    }
    @NonNull
    public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRingingToneBinding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_ringing_tone, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<ActivityRingingToneBinding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_ringing_tone, null, false, component);
    }
    public static ActivityRingingToneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRingingToneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when view is the root of an inflated activity_ringing_tone layout.
        return (ActivityRingingToneBinding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_ringing_tone);
    }
}
