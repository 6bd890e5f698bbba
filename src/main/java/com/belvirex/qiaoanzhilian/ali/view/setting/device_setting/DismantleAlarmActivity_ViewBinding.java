/*
 * Looks up the back arrow, the title and the switch view of DismantleAlarmActivity in the given
 * root view and stores them in its fields; no listeners are set here. A missing id throws from the
 * constructor. unbind nulls the three fields and throws if it is called a second time.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of DismantleAlarmActivity and routes the annotated clicks to its
 * handlers.
 */
public class DismantleAlarmActivity_ViewBinding implements Unbinder {
  private DismantleAlarmActivity target;

  public DismantleAlarmActivity_ViewBinding(DismantleAlarmActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DismantleAlarmActivity_ViewBinding(final DismantleAlarmActivity target, View source) {
    this.target = target;

    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.swDismantleAlarm = Utils.findRequiredViewAsType(source, R.id.sw_dismantle_alarm, "field 'swDismantleAlarm'", View.class);
  }

  @Override
  public void unbind() {
    DismantleAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_back = null;
    target.title_tv = null;
    target.swDismantleAlarm = null;
  }
}
