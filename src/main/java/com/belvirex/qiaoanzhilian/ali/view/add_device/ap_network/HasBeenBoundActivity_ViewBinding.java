/*
 * Connects a HasBeenBoundActivity to its layout. The constructor looks up each required view under
 * a root view and stores nine of them in the activity's fields. It also attaches debounced click
 * listeners that forward taps to seven activity methods. Those seven clickable views are also kept
 * in this object's own fields, because unbind needs them to detach the listeners after the
 * activity's fields are cleared. Construction comes first; unbind may run once, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class HasBeenBoundActivity_ViewBinding implements Unbinder {
  /**
   * The activity being wired; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HasBeenBoundActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; return_back and the go-to-main icon
   * are stored only here, since the activity has no fields for them.
   */
  private View retryBtnView;
  private View applyUnbindView;
  private View clTipsView;
  private View ivCustomView;
  private View ivDeleteView;
  private View returnBackView;
  private View backToMainView;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * whole view tree.
   */
  public HasBeenBoundActivity_ViewBinding(HasBeenBoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HasBeenBoundActivity_ViewBinding(final HasBeenBoundActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw an exception that quotes
    // this description, so a layout that drops one of these ids fails as soon as the binding is
    // built.
    target.tv_bind_device_error = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_error, "field 'tv_bind_device_error'", TextView.class);
    // One lookup serves both as a field and as a click source: the view is cast for the field,
    // then kept in retryBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'retryBindDevice'");
    target.mRetryBtn = Utils.castView(view, R.id.retry_btn, "field 'mRetryBtn'", TextView.class);
    retryBtnView = view;
    // DebouncingOnClickListener drops repeated taps that arrive together, so a quick double tap on
    // retry does not start two bind attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBindDevice();
      }
    });
    target.tx_operation_failed = Utils.findRequiredViewAsType(source, R.id.tx_operation_failed, "field 'tx_operation_failed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_apply_unbind, "field 'tx_apply_unbind' and method 'applyUnbind'");
    target.tx_apply_unbind = Utils.castView(view, R.id.tx_apply_unbind, "field 'tx_apply_unbind'", TextView.class);
    applyUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyUnbind();
      }
    });
    target.tx_unind_prompt = Utils.findRequiredViewAsType(source, R.id.tx_unind_prompt, "field 'tx_unind_prompt'", TextView.class);
    // The whole cl_tips row is bound as a LinearLayout, so a tap anywhere on it calls
    // copyDeviceId.
    view = Utils.findRequiredView(source, R.id.cl_tips, "field 'cl_tips' and method 'copyDeviceId'");
    target.cl_tips = Utils.castView(view, R.id.cl_tips, "field 'cl_tips'", LinearLayout.class);
    clTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyDeviceId();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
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
    // Bound for clicks only; the description names just the method, which is what the error
    // reports if this id is absent.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'clickBackBtn'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_to_main2Activity, "method 'backToMainClick'");
    backToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMainClick();
      }
    });
  }

  @Override
  public void unbind() {
    HasBeenBoundActivity target = this.target;
    // target is cleared just below, so any later call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the old view tree.
    target.tv_bind_device_error = null;
    target.mRetryBtn = null;
    target.tx_operation_failed = null;
    target.tx_apply_unbind = null;
    target.tx_unind_prompt = null;
    target.cl_tips = null;
    target.title_tv = null;
    target.iv_custom = null;
    target.iv_delete = null;

    // Each anonymous listener holds the activity, so listeners are removed before the views are
    // dropped; otherwise the views would keep the activity reachable.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    applyUnbindView.setOnClickListener(null);
    applyUnbindView = null;
    clTipsView.setOnClickListener(null);
    clTipsView = null;
    ivCustomView.setOnClickListener(null);
    ivCustomView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    backToMainView.setOnClickListener(null);
    backToMainView = null;
  }
}
