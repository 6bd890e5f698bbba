/*
 * Finds the backup list activity's views by id, stores them in its fields and sends clicks on
 * seven views to the single handler onClick(View). That handler receives the tapped view and must
 * tell the sources apart by it. The constructor binds everything at once and throws on any missing
 * view. unbind undoes every field and listener and may run only once per binding.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of BackupCloudVideoListActivity and routes the annotated clicks to its
 * handlers.
 */
public class BackupCloudVideoListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private BackupCloudVideoListActivity target;

  /**
   * Holds one reference per clickable view, so unbind can remove each listener even though it has
   * already nulled the activity's fields.
   */
  private View ivEditViewRef;

  private View txCancelViewRef;

  private View returnBackViewRef;

  private View imgCancelViewRef;

  private View allTrueViewRef;

  private View allFalseViewRef;

  /**
   * delete_mask has no activity field, so this reference is the only handle on it.
   */
  private View deleteMaskViewRef;

  public BackupCloudVideoListActivity_ViewBinding(BackupCloudVideoListActivity target) {
    // Uses the window's decor view as the root, so any view in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  public BackupCloudVideoListActivity_ViewBinding(final BackupCloudVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.rv_backup_list = Utils.findRequiredViewAsType(source, R.id.rv_backup_list, "field 'rv_backup_list'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // tx_empty is bound to the id tv_data_retry, the same id that CloudDeviceListActivity stores
    // as tv_data_error.
    target.tx_empty = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'tx_empty'", TextView.class);
    target.tx_delete = Utils.findRequiredViewAsType(source, R.id.tx_delete, "field 'tx_delete'", ImageView.class);
    target.tx_delete_new = Utils.findRequiredViewAsType(source, R.id.tx_delete_new, "field 'tx_delete_new'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tx_mask = Utils.findRequiredViewAsType(source, R.id.tx_mask, "field 'tx_mask'", LinearLayout.class);
    target.tvShowMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_show_message_date, "field 'tvShowMessageDate'", TextView.class);
    // The view is found once, then stored in its field by castView and also given a listener. The
    // description names both, so an error tells which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClick'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    ivEditViewRef = view;
    // Each listener passes the clicked view p0 on and debounces repeat taps, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_cancel, "field 'tx_cancel' and method 'onClick'");
    target.tx_cancel = Utils.castView(view, R.id.tx_cancel, "field 'tx_cancel'", TextView.class);
    txCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'onClick'");
    target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
    returnBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    imgCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_true, "field 'all_true' and method 'onClick'");
    target.all_true = Utils.castView(view, R.id.all_true, "field 'all_true'", ImageView.class);
    allTrueViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_false, "field 'all_false' and method 'onClick'");
    target.all_false = Utils.castView(view, R.id.all_false, "field 'all_false'", ImageView.class);
    allFalseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Gets only a listener and no field, so the activity sees the mask view only as the onClick
    // argument.
    view = Utils.findRequiredView(source, R.id.delete_mask, "method 'onClick'");
    deleteMaskViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackupCloudVideoListActivity target = this.target;
    // A second call throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no views after unbind; the order differs
    // from binding and does not matter.
    target.title_tv = null;
    target.rv_backup_list = null;
    target.rl_empty = null;
    target.tx_empty = null;
    target.iv_edit = null;
    target.img_cancel = null;
    target.all_true = null;
    target.all_false = null;
    target.tx_cancel = null;
    target.tx_delete = null;
    target.tx_delete_new = null;
    target.ll_top = null;
    target.return_back = null;
    target.tx_mask = null;
    target.tvShowMessageDate = null;

    // Each listener is removed before its reference is dropped, which ends the views' hold on the
    // activity through the listeners.
    ivEditViewRef.setOnClickListener(null);
    ivEditViewRef = null;
    txCancelViewRef.setOnClickListener(null);
    txCancelViewRef = null;
    returnBackViewRef.setOnClickListener(null);
    returnBackViewRef = null;
    imgCancelViewRef.setOnClickListener(null);
    imgCancelViewRef = null;
    allTrueViewRef.setOnClickListener(null);
    allTrueViewRef = null;
    allFalseViewRef.setOnClickListener(null);
    allFalseViewRef = null;
    deleteMaskViewRef.setOnClickListener(null);
    deleteMaskViewRef = null;
  }
}
