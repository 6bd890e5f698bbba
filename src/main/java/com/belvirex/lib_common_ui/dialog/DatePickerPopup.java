/*
 * PopupWindow holding a month calendar view under the popup_date_picker layout. It opens on the
 * given day and passes day taps on to the caller. The calendar's close button is shown and
 * dismisses the window, and a touch outside also closes it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.datepicker.DatePickerView;
import com.belvirex.lib_common_ui.view.datepicker.DayInfo;

/**
 * Month calendar dropping down under a bar of the doorbell cloud player; the picked day is
 * reported.
 */
public class DatePickerPopup extends PopupWindow {

    private final DatePickerView datePickerView;

    public DatePickerPopup(Activity activity, String selectDay) {
        super(activity);
        // The root is inflated without a parent and the calendar is added to it in code, full
        // width and wrapping its height.
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_date_picker, null);
        datePickerView = new DatePickerView(activity);
        root.addView(datePickerView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        datePickerView.setIsVisibilityClose(true);
        // The close button dismisses the window directly, with no callback to the caller.
        datePickerView.setOnCloseClickListener(this::dismiss);
        datePickerView.setSelectDay(selectDay);
        setContentView(root);
        // Full width and as tall as the calendar needs.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and given a background drawable, so that a touch outside
        // the window closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setSelectDay(String day) {
        // Forwards to the calendar, which moves to and marks the given day.
        datePickerView.setSelectDay(day);
    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> listener) {
        datePickerView.setOnItemClickListener(listener);
    }
}
