/*
 * Wires ProbationActivity's views and click handlers. The constructor looks up five TextViews by
 * id into the activity's fields and attaches debounced listeners to the confirm and back views,
 * keeping those views so unbind can detach them. unbind clears all of this and can run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class ProbationActivity_ViewBinding implements Unbinder {
  private ProbationActivity target;

  private View view7f090b73;

  private View view7f090873;

  @UiThread
  public ProbationActivity_ViewBinding(ProbationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProbationActivity_ViewBinding(final ProbationActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type; the quoted description names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.mTv_service_expire_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_probation_effectiveDate, "field 'mTv_service_expire_time'", TextView.class);
    target.tv_cloud_probation_title = Utils.findRequiredViewAsType(source, R.id.tv_cloud_probation_title, "field 'tv_cloud_probation_title'", TextView.class);
    target.tv_probation_time = Utils.findRequiredViewAsType(source, R.id.tv_probation_time, "field 'tv_probation_time'", TextView.class);
    target.tv_item_cloud_bind_device = Utils.findRequiredViewAsType(source, R.id.tv_item_cloud_bind_device, "field 'tv_item_cloud_bind_device'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud_probation_confirm, "method 'onConfirm'");
    view7f090b73 = view;
    // The debouncing listener drops further clicks until the main looper re-enables it, so a
    // double tap on confirm starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClickBack'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProbationActivity target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTv_service_expire_time = null;
    target.tv_cloud_probation_title = null;
    target.tv_probation_time = null;
    target.tv_item_cloud_bind_device = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view7f090b73.setOnClickListener(null);
    view7f090b73 = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
  }
}
