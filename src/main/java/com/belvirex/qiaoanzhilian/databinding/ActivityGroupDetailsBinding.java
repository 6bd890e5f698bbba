/*
 * Holds typed references to the views of the group details layout and offers static factories that
 * either inflate that layout or bind a view that already exists. Both paths go through
 * ViewDataBinding, which builds the concrete subclass. That subclass passes every view into the
 * protected constructor. The overloads without a component argument pass the default binding
 * component, and the overloads that take one are deprecated.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {

    public final LinearLayout linAddDevicesToThisGroup;

    public final RelativeLayout rlGroupsName;

    public final RecyclerView rvDeviceList;

    /**
     * This is the nested binding of the included title layout, not a plain view; the subclass
     * keeps it in step with this binding.
     */
    public final TitleIncludeWhiteBinding title;

    public final AppCompatTextView tvAddToGroup;

    public final AppCompatTextView tvDeleteGroup;

    public final AppCompatTextView tvDeviceCount;

    public final AppCompatTextView tvGropName;

    public final AppCompatTextView tvTitle;

    public final View view;

    /**
     * _localFieldCount is how many observed fields the subclass tracks; each field is reported
     * back to it by index.
     */
    protected ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout linAddDevicesToThisGroup
            , RelativeLayout rlGroupsName
            , RecyclerView rvDeviceList
            , TitleIncludeWhiteBinding title
            , AppCompatTextView tvAddToGroup
            , AppCompatTextView tvDeleteGroup
            , AppCompatTextView tvDeviceCount
            , AppCompatTextView tvGropName
            , AppCompatTextView tvTitle
            , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linAddDevicesToThisGroup = linAddDevicesToThisGroup;
        this.rlGroupsName = rlGroupsName;
        this.rvDeviceList = rvDeviceList;
        this.title = title;
        this.tvAddToGroup = tvAddToGroup;
        this.tvDeleteGroup = tvDeleteGroup;
        this.tvDeviceCount = tvDeviceCount;
        this.tvGropName = tvGropName;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; either way root supplies the
     * layout params.
     */
    public static ActivityGroupDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.activity_group_details and returns the binding created
        // for it.
        return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, root, attachToRoot, component);
    }

    public static ActivityGroupDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupDetailsBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent the view is not attached, and the root element's layout params from the
        // XML are not applied.
        return ViewDataBinding.<ActivityGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_group_details, null, false, component);
    }

    public static ActivityGroupDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupDetailsBinding bind(View view, Object component) {
        // The view must already come from activity_group_details; the result of the general bind
        // lookup is cast to this type.
        return (ActivityGroupDetailsBinding) bind(component, view, R.layout.activity_group_details);
    }
}
