/*
 * Converts bytes to uppercase two-digit hex, and turns hex pairs back into UTF-8 text.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util;

import java.nio.charset.StandardCharsets;

/** Bytes received over Bluetooth as hex digits, and hex digits back as text (UTF-8). */
public class TypeConversion {

    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking gives 0 to 255, so byte -1 prints as FF; a null array gives an empty
                // string.
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    public static String hexString2String(String hex) {
        // An odd length drops the last digit, so "414" yields one byte; a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
