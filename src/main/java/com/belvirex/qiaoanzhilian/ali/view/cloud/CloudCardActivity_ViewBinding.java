/*
 * Binds CloudCardActivity to its layout. The constructor finds the title, card-password input,
 * card image, subtitle and confirm views by id and stores them in the activity's fields. It routes
 * clicks on the confirm, return_back and tv_cloud_card_qr_code views through debouncing listeners
 * to onJoinContent, onClickBack and onOpenQr. tvCloudCase is not touched here, since the activity
 * looks it up itself. unbind detaches the listeners, clears every field the constructor set, and
 * throws if called a second time.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudCardActivity_ViewBinding implements Unbinder {
  private CloudCardActivity target;

  /**
   * Kept only for unbind; the return_back and QR views have no activity field.
   */
  private View passwordConfirmView;

  private View returnBackView;

  private View qrCodeView;

  @UiThread
  public CloudCardActivity_ViewBinding(CloudCardActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudCardActivity_ViewBinding(final CloudCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.mShowEditText = Utils.findRequiredViewAsType(source, R.id.et_cloud_card_password, "field 'mShowEditText'", EditText.class);
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.card_sample, "field 'mIvCard'", ImageView.class);
    target.mTxCard = Utils.findRequiredViewAsType(source, R.id.tv_card_subtitle, "field 'mTxCard'", TextView.class);
    // One lookup serves both the field and the click binding; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_cloud_card_password_confirm, "field 'tv_cloud_card_password_confirm' and method 'onJoinContent'");
    target.tv_cloud_card_password_confirm = Utils.castView(view, R.id.tv_cloud_card_password_confirm, "field 'tv_cloud_card_password_confirm'", TextView.class);
    passwordConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClickBack'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_card_qr_code, "method 'onOpenQr'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenQr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCardActivity target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mShowEditText = null;
    target.mIvCard = null;
    target.mTxCard = null;
    target.tv_cloud_card_password_confirm = null;

    // Listeners are cleared before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    passwordConfirmView.setOnClickListener(null);
    passwordConfirmView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
  }
}
