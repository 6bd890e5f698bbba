/*
 * Static helpers for clock and date text. They split "HH:mm:ss" strings into numbers and format
 * second counts as clock text. They convert between date strings, Date objects and epoch
 * milliseconds. They also check whether a stored yyyy-MM-dd date is today. Each call builds a new
 * SimpleDateFormat in the device's default time zone unless a zone or locale is set explicitly.
 * IsRun combines SharedPrefsManager with isToday and returns true when the date saved under a key
 * is missing or not today.
 */
package com.belvirex.lib_common_ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    private static final String TAG = "TimeUtil";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Number of seconds in one day, 86400.
     */
    public final static int MAX_TIME_VALUE = 24 * 60 * 60;

    public static int getIntHourFromTimeStr(String timeStr) {
        // Splits on ':' and takes field 0; e.g. "08:30:15" gives 8, and the minute and second
        // variants below give 30 and 15. Input without enough fields throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] strings = timeStr.split(":");
        return Integer.parseInt(strings[0]);
    }

    public static int getIntMinuteFromTimeStr(String timeStr) {
        String[] strings = timeStr.split(":");
        return Integer.parseInt(strings[1]);
    }

    public static int getIntSecondFromTimeStr(String timeStr) {
        String[] strings = timeStr.split(":");
        return Integer.parseInt(strings[2]);
    }

    public static String getStrIsAdd0(int time) {
        // Pads single digits with a leading zero: 7 gives "07", 12 gives "12".
        return (time > 9 ? time : "0" + time) + "";
    }

    public static String getNameByHour(int hour) {
        // The label depends only on the given hour: 0–6, 7–12, 13, 14–18 and 19–23 each
        // map to one label.
        if (hour >= 0 && hour <= 6)
            return "凌晨";
        else if (hour > 6 && hour <= 12)
            return "上午";
        else if (hour > 12 && hour <= 13)
            return "中午";
        else if (hour > 13 && hour <= 18)
            return "下午";
        else if (hour > 18 && hour <= 24)
            return "晚上";
        return "";
    }

    /**
     * 获取目标区时
     */
    public static long getZoneTime(String zoneStr) throws ParseException {
        Log.d(TAG, "zoneStr = " + zoneStr);
        if (zoneStr.equals("") | zoneStr.isEmpty()) {
            return 0;
        }
        // Formats the current instant as wall-clock text in the target zone, then parses that text
        // back in the default zone. The result is the epoch millis whose local reading equals the
        // target zone's current time; e.g. on a UTC+8 device with a UTC target, it is now minus 8
        // hours. TimeZone.getTimeZone falls back to GMT for an unknown ID.
        TimeZone timeZoneEct = TimeZone.getTimeZone(zoneStr);
        SimpleDateFormat sdfECT = new SimpleDateFormat(TIME_FORMAT);
        sdfECT.setTimeZone(timeZoneEct);
        String dateTimeECT = sdfECT.format(new Date());
        Log.d(TAG, "zoneStr : " + zoneStr + ", dateStr : " + dateTimeECT);
        return stringToLong(dateTimeECT, TIME_FORMAT);
    }

    /**
     * 时间戳-->string
     */
    public static String timestampToString(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        long lt = Long.valueOf(timestamp.longValue());
        // The input is in seconds and is scaled to milliseconds, whereas stringToTimestamp returns
        // milliseconds.
        Date date = new Date(lt * 1000);
        return format.format(date);
    }

    /**
     * string-->时间戳
     */
    public static long stringToTimestamp(String dateStr) {
        Log.i(TAG, "dateStr = " + dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        try {
            // Text that does not match TIME_FORMAT is logged, and the method returns 0.
            return sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        Date date = stringToDate(time, pattern);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /**
     * 将字符串转为Date
     */
    public static Date stringToDate(String time, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(time);
    }

    /**
     * 将Date转化为时间戳
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 获取时间跨度异常的处理
     */
    public static String getStopTimeStr(Context context, String startTime, String stopTime) {
        try {
            // Both times are reduced to minutes since midnight; e.g. start "22:00" is 1320 and
            // stop "06:00" is 360, so the language_code_843 text is appended. Equal times return
            // stopTime unchanged, and any parse failure returns stopTime, or "" when it is empty
            // or null.
            if ((getIntHourFromTimeStr(startTime) * 60 + getIntMinuteFromTimeStr(startTime)) > (getIntHourFromTimeStr(stopTime) * 60 + getIntMinuteFromTimeStr(stopTime))) {
                return stopTime + context.getString(R.string.language_code_843);
            } else {
                return stopTime;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return !TextUtils.isEmpty(stopTime) ? stopTime : "";
        }
    }

    /**
     * 获取时间跨度异常的处理
     */
    public static String getStopTimeStr2(Context context, String startTime, String stopTime) {
        try {
            // Unlike getStopTimeStr, this uses >=, so equal start and stop times also get the
            // language_code_642 text, which goes in front of stopTime.
            if ((getIntHourFromTimeStr(startTime) * 60 + getIntMinuteFromTimeStr(startTime)) >= (getIntHourFromTimeStr(stopTime) * 60 + getIntMinuteFromTimeStr(stopTime))) {
                return context.getString(R.string.language_code_642) + stopTime;
            } else {
                return stopTime;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return !TextUtils.isEmpty(stopTime) ? stopTime : "";
        }
    }

    /**
     * 将秒（long 类型）转换成指定的  时分秒格式
     * "%02d:%02d:%02d", hour, minute, second
     */
    public static String formatTimeHHmmss(long M) {
        // Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        long hour = M / 3600;
        long minute = M % 3600 / 60;
        long second = M % 60;


        StringBuilder builder = new StringBuilder();
        if (hour < 10) {
            builder.append('0');
        }
        builder.append(hour);
        builder.append(':');

        if (minute < 10) {
            builder.append('0');
        }
        builder.append(minute);
        builder.append(':');

        if (second < 10) {
            builder.append('0');
        }
        builder.append(second);

        return builder.toString();
    }

    /**
     * 将秒（long 类型）转换成指定的  分秒格式
     * "%02d:%02d", minute, second
     * 砍掉 00 时格式
     */
    public static String formatTimeHHmmssRemoveHour(long M) {
        // The hour part is dropped rather than folded into the minutes, so 3725 gives "02:05".
        long hour = M / 3600;
        long minute = M % 3600 / 60;
        long second = M % 60;
        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
            builder.append('0');
        }
        builder.append(minute);
        builder.append(':');
        if (second < 10) {
            builder.append('0');
        }
        builder.append(second);
        return builder.toString();
    }

    /**
     * 获取当前时间
     */
    public static String getTodayTime() {
        String format = YYYY_MM_DD;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date());
    }

    /**
     * @param time like Tue Jan 09 19:53:22 CST 2018
     * @return yyyy-MM-dd HH:mm:ss
     * @throws ParseException
     */
    public static String convertGMT(String time) throws ParseException {
        // Parses an English-locale, toString-style date that includes its zone abbreviation, then
        // reformats that instant in the default zone with 24-hour fields.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
        Date date = sdf.parse(time);

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf2.format(date);
    }

    /**
     * 判断保存的日期是否不是今天
     *
     * @param TODAYTIME 保存日期的键
     */
    public static boolean IsRun(String TODAYTIME) {
        String format = YYYY_MM_DD;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        simpleDateFormat.format(new Date());
        // An empty or missing saved value counts as not today, so the method returns true;
        // otherwise it returns the negation of isToday.
        String stateChangeTime = SharedPrefsManager.getString(TODAYTIME, "");
        if (stateChangeTime.equals("")) {
            return true;
        }
        if (!isToday(stateChangeTime)) {
            return true;
        }
        return false;
    }

    /**
     * 判断两个date型计算天数
     *
     * @param selectTime
     * @param todayTime
     * @return n相差n天
     */
    public static double isSameData(String selectTime, String todayTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_DD, Locale.ENGLISH);
        Date selectTimeParse = null;
        try {
            selectTimeParse = simpleDateFormat.parse(selectTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date todayTimeParse = null;
        try {
            todayTimeParse = simpleDateFormat.parse(todayTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar();
        gregorianCalendar1.setTime(selectTimeParse);
        gregorianCalendar2.setTime(todayTimeParse);
        // Both strings parse to midnight, so the difference is normally a whole number of days,
        // divided in long arithmetic before widening to double; e.g. a selectTime three days
        // before todayTime gives 3.0, and the reverse gives -3.0.
        double residue = (gregorianCalendar2.getTimeInMillis() - gregorianCalendar1.getTimeInMillis()) / (24 * 3600 * 1000);
        Log.i(TAG, "n相差" + residue + "天");
        return residue;
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        Calendar nowcalendar = Calendar.getInstance();
        Calendar oldcalendar = Calendar.getInstance();

        // Expects at least three numeric parts in year-month-day order. The month is 1-based in
        // the text and is converted to Calendar's 0-based month. Only year, month and day are
        // compared, so the calendars' time of day does not matter.
        String sytem_date[] = time.split("-");

        oldcalendar.set(Calendar.YEAR, Integer.parseInt(sytem_date[0]));
        oldcalendar.set(Calendar.MONTH, Integer.parseInt(sytem_date[1]) - 1);
        oldcalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(sytem_date[2]));

        if (oldcalendar.get(Calendar.YEAR) == nowcalendar.get(Calendar.YEAR)
                && oldcalendar.get(Calendar.MONTH) == nowcalendar.get(Calendar.MONTH)
                && oldcalendar.get(Calendar.DATE) == nowcalendar.get(Calendar.DATE)) {
            return true;
        }
        return false;
    }
}
