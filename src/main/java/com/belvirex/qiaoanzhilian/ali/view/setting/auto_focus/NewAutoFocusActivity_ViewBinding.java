/*
 * Butter Knife binding that connects NewAutoFocusActivity's fields and onClick method to views in
 * its layout. The constructor finds three required views and stores them in the activity's fields.
 * It also attaches a debouncing listener to four clickable views, and each listener forwards to
 * target.onClick, where a switch on the view id picks the action. unbind reverses all of this, and
 * calling it a second time throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NewAutoFocusActivity_ViewBinding implements Unbinder {
  private NewAutoFocusActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener later.
   */
  private View view7f090873;

  private View view7f090906;

  private View view7f0908aa;

  private View view7f090d94;

  public NewAutoFocusActivity_ViewBinding(NewAutoFocusActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public NewAutoFocusActivity_ViewBinding(final NewAutoFocusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
    view7f090873 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open, "method 'onClick'");
    view7f090906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    view7f0908aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_save, "method 'onClick'");
    view7f090d94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAutoFocusActivity target = this.target;
    // target is cleared before anything else, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_open = null;
    target.iv_close = null;
    target.title_tv = null;

    // Removing the listeners stops the views from keeping references to the finished activity.
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
    view7f090906.setOnClickListener(null);
    view7f090906 = null;
    view7f0908aa.setOnClickListener(null);
    view7f0908aa = null;
    view7f090d94.setOnClickListener(null);
    view7f090d94 = null;
  }
}
