/*
 * Connects RecordModeSetActivity's bound fields and click handlers to views in its layout, and
 * undoes this on unbind. The constructor looks up each required view in source, which is the
 * window's decor view when only the activity is given. It then assigns the fields and attaches
 * debouncing click listeners that call the activity's handlers. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind also nulls the activity's view fields and
 * may be called only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class RecordModeSetActivity_ViewBinding implements Unbinder {
  private RecordModeSetActivity target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view2131298419;

  private View view2131297050;

  private View view2131297046;

  private View view2131297065;

  private View view2131297064;

  public RecordModeSetActivity_ViewBinding(RecordModeSetActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecordModeSetActivity_ViewBinding(final RecordModeSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with the quoted field
    // description, so the layout and the fields must stay in step.
    target.mTxTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTxTitle'", TextView.class);
    target.vselect_all_day_video = Utils.findRequiredViewAsType(source, R.id.vselect_all_day_video, "field 'vselect_all_day_video'", ImageView.class);
    target.vselect_detect_video = Utils.findRequiredViewAsType(source, R.id.vselect_detect_video, "field 'vselect_detect_video'", ImageView.class);
    target.vselect_block_video = Utils.findRequiredViewAsType(source, R.id.vselect_block_video, "field 'vselect_block_video'", ImageView.class);
    // fl_time_video_record is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.fl_time_video_record, "field 'flTimeVideoRecord' and method 'timeVideoRecord'");
    target.flTimeVideoRecord = Utils.castView(view, R.id.fl_time_video_record, "field 'flTimeVideoRecord'", RelativeLayout.class);
    view2131297064 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main loop has run once
    // after a click, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeVideoRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_detect_video, "method 'setDetectVideo'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDetectVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_day_video, "method 'setAllDayVideo'");
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAllDayVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_time_video_record_block, "method 'setBlockTime'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBlockTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RecordModeSetActivity target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxTitle = null;
    target.vselect_all_day_video = null;
    target.vselect_detect_video = null;
    target.vselect_block_video = null;
    target.flTimeVideoRecord = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
  }
}
