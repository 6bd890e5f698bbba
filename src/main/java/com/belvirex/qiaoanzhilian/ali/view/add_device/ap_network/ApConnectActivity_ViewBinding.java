/*
 * Connects seven click targets in ApConnectActivity's layout to the activity's handlers and later
 * removes them. The constructor finds each view by id, keeps it in a field and attaches a
 * debouncing listener, and unbind clears every listener and field again. Four of the views share
 * target.onClick(v), so that handler must tell them apart by v's id. The other-way button calls
 * btnOtherWayClick, and both Wi-Fi name views call selectWiFi. unbind runs once, after the
 * constructor.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class ApConnectActivity_ViewBinding implements Unbinder {
    private ApConnectActivity target;

    private View selectWifiConnectView;
    private View returnBackView;
    private View scanTvView;
    private View forgetWifiPasTvView;
    private View otherWayBtnView;
    private View txSelectWifiView;
    private View etInputWifiNameView;

    @UiThread
    public ApConnectActivity_ViewBinding(ApConnectActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApConnectActivity_ViewBinding(final ApConnectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the handler name is used only
        // in that error message.
        view = Utils.findRequiredView(source, R.id.tv_select_wifi_connect, "method 'onClick'");
        selectWifiConnectView = view;
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
        // main thread after the previous one, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
        returnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_tv, "method 'onClick'");
        scanTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_wifi_pas_tv, "method 'onClick'");
        forgetWifiPasTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_way_btn, "method 'btnOtherWayClick'");
        otherWayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOtherWayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_select_wifi, "method 'selectWiFi'");
        txSelectWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectWiFi();
            }
        });
        // A tap on the name field opens the same Wi-Fi selection as the label above, instead of
        // only focusing the field.
        view = Utils.findRequiredView(source, R.id.et_input_wifi_name, "method 'selectWiFi'");
        etInputWifiNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectWiFi();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the listeners' references to the activity, so the views no
        // longer hold it.
        selectWifiConnectView.setOnClickListener(null);
        selectWifiConnectView = null;
        returnBackView.setOnClickListener(null);
        returnBackView = null;
        scanTvView.setOnClickListener(null);
        scanTvView = null;
        forgetWifiPasTvView.setOnClickListener(null);
        forgetWifiPasTvView = null;
        otherWayBtnView.setOnClickListener(null);
        otherWayBtnView = null;
        txSelectWifiView.setOnClickListener(null);
        txSelectWifiView = null;
        etInputWifiNameView.setOnClickListener(null);
        etInputWifiNameView = null;
    }
}
