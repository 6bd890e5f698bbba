/*
 * Binds the login screen layout activity_belvirex_login_activity to typed fields, one final field
 * for each view in it, plus one bindable flag, mIsPhone. Instances come only from the static
 * inflate methods, which create the view tree through ViewDataBinding.inflateInternal, or from
 * bind, which attaches to a tree that already exists. A concrete subclass implements setIsPhone
 * and decides how that flag changes the views. getIsPhone reads the same field the subclass
 * writes.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.TipEditText;
import com.belvirex.qiaoanzhilian.R;

/**
 * Each public view field is final and is set once by the constructor, so a binding always points
 * at the same view objects; to work on another view tree, inflate or bind a new instance.
 */
public abstract class ActivityBelvirexLoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final ImageView ivLocalLogin;

  @NonNull
  public final AppCompatTextView ivLocalLogin2;

  @NonNull
  public final AppCompatImageView ivLoginType;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatImageView loginLauncher;

  @NonNull
  public final AppCompatImageView loginTopBg;

  @NonNull
  public final TipEditText passwordTipEdit;

  @NonNull
  public final CheckBox rbRememberPassword;

  @NonNull
  public final LinearLayout registerLl;

  @NonNull
  public final ConstraintLayout rlOtherLogin;

  @NonNull
  public final AppCompatTextView tipPhoneText;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvRegisterCount;

  @NonNull
  public final AppCompatTextView tvSupportRegion;

  @NonNull
  public final AppCompatTextView txAgree;

  @NonNull
  public final TextView txLocalLogin;

  @NonNull
  public final TextView txOtherLogin;

  @NonNull
  public final TextView txWechatLogin;

  @NonNull
  public final ShowAndClearEditText userPhoneEdit;

  @NonNull
  public final TipEditText userTipEdit;

  @NonNull
  public final View viewPhoneBg;

  /**
   * Backs getIsPhone. It starts as false and changes only through the subclass's setIsPhone, so
   * reading it before any set returns false.
   */
  @Bindable
  protected boolean mIsPhone;

  protected ActivityBelvirexLoginActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, Group groupPhone, ImageView ivLocalLogin,
      AppCompatTextView ivLocalLogin2, AppCompatImageView ivLoginType, AppCompatImageView ivSelect,
      ImageView ivWechatLogin, ConstraintLayout layoutContent, LinearLayout layoutPolicy,
      View line1, AppCompatImageView loginLauncher, AppCompatImageView loginTopBg,
      TipEditText passwordTipEdit, CheckBox rbRememberPassword, LinearLayout registerLl,
      ConstraintLayout rlOtherLogin, AppCompatTextView tipPhoneText, AppCompatTextView tvAreaCode,
      AppCompatTextView tvLogin, AppCompatTextView tvPassword, AppCompatTextView tvRegisterCount,
      AppCompatTextView tvSupportRegion, AppCompatTextView txAgree, TextView txLocalLogin,
      TextView txOtherLogin, TextView txWechatLogin, ShowAndClearEditText userPhoneEdit,
      TipEditText userTipEdit, View viewPhoneBg) {
    // _localFieldCount tells the base class how many observable fields the subclass watches. Each
    // view argument is then stored as given, so a subclass must pass its views in exactly this
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.groupPhone = groupPhone;
    this.ivLocalLogin = ivLocalLogin;
    this.ivLocalLogin2 = ivLocalLogin2;
    this.ivLoginType = ivLoginType;
    this.ivSelect = ivSelect;
    this.ivWechatLogin = ivWechatLogin;
    this.layoutContent = layoutContent;
    this.layoutPolicy = layoutPolicy;
    this.line1 = line1;
    this.loginLauncher = loginLauncher;
    this.loginTopBg = loginTopBg;
    this.passwordTipEdit = passwordTipEdit;
    this.rbRememberPassword = rbRememberPassword;
    this.registerLl = registerLl;
    this.rlOtherLogin = rlOtherLogin;
    this.tipPhoneText = tipPhoneText;
    this.tvAreaCode = tvAreaCode;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvRegisterCount = tvRegisterCount;
    this.tvSupportRegion = tvSupportRegion;
    this.txAgree = txAgree;
    this.txLocalLogin = txLocalLogin;
    this.txOtherLogin = txOtherLogin;
    this.txWechatLogin = txWechatLogin;
    this.userPhoneEdit = userPhoneEdit;
    this.userTipEdit = userTipEdit;
    this.viewPhoneBg = viewPhoneBg;
  }

  /**
   * A subclass must store the value in mIsPhone and schedule a rebind, because getIsPhone only
   * reads that field.
   */
  public abstract void setIsPhone(boolean isPhone);

  public boolean getIsPhone() {
    return mIsPhone;
  }

  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater: root supplies layout parameters for the top
    // view, and attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<ActivityBelvirexLoginActivityBinding>inflateInternal(inflater, R.layout.activity_belvirex_login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the top view's XML layout parameters, so a caller
    // that adds the view to a parent sets them there.
    return ViewDataBinding.<ActivityBelvirexLoginActivityBinding>inflateInternal(inflater, R.layout.activity_belvirex_login_activity, null, false, component);
  }

  /**
   * The view must be the root of an activity_belvirex_login_activity layout, because the view slots
   * are mapped by that layout's ids and tags.
   */
  public static ActivityBelvirexLoginActivityBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelvirexLoginActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is typed as ViewDataBinding, so the result is cast back to this class.
    return (ActivityBelvirexLoginActivityBinding)bind(component, view, R.layout.activity_belvirex_login_activity);
  }
}
