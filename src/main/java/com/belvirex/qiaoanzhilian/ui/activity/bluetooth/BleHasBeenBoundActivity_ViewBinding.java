/*
 * Connects the views of BleHasBeenBoundActivity's layout to its fields and sends clicks to its
 * handler methods, following ButterKnife's Unbinder contract. The constructor looks up each id in
 * a source view, casts it to the field's type and, for clickable views, keeps the raw View so
 * unbind can later remove its listener. unbind is meant to run once: it nulls the activity's
 * fields, detaches every click listener and drops the kept views, and a second call throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class BleHasBeenBoundActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; once it is null, the bindings count as cleared and unbind refuses to
   * run again.
   */
  private BleHasBeenBoundActivity target;

  /**
   * These View fields exist only so unbind can remove their click listeners. returnBackView,
   * ivGoToMain2ActivityView and tvDevivelistView have no matching field on the activity.
   */
  private View clTipsView;

  private View tvCommonCausesView;

  private View txApplyUnbindView;

  private View retryBtnView;

  private View ivCustomView;

  private View ivDeleteView;

  private View returnBackView;

  private View ivGoToMain2ActivityView;

  private View tvDevivelistView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set. Otherwise the required lookups throw.
   */
  public BleHasBeenBoundActivity_ViewBinding(BleHasBeenBoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleHasBeenBoundActivity_ViewBinding(final BleHasBeenBoundActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The description names both the field and the click method, so a missing id produces an error
    // that says which binding needed it.
    view = Utils.findRequiredView(source, R.id.cl_tips, "field 'cl_tips' and method 'copyDeviceId'");
    target.cl_tips = Utils.castView(view, R.id.cl_tips, "field 'cl_tips'", ConstraintLayout.class);
    clTipsView = view;
    // The anonymous listener captures the final target, which is why unbind must clear it.
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyDeviceId();
      }
    });
    target.tv_bind_state = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'tv_bind_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_causes, "field 'tv_common_causes' and method 'toCommonCauses'");
    target.tv_common_causes = Utils.castView(view, R.id.tv_common_causes, "field 'tv_common_causes'", TextView.class);
    tvCommonCausesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommonCauses();
      }
    });
    target.tx_unind_prompt = Utils.findRequiredViewAsType(source, R.id.tx_unind_prompt, "field 'tx_unind_prompt'", TextView.class);
    target.tv_bind_device_error = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_error, "field 'tv_bind_device_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_apply_unbind, "field 'tx_apply_unbind' and method 'applyUnbind'");
    target.tx_apply_unbind = Utils.castView(view, R.id.tx_apply_unbind, "field 'tx_apply_unbind'", TextView.class);
    txApplyUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyUnbind();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'retryBindDevice'");
    target.mRetryBtn = Utils.castView(view, R.id.retry_btn, "field 'mRetryBtn'", TextView.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBindDevice();
      }
    });
    target.con_connect_failed = Utils.findRequiredViewAsType(source, R.id.con_connect_failed, "field 'con_connect_failed'", ConstraintLayout.class);
    target.re_hasbeenbound = Utils.findRequiredViewAsType(source, R.id.re_hasbeenbound, "field 're_hasbeenbound'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_custom, "field 'iv_custom' and method 'openCustomPage'");
    target.iv_custom = Utils.castView(view, R.id.iv_custom, "field 'iv_custom'", AppCompatImageView.class);
    ivCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCustomPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'collapseCustom'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", AppCompatImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapseCustom();
      }
    });
    // return_back only receives a click handler; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'clickBackBtn'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_to_main2Activity, "method 'backToMainClick'");
    ivGoToMain2ActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMainClick();
      }
    });
    // tv_devivelist and iv_go_to_main2Activity both call backToMainClick, so changing that method
    // affects both views.
    view = Utils.findRequiredView(source, R.id.tv_devivelist, "method 'backToMainClick'");
    tvDevivelistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMainClick();
      }
    });
  }

  @Override
  public void unbind() {
    BleHasBeenBoundActivity target = this.target;
    // Guards against a double unbind, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails on the check above.
    this.target = null;

    target.title_tv = null;
    target.cl_tips = null;
    target.tv_bind_state = null;
    target.tv_common_causes = null;
    target.tx_unind_prompt = null;
    target.tv_bind_device_error = null;
    target.tx_apply_unbind = null;
    target.mRetryBtn = null;
    target.con_connect_failed = null;
    target.re_hasbeenbound = null;
    target.iv_custom = null;
    target.iv_delete = null;

    // Each listener holds a reference to the activity, so detaching it stops these views from
    // keeping the activity reachable after unbind.
    clTipsView.setOnClickListener(null);
    clTipsView = null;
    tvCommonCausesView.setOnClickListener(null);
    tvCommonCausesView = null;
    txApplyUnbindView.setOnClickListener(null);
    txApplyUnbindView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    ivCustomView.setOnClickListener(null);
    ivCustomView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    ivGoToMain2ActivityView.setOnClickListener(null);
    ivGoToMain2ActivityView = null;
    tvDevivelistView.setOnClickListener(null);
    tvDevivelistView = null;
  }
}
