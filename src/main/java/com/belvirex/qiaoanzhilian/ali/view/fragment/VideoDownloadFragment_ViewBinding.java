/*
 * Binds VideoDownloadFragment's list and empty-state views with ButterKnife. The constructor looks
 * up each view by id in the given root and assigns it to the fragment's field. unbind nulls those
 * fields and drops the target, so a second call fails.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class VideoDownloadFragment_ViewBinding implements Unbinder {
  private VideoDownloadFragment target;

  public VideoDownloadFragment_ViewBinding(VideoDownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_record_view, "field 'mListView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.group_no_data, "field 'emptyView'", Group.class);
  }

  @Override
  public void unbind() {
    VideoDownloadFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.emptyView = null;
  }
}
