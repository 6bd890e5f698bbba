/*
 * Connects AddDeviceBindSuccessActivity to its layout: it fills txTitle and gives the back, share
 * and ignore views debounced click listeners that call the matching activity methods. Each clicked
 * view is kept in a field so unbind can remove its listener, and unbind clears the activity
 * reference so that it runs at most once.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class AddDeviceBindSuccessActivity_ViewBinding implements Unbinder {
  private AddDeviceBindSuccessActivity target;

  private View view7f090555;

  private View view7f090da1;

  private View view7f090d36;

  public AddDeviceBindSuccessActivity_ViewBinding(AddDeviceBindSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceBindSuccessActivity_ViewBinding(final AddDeviceBindSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the binding, so the exception thrown for a missing view says
    // which field or method failed.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'txTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'back'");
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_share, "method 'share'");
    view7f090da1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_ignore, "method 'ignore'");
    view7f090d36 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ignore();
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceBindSuccessActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;

    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f090da1.setOnClickListener(null);
    view7f090da1 = null;
    view7f090d36.setOnClickListener(null);
    view7f090d36 = null;
  }
}
