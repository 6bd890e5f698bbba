/*
 * Binds OtherSetActivity's title and two icon fields. It sends clicks from four views, the two ad
 * rows, save and back, into the single onClick method, which tells them apart by view id. unbind
 * clears the fields and removes all four listeners.
 */
package com.belvirex.biz.about_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.biz.R;

public class OtherSetActivity_ViewBinding implements Unbinder {
  private OtherSetActivity target;

  /**
   * Each clicked view is kept in its own field only so unbind can remove its listener later.
   */
  private View view1793;

  private View view1785;

  private View view18f1;

  private View view1779;

  public OtherSetActivity_ViewBinding(OtherSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherSetActivity_ViewBinding(final OtherSetActivity target, View source) {
    this.target = target;

    View view;
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    target.iv_open_ad = Utils.findRequiredViewAsType(source, R.id.iv_open_ad, "field 'iv_open_ad'", ImageView.class);
    target.iv_close_ad = Utils.findRequiredViewAsType(source, R.id.iv_close_ad, "field 'iv_close_ad'", ImageView.class);
    // All four listeners pass on the clicked view p0, since onClick branches on p0's id.
    view = Utils.findRequiredView(source, R.id.rl_open_ad, "method 'onClick'");
    view1793 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so rapid taps on save trigger one write.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_ad, "method 'onClick'");
    view1785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_save, "method 'onClick'");
    view18f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
    view1779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Activity fields are nulled through the local copy after the binder's own reference is
    // cleared; a second unbind throws.
    this.target = null;

    target.tx_title = null;
    target.iv_open_ad = null;
    target.iv_close_ad = null;

    view1793.setOnClickListener(null);
    view1793 = null;
    view1785.setOnClickListener(null);
    view1785 = null;
    view18f1.setOnClickListener(null);
    view18f1 = null;
    view1779.setOnClickListener(null);
    view1779 = null;
  }
}
