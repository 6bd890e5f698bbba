/*
 * Connects a CruiseSetModelActivity to its layout using ButterKnife. Six views are found by id and
 * stored in the activity's fields, and four views get click listeners that call save, back and the
 * two row handlers. Clicked views are kept in this class so unbind can detach their listeners.
 * unbind clears the activity's fields and listeners once and throws if called again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CruiseSetModelActivity_ViewBinding implements Unbinder {
  private CruiseSetModelActivity target;

  /**
   * Views kept only so unbind can remove their listeners; there are four, one per click handler.
   */
  private View view2131297097;

  private View view2131297104;

  private View view2131297091;

  private View view2131297092;

  public CruiseSetModelActivity_ViewBinding(CruiseSetModelActivity target) {
    // Searches the decor view, so the activity's content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CruiseSetModelActivity_ViewBinding(final CruiseSetModelActivity target, View source) {
    this.target = target;

    View view;
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'txTitle'", TextView.class);
    target.tx_mode1 = Utils.findRequiredViewAsType(source, R.id.tx_item1, "field 'tx_mode1'", TextView.class);
    target.tx_mode2 = Utils.findRequiredViewAsType(source, R.id.tx_item2, "field 'tx_mode2'", TextView.class);
    target.select1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'select1'", ImageView.class);
    target.select2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'select2'", ImageView.class);
    // The save view is both stored as tvSave, which lets the activity enable and restyle it, and
    // wired to save; findRequiredView throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tx_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tx_save, "field 'tvSave'", TextView.class);
    view2131297104 = view;
    // Debounced clicks ignore a second tap that arrives before the listener re-enables, so a quick
    // double tap on Save triggers one save and one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item1, "method 'setPanoramicCruise'");
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPanoramicCruise();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item2, "method 'setPresetCruise'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPresetCruise();
      }
    });
  }

  @Override
  public void unbind() {
    CruiseSetModelActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.tx_mode1 = null;
    target.tx_mode2 = null;
    target.select1 = null;
    target.select2 = null;
    target.tvSave = null;

    // Detaching the listeners stops late clicks from calling into the activity after unbinding.
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
