package com.belvirex.common.util;

/**
 * Text to number conversions of device values.
 */
public class StringUtil {

    /** The integer in the text, 0 when there is none. */
    public static int convert2Int(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
