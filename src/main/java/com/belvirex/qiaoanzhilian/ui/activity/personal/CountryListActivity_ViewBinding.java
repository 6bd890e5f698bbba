/*
 * Binds CountryListActivity's views by id and routes clicks on three of them to comfirm, onClear
 * and back. The constructor must run after the layout is set, and unbind reverses every assignment
 * and listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.country_view.OASiderBar;
import com.belvirex.qiaoanzhilian.R;

public class CountryListActivity_ViewBinding implements Unbinder {
  private CountryListActivity target;

  private View btnSelectCountryView;
  private View ivCancelView;
  private View returnBackView;

  /**
   * Uses the decor view as root, so ids are looked up across the whole window.
   */
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryListActivity_ViewBinding(final CountryListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, naming the field from the description string.
    target.mCountryList = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'mCountryList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_country, "field 'btnSelectCountry' and method 'comfirm'");
    target.btnSelectCountry = Utils.castView(view, R.id.btn_select_country, "field 'btnSelectCountry'", TextView.class);
    btnSelectCountryView = view;
    // The debouncing listener filters rapid repeat clicks, so comfirm is not invoked twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comfirm();
      }
    });
    target.siderBar = Utils.findRequiredViewAsType(source, R.id.countryLetterListView, "field 'siderBar'", OASiderBar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvClear' and method 'onClear'");
    target.mIvClear = Utils.castView(view, R.id.iv_cancel, "field 'mIvClear'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CountryListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryList = null;
    target.btnSelectCountry = null;
    target.siderBar = null;
    target.searchEdit = null;
    target.noData = null;
    target.mIvClear = null;

    // Detaching the listeners stops the views from holding the activity through their click
    // callbacks.
    btnSelectCountryView.setOnClickListener(null);
    btnSelectCountryView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
