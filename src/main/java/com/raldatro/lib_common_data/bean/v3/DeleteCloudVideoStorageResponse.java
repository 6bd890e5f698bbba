/*
 * Holds a list of EventResult pairs, each an event id with a result string, beside NewBaseHeader's
 * fields; the list stays null when never filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class DeleteCloudVideoStorageResponse extends NewBaseHeader {

    private List<EventResult> eventResultList;

    public List<EventResult> getEventResultList() {
        return eventResultList;
    }

    public static class EventResult implements Serializable {

        private String event_id;
        private String result;

        public String getEvent_id() {
            return event_id;
        }

        public String getResult() {
            return result;
        }
    }
}
