package com.belvirex.common.util;

import java.util.regex.Pattern;

/**
 * Input rules of the account screens: phone numbers, e-mail addresses, passwords.
 */
public class ZhengZeUtil {
    private static final Pattern MOBILE = Pattern.compile("^\\d{6,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** A phone number of 6 to 15 digits: as typed, or with its country code in front as the account
     *  screens join them ("8613912345678", "12025551234"; 15 digits at most with the code). */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /** Strength grade of the password by the kinds of characters it mixes (digits, lower case, upper case,
     *  others): 1 strong (three kinds or more), 2 medium (two), 3 weak (one or none). */
    public static int checkStrength(CharSequence password) {
        if (password == null) {
            return 0;
        }
        boolean digit = false, lower = false, upper = false, other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        return Math.max(1, 4 - ((digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0)));
    }

    /** 8 to 20 characters. */
    public static boolean isPassword20(CharSequence password) {
        return password != null && password.length() >= 8 && password.length() <= 20;
    }

    /** 8 to 20 characters mixing at least three kinds of characters. */
    public static boolean isThreePassword(String password) {
        return isPassword20(password) && checkStrength(password) == 1;
    }

    /** The phone number a device is bound to, with its middle hidden: "138****5678". */
    public static String deviceBeenBound(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
