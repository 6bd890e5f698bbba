/*
 * Wires LocalVideoFragment's annotated fields to views in the inflated layout, looked up by ID and
 * cast to the declared type, and forwards debounced taps on tx_background to ShowGone. unbind
 * nulls those fields, detaches the click listener and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.DefaultLoadingView;
import com.belvirex.qiaoanzhilian.R;

public class LocalVideoFragment_ViewBinding implements Unbinder {
  private LocalVideoFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View txBackgroundView;

  @UiThread
  public LocalVideoFragment_ViewBinding(final LocalVideoFragment target, View source) {
    this.target = target;

    target.delete_videos_tv = Utils.findRequiredViewAsType(source, R.id.delete_videos_tv, "field 'delete_videos_tv'", ImageView.class);
    target.delete_videos_tv_new = Utils.findRequiredViewAsType(source, R.id.delete_videos_tv_new, "field 'delete_videos_tv_new'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.group_no_data, "field 'emptyView'", Group.class);
    target.mListVeiw = Utils.findRequiredViewAsType(source, R.id.lv_record_view, "field 'mListVeiw'", RecyclerView.class);
    View view;
    // The same view serves as a field and as the click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tx_background, "field 'tx_background' and method 'ShowGone'");
    target.tx_background = Utils.castView(view, R.id.tx_background, "field 'tx_background'", LinearLayout.class);
    txBackgroundView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before ShowGone is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShowGone();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoading'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_videos_tv = null;
    target.delete_videos_tv_new = null;
    target.emptyView = null;
    target.mListVeiw = null;
    target.tx_background = null;
    target.mLoading = null;

    txBackgroundView.setOnClickListener(null);
    txBackgroundView = null;
  }
}
