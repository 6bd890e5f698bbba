/*
 * Connects ThirdLoginAccountBindInfoActivity to its layout by looking up the WeChat switch and
 * title views by ID into the activity's fields. It also attaches debounced click listeners that
 * call wechatBind and back. unbind clears those fields and listeners, and a second unbind call
 * throws because the target is already null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class ThirdLoginAccountBindInfoActivity_ViewBinding implements Unbinder {
  private ThirdLoginAccountBindInfoActivity target;

  private View viewWechatBind;

  private View viewReturnBack;

  public ThirdLoginAccountBindInfoActivity_ViewBinding(ThirdLoginAccountBindInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginAccountBindInfoActivity_ViewBinding(final ThirdLoginAccountBindInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_wechat_bind, "field 'iv_wechat_bind' and method 'wechatBind'");
    target.iv_wechat_bind = view;
    viewWechatBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatBind();
      }
    });
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    viewReturnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginAccountBindInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wechat_bind = null;
    target.tx_title = null;

    // The listeners are removed so that the views no longer hold references back to the activity.
    viewWechatBind.setOnClickListener(null);
    viewWechatBind = null;
    viewReturnBack.setOnClickListener(null);
    viewReturnBack = null;
  }
}
