/*
 * Binds AntiFlickerSettingActivity's annotated fields and click handlers to the views of its
 * layout. The constructor finds each required view, assigns the five image and text views to the
 * activity, and sends return_back clicks to onBackClick and the three mode views to onModeClick.
 * unbind reverses this once, clearing both the fields and the listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class AntiFlickerSettingActivity_ViewBinding implements Unbinder {
  private AntiFlickerSettingActivity target;

  private View view50hzView;

  private View view60hzView;

  private View tvCloseView;

  private View returnBackView;

  public AntiFlickerSettingActivity_ViewBinding(AntiFlickerSettingActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AntiFlickerSettingActivity_ViewBinding(final AntiFlickerSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIv50Hz = Utils.findRequiredViewAsType(source, R.id.iv_50hz, "field 'mIv50Hz'", ImageView.class);
    target.mIv60Hz = Utils.findRequiredViewAsType(source, R.id.iv_60hz, "field 'mIv60Hz'", ImageView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
    // The local view is reused for each clickable view, while the fields keep references so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onBackClick'");
    returnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, which limits repeated requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onModeClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_50hz, "method 'onModeClick'");
    view50hzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_60hz, "method 'onModeClick'");
    view60hzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AntiFlickerSettingActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIv50Hz = null;
    target.mIv60Hz = null;
    target.mTvDescription = null;
    target.mTvTitle = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    view50hzView.setOnClickListener(null);
    view50hzView = null;
    view60hzView.setOnClickListener(null);
    view60hzView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
