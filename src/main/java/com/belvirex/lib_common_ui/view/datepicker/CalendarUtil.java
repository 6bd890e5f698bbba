package com.belvirex.lib_common_ui.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the date pickers write them ("2023-3-1" or "2023-03-01").
 */
public class CalendarUtil {

    /** "2023-3-1" as "2023/03/01"; the text itself when it is no date. */
    public static String FormatDateYMD(String date) {
        Date parsed = parse(date);
        return parsed == null ? date : new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(parsed);
    }

    /** Day of the week of the date: Sunday 1, Monday 2 ... Saturday 7 (1 when it is no date). */
    public static int getWeekNoFormat(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return 1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    private static Date parse(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
