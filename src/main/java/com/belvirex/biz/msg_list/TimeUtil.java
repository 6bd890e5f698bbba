package com.belvirex.biz.msg_list;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time texts of the message lists and players.
 */
public class TimeUtil {

    private static final String TAG = "TimeUtil";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A timestamp in seconds (as the server sends it) as "yyyy-MM-dd HH:mm" of this phone.
     */
    public static String longTimeToStringymdhm(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    /**
     * A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String longTimeToStringMs(long millis) {
        long total = Math.max(0, millis) / 1000;
        long hour = total / 3600;
        long minute = total % 3600 / 60;
        long second = total % 60;
        if (hour > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC as the same text in the given time zone (the phone's when empty).
     */
    public static String utcToLocal(String utcTime, String timeZone) {
        SimpleDateFormat utc = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat local = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        if (!TextUtils.isEmpty(timeZone)) {
            local.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        try {
            return local.format(utc.parse(utcTime));
        } catch (ParseException e) {
            LogUtil.e(TAG, "utcToLocal " + utcTime);
            return utcTime;
        }
    }

    /**
     * The time text in the given pattern as milliseconds, 0 when it does not parse.
     */
    public static long getTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(time).getTime();
        } catch (ParseException e) {
            LogUtil.e(TAG, "getTime " + time);
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as milliseconds, 0 when it does not parse.
     */
    public static long timeToLong(String time) {
        return getTime(time, TIME_FORMAT);
    }
}
