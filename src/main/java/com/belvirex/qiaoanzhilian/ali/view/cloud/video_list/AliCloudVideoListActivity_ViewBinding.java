/*
 * Wires AliCloudVideoListActivity to its layout with ButterKnife. The constructor looks up each
 * view by ID, stores it in the activity's field and attaches debounced click listeners that call
 * the activity's handlers. unbind reverses this, clearing every field and listener, and works only
 * once per binding. Every lookup is required, so all these views must already be in the source
 * hierarchy when the constructor runs.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of AliCloudVideoListActivity and routes the annotated clicks to its
 * handlers.
 */
public class AliCloudVideoListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the binding as already cleared.
   */
  private AliCloudVideoListActivity target;

  /**
   * Clickable views are kept apart from the activity fields so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View returnBackViewRef;

  private View ivInternetErrorViewRef;

  private View ivEditViewRef;

  private View imgCancelViewRef;

  private View txSelectAllViewRef;

  private View txDeleteViewRef;

  private View selectorTimeIvViewRef;

  /**
   * Uses the window's decor view as the root, so IDs anywhere in the activity's window are found.
   */
  public AliCloudVideoListActivity_ViewBinding(AliCloudVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliCloudVideoListActivity_ViewBinding(final AliCloudVideoListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error thrown when the view is missing or has a
    // different type.
    target.rl_internet_error_include = Utils.findRequiredViewAsType(source, R.id.rl_internet_error_include, "field 'rl_internet_error_include'", RelativeLayout.class);
    target.tv_internet_retry = Utils.findRequiredViewAsType(source, R.id.tv_internet_retry, "field 'tv_internet_retry'", TextView.class);
    // Field names do not always match IDs: mRlNoCloudVideo is the data-error include, and
    // rl_renew_now is a ConstraintLayout Group, which shows or hides the views it references
    // together.
    target.mRlNoCloudVideo = Utils.findRequiredViewAsType(source, R.id.rl_data_error_include, "field 'mRlNoCloudVideo'", RelativeLayout.class);
    target.iv_data_error = Utils.findRequiredViewAsType(source, R.id.iv_data_error, "field 'iv_data_error'", ImageView.class);
    target.tv_data_retry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'tv_data_retry'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.tx_mask = Utils.findRequiredViewAsType(source, R.id.tx_mask, "field 'tx_mask'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_video_time, "field 'tv_time'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.ivOutDateSoon = Utils.findRequiredViewAsType(source, R.id.iv_out_date_soon, "field 'ivOutDateSoon'", ImageView.class);
    target.rl_renew_now = Utils.findRequiredViewAsType(source, R.id.group_cloud, "field 'rl_renew_now'", Group.class);
    target.rv_cloud_video_list = Utils.findRequiredViewAsType(source, R.id.rv_cloud_video_list, "field 'rv_cloud_video_list'", RecyclerView.class);
    target.tv_renew_now = Utils.findRequiredViewAsType(source, R.id.tv_renew_now, "field 'tv_renew_now'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'backClick'");
    target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
    returnBackViewRef = view;
    // DebouncingOnClickListener drops clicks that follow an accepted one until the main thread has
    // run again, so a quick double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_internet_error, "field 'iv_internet_error' and method 'errorClick'");
    target.iv_internet_error = Utils.castView(view, R.id.iv_internet_error, "field 'iv_internet_error'", ImageView.class);
    ivInternetErrorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.errorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'editClick'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    ivEditViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    // img_cancel calls the same editClick as iv_edit; the handler gets no hint of which view was
    // tapped.
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'editClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    imgCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_select_all, "field 'tx_select_all' and method 'selectAll'");
    target.tx_select_all = Utils.castView(view, R.id.tx_select_all, "field 'tx_select_all'", TextView.class);
    txSelectAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_delete, "field 'tx_delete' and method 'deleteClick'");
    target.tx_delete = Utils.castView(view, R.id.tx_delete, "field 'tx_delete'", TextView.class);
    txDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    // The field is iv_calendar although the ID is selector_time_iv; the description names the
    // field, so a missing view is reported as iv_calendar.
    view = Utils.findRequiredView(source, R.id.selector_time_iv, "field 'iv_calendar' and method 'onCalendarClick'");
    target.iv_calendar = Utils.castView(view, R.id.selector_time_iv, "field 'iv_calendar'", ImageView.class);
    selectorTimeIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
  }

  @Override
  public void unbind() {
    AliCloudVideoListActivity target = this.target;
    // A second unbind fails at once instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even while the activity object lives on, and any later
    // use of them fails with a NullPointerException.
    target.rl_internet_error_include = null;
    target.iv_internet_error = null;
    target.tv_internet_retry = null;
    target.mRlNoCloudVideo = null;
    target.iv_data_error = null;
    target.tv_data_retry = null;
    target.mTitle = null;
    target.return_back = null;
    target.iv_edit = null;
    target.img_cancel = null;
    target.tx_mask = null;
    target.tx_select_all = null;
    target.tx_delete = null;
    target.iv_calendar = null;
    target.tv_time = null;
    target.tvValidDate = null;
    target.ivOutDateSoon = null;
    target.rl_renew_now = null;
    target.rv_cloud_video_list = null;
    target.tv_renew_now = null;

    // Each listener captures the activity, so removing them stops the view tree from holding on to
    // it.
    returnBackViewRef.setOnClickListener(null);
    returnBackViewRef = null;
    ivInternetErrorViewRef.setOnClickListener(null);
    ivInternetErrorViewRef = null;
    ivEditViewRef.setOnClickListener(null);
    ivEditViewRef = null;
    imgCancelViewRef.setOnClickListener(null);
    imgCancelViewRef = null;
    txSelectAllViewRef.setOnClickListener(null);
    txSelectAllViewRef = null;
    txDeleteViewRef.setOnClickListener(null);
    txDeleteViewRef = null;
    selectorTimeIvViewRef.setOnClickListener(null);
    selectorTimeIvViewRef = null;
  }
}
