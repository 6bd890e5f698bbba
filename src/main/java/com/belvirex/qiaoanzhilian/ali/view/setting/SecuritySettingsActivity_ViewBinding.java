/*
 * Binds SecuritySettingsActivity's annotated fields to views found by id and sends clicks on four
 * views to its onButtonClick. Each click listener is a DebouncingOnClickListener. The clickable
 * views are kept in fields so that unbind can detach their listeners. unbind clears the target's
 * bound fields and the listeners and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class SecuritySettingsActivity_ViewBinding implements Unbinder {
  private SecuritySettingsActivity target;

  private View viewSecurityPwdSwitch;

  private View viewChangeSecurityPwd;

  private View viewEyeIcon;

  private View viewReturnBack;

  @UiThread
  public SecuritySettingsActivity_ViewBinding(SecuritySettingsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecuritySettingsActivity_ViewBinding(final SecuritySettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, with a message built from this description
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.v_security_pwd_switch, "field 'v_security_pwd_switch' and method 'onButtonClick'");
    target.v_security_pwd_switch = view;
    viewSecurityPwdSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tv_title'", TextView.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_change_security_pwd, "field 'rl_change_security_pwd' and method 'onButtonClick'");
    // castView checks that the found view is a RelativeLayout before assigning it, reusing the
    // description for its error.
    target.rl_change_security_pwd = Utils.castView(view, R.id.rl_change_security_pwd, "field 'rl_change_security_pwd'", RelativeLayout.class);
    viewChangeSecurityPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_icon, "field 'eyeIcon' and method 'onButtonClick'");
    target.eyeIcon = Utils.castView(view, R.id.eye_icon, "field 'eyeIcon'", AppCompatImageView.class);
    viewEyeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // return_back only has a click handler and no field in the activity, so the view is kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    viewReturnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecuritySettingsActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_security_pwd is not cleared here because the activity looks it up itself.
    target.v_security_pwd_switch = null;
    target.tv_title = null;
    target.refreshLayout2 = null;
    target.rl_change_security_pwd = null;
    target.eyeIcon = null;

    viewSecurityPwdSwitch.setOnClickListener(null);
    viewSecurityPwdSwitch = null;
    viewChangeSecurityPwd.setOnClickListener(null);
    viewChangeSecurityPwd = null;
    viewEyeIcon.setOnClickListener(null);
    viewEyeIcon = null;
    viewReturnBack.setOnClickListener(null);
    viewReturnBack = null;
  }
}
