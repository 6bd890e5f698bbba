package com.raldatro.lib_common_data.constant;

/**
 * Permissions an owner grants with a shared device ("share_permission" of the device list).
 */
public class SharePermission {

    public static final String PERMISSION_201_PLAYBACK_VIDEO = "201";
    public static final String PERMISSION_202_VOICE_INTERCOM = "202";
    public static final String PERMISSION_203_CLOUD_CONTROL = "203";
    public static final String PERMISSION_205_ALARM_MSG = "205";
}
