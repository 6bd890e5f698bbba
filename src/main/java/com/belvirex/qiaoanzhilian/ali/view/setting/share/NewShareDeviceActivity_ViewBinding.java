/*
 * Connects NewShareDeviceActivity to its layout by filling each annotated field with the view of
 * its id. The email, mobile and region texts are also click targets whose debounced listeners pass
 * the clicked view to the activity's handler. Required lookups fail at construction if a view is
 * missing or of the wrong type. unbind may run once and undoes both the fields and the listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.lib_common_ui.view.ClearEditText;

/**
 * Binds the annotated views of NewShareDeviceActivity and routes the annotated clicks to its
 * handlers.
 */
public class NewShareDeviceActivity_ViewBinding implements Unbinder {
  private NewShareDeviceActivity target;

  private View tvEmailViewRef;

  private View tvMobileViewRef;

  private View tvRegionViewRef;

  /**
   * Without an explicit source, the activity's window decor view is searched for every id.
   */
  public NewShareDeviceActivity_ViewBinding(NewShareDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewShareDeviceActivity_ViewBinding(final NewShareDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.et_clear_edittext = Utils.findRequiredViewAsType(source, R.id.et_clear_edittext, "field 'et_clear_edittext'", ClearEditText.class);
    target.rl_input = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rl_input'", RelativeLayout.class);
    target.rl_qr = Utils.findRequiredViewAsType(source, R.id.rl_qr, "field 'rl_qr'", RelativeLayout.class);
    target.rl_mobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rl_mobile'", RelativeLayout.class);
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.img_statue = Utils.findRequiredViewAsType(source, R.id.img_statue, "field 'img_statue'", ImageView.class);
    // Both arrow indicators are bound as plain Views, not image views.
    target.ivEmailDown = Utils.findRequiredViewAsType(source, R.id.iv_email_down, "field 'ivEmailDown'", View.class);
    target.ivPhoneDown = Utils.findRequiredViewAsType(source, R.id.iv_mobile_down, "field 'ivPhoneDown'", View.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    // Each of these three views is looked up once, cast into its field, and given a listener on
    // the same instance.
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'emailClick'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    tvEmailViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the SD card binding, these handlers receive the clicked view.
        target.emailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'mobileClick'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    tvMobileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'regionClick'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    tvRegionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewShareDeviceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_clear_edittext = null;
    target.tvRegion = null;
    target.rl_input = null;
    target.rl_qr = null;
    target.rl_mobile = null;
    target.rl_account = null;
    target.img_statue = null;
    target.ivEmailDown = null;
    target.ivPhoneDown = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tv_ok = null;
    target.line2 = null;

    // Removing the listeners breaks the link from each view to its listener, which still holds the
    // target.
    tvEmailViewRef.setOnClickListener(null);
    tvEmailViewRef = null;
    tvMobileViewRef.setOnClickListener(null);
    tvMobileViewRef = null;
    tvRegionViewRef.setOnClickListener(null);
    tvRegionViewRef = null;
  }
}
