/*
 * Looks up each annotated view in the source view, stores it in the activity's fields and attaches
 * debounced click listeners that call setWifi, returnBack, apListClick and noFoundApDevice.
 * unbind() reverses this by clearing the fields and detaching the listeners, and can run only once
 * per binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of SelectCameraApActivity and routes the annotated clicks to its
 * handlers.
 */
public class SelectCameraApActivity_ViewBinding implements Unbinder {
  private SelectCameraApActivity target;

  /**
   * The four *ViewRef fields keep the clicked views so unbind can detach their listeners,
   * including cancel_cv and no_found_ap_device_cl, which have no field on the activity.
   */
  private View tvBindDeviceViewRef;

  private View cancelCvViewRef;

  private View automaticNetworkLayoutViewRef;

  private View noFoundApDeviceClViewRef;

  public SelectCameraApActivity_ViewBinding(SelectCameraApActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCameraApActivity_ViewBinding(final SelectCameraApActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing or has another view type, so a layout change fails here at bind time rather than
    // as a later null.
    target.tx_ap_wifi = Utils.findRequiredViewAsType(source, R.id.tx_ap_wifi, "field 'tx_ap_wifi'", TextView.class);
    target.iconCenterIv = Utils.findRequiredViewAsType(source, R.id.icon_center_iv, "field 'iconCenterIv'", ImageView.class);
    target.wifiHintTv1 = Utils.findRequiredViewAsType(source, R.id.wifi_hint_tv1, "field 'wifiHintTv1'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.wifiDesc = Utils.findRequiredViewAsType(source, R.id.wifi_desc, "field 'wifiDesc'", TextView.class);
    target.deviceApText = Utils.findRequiredViewAsType(source, R.id.device_ap_txt, "field 'deviceApText'", TextView.class);
    target.tv_ap_connect_tips = Utils.findRequiredViewAsType(source, R.id.tv_ap_connect_tips, "field 'tv_ap_connect_tips'", TextView.class);
    target.wifiDeviceLayout = Utils.findRequiredViewAsType(source, R.id.wifi_device_layout, "field 'wifiDeviceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_device, "field 'tvBindDevice' and method 'setWifi'");
    target.tvBindDevice = Utils.castView(view, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
    tvBindDeviceViewRef = view;
    // DebouncingOnClickListener drops clicks that come before the main thread has handled the
    // previous one, so a quick double tap calls setWifi once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_cv, "method 'returnBack'");
    cancelCvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    // This view is both stored in automatic_network_layout and used as a click target, hence
    // findRequiredView followed by castView.
    view = Utils.findRequiredView(source, R.id.automatic_network_layout, "field 'automatic_network_layout' and method 'apListClick'");
    target.automatic_network_layout = Utils.castView(view, R.id.automatic_network_layout, "field 'automatic_network_layout'", ConstraintLayout.class);
    automaticNetworkLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_found_ap_device_cl, "method 'noFoundApDevice'");
    noFoundApDeviceClViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noFoundApDevice();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCameraApActivity target = this.target;
    // Clearing target first makes a second unbind() throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_ap_wifi = null;
    target.tvBindDevice = null;
    target.iconCenterIv = null;
    target.wifiHintTv1 = null;
    target.titleTv = null;
    target.wifiDesc = null;
    target.deviceApText = null;
    target.tv_ap_connect_tips = null;
    target.wifiDeviceLayout = null;
    target.automatic_network_layout = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through
    // target.
    tvBindDeviceViewRef.setOnClickListener(null);
    tvBindDeviceViewRef = null;
    cancelCvViewRef.setOnClickListener(null);
    cancelCvViewRef = null;
    automaticNetworkLayoutViewRef.setOnClickListener(null);
    automaticNetworkLayoutViewRef = null;
    noFoundApDeviceClViewRef.setOnClickListener(null);
    noFoundApDeviceClViewRef = null;
  }
}
