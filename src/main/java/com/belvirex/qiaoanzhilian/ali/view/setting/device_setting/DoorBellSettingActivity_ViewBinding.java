/*
 * Looks up the back arrow, the title and the two rows linRingingTone and linDismantleAlarm of
 * DoorBellSettingActivity in the given root view; no listeners are set here. Every lookup is
 * required and typed, so a missing or wrongly typed view throws from the constructor. unbind nulls
 * the four fields and throws if it is called again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of DoorBellSettingActivity and routes the annotated clicks to its
 * handlers.
 */
public class DoorBellSettingActivity_ViewBinding implements Unbinder {
  private DoorBellSettingActivity target;

  public DoorBellSettingActivity_ViewBinding(DoorBellSettingActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DoorBellSettingActivity_ViewBinding(final DoorBellSettingActivity target, View source) {
    this.target = target;

    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.linRingingTone = Utils.findRequiredViewAsType(source, R.id.lin_ringing_tone, "field 'linRingingTone'", LinearLayout.class);
    target.linDismantleAlarm = Utils.findRequiredViewAsType(source, R.id.lin_dismantle_alarm, "field 'linDismantleAlarm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoorBellSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_back = null;
    target.title_tv = null;
    target.linRingingTone = null;
    target.linDismantleAlarm = null;
  }
}
