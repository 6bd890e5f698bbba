package com.belvirex.biz.msg_list;

import java.util.Locale;

/**
 * Texts of the message list rows.
 */
public class MessageListAdapter {

    /**
     * A call duration in seconds as "mm:ss".
     */
    public static String getTime(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60);
    }
}
