package com.belvirex.push.biz;

/**
 * Extra keys shared by all push channels. WARN_FILE is read from "event_file".
 */
public class PushConstant {

    public static final String DEVICE_ID = "device_id";
    public static final String PUSH_TYPE = "push_type";
    public static final String WARN_FILE = "event_file";
    public static final String WARN_DATE = "warn_date";
}
