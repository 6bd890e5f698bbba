/*
 * Connects a LocationServiceActivity to its layout. It finds the title, icon and tip views and
 * stores them in the activity, then attaches debounced click listeners: open_now calls openNow,
 * while both not_now and return_back call notNow. The three clickable views are kept here so
 * unbind can detach their listeners after clearing the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LocationServiceActivity_ViewBinding implements Unbinder {
  private LocationServiceActivity target;

  private View openNowView;
  private View notNowView;
  private View returnBackView;

  /**
   * Searches the window's decor view, so the ids may sit anywhere in the activity's tree; a
   * missing or wrongly typed view throws when the binding is built.
   */
  public LocationServiceActivity_ViewBinding(LocationServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationServiceActivity_ViewBinding(final LocationServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.location_im, "field 'ivIcon'", ImageView.class);
    target.txTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'txTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_now, "method 'openNow'");
    openNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_now, "method 'notNow'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notNow();
      }
    });
    // return_back shares notNow with not_now, so both buttons just finish the screen.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'notNow'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notNow();
      }
    });
  }

  @Override
  public void unbind() {
    LocationServiceActivity target = this.target;
    // target is nulled just below, which makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivIcon = null;
    target.txTips = null;

    // Detaching the listeners drops the references from the views back to the activity.
    openNowView.setOnClickListener(null);
    openNowView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
