package com.belvirex.qiaoanzhilian.ali.original;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;

/**
 * Event types of the SD-card event filter. A device reports the algorithms it supports as a bit
 * mask; bit i is the event whose EventType code is i. allEventsCode is the "all events" entry.
 */
public class GetEventType {
    /** Id of the "all events" entry (no single bit). */
    public static final int allEventsCode = 99;

    /** The name (string resource) of the event of bit i. */
    public static int getStringName(int i) {
        for (EventType type : EventType.values()) {
            if (type.getCode() == i) {
                return type.getDesc();
            }
        }
        return R.string.language_code_1443;
    }

    /** The icon of the event of bit i. */
    public static int getImg(int i) {
        if (i == EventType.PERSON_DETECTION.getCode() || i == EventType.SOMEONE_APPEARS.getCode()) {
            return R.drawable.icon_event_type_people_appears;
        } else if (i == EventType.VEHICLE_DETECTION.getCode()) {
            return R.drawable.ic_event_list_type_vehicle;
        } else if (i == EventType.SOUND_DETECTION.getCode() || i == EventType.CRY_DETECTION.getCode()) {
            return R.drawable.icon_event_type_people_sound;
        } else if (i == EventType.SOMEONE_IS_STAYING.getCode()) {
            return R.drawable.icon_event_type_people_stay;
        } else if (i == EventType.SOMEONE_RINGS_THE_DOORBELL.getCode()) {
            return R.drawable.icon_event_type_people_call;
        }
        return R.mipmap.ic_event_type_all;
    }

    /** The alarm-type mask the device is queried with for an event id: bit id, or every bit for all events. */
    public static int getDEC(int id) {
        if (id == allEventsCode) {
            return -1;
        }
        return 1 << id;
    }
}
