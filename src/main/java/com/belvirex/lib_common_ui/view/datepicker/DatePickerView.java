/*
 * Shows one month as a grid of day cells in a RecyclerView, with previous and next buttons, a
 * title and a close button. getDaysByDate rebuilds the shared dayList (leading blanks, then each
 * day with its enable, today and selected flags) and refreshes the adapter. notifyDate sets the
 * title and the currentDate string that the paging buttons parse to find the next month to show.
 * initData must run before initView, because initView reads today's year and month; day taps go
 * through clickRefreshItem, which moves the selection and passes the tap on to the listener.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.raldatro.lib_common_data.OtherUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Describe: 日历控件
 */

public class DatePickerView extends LinearLayout {

    private OnItemClickListener<DayInfo> onItemClickListener;
    private ImageView ivPrePage, ivNextPage;
    private TextView tvTitle;
    private ImageView ivClose;
    private RecyclerView rcyDate;
    private ArrayList<DayInfo> dayList = new ArrayList<>();
    /**
     * These start as today's date from initData; selectedDay later follows tapped days and feeds
     * currentDate.
     */
    private int selectedYear = 2023, selectedMonth = 2, selectedDay = 1;
    private int oldPosition = -1;
    /**
     * 今日日期
     */
    private int mYear = 2023, mMonth = 2, mMonth2 = 2;
    private Context mContext;
    /**
     * 当前日期
     */
    private String currentDate;
    private DatePickerAdapter datePickerAdapter;
    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView();
        this.mContext = context;
    }

    private void initView() {
        // inflate with this as root returns this view, so the empty listener makes the whole
        // picker consume clicks instead of letting them fall through.
        LayoutInflater.from(getContext()).inflate(R.layout.view_date_picker, this).setOnClickListener(view -> {
        });
        rcyDate = this.findViewById(R.id.rcy_date);

        tvTitle = this.findViewById(R.id.tv_title);
        ivPrePage = this.findViewById(R.id.iv_pre_page);
        ivNextPage = this.findViewById(R.id.iv_next_page);
        ivClose = this.findViewById(R.id.iv_close);

        ivNextPage.setEnabled(false);
        ivPrePage.setOnClickListener(view -> {
            ivNextPage.setEnabled(true);
            // currentDate is year-month-day without padding, so the first two fields give the
            // shown year and month; stepping back from month 1 goes to month 12 of the year
            // before.
            int curYear = Integer.parseInt(currentDate.split("-")[0]);
            int curMonth = Integer.parseInt(currentDate.split("-")[1]);
            if (curMonth <= 1) {
                curMonth = 12;
                curYear = curYear - 1;
            } else {
                curMonth = curMonth - 1;
            }
            getDaysByDate(curYear, curMonth);
            notifyDate(curYear, curMonth);
        });
        ivNextPage.setOnClickListener(view -> {
            ivPrePage.setEnabled(true);
            int curYear = Integer.parseInt(currentDate.split("-")[0]);
            int curMonth = Integer.parseInt(currentDate.split("-")[1]);
            if (curMonth >= 12) {
                curMonth = 1;
                curYear = curYear + 1;
            } else {
                curMonth = curMonth + 1;
            }
            getDaysByDate(curYear, curMonth);
            notifyDate(curYear, curMonth);
            // Forward paging stops at today's month: if today is in March, moving from February to
            // March of the same year disables the button.
            if (curYear >= mYear && curMonth >= mMonth2) {
                ivNextPage.setEnabled(false);
            }
        });
        datePickerAdapter = new DatePickerAdapter(dayList);
        rcyDate.setAdapter(datePickerAdapter);
        datePickerAdapter.setOnItemClickListener((view, position, info) -> {
            if (info != null) {
                clickRefreshItem(info, position, view);
            }
        });
        ivClose.setOnClickListener(view -> {
            if (mCloseClickListener != null) {
                mCloseClickListener.onClose();
            }
        });

        // Only the title and currentDate are set here; the grid is filled when setSelectDay or a
        // paging button calls getDaysByDate.
        notifyDate(mYear, mMonth);
    }

    String checkDate;

    /**
     * checkDate is split on "-" and must be stored before getDaysByDate, which compares each day
     * against it; mQueryDay holds the second field, the month.
     */
    public void setSelectDay(String checkDate) {
        this.checkDate = checkDate;
        int mQueryYear = Integer.parseInt(checkDate.split("-")[0]);
        int mQueryDay = Integer.parseInt(checkDate.split("-")[1]);
        if (mQueryYear >= mYear && mQueryDay >= mMonth2) {
            ivNextPage.setEnabled(false);
        }
        this.mMonth = mQueryDay;
        getDaysByDate(mQueryYear, this.mMonth);
        notifyDate(mQueryYear, this.mMonth);


    }

    public void setIsVisibilityClose(boolean isVisibilityClose) {
        if (isVisibilityClose) {
            ivClose.setVisibility(VISIBLE);
        } else {
            ivClose.setVisibility(INVISIBLE);
        }
    }

    private void clickRefreshItem(DayInfo dayInfo, int position, View itemView) {
        // Blank leading cells have an empty name and are ignored. Every day is cleared first, then
        // both the old and the new positions are refreshed.
        if (!TextUtils.isEmpty(dayInfo.getName())) {
            for (DayInfo day : dayList) {
                day.setSelected(false);
            }
            checkDate = dayInfo.getDate();
            dayInfo.setSelected(true);
            if (oldPosition != -1) {
                datePickerAdapter.notifyItemChanged(oldPosition);
            }
            oldPosition = position;
            datePickerAdapter.notifyItemChanged(position);
            // Keeping the tapped day here makes later notifyDate calls build currentDate with it.
            selectedDay = Integer.parseInt(dayInfo.getName());
            if (onItemClickListener != null) {
                onItemClickListener.onClick(itemView, position, dayInfo);
            }
        }
    }

    private void notifyDate(int year, int month) {
        String time = String.format(Locale.CHINA, getResources().getString(R.string.language_yyyy_mm), year, month);
        tvTitle.setText(time);
        currentDate = year + "-" + month + "-" + selectedDay;
    }

    private void initData() {
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
        mYear = selectedYear;
        mMonth2 = mMonth = selectedMonth;
    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void getDaysByDate(int mYear, int mMonth) {
        dayList.clear();
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields, so only the year and month set next, and later
        // the day, decide the date.
        cal.clear();
        // 年份和月份必须放到day赋值之前
        cal.set(Calendar.YEAR, mYear);
        cal.set(Calendar.MONTH, mMonth - 1);
        oldPosition = -1;
        String startDay = mYear + "-" + mMonth + "-" + "01";
        // 获取到是周几 ： 星期日1，星期一2  ... ... 星期六7
        int actualWeekNo = CalendarUtil.getWeekNoFormat(startDay);
        // One blank cell per weekday before the first: a month whose first day has week number 4
        // starts with three blanks, so the first column is Sunday.
        int numberOfDay = actualWeekNo - 1;
        for (int i = 0; i < numberOfDay; i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setName("");
            dayInfo.setEnable(true);
            dayInfo.setName("");
            dayList.add(dayInfo);
        }
        int maxDate = cal.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= maxDate; i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setName(i + "");
            cal.set(Calendar.DAY_OF_MONTH, i);
            // Days up to today are enabled, since getDaysBetween gives 1 for today and 2 for
            // tomorrow.
            dayInfo.setEnable(getDaysBetween(new Date(), cal.getTime()) <= 1);
            dayInfo.setDate(getDateStr(cal, "-", "-", ""));
            String month = OtherUtil.intToString(cal.get(Calendar.MONTH) + 1);
            String date = OtherUtil.intToString(cal.get(Calendar.DATE));
            String locale = String.format(Locale.CHINA, getResources().getString(R.string.language_yyyy_mm_dd), mYear, month, date);
            dayInfo.setDatenew(locale);
            // With no checkDate, today's cell is selected and flagged as today; otherwise the cell
            // whose padded date equals checkDate is selected, and it is flagged as today only if
            // it is today. oldPosition takes the list size before the add, which is this cell's
            // index.
            if (TextUtils.isEmpty(checkDate)) {
                if (selectedYear == cal.get(Calendar.YEAR)) {
                    if (selectedMonth == cal.get(Calendar.MONTH) + 1) {
                        if (selectedDay == i) {
                            oldPosition = dayList.size();
                            dayInfo.setSelected(true);
                            dayInfo.setToday(true);
                        }
                    }
                }
            } else {
                if (dayInfo.getDate().equals(checkDate)) {
                    if (selectedYear == cal.get(Calendar.YEAR)) {
                        if (selectedMonth == cal.get(Calendar.MONTH) + 1) {
                            if (selectedDay == i) {
                                dayInfo.setToday(true);
                            }
                        }
                    }
                    oldPosition = dayList.size();
                    dayInfo.setSelected(true);
                }
            }
            dayList.add(dayInfo);
        }
        datePickerAdapter.notifyDataSetChanged();
    }


    public static String getDateStr(Calendar cal, String step1, String step2, String step3) {
        // Joins year, two-digit month and two-digit day with the given separators, then trims:
        // month 3 and day 5 with ("-", "-", "") give year-03-05.
        return (cal.get(Calendar.YEAR) + step1 + intToString(cal.get(Calendar.MONTH) + 1) + step2 + intToString(cal.get(Calendar.DATE)) + step3).trim();
    }

    private static String intToString(int i) {
        return i < 10 ? "0" + i : "" + i;
    }

    // 日期比较
    public static Long getDaysBetween(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Both dates are cut to midnight, and the gap in milliseconds is divided by 86,400,000 and
        // rounded, so a 23- or 25-hour day across a clock change still counts as one. Adding 1
        // makes day 5 to day 7 give 3 and the same day give 1.
        return Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (double) (1000 * 60 * 60 * 24)) + 1;
    }

    public void setOnCloseClickListener(CloseClickListener mCloseClickListener) {
        this.mCloseClickListener = mCloseClickListener;
    }

    public CloseClickListener mCloseClickListener;

    public interface CloseClickListener {
        void onClose();
    }

}
