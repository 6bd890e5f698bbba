/*
 * PopupWindow listing four event types as rows, built in code inside the popup_event_screen root.
 * Each row reports its type code from TYPES and marks itself selected, with -1 standing for all.
 * The selection is held in the rows' selected state, and setPosition maps -1 to row 0. The window
 * starts with row 0 marked and closes on a touch outside.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Filter of the doorbell's cloud events by type, dropping down under the filter bar: all (-1),
 * someone appears (200), someone stays (201), someone rings (202). The chosen type is reported.
 */
public class EventScreenPopup extends PopupWindow {

    /**
     * The row order here matches the labels array, so index i pairs label i with the type reported
     * for it.
     */
    private static final int[] TYPES = {-1, 200, 201, 202};
    /**
     * One TextView per type, in TYPES order, so an index into rows is also an index into TYPES.
     */
    private final List<TextView> rows = new ArrayList<>();
    private Function1<Integer, Unit> onItemClickListener;

    public EventScreenPopup(Activity activity) {
        super(activity);
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_event_screen, null);
        root.setBackgroundColor(Color.WHITE);
        // Must hold at least as many entries as TYPES, since both are read with the same index.
        int[] labels = {R.string.event_type_all, R.string.event_type_appear, R.string.event_type_stay, R.string.event_type_call};
        // Each row is 48 dp high, converted to pixels once before the loop.
        int height = QMUIDisplayHelper.dp2px(activity, 48);
        for (int i = 0; i < TYPES.length; i++) {
            // Copied into final locals so each click lambda keeps its own values.
            final int type = TYPES[i];
            final int position = i;
            TextView row = new TextView(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(labels[i]);
            row.setOnClickListener(v -> {
                // The first row sends -1 and the others send their index, and setPosition turns -1
                // back into 0. For example, tapping the stay row (i = 2) marks row 2 and reports
                // 201.
                setPosition(position == 0 ? -1 : position);
                if (onItemClickListener != null) {
                    onItemClickListener.invoke(type);
                }
            });
            rows.add(row);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Starts with the all row marked.
        setPosition(-1);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The outside-touch close needs the background drawable set here as well as focus and
        // outside touches.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Marks the row at position; -1 marks "all". */
    public void setPosition(int position) {
        // Negative positions select row 0; a position of rows.size() or more leaves no row
        // selected.
        int index = position < 0 ? 0 : position;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setSelected(i == index);
        }
    }

    public void setOnItemClickListener(Function1<Integer, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
