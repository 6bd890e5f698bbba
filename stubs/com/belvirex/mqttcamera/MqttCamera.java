package com.belvirex.mqttcamera;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a camera commanded over MQTT (the real device cannot be had). It connects to a
 * broker, takes the commands the app publishes on "device/{uid}/request", applies each one to its
 * own state and answers on "device/{uid}/response" with the cmd, status 0 and its state for that
 * cmd; its online state goes to "device/{uid}/status" (retained: an app that subscribes later still
 * hears it). It keeps, per cmd, the fields last set
 * (a command that sets nothing reads them back); a query with a number of its own reads the state
 * of the command that sets it (privacy mode, cruise). It answers the SD-card,
 * battery and web-live password queries from its own storage, battery and the password last set,
 * and the Wi-Fi list from the networks around it and the one last joined (66417). A test may have
 * it refuse a cmd (status 1).
 */
public class MqttCamera {

    /** query cmd -> the cmd that sets what it reads, as CommandFactory pairs them. */
    private static final Map<Integer, Integer> SET_OF_QUERY = new HashMap<>();

    static {
        SET_OF_QUERY.put(66458, 66457); // privacy mode
        SET_OF_QUERY.put(66552, 66551); // cruise settings
    }

    /** The networks the camera sees: ssid, enctype, signal. */
    private static final String[][] NEARBY_WIFI = {
            {"home", "WPA2", "90"}, {"office-5G", "WPA2", "70"}, {"guest", "NONE", "40"}};

    private final String uid;
    private final MqttClient client;
    private final Map<Integer, JsonObject> state = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final java.util.Set<Integer> refused = ConcurrentHashMap.newKeySet();

    /** SD card of the camera, in GB, and its battery level in percent. */
    private int sdTotal = 32;
    private int sdFree = 12;
    private int capacity = 80;

    public MqttCamera(String brokerUri, String uid) throws MqttException {
        this.uid = uid;
        this.client = new MqttClient(brokerUri, "camera_" + uid, new MemoryPersistence());
    }

    public MqttCamera start() throws MqttException {
        client.connect();
        client.subscribe("device/" + uid + "/request", 1, (topic, message) ->
                onCommand(JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject()));
        JsonObject status = new JsonObject();
        status.addProperty("from_type", "device");
        status.addProperty("from_id", uid);
        status.addProperty("status", 0);
        status.addProperty("device_status", 1);
        client.publish("device/" + uid + "/status", gson.toJson(status).getBytes(StandardCharsets.UTF_8), 1, true);
        return this;
    }

    public void stop() throws MqttException {
        if (client.isConnected()) {
            client.disconnect();
        }
        client.close();
    }

    /** The value the camera holds for cmd (what the last command with that cmd set), or null. */
    public JsonElement getValue(int cmd) {
        return get(cmd, "value");
    }

    /** The field of that name the last command with that cmd set, or null. */
    public JsonElement get(int cmd, String field) {
        JsonObject fields = state.get(cmd);
        return fields == null ? null : fields.get(field);
    }

    /** Refuses the commands with this cmd from now on: answered with status 1, nothing applied. */
    public void refuse(int cmd) {
        refused.add(cmd);
    }

    private void onCommand(JsonObject command) throws MqttException {
        int cmd = command.get("cmd").getAsInt();
        if (refused.contains(cmd)) {
            respond(cmd, new JsonObject(), 1);
            return;
        }
        JsonObject fields = state.get(cmd);
        if (fields == null) {
            fields = new JsonObject();
            state.put(cmd, fields);
        }
        for (Map.Entry<String, JsonElement> entry : command.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("cmd") && !key.equals("cmd_type") && !key.equals("session_id")
                    && !key.equals("from_id") && !key.equals("from_type")) {
                fields.add(key, entry.getValue());
            }
        }
        JsonObject answer = fields.deepCopy();
        JsonObject set = SET_OF_QUERY.containsKey(cmd) ? state.get(SET_OF_QUERY.get(cmd)) : null;
        if (set != null) {
            for (Map.Entry<String, JsonElement> entry : set.entrySet()) {
                answer.add(entry.getKey(), entry.getValue());
            }
        }
        if (cmd == 66458) {
            answer.addProperty("value", set == null || !set.has("ptz_hide_mode") ? 0 : set.get("ptz_hide_mode").getAsInt());
        } else if (cmd == 66416) {
            JsonArray list = new JsonArray();
            for (String[] wifi : NEARBY_WIFI) {
                JsonObject network = new JsonObject();
                network.addProperty("ssid", wifi[0]);
                network.addProperty("enctype", wifi[1]);
                network.addProperty("signal", Integer.parseInt(wifi[2]));
                list.add(network);
            }
            answer.add("wifilist", list);
            JsonObject joined = state.get(66417);
            answer.addProperty("current_ssid", joined == null || !joined.has("ssid") ? NEARBY_WIFI[0][0] : joined.get("ssid").getAsString());
        } else if (cmd == 66418) {
            answer.addProperty("sdcard_total", sdTotal);
            answer.addProperty("sdcard_free", sdFree);
            answer.addProperty("sdcard_status", "1");
        } else if (cmd == 66354) {
            sdFree = sdTotal;
        } else if (cmd == 66439) {
            JsonObject password = state.get(66441);
            answer.addProperty("value", password == null || !password.has("password") ? "" : password.get("password").getAsString());
        } else if (cmd == 66432) {
            answer.addProperty("capacity", capacity);
            answer.addProperty("chargingStatus", 0);
        }
        respond(cmd, answer, 0);
    }

    private void respond(int cmd, JsonObject answer, int status) throws MqttException {
        answer.addProperty("cmd", cmd);
        answer.addProperty("cmd_type", "response");
        answer.addProperty("from_type", "device");
        answer.addProperty("from_id", uid);
        answer.addProperty("status", status);
        publish("response", answer);
    }

    private void publish(String kind, JsonObject json) throws MqttException {
        client.publish("device/" + uid + "/" + kind, gson.toJson(json).getBytes(StandardCharsets.UTF_8), 1, false);
    }
}
