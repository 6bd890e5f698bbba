/*
 * Declares the data binding for the password retrieval screen. It has seventeen view fields (two
 * custom edit texts, a VerificationCodeView, image and text views, and plain views) and one bound
 * boolean, isPhone. Callers switch the screen between its two modes through setIsPhone, which the
 * concrete subclass implements by storing the value and scheduling a rebind. getIsPhone reads the
 * stored value back. The static inflate and bind overloads all resolve to the
 * activity_retrieve_password layout and use the default binding component when none is passed.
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

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;

public abstract class ActivityRetrievePasswordBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText etGetCode;
    @NonNull
    public final ShowAndClearEditText etRetrieveUsername;
    /**
     * In the concrete binding this image is driven by the negation of isPhone, and ivPhoneDown by
     * isPhone itself, both through ViewAdapter.isInVisible.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivEmailDown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPhoneDown;
    @NonNull
    public final View line1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rlClickBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tipPhoneText;
    /**
     * Its visibility follows isPhone through ViewAdapter.isVisible in the concrete binding's
     * executeBindings.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAreaCode;
    /**
     * tvEmail and tvPhone receive the negated and plain isPhone values through
     * ViewAdapter.isSelectedCommand, so with a fixed value only one of them gets true.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFindPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRetrieveGetCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRetrieveNextButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTips;
    @NonNull
    public final View viewBgCode;
    @NonNull
    public final View viewPhoneBg;
    @NonNull
    public final VerificationCodeView webViewCode;
    /**
     * Backing value for the bound isPhone variable; it starts false, so the first bind computes
     * isEmail as true.
     */
    @Bindable
    protected boolean mIsPhone;
    /**
     * Views arrive already cast from the concrete subclass's bindings array, whose slot order
     * differs from the parameter order here.
     */
    protected ActivityRetrievePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText etGetCode
        , ShowAndClearEditText etRetrieveUsername
        , androidx.appcompat.widget.AppCompatImageView ivEmailDown
        , androidx.appcompat.widget.AppCompatImageView ivPhoneDown
        , View line1
        , androidx.appcompat.widget.AppCompatImageView rlClickBack
        , androidx.appcompat.widget.AppCompatTextView tipPhoneText
        , androidx.appcompat.widget.AppCompatTextView tvAreaCode
        , androidx.appcompat.widget.AppCompatTextView tvEmail
        , androidx.appcompat.widget.AppCompatTextView tvFindPassword
        , androidx.appcompat.widget.AppCompatTextView tvPhone
        , androidx.appcompat.widget.AppCompatTextView tvRetrieveGetCode
        , androidx.appcompat.widget.AppCompatTextView tvRetrieveNextButton
        , androidx.appcompat.widget.AppCompatTextView tvTips
        , View viewBgCode
        , View viewPhoneBg
        , VerificationCodeView webViewCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etGetCode = etGetCode;
        this.etRetrieveUsername = etRetrieveUsername;
        this.ivEmailDown = ivEmailDown;
        this.ivPhoneDown = ivPhoneDown;
        this.line1 = line1;
        this.rlClickBack = rlClickBack;
        this.tipPhoneText = tipPhoneText;
        this.tvAreaCode = tvAreaCode;
        this.tvEmail = tvEmail;
        this.tvFindPassword = tvFindPassword;
        this.tvPhone = tvPhone;
        this.tvRetrieveGetCode = tvRetrieveGetCode;
        this.tvRetrieveNextButton = tvRetrieveNextButton;
        this.tvTips = tvTips;
        this.viewBgCode = viewBgCode;
        this.viewPhoneBg = viewPhoneBg;
        this.webViewCode = webViewCode;
    }
    /**
     * The concrete binding stores the value, sets its dirty bit, notifies property id 49 and
     * requests a rebind.
     */
    public abstract void setIsPhone(boolean isPhone);
    /**
     * Returns the last value passed to setIsPhone, or false before any call.
     */
    public boolean getIsPhone() {
        return mIsPhone;
    }
    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_retrieve_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_retrieve_password, null, false, component);
    }
    public static ActivityRetrievePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRetrievePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when view is the root of an inflated activity_retrieve_password layout.
        return (ActivityRetrievePasswordBinding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_retrieve_password);
    }
}
