/*
 * Stores values of the current platform device in the app's shared preferences through
 * SharedPrefsManager. Each setter writes one int under a fixed key, and the two getters read the
 * time zone and the daylight-saving flag, with defaults for values never stored. Every key is a
 * single global entry, so a value written for one device is read back for whichever device comes
 * next.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;

/**
 * The last values of the current platform device kept on the phone: stream quality, detection
 * switches, and the device's time zone and daylight-saving flag.
 */
public class SharePreferenceManager {
    private static final String KEY_STREAM_VIDEO_QUALITY = Constants.STREAM_VIDEO_QUALITY_MODEL_NAME;
    /**
     * The only literal key; the others come from Constants.
     */
    private static final String KEY_MOTION_DETECT_SWITCH = "MotionDetectSwitch";
    private static final String KEY_MOTION_DETECT_SENSITIVITY = Constants.MOTION_DETECT_SENSITIVITY_MODEL_NAME;
    private static final String KEY_PERSON_DETECT_SWITCH = Constants.PERSON_DETECT_SWITCH;
    private static final String KEY_TIME_ZONE = Constants.TIME_ZONE;
    private static final String KEY_IS_DLS = Constants.IS_DLS;
    private static final SharePreferenceManager INSTANCE = new SharePreferenceManager();

    public static SharePreferenceManager getInstance() {
        return INSTANCE;
    }

    public void setStreamVideoQuality(int quality) {
        SharedPrefsManager.putInt(KEY_STREAM_VIDEO_QUALITY, quality);
    }

    public void setMotionDetectSwitch(int value) {
        SharedPrefsManager.putInt(KEY_MOTION_DETECT_SWITCH, value);
    }

    public void setMotionDetectSensitivity(int value) {
        SharedPrefsManager.putInt(KEY_MOTION_DETECT_SENSITIVITY, value);
    }

    public void setPersonDetectSwitch(int value) {
        SharedPrefsManager.putInt(KEY_PERSON_DETECT_SWITCH, value);
    }

    public String getTimeZone() {
        // An empty string means no time zone has been stored yet.
        return SharedPrefsManager.getString(KEY_TIME_ZONE, "");
    }

    /** 1 when the device's zone is in daylight-saving time, else 0. */
    public int getIsDls() {
        // Defaults to 0, read as not in daylight-saving time, when nothing has been stored.
        return SharedPrefsManager.getInt(KEY_IS_DLS, 0);
    }
}
