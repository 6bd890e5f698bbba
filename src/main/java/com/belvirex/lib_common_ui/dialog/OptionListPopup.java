/*
 * Builds a vertical column of 52 dp TextView rows inside the rounded bottom popup, one row per
 * label, with row i paired with values.get(i). The selected state of each row shows the current
 * choice. select marks every row whose value equals the given one; a click marks the clicked row
 * and then passes its position and value to the listener. The popup stays open after a click.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with one row per choice; the chosen row is marked and reported with its value.
 */
class OptionListPopup extends MyAutoBottomPopup {

    private final List<TextView> rows = new ArrayList<>();
    /**
     * Holds the caller's list as given. It needs at least as many entries as labels, because row i
     * reads values.get(i).
     */
    private final List<Integer> values;
    private OnItemClickListener<Integer> onItemClickListener;

    OptionListPopup(Context context, List<String> labels, List<Integer> values) {
        super(context, R.style.MyBotDialog);
        this.values = values;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int height = QMUIDisplayHelper.dp2px(context, 52);
        for (int i = 0; i < labels.size(); i++) {
            // Copied into a final variable so each click lambda keeps its own row index.
            final int position = i;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setText(labels.get(i));
            row.setOnClickListener(v -> {
                // The row is marked before the listener runs, so the listener already sees the new
                // selection.
                select(values.get(position));
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, values.get(position));
                }
            });
            rows.add(row);
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Rounds the top corners by 16 dp.
        setRadius(QMUIDisplayHelper.dp2px(context, 16));
        setCanceledOnTouchOutside(true);
        addContentView(list);
    }

    void select(int value) {
        for (int i = 0; i < rows.size(); i++) {
            // The Integer is unboxed against the int, so values are compared by number. A value
            // that matches no row leaves every row unmarked; duplicate values mark all of their
            // rows.
            rows.get(i).setSelected(values.get(i) == value);
        }
    }

    /** Marks the row of value and shows the popup. */
    public void showAndSelect(int value) {
        select(value);
        show();
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
