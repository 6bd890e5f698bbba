/*
 * Connects SetNickNameActivity's view fields to views under a given root and routes taps on the
 * save and back views to the activity's ButtonSave and ReturnBack methods, and unbind releases all
 * of it later. Every lookup is required, so a layout without one of these ids fails in the
 * constructor rather than at first use. Both clickable views are kept in fields so unbind can
 * detach their listeners, and the target field acts as a guard so a second unbind throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class SetNickNameActivity_ViewBinding implements Unbinder {
    private SetNickNameActivity target;

    private View view2131296613;
    private View view2131298419;

    public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // content are found; the content view has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'ButtonSave'");
        target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", TextView.class);
        view2131296613 = view;
        // DebouncingOnClickListener drops repeated taps that come in quick succession, so a double
        // tap reaches ButtonSave once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ButtonSave();
            }
        });
        target.editTextAlias = Utils.findRequiredViewAsType(source, R.id.editText_alias, "field 'editTextAlias'", EditText.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'ReturnBack'");
        view2131298419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ReturnBack();
            }
        });
    }

    @Override
    public void unbind() {
        SetNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind hit the null check and throw
        // instead of touching released views.
        this.target = null;

        target.titleTv = null;
        target.buttonSave = null;
        target.editTextAlias = null;
        target.gridView = null;

        // Removing the listeners breaks the anonymous listeners' reference to the activity held
        // through the kept views.
        view2131296613.setOnClickListener(null);
        view2131296613 = null;
        view2131298419.setOnClickListener(null);
        view2131298419 = null;
    }
}
