package com.raldatro.lib_common_data;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * File, time-zone and text helpers shared by the players and the add-device flow.
 */
public class OtherUtil {

    private static final String LETTERS_AND_DIGITS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new SecureRandom();

    /** Creates the file (and its folders) if it does not exist yet and returns it. */
    public static File createNewFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Renames oldPath to newPath; false when there is no such file or the rename failed. */
    public static boolean renameFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        return oldFile.exists() && oldFile.renameTo(new File(newPath));
    }

    /** The GMT offsets the app offers, each with a time-zone id of that offset. */
    public static List<TimeZoneClass> getDateEn() {
        String[][] zones = {
                {"GMT-12:00", "Etc/GMT+12"}, {"GMT-11:00", "Pacific/Midway"}, {"GMT-10:00", "Pacific/Honolulu"},
                {"GMT-09:00", "America/Anchorage"}, {"GMT-08:00", "America/Los_Angeles"}, {"GMT-07:00", "America/Denver"},
                {"GMT-06:00", "America/Chicago"}, {"GMT-05:00", "America/New_York"}, {"GMT-04:30", "America/Caracas"},
                {"GMT-04:00", "America/Halifax"}, {"GMT-03:30", "America/St_Johns"}, {"GMT-03:00", "America/Sao_Paulo"},
                {"GMT-02:00", "Atlantic/South_Georgia"}, {"GMT-01:00", "Atlantic/Azores"}, {"GMT+00:00", "Europe/London"},
                {"GMT+01:00", "Europe/Paris"}, {"GMT+02:00", "Europe/Athens"}, {"GMT+03:00", "Europe/Moscow"},
                {"GMT+03:30", "Asia/Tehran"}, {"GMT+04:00", "Asia/Dubai"}, {"GMT+04:30", "Asia/Kabul"},
                {"GMT+05:00", "Asia/Karachi"}, {"GMT+05:30", "Asia/Kolkata"}, {"GMT+05:45", "Asia/Kathmandu"},
                {"GMT+06:00", "Asia/Dhaka"}, {"GMT+06:30", "Asia/Yangon"}, {"GMT+07:00", "Asia/Bangkok"},
                {"GMT+08:00", "Asia/Shanghai"}, {"GMT+09:00", "Asia/Tokyo"}, {"GMT+09:30", "Australia/Darwin"},
                {"GMT+10:00", "Australia/Sydney"}, {"GMT+11:00", "Pacific/Guadalcanal"}, {"GMT+12:00", "Pacific/Auckland"}
        };
        List<TimeZoneClass> list = new ArrayList<>();
        for (String[] zone : zones) {
            list.add(new TimeZoneClass(zone[0], zone[1]));
        }
        return list;
    }

    /** The GMT offset ("GMT+08:00") of a time-zone id of {@link #getDateEn()}; null when it is none of them. */
    public static String getGMTByTimeZoneName(String name) {
        for (TimeZoneClass zone : getDateEn()) {
            if (zone.getName().equals(name)) {
                return zone.getTime();
            }
        }
        return null;
    }

    /** length random letters and digits. */
    public static String getStringRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(LETTERS_AND_DIGITS.charAt(RANDOM.nextInt(LETTERS_AND_DIGITS.length())));
        }
        return sb.toString();
    }

    /** Two digits at least: 5 becomes "05". */
    public static String intToString(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
