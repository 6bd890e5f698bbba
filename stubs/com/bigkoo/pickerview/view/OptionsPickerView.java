/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve: a
 * bottom dialog with one wheel per column (the second column's choices follow the first) and
 * cancel / submit; submit reports the picked indexes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    private final Dialog dialog;
    private final View content;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<String> options1 = new ArrayList<>();
    private List<List<String>> options2 = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String submit,
                             String cancel) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout bar = new RelativeLayout(context);
        Button btnCancel = new Button(context);
        btnCancel.setText(cancel);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(btnCancel, cancelParams);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(tvTitle, titleParams);
        Button btnSubmit = new Button(context);
        btnSubmit.setId(R.id.btnSubmit);
        btnSubmit.setText(submit);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(btnSubmit, submitParams);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        content = root;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal, 0));
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnSubmit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                // The third index is always 0 here, because this stub draws only two wheels. The
                // library's picker has a third column and reports its pick.
                listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
            }
        });
    }

    /**
     * Only takes two columns of strings. The library also has overloads for one and three columns,
     * accepts item types other than String, and offers setNPicker for unlinked columns.
     */
    public <T extends List<String>> void setPicker(List<String> first, ArrayList<T> second) {
        options1 = first;
        options2 = new ArrayList<>(second);
        wheel1.setDisplayedValues(null);
        wheel1.setMinValue(0);
        wheel1.setMaxValue(Math.max(0, first.size() - 1));
        wheel1.setDisplayedValues(first.isEmpty() ? null : first.toArray(new String[0]));
        fillSecond(0, 0);
    }

    private void fillSecond(int first, int selected) {
        List<String> list = first < options2.size() ? options2.get(first) : new ArrayList<>();
        wheel2.setDisplayedValues(null);
        wheel2.setMinValue(0);
        wheel2.setMaxValue(Math.max(0, list.size() - 1));
        wheel2.setDisplayedValues(list.isEmpty() ? null : list.toArray(new String[0]));
        wheel2.setValue(Math.min(selected, wheel2.getMaxValue()));
    }

    /** Selects row first of the first wheel and row second of the second; throws when out of range. */
    public void setSelectOptions(int first, int second) {
        if (first < 0 || first >= options1.size()) {
            throw new IndexOutOfBoundsException("option " + first);
        }
        wheel1.setValue(first);
        fillSecond(first, second);
    }

    public <V extends View> V findViewById(int id) {
        return content.findViewById(id);
    }

    public void show() {
        dialog.show();
    }
}
