/*
 * Binds a SetWifiPasswordActivity to its layout. The constructor looks up the title, the password
 * input and two text views by id and stores them in the activity's fields. It attaches debouncing
 * click listeners that forward to the activity's onSetPassword, factoryReset, quit and closePwdBtn
 * methods. The four clicked views are also kept here so unbind can later detach their listeners.
 * unbind then nulls the activity fields and this binding's own references, and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class SetWifiPasswordActivity_ViewBinding implements Unbinder {
  private SetWifiPasswordActivity target;

  /**
   * Each of these four view fields keeps a clicked view only so unbind can remove its listener;
   * the return_back and close_pwd_iv views have no matching activity field.
   */
  private View passwordSelectView;

  private View factoryResetView;

  private View returnBackView;

  private View closePwdView;

  @UiThread
  public SetWifiPasswordActivity_ViewBinding(SetWifiPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWifiPasswordActivity_ViewBinding(final SetWifiPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.et_input_local_wifi_password = Utils.findRequiredViewAsType(source, R.id.et_input_local_wifi_password, "field 'et_input_local_wifi_password'", EditText.class);
    // findRequiredView throws if the id is absent from source; the description string is only used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tv_local_set_password_select, "field 'tv_local_set_password_select' and method 'onSetPassword'");
    target.tv_local_set_password_select = Utils.castView(view, R.id.tv_local_set_password_select, "field 'tv_local_set_password_select'", TextView.class);
    passwordSelectView = view;
    // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession, so a
    // fast double tap triggers onSetPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_factory_reset, "field 'tx_factory_reset' and method 'factoryReset'");
    target.tx_factory_reset = Utils.castView(view, R.id.tx_factory_reset, "field 'tx_factory_reset'", TextView.class);
    factoryResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.factoryReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'quit'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_pwd_iv, "method 'closePwdBtn'");
    closePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePwdBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWifiPasswordActivity target = this.target;
    // A second unbind call fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.et_input_local_wifi_password = null;
    target.tv_local_set_password_select = null;
    target.tx_factory_reset = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    passwordSelectView.setOnClickListener(null);
    passwordSelectView = null;
    factoryResetView.setOnClickListener(null);
    factoryResetView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    closePwdView.setOnClickListener(null);
    closePwdView = null;
  }
}
