/*
 * Connects NewBuyCloud_l2Activity's annotated fields and click handlers to views found under a
 * root view, using the window's decor view when only the activity is given. Each required lookup
 * throws if the id is missing or the view has the wrong type. The confirm label and the buy button
 * both route to onConfirmCloud. Every click goes through DebouncingOnClickListener, which drops
 * clicks that arrive in rapid succession. unbind nulls the activity's fields, removes every
 * listener set here, and throws if it is called a second time.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

@SuppressWarnings("unchecked")
public class NewBuyCloud_l2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what the repeat-call check tests.
   */
  private NewBuyCloud_l2Activity target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View view2131299137;

  private View view2131296589;

  private View view2131296379;

  private View view2131299113;

  private View view2131297621;

  public NewBuyCloud_l2Activity_ViewBinding(NewBuyCloud_l2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBuyCloud_l2Activity_ViewBinding(final NewBuyCloud_l2Activity target, View source) {
    this.target = target;

    View view;
    target.tv_buyCloudDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_buy_cloud_device_name, "field 'tv_buyCloudDeviceName'", TextView.class);
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_buy_cloud_confirm, "field 'tv_buyCloudConfirm' and method 'onConfirmCloud'");
    target.tv_buyCloudConfirm = Utils.castView(view, R.id.tv_buy_cloud_confirm, "field 'tv_buyCloudConfirm'", TextView.class);
    view2131299137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmCloud();
      }
    });
    target.tv_cloudState = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tv_cloudState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_tv, "field 'btn_buy_tv' and method 'onConfirmCloud'");
    target.btn_buy_tv = Utils.castView(view, R.id.btn_buy_tv, "field 'btn_buy_tv'", TextView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_switch_view, "field 'agree_switch_view' and method 'onClickAgreeSwitch'");
    target.agree_switch_view = Utils.castView(view, R.id.agree_switch_view, "field 'agree_switch_view'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreeSwitch();
      }
    });
    target.cameraIv = Utils.findRequiredViewAsType(source, R.id.camera_iv, "field 'cameraIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree_cloud, "field 'tvAgreeCloud' and method 'onCloudStorageClause'");
    target.tvAgreeCloud = Utils.castView(view, R.id.tv_agree_cloud, "field 'tvAgreeCloud'", TextView.class);
    view2131299113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudStorageClause();
      }
    });
    // The back arrow has no field on the activity, so only its listener is bound and kept here.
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
    NewBuyCloud_l2Activity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_buyCloudDeviceName = null;
    target.tv_buyCloudConfirm = null;
    target.tv_cloudState = null;
    target.btn_buy_tv = null;
    target.agree_switch_view = null;
    target.cameraIv = null;
    target.tvAgreeCloud = null;

    // Removing the listeners drops their references to the activity.
    view2131299137.setOnClickListener(null);
    view2131299137 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131299113.setOnClickListener(null);
    view2131299113 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
  }
}
