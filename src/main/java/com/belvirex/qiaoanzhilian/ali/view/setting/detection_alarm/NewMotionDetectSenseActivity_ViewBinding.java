/*
 * Looks up the title, the three selection marks and four clickable frames of
 * NewMotionDetectSenseActivity in the given root view and writes them into the activity's fields.
 * The back arrow calls returnBack, and each of the three mode frames (high, middle, low) calls
 * modeClick with the clicked view, so modeClick has to tell them apart by that view. Every lookup
 * is required: a missing id makes the constructor throw instead of leaving a field null. unbind
 * clears the fields and the listeners and may be called only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of NewMotionDetectSenseActivity and routes the annotated clicks to its
 * handlers.
 */
public class NewMotionDetectSenseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been undone.
   */
  private NewMotionDetectSenseActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View returnIvViewRef;

  private View selectHighModuFlViewRef;

  private View selectMiddleModuFlViewRef;

  private View selectLowModuFlViewRef;

  public NewMotionDetectSenseActivity_ViewBinding(NewMotionDetectSenseActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewMotionDetectSenseActivity_ViewBinding(final NewMotionDetectSenseActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method and appears only in the exception thrown when the
    // id is missing.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.select_high_modu_v = Utils.findRequiredViewAsType(source, R.id.select_high_modu_v, "field 'select_high_modu_v'", View.class);
    target.select_middle_modu_v = Utils.findRequiredViewAsType(source, R.id.select_middle_modu_v, "field 'select_middle_modu_v'", View.class);
    target.select_low_modu_v = Utils.findRequiredViewAsType(source, R.id.select_low_modu_v, "field 'select_low_modu_v'", View.class);
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'returnBack'");
    returnIvViewRef = view;
    // The debouncing listener drops any click that arrives before the main thread re-enables
    // clicks after the previous one, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_high_modu_fl, "method 'modeClick'");
    selectHighModuFlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_middle_modu_fl, "method 'modeClick'");
    selectMiddleModuFlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_low_modu_fl, "method 'modeClick'");
    selectLowModuFlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMotionDetectSenseActivity target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.select_high_modu_v = null;
    target.select_middle_modu_v = null;
    target.select_low_modu_v = null;

    // Removing the listeners drops the references to the activity that the views hold through
    // them.
    returnIvViewRef.setOnClickListener(null);
    returnIvViewRef = null;
    selectHighModuFlViewRef.setOnClickListener(null);
    selectHighModuFlViewRef = null;
    selectMiddleModuFlViewRef.setOnClickListener(null);
    selectMiddleModuFlViewRef = null;
    selectLowModuFlViewRef.setOnClickListener(null);
    selectLowModuFlViewRef = null;
  }
}
