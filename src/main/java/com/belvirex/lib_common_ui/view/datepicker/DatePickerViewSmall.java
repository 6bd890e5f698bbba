/*
 * Shows a seven-day strip of days that ends on an anchor day, with a year-month header and a row
 * of weekday labels above it. The constructor inflates the layout, loads today's date, then builds
 * the strip. updateDate and setSelectDay rebuild the strip for another month. getDaysByDate
 * refills dayList with DayInfo cells, borrowing the last days of the previous month when the
 * anchor falls before the 7th, and marks the chosen cell or today's cell. Taps go from the adapter
 * to clickRefreshItem, which moves the highlight, updates the header and passes the DayInfo to the
 * registered listener.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerViewSmall extends LinearLayout {
    private RecyclerView rcyDate;
    /**
     * day1 to day7 label the strip's columns from left to right. day7 sits over the anchor day and
     * gets a fixed label, and the others get week names counted back from it.
     */
    private TextView dateNameTv,day1, day2, day3, day4, day5, day6, day7;
    private LinearLayout llWeek;
    private ArrayList<DayInfo> dayList = new ArrayList<>();
    private DatePickerSmallAdapter datePickerAdapter;
    private String currentDate;

    private OnItemClickListener<DayInfo> onItemClickListener;
    private String TAG = "DatePickerViewSmall";
    /**
     * selectedYear, selectedMonth and selectedDay hold today's date, with a 1-based month, after
     * initData or updateDate. selectedDay is also the anchor that ends the strip, and a tap
     * overwrites it with the tapped cell's day number. initData replaces these starting values
     * before the first strip is built.
     */
    private int selectedYear = 2023;
    private int selectedMonth = 2;
    private int selectedDay = 1;
    /**
     * Adapter index of the highlighted cell, or -1 when no cell is highlighted. clickRefreshItem
     * uses it to redraw the cell that loses the highlight.
     */
    private int oldPosition = -1;
    /**
     * Year and 1-based month that the header and strip currently show.
     */
    private int curYear = 2023;
    private int curMonth = 2;
    /**
     * Chosen date in getDateStr's zero-padded yyyy-MM-dd form. Only an exact string match selects
     * a cell. While it is empty or null, today's cell is highlighted instead.
     */
    String checkDate;
    private Context context;

    public DatePickerViewSmall(Context context) {
        this(context, null);
    }

    public DatePickerViewSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context= context;
        // initView must run first, because notifyDate writes to dateNameTv and getDaysByDate
        // notifies datePickerAdapter, and both are created there.
        initView();
        initData();
        getDaysByDate(curYear,curMonth);
    }

    private void initView(){
        // Inflating with this as root returns this view, so the empty listener makes the whole
        // picker clickable and keeps its taps from falling through to views behind it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_date_picker_small, this).setOnClickListener(v -> {
        });
        rcyDate = findViewById(R.id.rcy_date);
        llWeek = findViewById(R.id.ll_week);
        dateNameTv = findViewById(R.id.date_name_tv);
        day1 = findViewById(R.id.day1);
        day2 = findViewById(R.id.day2);
        day3 = findViewById(R.id.day3);
        day4 = findViewById(R.id.day4);
        day5 = findViewById(R.id.day5);
        day6 = findViewById(R.id.day6);
        day7 = findViewById(R.id.day7);
        datePickerAdapter = new DatePickerSmallAdapter(dayList);
        rcyDate.setAdapter(datePickerAdapter);
        datePickerAdapter.setOnItemClickListener((view, position, item) ->
                clickRefreshItem(item,position,view)
        );

    }

    public String getLastDate(){
        // With seven cells, index 6 is the anchor day, the newest date shown. An empty string
        // comes back when fewer than seven cells exist.
        if (dayList != null && dayList.size() >= 7) {
            return dayList.get(6).getDate();
        }
        return "";
    }
    public void updateDate(){
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        curYear = selectedYear;
        curMonth = selectedMonth;
        // checkDate is left unchanged, so a date chosen earlier still takes the highlight over
        // today's cell.
        notifyDate(curYear,curMonth);
        getDaysByDate(curYear,curMonth);
    }

    public void initEventPageParameter(){
        dateNameTv.setVisibility(GONE);
        rcyDate.setPaddingRelative(0,0,0,0);
        llWeek.setPaddingRelative(0,0,0,0);
    }

    public void setSelectDay(String date){
        checkDate = date;
        // Expects a dash-separated string that starts with year and month. A string without a
        // dash, or with non-numeric parts, throws from the array index or from parseInt. The day
        // part is never read, so the strip stays anchored on selectedDay within the new month.
        int year = Integer.parseInt(date.split("-")[0]);
        int month = Integer.parseInt(date.split("-")[1]);
        curYear = year;
        curMonth = month;
        getDaysByDate(year,month);
        notifyDate(curYear,curMonth);
    }

    private void clickRefreshItem(DayInfo item, int position, View view) {
        // Every flag is cleared first, so only the tapped cell stays selected even when
        // oldPosition is stale.
        for (DayInfo dayInfo:dayList) {
            dayInfo.setSelected(false);
        }
        checkDate = item.getDate();
        item.setSelected(true);
        Log.i(TAG, "checkDate = " + checkDate);
        if(!TextUtils.isEmpty(checkDate)){
            // The header follows the tapped cell's own year and month, which differ from curMonth
            // when a previous-month cell is tapped.
            notifyDate(Integer.parseInt(checkDate.split("-")[0]),Integer.parseInt(checkDate.split("-")[1]));
        }
        // Only the cell that lost the highlight and the cell that gained it are redrawn.
        if (oldPosition != -1) {
            datePickerAdapter.notifyItemChanged(oldPosition);
        }
        oldPosition = position;

        datePickerAdapter.notifyItemChanged(position);
        // A cell's name is its day number, so the next rebuild anchors the strip on the tapped
        // day.
        selectedDay = Integer.parseInt(item.getName());
        if (onItemClickListener != null) {
            onItemClickListener.onClick(view, position, item);
        }


    }

    private void notifyDate(int year, int month){
        String yearAndMonth = String.format(Locale.CHINA, getResources().getString(R.string.language_yyyy_mm), year, month);
        dateNameTv.setText(yearAndMonth);
        // currentDate is not zero-padded: month 3 and day 5 give year-3-5, unlike the cell dates
        // from getDateStr.
        currentDate = year + "-" + month +"-" + selectedDay;
    }


    private void initData() {
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        Log.i(TAG, "selectedDay = " + selectedDay);
        curYear = selectedYear;
        curMonth = selectedMonth;
        notifyDate(curYear,curMonth);

    }

    public void setOnItemClickListener(OnItemClickListener<DayInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears dayList and refills it as a window ending on selectedDay in the given 1-based month.
     * Example: anchor 3 in March gives 7 - 3 = 4 cells from February (25 to 28 in a 28-day
     * February), then March 1 to 3. Anchor 20 gives March 14 to 20.
     */
    private void getDaysByDate(int theCurrentYear,int theCurrentMonth) {
        dayList.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, theCurrentYear);


        if (selectedDay < 7) {
            //动态获取固定区间天数
            int prevListNum = 7 - selectedDay;//上月表格应该显示的天数
            // For January this sets month -1, which the lenient Calendar rolls into December of
            // the previous year, so those cells carry the previous year.
            calendar.set(Calendar.MONTH, theCurrentMonth-2); // 月份从0开始，减2即为上个月
            int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取上个月的总天数
            Log.i(TAG, "maxDys = " + maxDays);
            for (int i = prevListNum; i > 0; --i) {
                // Counts up to the month's last day: with maxDays 28 and i running from 4 down to
                // 1, day runs 25, 26, 27, 28.
                int day = maxDays-i+1;
                calendar.set(Calendar.DAY_OF_MONTH, day);
                DayInfo dayInfo = new DayInfo();
                dayInfo.setName(String.valueOf(day));
                dayInfo.setEnable(true);
                dayInfo.setDate(getDateStr(calendar, "-", "-", ""));
                dayList.add(dayInfo);
            }
        }
        // The year is set again because rolling back from January can leave the calendar in the
        // previous year.
        calendar.set(Calendar.YEAR, theCurrentYear);
        calendar.set(Calendar.MONTH, theCurrentMonth-1);
        // Clamps an anchor past the month's end, so 31 becomes 30 in a 30-day month. The
        // previous-month block has already run with the unclamped value, but it only runs for
        // anchors below 7.
        selectedDay = Math.min(selectedDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Reset so that no stale index survives a rebuild in which no cell matches.
        oldPosition = -1;
        setWeekDayText(CalendarUtil.getWeekNoFormat(theCurrentYear+"-"+theCurrentMonth+"-"+selectedDay)-1);
        //动态获取固定区间天数
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= maxDays; ++i) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            // Keeps only days selectedDay - 6 through selectedDay.
            if(selectedDay>=i &&selectedDay-i<7) {
                DayInfo dayInfo = new DayInfo();
                dayInfo.setName("" + i);
                dayInfo.setEnable(true);
                dayInfo.setDate(getDateStr(calendar, "-", "-", ""));
                // Today's cell is highlighted and flagged only while no date has been chosen.
                if(selectedYear == calendar.get(Calendar.YEAR) && selectedMonth == calendar.get(Calendar.MONTH)+1 && selectedDay == i){
                    if(TextUtils.isEmpty(checkDate)) {
                        oldPosition = dayList.size();
                        dayInfo.setSelected(true);
                        dayInfo.setToday(true);
                    }
                }
                // oldPosition is read before the add, so it equals the index this cell is about to
                // take.
                if(dayInfo.getDate().equals(checkDate)){
                    dayInfo.setSelected(true);
                    oldPosition = dayList.size();
                }
                dayList.add(dayInfo);
            }
        }
        datePickerAdapter.notifyDataSetChanged();

    }

    /**
     * Fills the labels from right to left, starting at the anchor column. day7 gets a fixed
     * string, then i steps down once per column and wraps from 0 to 7. Example: i = 3 gives day6
     * to day1 the names for 2, 1, 7, 6, 5, 4.
     */
    private void setWeekDayText(int i){
        Log.i(TAG, "weekDay ： 星期 "+i );
        day7.setText(getResources().getString(R.string.language_code_1264));
        i--;
        if(i <= 0){
            i = 7;
        }
        day6.setText(getWeekName(i));
        i--;
        if(i<=0){
            i=7;
        }
        day5.setText(getWeekName(i));
        i--;
        if(i<=0){
            i=7;
        }
        day4.setText(getWeekName(i));
        i--;
        if(i<=0){
            i=7;
        }
        day3.setText(getWeekName(i));
        i--;
        if(i<=0){
            i=7;
        }
        day2.setText(getWeekName(i));
        i--;
        if(i<=0){
            i=7;
        }
        day1.setText(getWeekName(i));
    }

    /**
     * Values 1 to 6 map to their own string resources and 7 to a separate one. Any other value
     * yields an empty label.
     */
    private String getWeekName(int week) {
        switch (week) {
            case 1:
                return context.getString(R.string.language_code_1426);
            case 2:
                return context.getString(R.string.language_code_1427);
            case 3:
                return context.getString(R.string.language_code_1428);
            case 4:
                return context.getString(R.string.language_code_1429);
            case 5:
                return context.getString(R.string.language_code_1430);
            case 6:
                return context.getString(R.string.language_code_1431);
            case 7:
                return context.getString(R.string.language_code_1425);
            default:
                return "";
        }
    }

    /**
     * Joins the year, a separator, the padded month, a separator, the padded day and a suffix,
     * then trims surrounding whitespace. With "-", "-", "", month 3 and day 5 end in -03-05, the
     * form that checkDate must match.
     */
    public static String getDateStr(Calendar calendar, String year, String month, String day) {
        return ((calendar.get(Calendar.YEAR)) + year + intToString(calendar.get(Calendar.MONTH) + 1)
                + month + intToString(calendar.get(Calendar.DAY_OF_MONTH)) + day).trim();
    }

    private static String intToString(int value) {
        // Pads single-digit values with a leading zero: 5 becomes 05, and 12 stays 12.
        return value < 10 ? "0" + value : value + "";
    }

    /**
     * Counts days inclusively after moving both dates to midnight in the default time zone. The
     * same day gives 1, a start two days before the end gives 3, and an end one day before the
     * start gives 0. Rounding absorbs 23-hour and 25-hour days around daylight-saving changes.
     */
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
        return Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (double) (1000 * 60 * 60 * 24)) + 1;
    }
}
