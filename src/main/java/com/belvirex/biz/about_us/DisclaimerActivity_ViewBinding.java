/*
 * Fills DisclaimerActivity's titleTv and tx_disclaimer fields from the view tree and routes
 * return_back clicks to returnBack; unbind clears all of these links.
 */
package com.belvirex.biz.about_us;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.biz.R;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  private DisclaimerActivity target;

  private View view1779;

  public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, View source) {
    this.target = target;

    View view;
    // Fails, naming the quoted field, if the id is missing or the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tx_disclaimer = Utils.findRequiredViewAsType(source, R.id.tx_disclaimer, "field 'tx_disclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    view1779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the field is cleared, so its view fields can still be
    // nulled afterwards; a second unbind throws.
    DisclaimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tx_disclaimer = null;

    view1779.setOnClickListener(null);
    view1779 = null;
  }
}
