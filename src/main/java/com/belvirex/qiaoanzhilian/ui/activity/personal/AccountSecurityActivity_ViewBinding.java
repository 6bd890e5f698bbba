/*
 * Wires AccountSecurityActivity to its layout with ButterKnife. The constructor looks up the title
 * view and three clickable views under a root view. It stores the title in the activity and
 * attaches debounced listeners that call logOut, loginRecord and back. The clickable views are
 * kept in fields so unbind can detach their listeners and drop every reference to the activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View view7f0908fb;

  private View view7f0908fc;

  private View view7f090873;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_log_out, "method 'logOut'");
    view7f0908fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_record, "method 'loginRecord'");
    view7f0908fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;

    view7f0908fb.setOnClickListener(null);
    view7f0908fb = null;
    view7f0908fc.setOnClickListener(null);
    view7f0908fc = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
  }
}
