/*
 * Landscape counterpart of OptionListPopup, built as a PopupWindow: a 200 dp wide, full-height
 * column with a translucent black background, shown at the end edge of the parent's window. It has
 * one white 48 dp row per multiple, labelled by SelectMultiplyPopup.labels. showAndSelect marks
 * the row whose multiple matches and then shows the popup. A row click marks that row and reports
 * its position and multiple to the listener. The popup is not dismissed by a click.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback speed choice of the SD-card players in full screen: a column at the right edge.
 */
public class SelectMultiplyLandPopup extends PopupWindow {

    private final List<TextView> rows = new ArrayList<>();
    /**
     * Row i is paired with multiples.get(i), so this list and the rows share the same order.
     */
    private final List<Integer> multiples;
    private OnItemClickListener<Integer> onItemClickListener;

    public SelectMultiplyLandPopup(Activity activity, List<Integer> multiples) {
        super(activity);
        this.multiples = multiples;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Centres the rows vertically inside the full-height column.
        list.setGravity(Gravity.CENTER);
        // Black at alpha 0xCC out of 0xFF, so the video behind shows through faintly.
        list.setBackgroundColor(0xCC000000);
        // Uses the same helper as the portrait popup, so [1, 2, 4] becomes "1X", "2X", "4X" in
        // both.
        List<String> labels = SelectMultiplyPopup.labels(multiples);
        int height = QMUIDisplayHelper.dp2px(activity, 48);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.WHITE);
            row.setText(labels.get(i));
            row.setOnClickListener(v -> {
                select(multiples.get(position));
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, multiples.get(position));
                }
            });
            rows.add(row);
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        setContentView(list);
        setWidth(QMUIDisplayHelper.dp2px(activity, 200));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focus, outside touches and a non-null background together let a tap outside or Back
        // close the column.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void select(int multiple) {
        for (int i = 0; i < rows.size(); i++) {
            // The Integer is unboxed, so the comparison is numeric. A multiple that is not in the
            // list leaves every row unmarked.
            rows.get(i).setSelected(multiples.get(i) == multiple);
        }
    }

    public void showAndSelect(int multiple, View parent) {
        select(multiple);
        // Gravity.END with zero offsets places the column against the end edge of the parent's
        // window; with MATCH_PARENT height it spans that window from top to bottom.
        showAtLocation(parent, Gravity.END, 0, 0);
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
