/*
 * Binds PersonalInformationActivity's annotated fields to views under a root view, installs
 * debounced click listeners that call the activity's handler methods, and undoes both in unbind.
 * The one-argument constructor uses the activity window's decor view as the root. Each clickable
 * view is kept in its own field so unbind can detach its listener afterwards. unbind nulls the
 * activity's view fields first and then removes the listeners, and it can succeed only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to reject a second call.
   */
  private PersonalInformationActivity target;

  /**
   * Each of these fields holds one click target purely so unbind can remove its listener;
   * rl_log_out and return_back have no field on the activity and are reachable only this way.
   */
  private View view2131298598;

  private View view2131298468;

  private View view2131297023;

  private View view2131298635;

  private View view2131298555;

  private View view2131298419;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Binding against the decor view means any view in the activity's window can be found, so the
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given type; the
    // quoted text only names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvEmailNumber = Utils.findRequiredViewAsType(source, R.id.tv_email_number, "field 'tvEmailNumber'", TextView.class);
    target.rlEmailNumber = Utils.findRequiredViewAsType(source, R.id.rl_email_number, "field 'rlEmailNumber'", RelativeLayout.class);
    target.ivQrCodeRight = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_right, "field 'ivQrCodeRight'", ImageView.class);
    // Views that are both a field and a click target are looked up once, then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rl_qr_code_img, "field 'rlQrCodeImg' and method 'onQrCodeClick'");
    target.rlQrCodeImg = Utils.castView(view, R.id.rl_qr_code_img, "field 'rlQrCodeImg'", RelativeLayout.class);
    view2131298598 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back to the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrCodeClick();
      }
    });
    target.ivChangePasswordRight = Utils.findRequiredViewAsType(source, R.id.iv_change_password_right, "field 'ivChangePasswordRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onChangePasswordClick'");
    target.rlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
    view2131298468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_app_btn, "field 'exit_app_btn' and method 'exit'");
    target.exit_app_btn = Utils.castView(view, R.id.exit_app_btn, "field 'exit_app_btn'", TextView.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.tx_third_login = Utils.findRequiredViewAsType(source, R.id.tx_third_login, "field 'tx_third_login'", TextView.class);
    target.iv_third_login = Utils.findRequiredViewAsType(source, R.id.iv_third_login, "field 'iv_third_login'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_third_party_login, "field 'rl_third_party_login' and method 'thirdPartyLoginAccountBind'");
    target.rl_third_party_login = Utils.castView(view, R.id.rl_third_party_login, "field 'rl_third_party_login'", RelativeLayout.class);
    view2131298635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdPartyLoginAccountBind();
      }
    });
    // rl_log_out has no activity field; its clicks go to accountSecurityNew, which opens the
    // account-security screen.
    view = Utils.findRequiredView(source, R.id.rl_log_out, "method 'accountSecurityNew'");
    view2131298555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountSecurityNew();
      }
    });
    // The back control only finishes the activity; there is no field for it.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'Return_back'");
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Return_back();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind throws IllegalStateException instead of dereferencing views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in the activity
    // throws NullPointerException.
    target.titleTv = null;
    target.tvEmailNumber = null;
    target.rlEmailNumber = null;
    target.ivQrCodeRight = null;
    target.rlQrCodeImg = null;
    target.ivChangePasswordRight = null;
    target.rlChangePassword = null;
    target.exit_app_btn = null;
    target.tx_third_login = null;
    target.iv_third_login = null;
    target.rl_third_party_login = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity; the listeners set in initEntries are not touched here.
    view2131298598.setOnClickListener(null);
    view2131298598 = null;
    view2131298468.setOnClickListener(null);
    view2131298468 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131298635.setOnClickListener(null);
    view2131298635 = null;
    view2131298555.setOnClickListener(null);
    view2131298555 = null;
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
  }
}
