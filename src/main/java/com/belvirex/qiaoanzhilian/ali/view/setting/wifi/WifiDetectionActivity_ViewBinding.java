/*
 * Binds WifiDetectionActivity's title view and its five result text views from a root view. It
 * routes debounced clicks on the back and retest controls to returnBack and retest. unbind nulls
 * the fields and detaches both listeners, and it may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class WifiDetectionActivity_ViewBinding implements Unbinder {
  private WifiDetectionActivity target;

  private View view2131298419;

  private View view2131299432;

  public WifiDetectionActivity_ViewBinding(WifiDetectionActivity target) {
    // Searches from the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WifiDetectionActivity_ViewBinding(final WifiDetectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view is not a TextView, so the layout
    // must contain all six views.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    target.tv_signal_strength = Utils.findRequiredViewAsType(source, R.id.tv_signal_strength, "field 'tv_signal_strength'", TextView.class);
    target.tv_rssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tv_rssi'", TextView.class);
    target.tv_packet_loss_rate = Utils.findRequiredViewAsType(source, R.id.tv_packet_loss_rate, "field 'tv_packet_loss_rate'", TextView.class);
    target.tv_network_delay = Utils.findRequiredViewAsType(source, R.id.tv_network_delay, "field 'tv_network_delay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    view2131298419 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap on retest sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retest, "method 'retest'");
    view2131299432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retest();
      }
    });
  }

  @Override
  public void unbind() {
    WifiDetectionActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of nulling the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tv_wifi_name = null;
    target.tv_signal_strength = null;
    target.tv_rssi = null;
    target.tv_packet_loss_rate = null;
    target.tv_network_delay = null;

    view2131298419.setOnClickListener(null);
    view2131298419 = null;
    view2131299432.setOnClickListener(null);
    view2131299432 = null;
  }
}
