/*
 * Binds NewWifiListActivity's title text, list and no-Wi-Fi prompt views from a root view. It
 * routes clicks on the Wi-Fi refresh icon to updateWifi and clicks on the back control to
 * ReturnBack. The constructor must run after the layout is in place, because each required lookup
 * throws when its id is missing. unbind reverses the binding and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NewWifiListActivity_ViewBinding implements Unbinder {
  private NewWifiListActivity target;

  private View view2131297678;

  private View view2131298419;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public NewWifiListActivity_ViewBinding(NewWifiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewWifiListActivity_ViewBinding(final NewWifiListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.notWifiPromptTv = Utils.findRequiredViewAsType(source, R.id.not_wifi_prompt_tv, "field 'notWifiPromptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wifi_update, "method 'updateWifi'");
    view2131297678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'ReturnBack'");
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReturnBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewWifiListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.listView = null;
    target.notWifiPromptTv = null;

    // Detaching the listeners stops a view that is still held from calling back into a finished
    // activity.
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
  }
}
