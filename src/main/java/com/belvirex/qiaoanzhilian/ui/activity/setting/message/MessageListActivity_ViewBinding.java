/*
 * Looks up each view the activity needs in the given root and writes it into the activity's
 * matching field. For six of those views it also installs a debounced click listener that calls
 * the matching activity method. It keeps those six views in its own fields so that unbind can
 * detach their listeners later. unbind clears all sixteen activity fields that the constructor
 * set, and it may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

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
import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of MessageListActivity and routes the annotated clicks to its
 * handlers.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the marker that the binding has already been
   * cleared.
   */
  private MessageListActivity target;

  /**
   * The clickable views are kept here only so that unbind can still reach and detach their
   * listeners after the activity's fields have been nulled.
   */
  private View ivMessageListCalendarViewRef;

  private View returnBackViewRef;

  private View imgCancelViewRef;

  private View txSelectAllViewRef;

  private View ivEditViewRef;

  private View txDeleteViewRef;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change that drops or retypes one of these views makes binding fail at once. The
    // exception message names the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvShowMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_show_message_date, "field 'tvShowMessageDate'", TextView.class);
    target.mMsgRecycleView = Utils.findRequiredViewAsType(source, R.id.lv_camera_message_listview, "field 'mMsgRecycleView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tx_mask = Utils.findRequiredViewAsType(source, R.id.tx_mask, "field 'tx_mask'", LinearLayout.class);
    target.tx_delete_new = Utils.findRequiredViewAsType(source, R.id.tx_delete_new, "field 'tx_delete_new'", TextView.class);
    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notificationLayout'", RelativeLayout.class);
    target.tv_data_please = Utils.findRequiredViewAsType(source, R.id.tv_data_please, "field 'tv_data_please'", TextView.class);
    target.cll = Utils.findRequiredViewAsType(source, R.id.cll, "field 'cll'", CustomLinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports which click
    // handler is affected.
    view = Utils.findRequiredView(source, R.id.iv_message_list_calendar, "field 'iv_message_list_calendar' and method 'onCalendarClick'");
    target.iv_message_list_calendar = Utils.castView(view, R.id.iv_message_list_calendar, "field 'iv_message_list_calendar'", ImageView.class);
    ivMessageListCalendarViewRef = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first click, so a double tap does not call onCalendarClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'ReturnBack'");
    target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
    returnBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReturnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'cancel'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    imgCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_select_all, "field 'tx_select_all' and method 'selectAll'");
    // castView checks that the found view is an ImageView and throws if it is not, just like the
    // typed lookups above.
    target.tx_select_all = Utils.castView(view, R.id.tx_select_all, "field 'tx_select_all'", ImageView.class);
    txSelectAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'edit'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    ivEditViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_delete, "field 'tx_delete' and method 'delete'");
    target.tx_delete = Utils.castView(view, R.id.tx_delete, "field 'tx_delete'", ImageView.class);
    txDeleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views; any activity code that
    // reads these fields after unbind sees null.
    target.mSmartRefreshLayout = null;
    target.tvShowMessageDate = null;
    target.mMsgRecycleView = null;
    target.return_back = null;
    target.iv_message_list_calendar = null;
    target.iv_edit = null;
    target.titleTv = null;
    target.tx_mask = null;
    target.img_cancel = null;
    target.tx_select_all = null;
    target.tx_delete = null;
    target.tx_delete_new = null;
    target.notificationLayout = null;
    target.tv_data_please = null;
    target.cll = null;
    target.ll_top = null;

    // Each anonymous listener captures the activity as target, so the listeners are detached to
    // stop the views from keeping the activity reachable.
    ivMessageListCalendarViewRef.setOnClickListener(null);
    ivMessageListCalendarViewRef = null;
    returnBackViewRef.setOnClickListener(null);
    returnBackViewRef = null;
    imgCancelViewRef.setOnClickListener(null);
    imgCancelViewRef = null;
    txSelectAllViewRef.setOnClickListener(null);
    txSelectAllViewRef = null;
    ivEditViewRef.setOnClickListener(null);
    ivEditViewRef = null;
    txDeleteViewRef.setOnClickListener(null);
    txDeleteViewRef = null;
  }
}
