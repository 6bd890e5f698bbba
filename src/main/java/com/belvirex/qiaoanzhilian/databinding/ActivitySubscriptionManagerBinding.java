/*
 * Declares the typed view fields for the subscription-manager layout and the static entry points
 * that create its binding, either by inflating the layout or by binding an already inflated root.
 * Every path goes through ViewDataBinding with the layout id
 * R.layout.activity_subscription_manager, and the subclass that locates the views supplies the
 * constructor arguments.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivitySubscriptionManagerBinding extends ViewDataBinding {

	@NonNull
	public final View includeTitle;
	@NonNull
	public final AppCompatTextView tvCancel;
	@NonNull
	public final AppCompatTextView tvCycle;
	@NonNull
	public final AppCompatTextView tvDate;
	@NonNull
	public final AppCompatTextView tvOrderId;
	@NonNull
	public final AppCompatTextView tvPrice;
	@NonNull
	public final AppCompatTextView tvProductName;
	@NonNull
	public final AppCompatTextView tvStatus;
	@NonNull
	public final AppCompatTextView tvUsername;

	/**
	 * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
	 * 0.
	 */
	protected ActivitySubscriptionManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View includeTitle, AppCompatTextView tvCancel, AppCompatTextView tvCycle, AppCompatTextView tvDate,
			AppCompatTextView tvOrderId, AppCompatTextView tvPrice, AppCompatTextView tvProductName,
			AppCompatTextView tvStatus, AppCompatTextView tvUsername) {
		super(_bindingComponent, _root, _localFieldCount);
		this.includeTitle = includeTitle;
		this.tvCancel = tvCancel;
		this.tvCycle = tvCycle;
		this.tvDate = tvDate;
		this.tvOrderId = tvOrderId;
		this.tvPrice = tvPrice;
		this.tvProductName = tvProductName;
		this.tvStatus = tvStatus;
		this.tvUsername = tvUsername;
	}

	/**
	 * Uses the process-wide default DataBindingComponent; attachToRoot decides whether the
	 * inflated view is added to root, as with LayoutInflater.
	 */
	public static ActivitySubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_subscription_manager, root, attachToRoot, dataBindingComponent);
	}

	/**
	 * Inflates with no parent and without attaching, so the root element's layout params are not
	 * resolved against a parent.
	 */
	@NonNull
	public static ActivitySubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater, Object dataBindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_subscription_manager, null, false, dataBindingComponent);
	}

	/**
	 * root must be the root view of this layout; the result is cast to this type.
	 */
	public static ActivitySubscriptionManagerBinding bind(@NonNull View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySubscriptionManagerBinding bind(@NonNull View root, Object dataBindingComponent) {
		return (ActivitySubscriptionManagerBinding) ViewDataBinding.bind(dataBindingComponent, root, R.layout.activity_subscription_manager);
	}
}
