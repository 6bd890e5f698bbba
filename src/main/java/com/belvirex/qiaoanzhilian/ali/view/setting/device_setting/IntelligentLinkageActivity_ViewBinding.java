/*
 * Connects IntelligentLinkageActivity to its layout. It looks up title_tv and switch_view into the
 * activity's fields. It routes clicks on switch_view, return_back and linkage_correction_layout to
 * onButtonClick through debouncing listeners. Each clickable view is kept in a field so unbind can
 * detach its listener later.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class IntelligentLinkageActivity_ViewBinding implements Unbinder {
  private IntelligentLinkageActivity target;

  private View view2131298942;

  private View view2131298419;

  private View view2131297894;

  public IntelligentLinkageActivity_ViewBinding(IntelligentLinkageActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentLinkageActivity_ViewBinding(final IntelligentLinkageActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw, quoting the given description, when the id is missing from the
    // layout.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_view, "field 'switchView' and method 'onButtonClick'");
    target.switchView = view;
    view2131298942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // This view gets only a click listener; the activity's linkage_correction_layout field is
    // filled by its own initView.
    view = Utils.findRequiredView(source, R.id.linkage_correction_layout, "method 'onButtonClick'");
    view2131297894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentLinkageActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.switchView = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    view2131298942.setOnClickListener(null);
    view2131298942 = null;
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
    view2131297894.setOnClickListener(null);
    view2131297894 = null;
  }
}
