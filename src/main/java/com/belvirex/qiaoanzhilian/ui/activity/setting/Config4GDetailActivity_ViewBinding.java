/*
 * Connects the activity's annotated fields and click handlers to its views. The constructor looks
 * up six TextViews and two clickable views in source, which is the window's decor view by default,
 * and unbind undoes all of it. The hotspot and data-card views are not bound here; initView finds
 * them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class Config4GDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private Config4GDetailActivity target;

  private View returnBackView;

  private View selectHighModuFlView;

  public Config4GDetailActivity_ViewBinding(Config4GDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Config4GDetailActivity_ViewBinding(final Config4GDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.mTvIccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'mTvIccid'", TextView.class);
    target.mTvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'mTvImei'", TextView.class);
    target.mTv4GSig = Utils.findRequiredViewAsType(source, R.id.tv_4g_sig, "field 'mTv4GSig'", TextView.class);
    target.mTvCopyIccid = Utils.findRequiredViewAsType(source, R.id.tx_iccid_click_coply, "field 'mTvCopyIccid'", TextView.class);
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'mTvOperator'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    returnBackView = view;
    // DebouncingOnClickListener ignores repeat clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_high_modu_fl, "method 'iccidCopyClick'");
    selectHighModuFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iccidCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    Config4GDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mTvIccid = null;
    target.mTvImei = null;
    target.mTv4GSig = null;
    target.mTvCopyIccid = null;
    target.mTvOperator = null;

    // The click listeners are cleared so these views no longer hold the activity.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    selectHighModuFlView.setOnClickListener(null);
    selectHighModuFlView = null;
  }
}
