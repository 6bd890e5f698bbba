/*
 * Connects Sensor433ListActivity's annotated fields and click handlers to views found under the
 * activity's decor view. The constructor looks up each required view and casts it to its field's
 * type. It attaches debouncing click listeners that call add, delete or back, and both tx_add and
 * tx_pair call add. unbind clears the fields and listeners and throws if called a second time.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class Sensor433ListActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a null value marks the bindings as already cleared.
     */
    private Sensor433ListActivity target;

    /**
     * These four clicked views are kept only so unbind can remove their listeners.
     */
    private View view7f090cd5;
    private View view7f090d19;
    private View view7f090873;
    private View view7f090d68;

    public Sensor433ListActivity_ViewBinding(Sensor433ListActivity target) {
        // The whole window's decor view is the search root, so every bound id must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public Sensor433ListActivity_ViewBinding(final Sensor433ListActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws an IllegalStateException naming the quoted field or method
        // when the id is absent; this holds for every lookup below.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tx_add, "field 'tx_add' and method 'add'");
        target.tx_add = Utils.castView(view, R.id.tx_add, "field 'tx_add'", TextView.class);
        view7f090cd5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_delete, "field 'tx_delete' and method 'delete'");
        target.tx_delete = Utils.castView(view, R.id.tx_delete, "field 'tx_delete'", TextView.class);
        view7f090d19 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.cl_sensor = Utils.findRequiredViewAsType(source, R.id.cl_sensor, "field 'cl_sensor'", ConstraintLayout.class);
        target.cl_sensor_empty = Utils.findRequiredViewAsType(source, R.id.cl_sensor_empty, "field 'cl_sensor_empty'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
        view7f090873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // tx_pair has no field on the activity, only a listener, so this reference is the only one
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tx_pair, "method 'add'");
        view7f090d68 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    public void unbind() {
        Sensor433ListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once bindings are
        // released.
        target.recycle_view = null;
        target.tx_add = null;
        target.tx_delete = null;
        target.title_tv = null;
        target.cl_sensor = null;
        target.cl_sensor_empty = null;

        view7f090cd5.setOnClickListener(null);
        view7f090cd5 = null;
        view7f090d19.setOnClickListener(null);
        view7f090d19 = null;
        view7f090873.setOnClickListener(null);
        view7f090873 = null;
        view7f090d68.setOnClickListener(null);
        view7f090d68 = null;
    }
}
