package com.belvirex.push.biz;

/**
 * Extra keys shared by all push channels. WARN_FILE is read from "event_file".
 */
public class PushConstant {

    public static final String DEVICE_ID = "device_id";
    public static final String PUSH_TYPE = "push_type";
    public static final String WARN_FILE = "event_file";
    public static final String WARN_DATE = "warn_date";
    /** A call push's message id and key, reported when the call is rejected. */
    public static final String MESSAGE_ID = "message_id";
    public static final String KEY_NO = "key_no";
}
