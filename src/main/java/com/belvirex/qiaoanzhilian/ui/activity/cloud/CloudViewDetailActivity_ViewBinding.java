/*
 * Binds CloudViewDetailActivity's title and four detail text views with ButterKnife, each found
 * under a root view and checked to be a TextView. It also attaches a debounced click listener to
 * iv_return_back that calls onClickBack. unbind may run once; it nulls those fields and detaches
 * the listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudViewDetailActivity_ViewBinding implements Unbinder {
  private CloudViewDetailActivity target;

  /**
   * This is the only view with a listener; it is kept so unbind can detach it.
   */
  private View view2131297621;

  public CloudViewDetailActivity_ViewBinding(CloudViewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudViewDetailActivity_ViewBinding(final CloudViewDetailActivity target, View source) {
    this.target = target;

    View view;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);

    target.tv_cloud_detail_start_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_detail_start_time, "field 'tv_cloud_detail_start_time'", TextView.class);
    target.tv_cloud_detail_end_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_detail_end_time, "field 'tv_cloud_detail_end_time'", TextView.class);
    target.tv_cloud_detail_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_detail_remain_time, "field 'tv_cloud_detail_remain_time'", TextView.class);
    target.tv_cloud_detail_type = Utils.findRequiredViewAsType(source, R.id.tv_cloud_detail_type, "field 'tv_cloud_detail_type'", TextView.class);



    // The back icon is bound only for its click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'onClickBack'");
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });

  }

  @Override
  public void unbind() {
    CloudViewDetailActivity target = this.target;
    // Calling unbind twice throws here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    target.tv_cloud_detail_start_time = null;
    target.tv_cloud_detail_end_time = null;
    target.tv_cloud_detail_remain_time = null;
    target.tv_cloud_detail_type = null;

    view2131297621.setOnClickListener(null);
    view2131297621 = null;
  }
}
