package com.belvirex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day strings ("yyyy-MM-dd") of the playback calendars and play-time texts.
 */
public class DateUtil {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** e.g. (cal, "-", "-", "") gives "2024-03-05". */
    public static String getDateStr(Calendar calendar, String yearSeparator, String monthSeparator, String daySuffix) {
        return String.format(Locale.ENGLISH, "%04d%s%02d%s%02d%s", calendar.get(Calendar.YEAR), yearSeparator,
                calendar.get(Calendar.MONTH) + 1, monthSeparator, calendar.get(Calendar.DAY_OF_MONTH), daySuffix);
    }

    /** e.g. (cal, "/", "") gives "03/05". */
    public static String getMonthAndDateStr(Calendar calendar, String monthSeparator, String daySuffix) {
        return String.format(Locale.ENGLISH, "%02d%s%02d%s", calendar.get(Calendar.MONTH) + 1, monthSeparator,
                calendar.get(Calendar.DAY_OF_MONTH), daySuffix);
    }

    public static boolean isToday(String date) {
        return getDateStr(Calendar.getInstance(), "-", "-", "").equals(date);
    }

    /** The day after date ("yyyy-MM-dd"); date itself when it can't be read. */
    public static String getNextDay(String date) {
        return addDays(date, 1);
    }

    /** The day before date ("yyyy-MM-dd"); date itself when it can't be read. */
    public static String getProDay(String date) {
        return addDays(date, -1);
    }

    private static String addDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.ENGLISH);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" time ("yyyy-MM-dd"); "" for null. */
    public static String getDate(String time) {
        if (time == null) {
            return "";
        }
        int space = time.indexOf(' ');
        return space < 0 ? time : time.substring(0, space);
    }

    /** Milliseconds as "mm:ss" ("hh:mm:ss" from an hour on). */
    public static String getSecondByMill(long millis) {
        return transformationDate((int) (millis / 1000));
    }

    public static String getSecondByMill(int millis) {
        return getSecondByMill((long) millis);
    }

    /** Seconds as "mm:ss" ("hh:mm:ss" from an hour on). */
    public static String transformationDate(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
    }
}
