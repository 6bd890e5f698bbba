/*
 * Looks up ten views of SoundAlarmTypeActivity in the given root view and stores them in its
 * fields: the back arrow, the title, four option rows and four selection marks, vAlarmType1 to
 * vAlarmType4. No listeners are attached here, so the activity must wire up clicks on these fields
 * itself. Each lookup is required and typed, so a missing id or a view of another class makes the
 * constructor throw. unbind nulls every field and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of SoundAlarmTypeActivity and routes the annotated clicks to its
 * handlers.
 */
public class SoundAlarmTypeActivity_ViewBinding implements Unbinder {
  /**
   * Not null between construction and unbind; unbind uses null to detect a second call.
   */
  private SoundAlarmTypeActivity target;

  public SoundAlarmTypeActivity_ViewBinding(SoundAlarmTypeActivity target) {
    // Searches the whole window from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SoundAlarmTypeActivity_ViewBinding(final SoundAlarmTypeActivity target, View source) {
    this.target = target;

    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.lin_someone_appears = Utils.findRequiredViewAsType(source, R.id.lin_someone_appears, "field 'lin_someone_appears'", LinearLayout.class);
    target.lin_someone_is_staying = Utils.findRequiredViewAsType(source, R.id.lin_someone_is_staying, "field 'lin_someone_is_staying'", LinearLayout.class);
    target.lin_face_detection = Utils.findRequiredViewAsType(source, R.id.lin_face_detection, "field 'lin_face_detection'", LinearLayout.class);
    target.lin_motion_detection = Utils.findRequiredViewAsType(source, R.id.lin_motion_detection, "field 'lin_motion_detection'", LinearLayout.class);
    target.vAlarmType1 = Utils.findRequiredViewAsType(source, R.id.v_alarm_type1, "field 'vAlarmType1'", View.class);
    target.vAlarmType2 = Utils.findRequiredViewAsType(source, R.id.v_alarm_type2, "field 'vAlarmType2'", View.class);
    target.vAlarmType3 = Utils.findRequiredViewAsType(source, R.id.v_alarm_type3, "field 'vAlarmType3'", View.class);
    target.vAlarmType4 = Utils.findRequiredViewAsType(source, R.id.v_alarm_type4, "field 'vAlarmType4'", View.class);
  }

  @Override
  public void unbind() {
    SoundAlarmTypeActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_back = null;
    target.title_tv = null;
    target.lin_someone_appears = null;
    target.lin_someone_is_staying = null;
    target.lin_face_detection = null;
    target.lin_motion_detection = null;
    target.vAlarmType1 = null;
    target.vAlarmType2 = null;
    target.vAlarmType3 = null;
    target.vAlarmType4 = null;
  }
}
