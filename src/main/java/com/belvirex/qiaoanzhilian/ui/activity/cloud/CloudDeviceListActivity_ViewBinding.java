/*
 * Finds the activity's views by id, stores them in its fields and wires the back icon to
 * onClickBack. All binding happens in the constructor, which throws if any view is missing. unbind
 * reverses it by nulling the fields and detaching the listener, and may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of CloudDeviceListActivity and routes the annotated clicks to its
 * handlers.
 */
public class CloudDeviceListActivity_ViewBinding implements Unbinder {
  private CloudDeviceListActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener, since that icon has no field on the
   * activity.
   */
  private View ivTitleLeftViewRef;

  public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target) {
    // Uses the window's decor view as the root, so a view anywhere in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  public CloudDeviceListActivity_ViewBinding(final CloudDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout change fails here at once.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.lv_cloud_device_list = Utils.findRequiredViewAsType(source, R.id.lv_cloud_device_list, "field 'lv_cloud_device_list'", ListView.class);
    target.rl_data_error = Utils.findRequiredViewAsType(source, R.id.cloud_device_list_data_error, "field 'rl_data_error'", RelativeLayout.class);
    target.rl_internet_error = Utils.findRequiredViewAsType(source, R.id.cloud_device_list_network_error, "field 'rl_internet_error'", RelativeLayout.class);
    target.iv_data_error = Utils.findRequiredViewAsType(source, R.id.iv_data_error, "field 'iv_data_error'", ImageView.class);
    target.tv_data_error = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'tv_data_error'", TextView.class);
    target.tv_cloud_device_foot = Utils.findRequiredViewAsType(source, R.id.tv_cloud_device_foot, "field 'tv_cloud_device_foot'", TextView.class);
    target.tx_select_device_prompt = Utils.findRequiredViewAsType(source, R.id.tx_select_device_prompt, "field 'tx_select_device_prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClickBack'");
    ivTitleLeftViewRef = view;
    // The debouncing listener ignores repeat taps in quick succession, so a fast double tap calls
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CloudDeviceListActivity target = this.target;
    // A second call throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.lv_cloud_device_list = null;
    target.rl_data_error = null;
    target.rl_internet_error = null;
    target.iv_data_error = null;
    target.tv_data_error = null;
    target.tv_cloud_device_foot = null;
    target.tx_select_device_prompt = null;

    // Removing the listener ends the view's hold on the activity, which the anonymous class
    // captures as target.
    ivTitleLeftViewRef.setOnClickListener(null);
    ivTitleLeftViewRef = null;
  }
}
