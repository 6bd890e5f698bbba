/*
 * Binds the time-period plan screen's views into the fields of a TimePeriodPlanSetActivity and
 * routes taps on six of them to its handler methods. The constructor looks up every view under a
 * root view, stores it in the activity's field, and attaches a debounced click listener where a
 * handler exists. It also keeps its own reference to each clickable view. unbind() uses those
 * references to detach the listeners and clears all the activity's view fields. unbind() may be
 * called only once per binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class TimePeriodPlanSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind() sets it to null, and that is how a second
   * unbind() call is detected.
   */
  private TimePeriodPlanSetActivity target;

  /**
   * These six views carry click listeners. They are kept here so unbind() can still reach them
   * after it has nulled the activity's fields.
   */
  private View txCancelView;
  private View imEditView;
  private View txEditView;
  private View returnBackView;
  private View txEmptyView;
  private View txSelectAllView;

  public TimePeriodPlanSetActivity_ViewBinding(TimePeriodPlanSetActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TimePeriodPlanSetActivity_ViewBinding(final TimePeriodPlanSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.time_recyclerview = Utils.findRequiredViewAsType(source, R.id.time_recyclerview, "field 'time_recyclerview'", RecyclerView.class);
    // Each clickable view follows the same steps: look it up once, cast it into the activity
    // field, remember it locally, then attach a listener that calls one activity method.
    view = Utils.findRequiredView(source, R.id.tx_cancel, "field 'tx_cancel' and method 'cancel'");
    target.tx_cancel = Utils.castView(view, R.id.tx_cancel, "field 'tx_cancel'", TextView.class);
    txCancelView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not run cancel()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_edit, "field 'im_edit' and method 'imEdit'");
    target.im_edit = Utils.castView(view, R.id.im_edit, "field 'im_edit'", ImageView.class);
    imEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_edit, "field 'tx_edit' and method 'editOrSave'");
    target.tx_edit = Utils.castView(view, R.id.tx_edit, "field 'tx_edit'", ImageView.class);
    txEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editOrSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'back'");
    target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // line_edit and the two selection labels only get a field; no click handler is attached to
    // them.
    target.line_edit = Utils.findRequiredViewAsType(source, R.id.line_edit, "field 'line_edit'", TextView.class);
    target.tx_edit_select = Utils.findRequiredViewAsType(source, R.id.tx_edit_select, "field 'tx_edit_select'", TextView.class);
    target.tx_edit_unselect = Utils.findRequiredViewAsType(source, R.id.tx_edit_unselect, "field 'tx_edit_unselect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_empty, "field 'tx_empty' and method 'clearEmpty'");
    target.tx_empty = Utils.castView(view, R.id.tx_empty, "field 'tx_empty'", TextView.class);
    txEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEmpty();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_select_all, "field 'tx_select_all' and method 'selectAll'");
    target.tx_select_all = Utils.castView(view, R.id.tx_select_all, "field 'tx_select_all'", TextView.class);
    txSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.tx_unedit_select = Utils.findRequiredViewAsType(source, R.id.tx_unedit_select, "field 'tx_unedit_select'", TextView.class);
    target.tx_unedit_unselect = Utils.findRequiredViewAsType(source, R.id.tx_unedit_unselect, "field 'tx_unedit_unselect'", TextView.class);
    // The custom sliding-check container is bound last, with no listener.
    target.mSlidingCheckLayout = Utils.findRequiredViewAsType(source, R.id.scl, "field 'mSlidingCheckLayout'", SlidingCheckLayout.class);
  }

  @Override
  public void unbind() {
    TimePeriodPlanSetActivity target = this.target;
    // Makes double unbinding fail loudly instead of hitting the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference held in the activity so a destroyed view tree is not kept
    // reachable through it.
    target.title_tv = null;
    target.mRecyclerView = null;
    target.time_recyclerview = null;
    target.tx_cancel = null;
    target.im_edit = null;
    target.tx_edit = null;
    target.return_back = null;
    target.line_edit = null;
    target.tx_edit_select = null;
    target.tx_edit_unselect = null;
    target.tx_empty = null;
    target.tx_select_all = null;
    target.tx_unedit_select = null;
    target.tx_unedit_unselect = null;
    target.mSlidingCheckLayout = null;

    // Detaching each listener stops a late tap from calling into an activity that has been
    // unbound.
    txCancelView.setOnClickListener(null);
    txCancelView = null;
    imEditView.setOnClickListener(null);
    imEditView = null;
    txEditView.setOnClickListener(null);
    txEditView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    txEmptyView.setOnClickListener(null);
    txEmptyView = null;
    txSelectAllView.setOnClickListener(null);
    txSelectAllView = null;
  }
}
