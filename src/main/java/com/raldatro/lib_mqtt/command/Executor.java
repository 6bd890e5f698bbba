package com.raldatro.lib_mqtt.command;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * A command for a device: built by a Builder, sent by execute() to the device's request topic.
 */
public abstract class Executor {

    protected int cmd;
    protected String cmd_type;
    protected int session_id;
    protected String from_id;
    protected String from_type;
    /** The request topic of the device that was CameraStatus.UID when the command was built. */
    protected String topic;
    protected int qos;
    protected boolean retained;

    protected Executor(Builder builder) {
        this.cmd = builder.cmd;
        this.cmd_type = builder.cmd_type;
        this.session_id = builder.session_id;
        this.from_id = builder.from_id;
        this.from_type = builder.from_type;
        this.topic = MqttClient.getRequestTopic(builder.uid);
        this.qos = 1;
        this.retained = false;
    }

    public abstract void execute();

    public abstract String getSendCmdData();

    /**
     * The fields every command carries: cmd, cmd_type and, when the builder set them, the session
     * id and the sender.
     */
    protected Map<String, Object> getBaseData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd);
        map.put("cmd_type", cmd_type);
        if (session_id != 0) {
            map.put("session_id", session_id);
        }
        if (from_id != null) {
            map.put("from_id", from_id);
        }
        if (from_type != null) {
            map.put("from_type", from_type);
        }
        return map;
    }

    public abstract static class Builder {
        private int cmd;
        private String cmd_type;
        private int session_id;
        private String from_id;
        private String from_type;
        private String uid;

        public Builder cmd(int cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder cmdType(String cmdType) {
            this.cmd_type = cmdType;
            return this;
        }

        public Builder sessionId(int sessionId) {
            this.session_id = sessionId;
            return this;
        }

        public Builder fromId(String fromId) {
            this.from_id = fromId;
            return this;
        }

        public Builder fromType(String fromType) {
            this.from_type = fromType;
            return this;
        }

        /**
         * Fixes the addressee: the device that is CameraStatus.UID now. Each subclass calls this
         * first and then returns its own command.
         */
        public Executor build() {
            this.uid = CameraStatus.UID;
            return null;
        }
    }
}
