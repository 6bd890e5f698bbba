/*
 * Binds RegisterActivity's annotated fields to views under a root view and routes seven debounced
 * click targets to the activity's handlers, then releases both in unbind. Fields are filled in
 * layout-lookup order, and each clickable view is also stored in its own field so its listener can
 * be detached later. The agreement text and the agreement icon both call agree(), so either one
 * triggers the same action. unbind nulls all seventeen activity fields, then clears the seven
 * listeners, and throws if called twice.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.TipEditText;
import com.belvirex.qiaoanzhilian.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings are gone.
   */
  private RegisterActivity target;

  /**
   * Each of these fields keeps one click target so unbind can remove its listener;
   * tv_support_region and rl_click_back have no activity field, so these are their only
   * references.
   */
  private View view2131297131;

  private View view2131297892;

  private View view2131297488;

  private View view2131298003;

  private View view2131298019;

  private View view2131298428;

  private View view2131298417;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the stated type, so layout
    // changes that swap a view's class fail here at bind time.
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_country_text, "field 'selectTv'", TextView.class);
    target.userTipEdit = Utils.findRequiredViewAsType(source, R.id.user_tip_edit, "field 'userTipEdit'", TipEditText.class);
    // The phone field is bound as a ShowAndClearEditText while the user and password fields are
    // TipEditText; the layout must use exactly these classes or subclasses.
    target.phoneTipEdit = Utils.findRequiredViewAsType(source, R.id.user_phone_edit, "field 'phoneTipEdit'", ShowAndClearEditText.class);
    target.passTipEdit = Utils.findRequiredViewAsType(source, R.id.password_tip_edit, "field 'passTipEdit'", TipEditText.class);
    target.passConfirmTipEdit = Utils.findRequiredViewAsType(source, R.id.password_confirm_tip_edit, "field 'passConfirmTipEdit'", TipEditText.class);
    // A ConstraintLayout Group, letting the activity change the phone-related views' visibility
    // together.
    target.mGroupPhone = Utils.findRequiredViewAsType(source, R.id.group_phone, "field 'mGroupPhone'", Group.class);
    // The register button is looked up once and used both as the field and as the click target
    // that calls clickRegister.
    view = Utils.findRequiredView(source, R.id.tv_register_next_button, "field 'tv_register_next_button' and method 'clickRegister'");
    target.tv_register_next_button = Utils.castView(view, R.id.tv_register_next_button, "field 'tv_register_next_button'", TextView.class);
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    // tx_agree and iv_select (below) both call agree(), so tapping the text or the icon runs the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tx_agree, "field 'tx_agree' and method 'agree'");
    target.tx_agree = Utils.castView(view, R.id.tx_agree, "field 'tx_agree'", TextView.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'agree'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    // Bound as a TextView, so the view with this id must be a TextView or a subclass despite the
    // rl_ prefix.
    target.rl_register_password_tips = Utils.findRequiredViewAsType(source, R.id.rl_register_password_tips, "field 'rl_register_password_tips'", TextView.class);
    // tvEmail and tvPhone call onEmailClick and onPhoneClick respectively, each through its own
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onEmailClick'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view2131298003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onPhoneClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131298019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    target.ivPhoneSelected = Utils.findRequiredViewAsType(source, R.id.iv_phone_down, "field 'ivPhoneSelected'", ImageView.class);
    target.ivEmailDown = Utils.findRequiredViewAsType(source, R.id.iv_email_down, "field 'ivEmailDown'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvCode'", TextView.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.mPhoneView = Utils.findRequiredView(source, R.id.view_phone_bg, "field 'mPhoneView'");
    target.mTvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tip_phone_text, "field 'mTvPhoneTips'", TextView.class);
    // tv_support_region and rl_click_back are click-only: no field is set, and the taps go to
    // onSupportCountryClick and clickBack.
    view = Utils.findRequiredView(source, R.id.tv_support_region, "method 'onSupportCountryClick'");
    view2131298428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_back, "method 'clickBack'");
    view2131298417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of working on a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field bound in the constructor is nulled, so the activity must not touch them
    // after unbind.
    target.selectTv = null;
    target.userTipEdit = null;
    target.phoneTipEdit = null;
    target.passTipEdit = null;
    target.passConfirmTipEdit = null;
    target.mGroupPhone = null;
    target.tv_register_next_button = null;
    target.tx_agree = null;
    target.iv_select = null;
    target.rl_register_password_tips = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.ivPhoneSelected = null;
    target.ivEmailDown = null;
    target.mTvCode = null;
    target.mPhoneView = null;
    target.mTvPhoneTips = null;

    // Listeners are removed in a different order from how they were set, which does not matter
    // because each view is handled independently before its reference is dropped.
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131298428.setOnClickListener(null);
    view2131298428 = null;
    view2131298417.setOnClickListener(null);
    view2131298417 = null;
  }
}
