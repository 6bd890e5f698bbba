/*
 * Connects clicks on the return_back view to CommonProblemActvity.back through a debouncing
 * listener and removes that listener again in unbind.
 */
package com.belvirex.biz.about_us;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.biz.R;

public class CommonProblemActvity_ViewBinding implements Unbinder {
  private CommonProblemActvity target;

  private View view1779;

  public CommonProblemActvity_ViewBinding(CommonProblemActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonProblemActvity_ViewBinding(final CommonProblemActvity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks return_back; the quoted text names the target method in that
    // error.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view1779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1779.setOnClickListener(null);
    view1779 = null;
  }
}
