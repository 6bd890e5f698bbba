/*
 * Holds typed references to the views of the grouping settings layout, along with one bindable
 * boolean, isEditSort. The concrete subclass passes the views into the protected constructor and
 * implements the setter. That setter stores into the protected field and schedules a rebind, while
 * the getter here simply reads the field. The static factories inflate or bind
 * activity_grouping_settings through ViewDataBinding, and the overloads without a component
 * argument pass the default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityGroupingSettingsBinding extends ViewDataBinding {

    public final AppCompatImageView imgCancel;

    public final AppCompatImageView imgConfirm;

    public final AppCompatImageView imgEditSort;

    public final AppCompatImageView returnBack;

    public final RelativeLayout rlAddGroups;

    public final RecyclerView rvGroupsNameList;

    public final RelativeLayout titleInclude;

    public final AppCompatTextView titleTv;

    @Bindable
    protected boolean mIsEditSort;

    protected ActivityGroupingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imgCancel
            , AppCompatImageView imgConfirm
            , AppCompatImageView imgEditSort
            , AppCompatImageView returnBack
            , RelativeLayout rlAddGroups
            , RecyclerView rvGroupsNameList
            , RelativeLayout titleInclude
            , AppCompatTextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCancel = imgCancel;
        this.imgConfirm = imgConfirm;
        this.imgEditSort = imgEditSort;
        this.returnBack = returnBack;
        this.rlAddGroups = rlAddGroups;
        this.rvGroupsNameList = rvGroupsNameList;
        this.titleInclude = titleInclude;
        this.titleTv = titleTv;
    }

    /**
     * Left abstract so the subclass can store the value and also mark it dirty, notify listeners
     * and request a rebind.
     */
    public abstract void setIsEditSort(boolean IsEditSort);

    public boolean getIsEditSort() {
        return mIsEditSort;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; either way root supplies the
     * layout params.
     */
    public static ActivityGroupingSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupingSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.activity_grouping_settings and returns the binding
        // created for it.
        return ViewDataBinding.<ActivityGroupingSettingsBinding>inflateInternal(inflater, R.layout.activity_grouping_settings, root, attachToRoot, component);
    }

    public static ActivityGroupingSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupingSettingsBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent the view is not attached, and the root element's layout params from the
        // XML are not applied.
        return ViewDataBinding.<ActivityGroupingSettingsBinding>inflateInternal(inflater, R.layout.activity_grouping_settings, null, false, component);
    }

    public static ActivityGroupingSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupingSettingsBinding bind(View view, Object component) {
        // The view must already come from activity_grouping_settings; the result of the general
        // bind lookup is cast to this type.
        return (ActivityGroupingSettingsBinding) bind(component, view, R.layout.activity_grouping_settings);
    }
}
