package com.belvirex.qiaoanzhilian.databinding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for the visibility and selection of any view, called from the generated
 * executeBindings() of the binding classes.
 */
public class ViewAdapter {

    /**
     * Shows the view when visible is true, otherwise removes it from the layout (GONE).
     */
    @BindingAdapter(value = {"isVisible"}, requireAll = false)
    public static void isVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the view when visible is true, otherwise hides it but keeps its space (INVISIBLE).
     */
    @BindingAdapter(value = {"isInVisible"}, requireAll = false)
    public static void isInVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = {"isSelectedCommand"}, requireAll = false)
    public static void isSelectedCommand(View view, boolean selected) {
        view.setSelected(selected);
    }
}
