/*
 * Connects the return_iv view of a BleBinActivity to its exitPage method with a debounced click
 * listener, and removes that link on unbind.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class BleBinActivity_ViewBinding implements Unbinder {
  private BleBinActivity target;

  private View view7f090876;

  public BleBinActivity_ViewBinding(BleBinActivity target) {
    // Uses the window's decor view as the root in which return_iv is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public BleBinActivity_ViewBinding(final BleBinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'exitPage'");
    view7f090876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitPage();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090876.setOnClickListener(null);
    view7f090876 = null;
  }
}
