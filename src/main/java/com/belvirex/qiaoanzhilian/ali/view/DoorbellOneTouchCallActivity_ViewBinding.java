/*
 * Connects DoorbellOneTouchCallActivity to its layout: three view fields are filled by id, and
 * reject and callAnswer are attached to their buttons. The single-argument constructor uses the
 * window's decor view as the search root. unbind reverses it: it clears the fields and listeners,
 * and throws if called a second time.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class DoorbellOneTouchCallActivity_ViewBinding implements Unbinder {
  private DoorbellOneTouchCallActivity target;

  private View viewReject;

  private View viewCallAnswer;

  public DoorbellOneTouchCallActivity_ViewBinding(DoorbellOneTouchCallActivity target) {
    // Needs the content view already set, since the views are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DoorbellOneTouchCallActivity_ViewBinding(final DoorbellOneTouchCallActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or the view has a different type.
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.appCompatImageView3 = Utils.findRequiredViewAsType(source, R.id.appCompatImageView3, "field 'appCompatImageView3'", AppCompatImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reject, "method 'reject'");
    viewReject = view;
    // DebouncingOnClickListener drops clicks that arrive during its debounce window, so quick
    // repeated taps call reject or callAnswer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reject();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_answer, "method 'callAnswer'");
    viewCallAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callAnswer();
      }
    });
  }

  @Override
  public void unbind() {
    DoorbellOneTouchCallActivity target = this.target;
    // Nulling target first makes a second unbind fail with IllegalStateException instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_name = null;
    target.appCompatImageView3 = null;
    target.tv_content = null;

    // Listeners are detached so the buttons no longer hold references to the activity.
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewCallAnswer.setOnClickListener(null);
    viewCallAnswer = null;
  }
}
