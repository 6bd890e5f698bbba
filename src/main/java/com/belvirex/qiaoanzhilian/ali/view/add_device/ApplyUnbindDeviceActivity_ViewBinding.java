/*
 * Binds the activity's views and click handlers from its layout. It looks up each view by id,
 * assigns it to the matching activity field, and wires the clickable views to the activity's
 * methods. The constructor that takes only the activity binds against the window's decor view.
 * Clickable views are kept in fields so that unbind can detach their listeners and null the
 * activity's view fields, and unbind can succeed only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ApplyUnbindDeviceActivity_ViewBinding implements Unbinder {
  private ApplyUnbindDeviceActivity target;

  private View view7f090470;

  private View view7f09051d;

  private View view7f090d31;

  private View view7f090873;

  private View view7f090da8;

  public ApplyUnbindDeviceActivity_ViewBinding(ApplyUnbindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyUnbindDeviceActivity_ViewBinding(final ApplyUnbindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    target.et_bind_phone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'et_bind_phone'", EditText.class);
    target.et_unbind_reason = Utils.findRequiredViewAsType(source, R.id.et_unbind_reason, "field 'et_unbind_reason'", EditText.class);
    // Both iv_add and iv_photo call choosePicture, each through a DebouncingOnClickListener that
    // drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'choosePicture'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view7f090470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'choosePicture'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", RoundedImageView.class);
    view7f09051d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePicture();
      }
    });
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    // This view is both stored in txGetVerifyCode and wired to getVerificationCode. The activity
    // later toggles its clickable state and label.
    view = Utils.findRequiredView(source, R.id.tx_get_verification_code, "field 'txGetVerifyCode' and method 'getVerificationCode'");
    target.txGetVerifyCode = Utils.castView(view, R.id.tx_get_verification_code, "field 'txGetVerifyCode'", TextView.class);
    view7f090d31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.web_view_code, "field 'mVerificationCodeView'", VerificationCodeView.class);
    // return_back and tx_submit_apply are bound only for clicks and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_submit_apply, "method 'applyUnbindDevice'");
    view7f090da8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyUnbindDevice();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyUnbindDeviceActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is what its txGetVerifyCode null
    // checks test for.
    target.tx_title = null;
    target.et_contact_phone = null;
    target.et_bind_phone = null;
    target.et_unbind_reason = null;
    target.iv_add = null;
    target.iv_photo = null;
    target.et_verification_code = null;
    target.txGetVerifyCode = null;
    target.mVerificationCodeView = null;

    // Removing each listener drops the view's reference to the listener that calls back into the
    // activity.
    view7f090470.setOnClickListener(null);
    view7f090470 = null;
    view7f09051d.setOnClickListener(null);
    view7f09051d = null;
    view7f090d31.setOnClickListener(null);
    view7f090d31 = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
    view7f090da8.setOnClickListener(null);
    view7f090da8 = null;
  }
}
