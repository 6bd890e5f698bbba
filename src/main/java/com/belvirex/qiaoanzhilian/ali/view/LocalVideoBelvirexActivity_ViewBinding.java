/*
 * Connects LocalVideoBelvirexActivity to its layout and routes clicks from eight views to seven of
 * its methods, with both delete views calling DeleteVideos. Each clickable view is found as a
 * plain View, cast to its field type, stored in that field and given a debounced listener that
 * calls one method on the captured activity. unbind undoes this in two steps, clearing the
 * activity's fields first and then detaching the listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds LocalVideoBelvirexActivity's views and its click methods. Each clickable view is also kept
 * here so unbind can remove its listener.
 */
public class LocalVideoBelvirexActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it is null after unbind.
   */
  private LocalVideoBelvirexActivity target;

  private View delete_videos_tvClickView;

  private View delete_videos_tv_newClickView;

  private View tx_backgroundClickView;

  private View function_ivClickView;

  private View img_cancelClickView;

  private View return_backClickView;

  private View all_falseClickView;

  private View all_trueClickView;

  @UiThread
  public LocalVideoBelvirexActivity_ViewBinding(LocalVideoBelvirexActivity target) {
    // Without an explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoBelvirexActivity_ViewBinding(final LocalVideoBelvirexActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The lookup message names both the field and the method because the view serves both. A
    // missing id fails here, before any listener is set.
    view = Utils.findRequiredView(source, R.id.delete_videos_tv, "field 'delete_videos_tv' and method 'DeleteVideos'");
    // castView fails, naming only the field, if the view is not an ImageView.
    target.delete_videos_tv = Utils.castView(view, R.id.delete_videos_tv, "field 'delete_videos_tv'", ImageView.class);
    delete_videos_tvClickView = view;
    // The debounced listener drops clicks that arrive before it re-enables on a later main-thread
    // pass, so one quick double tap does not run DeleteVideos twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DeleteVideos();
      }
    });
    // A second delete control, a TextView, is wired to the same DeleteVideos method, so either
    // view triggers the same call.
    view = Utils.findRequiredView(source, R.id.delete_videos_tv_new, "field 'delete_videos_tv_new' and method 'DeleteVideos'");
    target.delete_videos_tv_new = Utils.castView(view, R.id.delete_videos_tv_new, "field 'delete_videos_tv_new'", TextView.class);
    delete_videos_tv_newClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DeleteVideos();
      }
    });
    // Views without click methods use findRequiredViewAsType and get no click-view field.
    target.rl_hasno = Utils.findRequiredViewAsType(source, R.id.rl_hasno_video, "field 'rl_hasno'", RelativeLayout.class);
    target.mListVeiw = Utils.findRequiredViewAsType(source, R.id.lv_record_view, "field 'mListVeiw'", RecyclerView.class);
    target.functionFl = Utils.findRequiredViewAsType(source, R.id.function_fl, "field 'functionFl'", FrameLayout.class);
    // Clicks on this container call ShowGone.
    view = Utils.findRequiredView(source, R.id.tx_background, "field 'tx_background' and method 'ShowGone'");
    target.tx_background = Utils.castView(view, R.id.tx_background, "field 'tx_background'", LinearLayout.class);
    tx_backgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShowGone();
      }
    });
    view = Utils.findRequiredView(source, R.id.function_iv, "field 'function_iv' and method 'FunctionFl'");
    target.function_iv = Utils.castView(view, R.id.function_iv, "field 'function_iv'", ImageView.class);
    function_ivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FunctionFl();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'ImgCancel'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    img_cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImgCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'ReturnBack'");
    target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
    return_backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReturnBack();
      }
    });
    // all_false and all_true are ImageViews here, so castView rejects any other view type in the
    // layout.
    view = Utils.findRequiredView(source, R.id.all_false, "field 'all_false' and method 'AllFalse'");
    target.all_false = Utils.castView(view, R.id.all_false, "field 'all_false'", ImageView.class);
    all_falseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AllFalse();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_true, "field 'all_true' and method 'AllTrue'");
    target.all_true = Utils.castView(view, R.id.all_true, "field 'all_true'", ImageView.class);
    all_trueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AllTrue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoBelvirexActivity target = this.target;
    // As with any Unbinder, this works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners hold the activity captured by the constructor, so the listener removal below
    // is what releases the views' reference to it.
    target.titleTv = null;
    target.delete_videos_tv = null;
    target.delete_videos_tv_new = null;
    target.rl_hasno = null;
    target.mListVeiw = null;
    target.functionFl = null;
    target.tx_background = null;
    target.function_iv = null;
    target.img_cancel = null;
    target.return_back = null;
    target.all_false = null;
    target.all_true = null;

    // Each stored click view loses its listener and is then dropped. Without this step, taps on a
    // surviving view would still call into the activity.
    delete_videos_tvClickView.setOnClickListener(null);
    delete_videos_tvClickView = null;
    delete_videos_tv_newClickView.setOnClickListener(null);
    delete_videos_tv_newClickView = null;
    tx_backgroundClickView.setOnClickListener(null);
    tx_backgroundClickView = null;
    function_ivClickView.setOnClickListener(null);
    function_ivClickView = null;
    img_cancelClickView.setOnClickListener(null);
    img_cancelClickView = null;
    return_backClickView.setOnClickListener(null);
    return_backClickView = null;
    all_falseClickView.setOnClickListener(null);
    all_falseClickView = null;
    all_trueClickView.setOnClickListener(null);
    all_trueClickView = null;
  }
}
