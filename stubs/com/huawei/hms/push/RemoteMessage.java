/*
 * Stand-in for Huawei HMS push's RemoteMessage (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A data message: its JSON payload and where it came from. */
public class RemoteMessage {

    private final String data;
    private final String from;
    private final String to;
    private final String messageId;
    private final long sentTime;

    public RemoteMessage(String data, String from, String to, String messageId, long sentTime) {
        this.data = data;
        this.from = from;
        this.to = to;
        this.messageId = messageId;
        this.sentTime = sentTime;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception ignored) {
            // no JSON object: no map
        }
        return map;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return "data";
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getTtl() {
        return 0;
    }
}
