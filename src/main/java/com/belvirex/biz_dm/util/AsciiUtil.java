package com.belvirex.biz_dm.util;

import java.nio.charset.StandardCharsets;

/** Text as the hex digits of its UTF-8 bytes (how the camera's web server takes SSID and key). */
public class AsciiUtil {

    public static String convertToAscii(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }
}
