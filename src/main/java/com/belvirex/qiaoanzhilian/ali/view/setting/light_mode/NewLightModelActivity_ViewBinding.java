/*
 * Looks up NewLightModelActivity's views under a root view, assigns them to its fields, and gives
 * six of them click listeners that call the activity's handlers; unbind undoes both. Every lookup
 * is required, so binding has to happen after the layout is set, and unbind may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the annotated views of NewLightModelActivity and routes the annotated clicks to its
 * handlers.
 */
public class NewLightModelActivity_ViewBinding implements Unbinder {
  private NewLightModelActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them; return_back has no field on the
   * activity, so this is its only reference.
   */
  private View returnBackViewRef;

  private View clLightPlanViewRef;

  private View clLightModelViewRef;

  private View clLightModel1ViewRef;

  private View clLightModel2ViewRef;

  private View clTimeShowViewRef;

  public NewLightModelActivity_ViewBinding(NewLightModelActivity target) {
    // Without a given root, the window's decor view is searched, which needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public NewLightModelActivity_ViewBinding(final NewLightModelActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted description in its message, when the ID is
    // missing or the view has another type.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView21 = Utils.findRequiredViewAsType(source, R.id.imageView21, "field 'imageView21'", ImageView.class);
    target.imageView211 = Utils.findRequiredViewAsType(source, R.id.imageView211, "field 'imageView211'", ImageView.class);
    // Field and ID names differ here (title_tv, and tv_light_tart_time for start_time_tv), so a
    // rename on either side must keep the pair.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tv_title'", TextView.class);
    target.tv_light_control_select = Utils.findRequiredViewAsType(source, R.id.tv_light_control_select, "field 'tv_light_control_select'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.tv_light_tart_time, "field 'start_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onExit'");
    returnBackViewRef = view;
    // Butterknife's debouncing listeners share one flag, so after any bound click, further clicks
    // on any of these views are dropped until the next frame; a fast double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_light_plan, "field 'cl_light_plan' and method 'lightModePlan'");
    // The same view serves as field and click source; castView checks that it is a
    // ConstraintLayout.
    target.cl_light_plan = Utils.castView(view, R.id.cl_light_plan, "field 'cl_light_plan'", ConstraintLayout.class);
    clLightPlanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lightModePlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_light_model, "field 'cl_light_model' and method 'showPopWindow'");
    target.cl_light_model = Utils.castView(view, R.id.cl_light_model, "field 'cl_light_model'", ConstraintLayout.class);
    clLightModelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_light_model1, "field 'cl_light_model1' and method 'showPopWindow1'");
    target.cl_light_model1 = Utils.castView(view, R.id.cl_light_model1, "field 'cl_light_model1'", ConstraintLayout.class);
    clLightModel1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopWindow1();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_light_model2, "field 'cl_light_model2' and method 'showPopWindow2'");
    target.cl_light_model2 = Utils.castView(view, R.id.cl_light_model2, "field 'cl_light_model2'", ConstraintLayout.class);
    clLightModel2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopWindow2();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_time_show, "field 'cl_time_show' and method 'jump'");
    target.cl_time_show = Utils.castView(view, R.id.cl_time_show, "field 'cl_time_show'", ConstraintLayout.class);
    clTimeShowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of touching nulled
    // references.
    NewLightModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled, so using one of these views after unbind fails with a
    // NullPointerException.
    target.imageView2 = null;
    target.imageView21 = null;
    target.imageView211 = null;
    target.tv_title = null;
    target.tv_light_control_select = null;
    target.cl_time_show = null;
    target.start_time_tv = null;
    target.cl_light_plan = null;
    target.cl_light_model = null;
    target.cl_light_model2 = null;
    target.cl_light_model1 = null;

    // Listeners are removed so the views no longer call into the activity.
    returnBackViewRef.setOnClickListener(null);
    returnBackViewRef = null;
    clLightPlanViewRef.setOnClickListener(null);
    clLightPlanViewRef = null;
    clLightModelViewRef.setOnClickListener(null);
    clLightModelViewRef = null;
    clLightModel1ViewRef.setOnClickListener(null);
    clLightModel1ViewRef = null;
    clLightModel2ViewRef.setOnClickListener(null);
    clLightModel2ViewRef = null;
    clTimeShowViewRef.setOnClickListener(null);
    clTimeShowViewRef = null;
  }
}
