/*
 * Binds ChangePasswordActivity's views with ButterKnife. The constructor looks up five views into
 * the activity's fields. It also looks up the submit button, which is stored in tv_change_button
 * and given a debounced listener calling onChangePasswordButton, and the back view, whose listener
 * calls onBackClick. Both clickable views are also held here so unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f090b5b;

  private View view7f090873;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_clear_change_input_phone, "field 'et_input_phone'", TextView.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_show_change_old_password, "field 'et_old_password'", ShowAndClearEditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_show_change_new_password, "field 'et_new_password'", ShowAndClearEditText.class);
    target.confirm_new_password = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'confirm_new_password'", ShowAndClearEditText.class);
    // The submit button is looked up once, then castView checks that it is a TextView before
    // assigning the field, so one lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_change_button, "field 'tv_change_button' and method 'onChangePasswordButton'");
    target.tv_change_button = Utils.castView(view, R.id.tv_change_button, "field 'tv_change_button'", TextView.class);
    view7f090b5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onBackClick'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // unbind works only once: calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.et_input_phone = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.confirm_new_password = null;
    target.tv_change_button = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbind.
    view7f090b5b.setOnClickListener(null);
    view7f090b5b = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
  }
}
