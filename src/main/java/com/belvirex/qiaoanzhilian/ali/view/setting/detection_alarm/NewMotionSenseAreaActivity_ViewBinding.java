/*
 * Connects NewMotionSenseAreaActivity to its layout through ButterKnife's Unbinder. The
 * constructor finds each required view in source and casts it into the activity's field. For
 * save_all, function_tv, function_iv and return_back it also installs a DebouncingOnClickListener
 * that calls the matching annotated method. It keeps those four views so unbind can detach their
 * listeners and clear the activity's fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NewMotionSenseAreaActivity_ViewBinding implements Unbinder {
  private NewMotionSenseAreaActivity target;

  private View functionTvView;

  private View functionIvView;

  private View saveAllView;

  private View returnBackView;

  public NewMotionSenseAreaActivity_ViewBinding(NewMotionSenseAreaActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NewMotionSenseAreaActivity_ViewBinding(final NewMotionSenseAreaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView throws
    // if the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.save_all, "field 'save_all' and method 'saveAllArea'");
    target.save_all = Utils.castView(view, R.id.save_all, "field 'save_all'", Button.class);
    saveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAllArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv, "field 'function_tv' and method 'selectAllArea'");
    target.function_tv = Utils.castView(view, R.id.function_tv, "field 'function_tv'", TextView.class);
    functionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.function_iv, "field 'function_iv' and method 'selectOrUnselect'");
    target.function_iv = Utils.castView(view, R.id.function_iv, "field 'function_iv'", ImageView.class);
    functionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrUnselect();
      }
    });
    // region_bg_v has no click handler, so only the field is set.
    target.region_bg_v = Utils.findRequiredViewAsType(source, R.id.region_bg_v, "field 'region_bg_v'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewMotionSenseAreaActivity target = this.target;
    // A second call throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_all = null;
    target.function_tv = null;
    target.function_iv = null;
    target.region_bg_v = null;

    // Detaching the listeners lets these views drop their references to the activity.
    saveAllView.setOnClickListener(null);
    saveAllView = null;
    functionTvView.setOnClickListener(null);
    functionTvView = null;
    functionIvView.setOnClickListener(null);
    functionIvView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
