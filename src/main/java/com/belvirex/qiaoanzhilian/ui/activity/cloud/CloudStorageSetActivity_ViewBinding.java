/*
 * Binds the activity's view fields and click handlers to views found by id under a root view, and
 * releases them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each clickable view is kept in a field so that unbind can detach its
 * listener. Its DebouncingOnClickListener forwards taps to onInternetError, onBackFinish or
 * onClickToBuyCloud.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudStorageSetActivity_ViewBinding implements Unbinder {
  private CloudStorageSetActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View view2131297486;

  private View view2131297621;

  private View view2131297447;

  public CloudStorageSetActivity_ViewBinding(CloudStorageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudStorageSetActivity_ViewBinding(final CloudStorageSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in the error.
    target.mRlNoVasPkg = Utils.findRequiredViewAsType(source, R.id.rl_cloud_storage_error, "field 'mRlNoVasPkg'", ConstraintLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.function_tv = Utils.findRequiredViewAsType(source, R.id.function_tv, "field 'function_tv'", TextView.class);
    target.mListView_cloud_storage = Utils.findRequiredViewAsType(source, R.id.lv_cloud_storage, "field 'mListView_cloud_storage'", RecyclerView.class);
    target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.cloud_device_list_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
    target.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'ivFunction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_internet_error, "method 'onInternetError'");
    view2131297486 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInternetError();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'onBackFinish'");
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_storage_error, "method 'onClickToBuyCloud'");
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToBuyCloud();
      }
    });
  }

  @Override
  public void unbind() {
    CloudStorageSetActivity target = this.target;
    // A second unbind throws instead of running twice; clearing target first is what makes that
    // check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's null checks in its panel helpers skip work
    // after unbind.
    target.mRlNoVasPkg = null;
    target.mTitle = null;
    target.function_tv = null;
    target.mListView_cloud_storage = null;
    target.mRlNetworkError = null;
    target.ivFunction = null;

    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
  }
}
