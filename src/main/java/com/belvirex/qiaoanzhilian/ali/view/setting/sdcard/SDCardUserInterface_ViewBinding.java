/*
 * Connects SDCardUserInterface to its layout: each annotated field is filled with the view of its
 * id. The five clickable views get debounced listeners that call the target's handler with no
 * argument. Every lookup is required, so a missing view or one of the wrong type fails while the
 * constructor runs. unbind nulls the fields and detaches the listeners, and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.lib_common_ui.view.MyProgressView;

/**
 * Binds the annotated views of SDCardUserInterface and routes the annotated clicks to its
 * handlers.
 */
public class SDCardUserInterface_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private SDCardUserInterface target;

  /**
   * These click-target references are kept only so unbind can remove their listeners.
   */
  private View videoMarkRedSwitchViewRef;

  private View recordModeSwitchViewRef;

  private View returnBackIbtnViewRef;

  private View recordTimeRlViewRef;

  private View recordSwitchViewRef;

  public SDCardUserInterface_ViewBinding(final SDCardUserInterface target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear only in the exception raised when a view is missing or of the
    // wrong type.
    target.sd_residual_capacity_tv = Utils.findRequiredViewAsType(source, R.id.sd_residual_capacity_tv, "field 'sd_residual_capacity_tv'", TextView.class);
    target.sd_total_capacity_tv = Utils.findRequiredViewAsType(source, R.id.sd_total_capacity_tv, "field 'sd_total_capacity_tv'", TextView.class);
    target.sd_use_capacity_tv = Utils.findRequiredViewAsType(source, R.id.sd_use_capacity_tv, "field 'sd_use_capacity_tv'", TextView.class);
    target.tx_sd_status = Utils.findRequiredViewAsType(source, R.id.tx_sd_status, "field 'tx_sd_status'", TextView.class);
    target.bt_format = Utils.findRequiredViewAsType(source, R.id.bt_format, "field 'bt_format'", TextView.class);
    target.record_mode_tv = Utils.findRequiredViewAsType(source, R.id.record_mode_tv, "field 'record_mode_tv'", TextView.class);
    target.mRlRecordMode = Utils.findRequiredViewAsType(source, R.id.rl_record_mode, "field 'mRlRecordMode'", RelativeLayout.class);
    target.tx_record_mode = Utils.findRequiredViewAsType(source, R.id.tx_record_mode, "field 'tx_record_mode'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleName'", TextView.class);
    target.myProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'myProgressView'", MyProgressView.class);
    target.pbTotalCapacity = Utils.findRequiredViewAsType(source, R.id.pb_total_capacity, "field 'pbTotalCapacity'", ProgressBar.class);
    target.pbRemainingCapacity = Utils.findRequiredViewAsType(source, R.id.pb_remaining_capacity, "field 'pbRemainingCapacity'", ProgressBar.class);
    target.rl_video_mark_red = Utils.findRequiredViewAsType(source, R.id.rl_video_mark_red, "field 'rl_video_mark_red'", RelativeLayout.class);
    target.tx_video_mark_red = Utils.findRequiredViewAsType(source, R.id.tx_video_mark_red, "field 'tx_video_mark_red'", TextView.class);
    target.rl_sd_status = Utils.findRequiredViewAsType(source, R.id.rl_sd_status, "field 'rl_sd_status'", RelativeLayout.class);
    target.fl_progress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
    target.rl_sd_total_capacity = Utils.findRequiredViewAsType(source, R.id.rl_sd_total_capacity, "field 'rl_sd_total_capacity'", RelativeLayout.class);
    target.rl_sd_remaining_capacity = Utils.findRequiredViewAsType(source, R.id.rl_sd_remaining_capacity, "field 'rl_sd_remaining_capacity'", RelativeLayout.class);
    // Three switches need no field, only a click handler, so each view is looked up just for its
    // listener.
    view = Utils.findRequiredView(source, R.id.video_mark_red_switch, "method 'videoMarkRedSet'");
    videoMarkRedSwitchViewRef = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's posted
    // re-enable has run, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoMarkRedSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_mode_switch, "method 'setRecordMode'");
    recordModeSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRecordMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back_ibtn, "method 'returnBackClick'");
    returnBackIbtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackClick();
      }
    });
    // This view is both a field and a click target: it is looked up once, cast into the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.record_time_rl, "field 'record_time_rl' and method 'gotoRecordModel'");
    target.record_time_rl = Utils.castView(view, R.id.record_time_rl, "field 'record_time_rl'", RelativeLayout.class);
    recordTimeRlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecordModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_switch, "field 'record_switch' and method 'setRecordSwitch'");
    // record_switch is bound as a plain View, so only View methods are available on the field.
    target.record_switch = Utils.castView(view, R.id.record_switch, "field 'record_switch'", View.class);
    recordSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRecordSwitch();
      }
    });
  }

  @Override
  public void unbind() {
    SDCardUserInterface target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the target from holding views of a layout that may be gone.
    target.sd_residual_capacity_tv = null;
    target.sd_total_capacity_tv = null;
    target.sd_use_capacity_tv = null;
    target.tx_sd_status = null;
    target.bt_format = null;
    target.record_switch = null;
    target.record_mode_tv = null;
    target.mRlRecordMode = null;
    target.tx_record_mode = null;
    target.titleName = null;
    target.record_time_rl = null;
    target.myProgressView = null;
    target.pbTotalCapacity = null;
    target.pbRemainingCapacity = null;
    target.rl_video_mark_red = null;
    target.tx_video_mark_red = null;
    target.rl_sd_status = null;
    target.fl_progress = null;
    target.rl_sd_total_capacity = null;
    target.rl_sd_remaining_capacity = null;

    // Removing the listeners breaks the link from each view to its anonymous listener, which still
    // holds the target.
    videoMarkRedSwitchViewRef.setOnClickListener(null);
    videoMarkRedSwitchViewRef = null;
    recordModeSwitchViewRef.setOnClickListener(null);
    recordModeSwitchViewRef = null;
    returnBackIbtnViewRef.setOnClickListener(null);
    returnBackIbtnViewRef = null;
    recordTimeRlViewRef.setOnClickListener(null);
    recordTimeRlViewRef = null;
    recordSwitchViewRef.setOnClickListener(null);
    recordSwitchViewRef = null;
  }
}
