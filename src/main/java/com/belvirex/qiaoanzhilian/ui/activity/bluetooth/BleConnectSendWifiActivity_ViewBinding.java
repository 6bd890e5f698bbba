/*
 * Binds the Wi-Fi form views of BleConnectSendWifiActivity into its fields and click handlers by
 * resource id, and releases them on unbind. Each required view must exist in the source layout, or
 * construction fails. Clicks on the Wi-Fi name field and on tx_select_wifi both go to selectWiFi.
 * The connect button and return_back share onClick, which receives the clicked view to tell them
 * apart. Every view given a listener is also kept in its own field so that unbind can detach it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

public class BleConnectSendWifiActivity_ViewBinding implements Unbinder {
  private BleConnectSendWifiActivity target;

  private View view7f0902e7;

  private View view7f090d9d;

  private View view7f090c89;

  private View view7f090873;

  public BleConnectSendWifiActivity_ViewBinding(BleConnectSendWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleConnectSendWifiActivity_ViewBinding(final BleConnectSendWifiActivity target,
      View source) {
    this.target = target;

    View view;
    target.tx_title_name = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title_name'", TextView.class);
    // One view serves as both the field and the click source, and the description string names
    // both for the error raised if it is missing.
    view = Utils.findRequiredView(source, R.id.et_input_wifi_name, "field 'et_input_wifi_name' and method 'selectWiFi'");
    // castView checks that the found view is a TextView before it is assigned.
    target.et_input_wifi_name = Utils.castView(view, R.id.et_input_wifi_name, "field 'et_input_wifi_name'", TextView.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWiFi();
      }
    });
    target.et_input_wifi_password = Utils.findRequiredViewAsType(source, R.id.et_input_wifi_password, "field 'et_input_wifi_password'", ShowAndClearEditText.class);
    // A second view also routes to selectWiFi, so tapping either the name field or this text opens
    // the same selection.
    view = Utils.findRequiredView(source, R.id.tx_select_wifi, "field 'txSelectWifi' and method 'selectWiFi'");
    target.txSelectWifi = Utils.castView(view, R.id.tx_select_wifi, "field 'txSelectWifi'", TextView.class);
    view7f090d9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWiFi();
      }
    });
    target.clWifiName = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'clWifiName'", ConstraintLayout.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_pass_tips = Utils.findRequiredViewAsType(source, R.id.tv_pass_tips, "field 'tv_pass_tips'", TextView.class);
    // Passing p0 through lets onClick branch on the clicked view's id, since return_back uses the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_select_wifi_connect, "field 'tv_select_wifi_connect' and method 'onClick'");
    target.tv_select_wifi_connect = Utils.castView(view, R.id.tv_select_wifi_connect, "field 'tv_select_wifi_connect'", TextView.class);
    view7f090c89 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local first, so the fields can still be nulled after this.target is
    // cleared to mark the binding as spent.
    BleConnectSendWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_title_name = null;
    target.et_input_wifi_name = null;
    target.et_input_wifi_password = null;
    target.txSelectWifi = null;
    target.clWifiName = null;
    target.img_1 = null;
    target.tv_title = null;
    target.tv_pass_tips = null;
    target.tv_select_wifi_connect = null;

    // Detaching each listener drops the anonymous classes' references to the activity.
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f090d9d.setOnClickListener(null);
    view7f090d9d = null;
    view7f090c89.setOnClickListener(null);
    view7f090c89 = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
  }
}
