/*
 * Fills SearchDeviceActivity's annotated view fields by id and connects the return-back view's
 * click to ReturnBack. It has to be built after the content view is set, because each required
 * lookup fails when its id is missing from the given root view. unbind undoes this: it nulls the
 * fields and removes the click listener, and it works only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
    private SearchDeviceActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view3d3;

    public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
        // Searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tv_title'", TextView.class);
        target.rv_name_list = Utils.findRequiredViewAsType(source, R.id.rv_name_list, "field 'rv_name_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'ReturnBack'");
        view3d3 = view;
        // The debouncing listener filters rapid repeated clicks, so ReturnBack is not run twice at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ReturnBack();
            }
        });
    }

    @Override
    public void unbind() {
        SearchDeviceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name_et = null;
        target.tv_title = null;
        target.rv_name_list = null;

        // Removing the listener drops its reference to the activity.
        view3d3.setOnClickListener(null);
        view3d3 = null;
    }
}
