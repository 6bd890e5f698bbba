/*
 * Connects LocalVideoPlayActivity's click handlers to its views. Each of five ids is looked up in
 * the source view, and its view gets a debouncing listener that calls share, back, play or pause;
 * both share ids lead to share(). unbind removes those listeners and drops every reference, and a
 * second unbind throws IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LocalVideoPlayActivity_ViewBinding implements Unbinder {
  private LocalVideoPlayActivity target;

  private View view7f090561;

  private View view7f090873;

  private View view7f0907df;

  private View view7f0907de;

  private View view7f090da1;

  @UiThread
  public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoPlayActivity_ViewBinding(final LocalVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string describes the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    view7f090561 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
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
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view7f090873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_restart, "method 'play'");
    view7f0907df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_player, "method 'pause'");
    view7f0907de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pause();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared so the views stop holding references to the activity.
    view7f090561.setOnClickListener(null);
    view7f090561 = null;
    view7f090da1.setOnClickListener(null);
    view7f090da1 = null;
    view7f090873.setOnClickListener(null);
    view7f090873 = null;
    view7f0907df.setOnClickListener(null);
    view7f0907df = null;
    view7f0907de.setOnClickListener(null);
    view7f0907de = null;
  }
}
