/*
 * Binds WifiOptionsActivity's title and Wi-Fi name views from a root view. It sends debounced
 * clicks on the back, Wi-Fi switch and Wi-Fi detection rows to returnBack, wifiSwitch and
 * wifiDetection. unbind clears the fields and all three listeners, and it may be called only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class WifiOptionsActivity_ViewBinding implements Unbinder {
  private WifiOptionsActivity target;

  private View view2131298419;

  private View view2131298661;

  private View view2131298659;

  public WifiOptionsActivity_ViewBinding(WifiOptionsActivity target) {
    // Looks up views under the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WifiOptionsActivity_ViewBinding(final WifiOptionsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tv_wifiname = Utils.findRequiredViewAsType(source, R.id.tv_wifiname, "field 'tv_wifiname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    // A missing rl_wifi_switch or rl_wifi_detection id throws during binding, so both rows must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_wifi_switch, "method 'wifiSwitch'");
    view2131298661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifiSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi_detection, "method 'wifiDetection'");
    view2131298659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifiDetection();
      }
    });
  }

  @Override
  public void unbind() {
    WifiOptionsActivity target = this.target;
    // A cleared target means unbind already ran, so the call throws rather than nulling the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tv_wifiname = null;

    // Removing the listeners stops a row that is still held from starting a new screen for a
    // destroyed activity.
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
    view2131298661.setOnClickListener(null);
    view2131298661 = null;
    view2131298659.setOnClickListener(null);
    view2131298659 = null;
  }
}
