package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.view.datepicker.DatePickerView;
import com.belvirex.lib_common_ui.view.datepicker.DayInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Month calendar at the bottom of the screen for picking the day of recordings or messages; the
 * picked day is reported.
 */
public class DatePickerBottomPopup extends MyAutoBottomPopup {

    private final DatePickerView datePickerView;

    public DatePickerBottomPopup(Activity activity, String selectDay) {
        super(activity, R.style.MyBotDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_date_picker_bottom, null);
        datePickerView = new DatePickerView(activity);
        root.addView(datePickerView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        datePickerView.setIsVisibilityClose(false);
        setSelectDay(selectDay);
        setRadius(QMUIDisplayHelper.dp2px(activity, 16));
        setCanceledOnTouchOutside(true);
        addContentView(root);
    }

    /** Shows the month of day ("2023-03-05") with that day marked. */
    public void setSelectDay(String day) {
        datePickerView.setSelectDay(day);
    }

    /** Shows or hides the close button. */
    public void setClose(boolean close) {
        datePickerView.setIsVisibilityClose(close);
    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> listener) {
        datePickerView.setOnItemClickListener(listener);
    }

    public void setCloseClickListener(DatePickerView.CloseClickListener listener) {
        datePickerView.setOnCloseClickListener(listener);
    }
}
