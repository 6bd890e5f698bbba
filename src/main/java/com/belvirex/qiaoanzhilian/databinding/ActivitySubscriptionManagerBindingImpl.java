/*
 * Wires the subscription-manager layout into its binding: mapBindings fills ten slots from the
 * root, slot 0 is kept as the root LinearLayout and slots 1 to 9 go to the superclass's views by
 * id. The layout has no variables or expressions, so the dirty flags only report a pending pass
 * until executeBindings clears them.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivitySubscriptionManagerBindingImpl extends ActivitySubscriptionManagerBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slot 0 is absent because the root is located by its tag, not by id.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.include_title, 1);
		sViewsWithIds.put(R.id.tv_order_id, 2);
		sViewsWithIds.put(R.id.tv_username, 3);
		sViewsWithIds.put(R.id.tv_date, 4);
		sViewsWithIds.put(R.id.tv_product_name, 5);
		sViewsWithIds.put(R.id.tv_price, 6);
		sViewsWithIds.put(R.id.tv_cycle, 7);
		sViewsWithIds.put(R.id.tv_status, 8);
		sViewsWithIds.put(R.id.tv_cancel, 9);
	}

	// views
	@NonNull
	private final LinearLayout mboundView0;

	/**
	 * Only bit 0x1 is used; -1L is replaced by invalidateAll in the constructor.
	 */
	private long mDirtyFlags = -1L;

	public ActivitySubscriptionManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 10 matches slots 0 to 9.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private ActivitySubscriptionManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (View) bindings[1]
				, (AppCompatTextView) bindings[9]
				, (AppCompatTextView) bindings[7]
				, (AppCompatTextView) bindings[4]
				, (AppCompatTextView) bindings[2]
				, (AppCompatTextView) bindings[6]
				, (AppCompatTextView) bindings[5]
				, (AppCompatTextView) bindings[8]
				, (AppCompatTextView) bindings[3]
		);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Removes the root's marker tag before setRootTag stores this binding on the root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for any id and stores nothing; the layout declares no variables to hold.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// With nothing to bind, a pass only clears the flags, making hasPendingBindings false
		// afterwards.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
