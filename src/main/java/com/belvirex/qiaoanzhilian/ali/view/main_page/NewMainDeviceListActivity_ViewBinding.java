/*
 * ButterKnife binding for NewMainDeviceListActivity. It looks up two views and routes their clicks
 * through debouncing listeners to the activity's addDeviceOnclick and refreshDeviceList. unbind
 * removes both listeners and the stored references.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NewMainDeviceListActivity_ViewBinding implements Unbinder {
  private NewMainDeviceListActivity target;

  private View tvMoreView;

  private View txClickRetryView;

  @UiThread
  public NewMainDeviceListActivity_ViewBinding(NewMainDeviceListActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainDeviceListActivity_ViewBinding(final NewMainDeviceListActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an exception whose message names this method.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'addDeviceOnclick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDeviceOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_click_retry, "method 'refreshDeviceList'");
    txClickRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshDeviceList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainDeviceListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    txClickRetryView.setOnClickListener(null);
    txClickRetryView = null;
  }
}
