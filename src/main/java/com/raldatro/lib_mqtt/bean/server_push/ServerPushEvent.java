/*
 * Carries a server message whose payload push_mes is a String, while the nested PushMes declares
 * the type, user id, key number and message id fields. Nothing in this class converts one into the
 * other; the outer getters expose sender type, sender id, command code and the raw payload.
 */
package com.raldatro.lib_mqtt.bean.server_push;

import com.raldatro.lib_mqtt.event.ResponseEvent;

/**
 * @description 服务器下发的消息
 */
public class ServerPushEvent implements ResponseEvent {

    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    private int status;
    private String push_mes;

    public String getFrom_type() {
        return from_type;
    }

    public int getCmd() {
        return cmd;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getPush_mes() {
        return push_mes;
    }

    /**
     * Has only getters, so its fields are filled reflectively.
     */
    public static class PushMes {

        private int type;
        private String user_id;
        private int key_no;
        private String message_id;

        public int getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getKey_no() {
            return key_no;
        }

        public String getMessage_id() {
            return message_id;
        }
    }
}
