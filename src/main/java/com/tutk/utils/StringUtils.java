package com.tutk.utils;

public class StringUtils {
    /**
     * Lower-case hex without separators, e.g. {-1, -40} gives "ffd8"; null or empty gives "".
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
