package com.belvirex.push.biz;

import android.text.TextUtils;

/**
 * Sorts the push_type of a push. Alarm pushes carry the event type of the device (a positive code
 * below 100); the negative codes are service pushes: -1 cloud renewal, -2 flow card usage,
 * -3 one-touch call, -4 video call.
 */
public class PushUtils {

    private static final String LT_FLOW_CARD_USAGE = "-2";

    private static final int MAX_ALARM_TYPE = 99;

    public static boolean isAlarmMessage(String pushType) {
        if (TextUtils.isEmpty(pushType)) {
            return false;
        }
        try {
            int type = Integer.parseInt(pushType.trim());
            return type > 0 && type <= MAX_ALARM_TYPE;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isLTFlowCardUsageMessage(String pushType) {
        return LT_FLOW_CARD_USAGE.equals(pushType);
    }
}
