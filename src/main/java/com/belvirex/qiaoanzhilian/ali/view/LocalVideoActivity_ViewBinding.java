/*
 * Looks up each view named by the activity's @BindView fields, assigns it into that field, and
 * clears those fields again on unbind.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belvirex.qiaoanzhilian.R;

public class LocalVideoActivity_ViewBinding implements Unbinder {
  private LocalVideoActivity target;

  @UiThread
  public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
    // Without an explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoActivity_ViewBinding(LocalVideoActivity target, View source) {
    this.target = target;

    // Each required lookup fails, with the quoted field name in its message, if the id is absent
    // or the view has another type. A layout change therefore surfaces at bind time rather than
    // later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    target.function_iv = Utils.findRequiredViewAsType(source, R.id.function_iv, "field 'function_iv'", ImageView.class);
    target.tvCancelAll = Utils.findRequiredViewAsType(source, R.id.tv_cancel_all, "field 'tvCancelAll'", TextView.class);
    target.all_true = Utils.findRequiredView(source, R.id.all_true, "field 'all_true'");
    target.all_false = Utils.findRequiredView(source, R.id.all_false, "field 'all_false'");
    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager2'", ViewPager2.class);
    target.mViewEditSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewEditSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoActivity target = this.target;
    // A second unbind throws because target was cleared by the first one. Afterwards the
    // activity's view fields are null, and the activity's getCurrentPage checks for that on the
    // pager.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.img_cancel = null;
    target.function_iv = null;
    target.tvCancelAll = null;
    target.all_true = null;
    target.all_false = null;
    target.return_back = null;
    target.tabLayout = null;
    target.viewPager2 = null;
    target.mViewEditSpace = null;
  }
}
