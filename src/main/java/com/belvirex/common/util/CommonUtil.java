package com.belvirex.common.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvirex.common.bean.base.RecordBean;
import com.belvirex.common.constant.UIConstant;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Helpers shared by the screens: language and time zones, device time conversion, bits and
 * bytes, traffic units, click throttling.
 */
public class CommonUtil {

    private static final AtomicLong SEQNO = new AtomicLong(System.currentTimeMillis());
    private static final long FAST_CLICK_MS = 1000;
    private static final long FAST_CLICK2_MS = 500;
    private static long sLastClickTime;
    private static long sLastClickTime2;

    /*------------------------------ language ------------------------------*/

    /** The phone's language and country, e.g. "zh_CN", "ar_EG". */
    public static String getLanguge() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static boolean isZhLanguage() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /** Arabic-Indic digits for an Arabic screen: "12:05" becomes "١٢:٠٥". */
    public static String changeArNum(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            builder.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return builder.toString();
    }

    /*------------------------------ time zones ------------------------------*/

    /** The phone's standard offset as "GMT+08:00" (the form the device time zones use). */
    public static String getPhoneTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /** The phone's zone id, e.g. "Asia/Shanghai". */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /** Time zone and language sent with a device binding. */
    public static Map<String, String> getTimeZoneAndLaunge() {
        Map<String, String> map = new HashMap<>();
        map.put("time_zone", getPhoneTimeZone());
        map.put("language", getLanguge());
        return map;
    }

    /**
     * Start and end of daylight saving time this year in the phone's zone ("yyyy-MM-dd HH:mm:ss",
     * local time), or an empty list when the zone has none.
     */
    public static List<String> getDstStartTimeAndEndTime() {
        List<String> list = new ArrayList<>();
        TimeZone zone = TimeZone.getDefault();
        if (!zone.useDaylightTime()) {
            return list;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(zone);
        Calendar calendar = Calendar.getInstance(zone);
        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        boolean inDst = zone.inDaylightTime(calendar.getTime());
        String start = null;
        String end = null;
        int year = calendar.get(Calendar.YEAR);
        // Walk the year hour by hour and note where the DST state flips.
        while (calendar.get(Calendar.YEAR) == year && (start == null || end == null)) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            boolean now = zone.inDaylightTime(calendar.getTime());
            if (now != inDst) {
                if (now) {
                    start = format.format(calendar.getTime());
                } else {
                    end = format.format(calendar.getTime());
                }
                inDst = now;
            }
        }
        if (start != null && end != null) {
            list.add(start);
            list.add(end);
        }
        return list;
    }

    /**
     * The date whose wall clock in the phone's zone (from) reads what the clock of zone to shows at
     * date; isDayLightTime 1 adds the daylight saving hour.
     */
    public static Date transformTime(Date date, TimeZone from, TimeZone to, int isDayLightTime) {
        long time = date.getTime();
        long shift = to.getRawOffset() - from.getOffset(time);
        if (isDayLightTime == 1) {
            shift += 60 * 60 * 1000;
        }
        return new Date(time + shift);
    }

    /** Now, as the clock of the given zone ("GMT+08:00") shows it (see transformTime). */
    public static Date getCurrentDateByTimeZone(String gmtTimeZone, int isDayLightTime) {
        return transformTime(new Date(), TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
    }

    /**
     * Milliseconds of 00:00 of date ("yyyy-MM-dd") in the zone gmtTimeZone ("GMT+08:00"), one
     * hour earlier when isDayLightTime is 1. 0 for a date that can't be read.
     */
    public static long getZeroTimestamp(String date, String gmtTimeZone, int isDayLightTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone(gmtTimeZone));
            long time = format.parse(date).getTime();
            if (isDayLightTime == 1) {
                time -= 60 * 60 * 1000;
            }
            return time;
        } catch (Exception e) {
            return 0;
        }
    }

    /** getZeroTimestamp with the device's daylight saving flag as a boolean. */
    public static long getZeroTimestamp(String date, String gmtTimeZone, boolean isDayLightTime) {
        return getZeroTimestamp(date, gmtTimeZone, isDayLightTime ? 1 : 0);
    }

    /*------------------------------ ids ------------------------------*/

    /** A new request sequence number on every call. */
    public static String getSeqno() {
        return String.valueOf(SEQNO.incrementAndGet());
    }

    /** The state sent with a WeChat sign-in request. */
    public static String getWxSendAuthState() {
        return "wechat_sdk_" + UUID.randomUUID().toString().replace("-", "");
    }

    /** Lower-case hex MD5 of the UTF-8 text; "" for null. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Drops the characters a QR code may carry around its text (BOM, zero-width, NBSP). */
    public static String specialUnicode(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[\\uFEFF\\u200B\\u200C\\u200D\\u2060\\u00A0]", "");
    }

    /*------------------------------ bits ------------------------------*/

    /** "0101" to 5. */
    public static int binaryToInt(String binary) {
        return Integer.parseInt(binary, 2);
    }

    /** "00001001" to 9. */
    public static int bitToByte(String bits) {
        return Integer.parseInt(bits, 2) & 0xff;
    }

    /** The 8 bits of b, highest first (index 0 is bit 7). */
    public static byte[] byteToBit(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (byte) ((b >> (7 - i)) & 1);
        }
        return bits;
    }

    /** Little-endian bytes of value (the devices' byte order). */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /*------------------------------ units ------------------------------*/

    /** Bytes to GB with two decimals. */
    public static String flowUnitConversionBToG(long bytes) {
        return String.format(Locale.ENGLISH, "%.2f", bytes / (1024.0 * 1024.0 * 1024.0));
    }

    /** MB to GB with two decimals. */
    public static String flowUnitConversionMToG(int megabytes) {
        return String.format(Locale.ENGLISH, "%.2f", megabytes / 1024.0);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /*------------------------------ clicks ------------------------------*/

    /** True when this click comes within a second of the previous one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < FAST_CLICK_MS;
        sLastClickTime = now;
        return fast;
    }

    /** True when this click comes within half a second of the previous one (own clock). */
    public static synchronized boolean isFastClick2() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime2 < FAST_CLICK2_MS;
        sLastClickTime2 = now;
        return fast;
    }

    /*------------------------------ network ------------------------------*/

    /** A camera's own hotspot ("JA-..." / "JAA..."). */
    public static boolean isBelvirexAp(String ssid) {
        if (ssid == null) {
            return false;
        }
        String name = ssid.replace("\"", "");
        return name.startsWith(UIConstant.START_WITH_JA) || name.startsWith(UIConstant.START_WITH_JAA);
    }

    /** Whether the phone's current Wi-Fi is on the 5 GHz band. */
    public static boolean isWifi5G(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        int frequency = info == null ? 0 : info.getFrequency();
        return frequency > 4900 && frequency < 5900;
    }

    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /*------------------------------ lists ------------------------------*/

    public static boolean isNullOrEmpty(List<RecordBean> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNonNullOrEmpty(List<RecordBean> list) {
        return !isNullOrEmpty(list);
    }
}
