/*
 * Declares the data binding for the real-name H5 screen and exposes its included white title bar
 * and a WebView as public fields. Every static inflate and bind overload resolves to the
 * activity_real_name_h5 layout. Overloads without a component pass the default binding component,
 * and the concrete subclass returned there maps the views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRealNameH5Binding extends ViewDataBinding {
    @NonNull
    public final TitleIncludeWhiteBinding titleLayout;
    @NonNull
    public final WebView webview;
    /**
     * Called by the concrete subclass with views already cast from its mapped bindings array;
     * _localFieldCount is the number of observable fields that subclass tracks.
     */
    protected ActivityRealNameH5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleIncludeWhiteBinding titleLayout
        , WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.webview = webview;
    }
    @NonNull
    public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are added to root; otherwise root, which may
        // be null, only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRealNameH5Binding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_real_name_h5, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view to a
        // hierarchy.
        return ViewDataBinding.<ActivityRealNameH5Binding>inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_real_name_h5, null, false, component);
    }
    public static ActivityRealNameH5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRealNameH5Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when view is the root of an inflated activity_real_name_h5 layout.
        return (ActivityRealNameH5Binding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_real_name_h5);
    }
}
