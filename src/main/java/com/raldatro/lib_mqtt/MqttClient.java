/*
 * Keeps one Paho async connection per broker URI in a process-wide singleton, with three maps
 * keyed by that URI: the connections, the device UIDs to subscribe, and commands waiting for a
 * connection. subscribe records a UID and calls connect; connectComplete then subscribes every
 * recorded UID and flushes the waiting commands, so these maps, not the broker session, carry
 * subscription state across reconnects. publish picks the broker by matching the request topic
 * against recorded UIDs, then sends or queues. Incoming payloads go through onMessage, which
 * parses the JSON and looks its cmd up in RESPONSES.
 */
package com.raldatro.lib_mqtt;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_mqtt.bean.PtzCalibrateEvent;
import com.raldatro.lib_mqtt.bean.anti_flicker.AntiFlickerResponseEvent;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseGetListResponseEvent;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseSetResponseEvent;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.custom_voice.CustomVoiceSetResponseEvent;
import com.raldatro.lib_mqtt.bean.device_buzzer.DeviceBuzzerCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.device_pir.DevicePirResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.bean.device_wifis.DeviceWifisResponseEvent;
import com.raldatro.lib_mqtt.bean.dismantle_alarm.DismantleAlarmEvent;
import com.raldatro.lib_mqtt.bean.doorbell_attr.DoorBellRingToneEvent;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.fifth_command.SecurityEnhanceSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.g4.G4SigRspEvent;
import com.raldatro.lib_mqtt.bean.lcd_display.LcdDisplayEvent;
import com.raldatro.lib_mqtt.bean.lcd_display.VideoCallStatusEvent;
import com.raldatro.lib_mqtt.bean.light.LightTimeResponseEvent;
import com.raldatro.lib_mqtt.bean.light_intensity.LightIntensityEvent;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ChangePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeleteMultiplePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetMultiplePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.bean.push_alarm_type.PushAlarmTypeEvent;
import com.raldatro.lib_mqtt.bean.quick_reply.QuickReplyEvent;
import com.raldatro.lib_mqtt.bean.restart.DeviceRestartSetResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.AddSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.DeleteSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.sensor433.GetSensor433ResponseEvent;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;
import com.raldatro.lib_mqtt.bean.set_mifi.SetMiFiEvent;
import com.raldatro.lib_mqtt.bean.sound_alarm.SoundAlarmEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.bean.video_param.VideoParamResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.bean.wifi_switch.WifiDetectionResponseEvent;
import com.raldatro.lib_mqtt.bean.wifi_switch.WifiSwitchResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's MQTT channel to its devices (over Eclipse Paho): one connection per broker URI, each
 * device subscribed on the broker the device list names. Commands go to "device/{uid}/request";
 * the devices answer on "device/{uid}/response" and report their state on "device/{uid}/status".
 * Every answer is posted on the EventBus as the event class(es) of its cmd.
 */
public class MqttClient {

    private static final String TAG = "MqttClient";

    /**
     * Topics are prefix + uid + suffix; for uid "abc" they are device/abc/request,
     * device/abc/response and device/abc/status.
     */
    private static final String TOPIC_PREFIX = "device/";
    private static final String TOPIC_REQUEST = "/request";
    private static final String TOPIC_RESPONSE = "/response";
    private static final String TOPIC_STATUS = "/status";

    /** cmd of an answer -> the events it is posted as; a cmd not listed is posted as FifthCommandResponseEvents. */
    private static final Map<Integer, Class<?>[]> RESPONSES = new HashMap<>();

    static {
        // Several cmds share one array instance; each array lists every event class the answer is
        // deserialized into, in posting order. RESPONSES is declared above this block, so the map
        // exists when put runs.
        put(new Class<?>[]{FirstCommandResponseEvent.class}, 511, 767, 66354, 66371, 66475, 66494);
        put(new Class<?>[]{FifthCommandResponseEvent.class, FifthCommandResponseEvents.class}, 66336, 66352, 66357, 66540);
        put(new Class<?>[]{FifthCommandResponseEvent.class}, 66439, 66441, 66517);
        put(new Class<?>[]{DeviceBuzzerCommandResponseEvent.class, FifthCommandResponseEvents.class}, 66392);
        put(new Class<?>[]{VideoParamResponseEvent.class}, 66404);
        put(new Class<?>[]{MsgPushResponseEvent.class}, 66406);
        put(new Class<?>[]{DeviceUpgradeResponseEvent.class}, 66400);
        put(new Class<?>[]{DeviceWifisResponseEvent.class}, 66416);
        put(new Class<?>[]{WifiSwitchResponseEvent.class}, 66417);
        put(new Class<?>[]{SdCapacityResponseEvent.class}, 66418);
        put(new Class<?>[]{DevicePirResponseEvent.class}, 66421);
        put(new Class<?>[]{DevicePowerResponseEvent.class}, 66432);
        put(new Class<?>[]{LightTimeResponseEvent.class}, 66438);
        put(new Class<?>[]{G4SigRspEvent.class}, 66448);
        put(new Class<?>[]{NewPushTimePeriodSetResponseEvent.class}, 66454);
        put(new Class<?>[]{PrivacyMaskSetResponseEvent.class}, 66457);
        put(new Class<?>[]{PrivacyMaskGetResponseEvent.class}, 66458);
        put(new Class<?>[]{CustomVoiceSetResponseEvent.class}, 66466);
        put(new Class<?>[]{CustomSwitchSetResponseEvent.class}, 66474);
        put(new Class<?>[]{AddPresetPositionResponseEvent.class}, 66485, 66547);
        put(new Class<?>[]{GetPresetPositionResponseEvent.class}, 66486);
        put(new Class<?>[]{CruiseSetResponseEvent.class}, 66487);
        put(new Class<?>[]{ModifyPresetPositonNameResponseEvent.class}, 66489, 66549);
        put(new Class<?>[]{DeletePresetPositionResponseEvent.class}, 66490);
        put(new Class<?>[]{ChangePresetPositionResponseEvent.class}, 66491, 66550);
        put(new Class<?>[]{AddSensor433ResponseEvent.class}, 66492);
        put(new Class<?>[]{DeleteSensor433ResponseEvent.class}, 66493);
        put(new Class<?>[]{GetSensor433ResponseEvent.class}, 66495);
        put(new Class<?>[]{DeviceRestartSetResponseEvent.class}, 66511);
        put(new Class<?>[]{SecurityEnhanceSwitchResponseEvent.class}, 66516);
        put(new Class<?>[]{DismantleAlarmEvent.class}, 66519);
        put(new Class<?>[]{DoorBellRingToneEvent.class}, 66520);
        put(new Class<?>[]{SoundAlarmEvent.class}, 66521);
        put(new Class<?>[]{QuickReplyEvent.class}, 66522);
        put(new Class<?>[]{ElectricManagerEvent.class}, 66523);
        put(new Class<?>[]{WifiDetectionResponseEvent.class}, 66524);
        put(new Class<?>[]{PushAlarmTypeEvent.class}, 66526);
        put(new Class<?>[]{LightIntensityEvent.class}, 66532);
        put(new Class<?>[]{LcdDisplayEvent.class}, 66534);
        put(new Class<?>[]{VideoCallStatusEvent.class}, 66536);
        put(new Class<?>[]{GetMultiplePresetPositionResponseEvent.class}, 66546);
        put(new Class<?>[]{DeleteMultiplePresetPositionResponseEvent.class}, 66548);
        put(new Class<?>[]{CruiseGetListResponseEvent.class}, 66551, 66552);
        put(new Class<?>[]{AntiFlickerResponseEvent.class}, 66557);
        put(new Class<?>[]{PtzCalibrateEvent.class}, 66559);
        put(new Class<?>[]{SetMiFiEvent.class}, 66561);
        // -1000 and -1001 both post ServerPushEvent. A message without a cmd reads as 0, which is
        // not listed and so falls back to FifthCommandResponseEvents.
        put(new Class<?>[]{ServerPushEvent.class}, -1000, -1001);
    }

    /**
     * Stores the same events array under each given cmd; a cmd given twice keeps only its last
     * put.
     */
    private static void put(Class<?>[] events, int... cmds) {
        for (int cmd : cmds) {
            RESPONSES.put(cmd, events);
        }
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MqttClient sInstance;

    /** broker URI -> its connection */
    private final Map<String, MqttAsyncClient> mClients = new ConcurrentHashMap<>();
    /** broker URI -> UIDs of the devices subscribed on it */
    private final Map<String, Set<String>> mSubscribes = new ConcurrentHashMap<>();
    /** broker URI -> commands published while its connection was still being made: {topic, json} */
    private final Map<String, List<String[]>> mPending = new ConcurrentHashMap<>();
    /**
     * Gson is thread-safe, so one instance serves every message callback.
     */
    private final Gson mGson = new Gson();
    /** Tries a failed first connect again (Paho's automatic reconnect follows only a connection that was made). */
    private final ScheduledExecutorService mRetry = Executors.newSingleThreadScheduledExecutor();

    private MqttClient() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock keeps two racing threads from each building one.
     */
    public static MqttClient getInstance() {
        if (sInstance == null) {
            synchronized (MqttClient.class) {
                if (sInstance == null) {
                    sInstance = new MqttClient();
                }
            }
        }
        return sInstance;
    }

    public static String getRequestTopic(String uid) {
        return TOPIC_PREFIX + uid + TOPIC_REQUEST;
    }

    public static String getResponseTopic(String uid) {
        return TOPIC_PREFIX + uid + TOPIC_RESPONSE;
    }

    public static String getStatusTopic(String uid) {
        return TOPIC_PREFIX + uid + TOPIC_STATUS;
    }

    /**
     * Subscribes the device's answers and status on the broker at uri, connecting to it first if
     * needed; the subscription is made (again) each time the connection comes up.
     */
    public void subscribe(String uri, String uid) {
        // An empty uri or uid is logged and ignored; nothing is recorded or connected.
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(uid)) {
            LogUtil.e(TAG, "subscribe: no broker or uid, uri = " + uri + " uid = " + uid);
            return;
        }
        // The uid goes into the broker's set before connecting, so connectComplete finds it
        // whenever it fires; the set is concurrent because that callback iterates it on Paho's
        // thread.
        Set<String> uids = mSubscribes.get(uri);
        if (uids == null) {
            uids = Collections.newSetFromMap(new ConcurrentHashMap<>());
            mSubscribes.put(uri, uids);
        }
        uids.add(uid);
        // A client still connecting comes back unconnected, and its subscription then happens only
        // in connectComplete. A null client means the uri was rejected, yet the uid stays recorded
        // under it.
        MqttAsyncClient client = connect(uri);
        if (client != null && client.isConnected()) {
            subscribeTopics(client, uid);
        }
    }

    /**
     * Removing the uid first keeps later reconnects from subscribing it again; the broker is told
     * only while connected, since with a clean session a new connection starts with no
     * subscriptions anyway.
     */
    public void unsubscribe(String uri, String uid) {
        Set<String> uids = mSubscribes.get(uri);
        if (uids != null) {
            uids.remove(uid);
        }
        MqttAsyncClient client = mClients.get(uri);
        if (client != null && client.isConnected()) {
            try {
                client.unsubscribe(new String[]{getResponseTopic(uid), getStatusTopic(uid)});
            } catch (MqttException e) {
                LogUtil.e(TAG, "unsubscribe " + uid + ": " + e);
            }
        }
    }

    /**
     * Publishes on the broker the addressed device is subscribed on, or else on
     * CameraStatus.mMqttUri; while that connection is still being made the command waits for it.
     */
    public void publish(String json, String topic, int qos, boolean retained) {
        // Default broker when no recorded uid matches. The loop does not stop at a match, so a uid
        // recorded under several brokers ends on the last one iterated, in unspecified order.
        // Example: topic device/abc/request matches uid abc recorded under U, so uri becomes U.
        String uri = CameraStatus.mMqttUri;
        for (Map.Entry<String, Set<String>> entry : mSubscribes.entrySet()) {
            for (String uid : entry.getValue()) {
                if (getRequestTopic(uid).equals(topic)) {
                    uri = entry.getKey();
                }
            }
        }
        // publish never opens a connection: with no uri, or no client for it, the command is
        // logged and lost.
        MqttAsyncClient client = uri == null ? null : mClients.get(uri);
        if (client == null) {
            LogUtil.e(TAG, "publish: no connection to " + uri + ", dropped " + json);
            return;
        }
        if (!client.isConnected()) {
            // Sent as soon as the connection is made (connectComplete).
            List<String[]> pending = mPending.get(uri);
            // Only topic and json are queued; connectComplete later sends them with QoS 1, not
            // retained, whatever qos and retained were passed here.
            if (pending == null) {
                pending = Collections.synchronizedList(new ArrayList<>());
                mPending.put(uri, pending);
            }
            pending.add(new String[]{topic, json});
            return;
        }
        send(client, topic, json, qos, retained);
    }

    /**
     * Encodes the JSON as UTF-8 and publishes without waiting for delivery; a failure is only
     * logged, so the caller learns nothing of it.
     */
    private void send(MqttAsyncClient client, String topic, String json, int qos, boolean retained) {
        try {
            LogUtil.i(TAG, "publish " + topic + " " + json);
            client.publish(topic, json.getBytes(StandardCharsets.UTF_8), qos, retained);
        } catch (MqttException e) {
            LogUtil.e(TAG, "publish " + topic + ": " + e);
        }
    }

    /**
     * True when any one broker connection is up, not all of them; false when there are no clients.
     */
    public boolean isConnected() {
        for (MqttAsyncClient client : mClients.values()) {
            if (client.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Disconnects each live connection in turn, waiting up to 3000 ms for each, but keeps clients,
     * subscriptions and queued commands, so a later subscribe reaches connect, which calls
     * reconnect on the kept client.
     */
    public void disconnect() {
        for (MqttAsyncClient client : mClients.values()) {
            try {
                if (client.isConnected()) {
                    client.disconnect().waitForCompletion(3000);
                }
            } catch (MqttException e) {
                LogUtil.e(TAG, "disconnect: " + e);
            }
        }
    }

    /**
     * Removing keys while iterating is allowed for a ConcurrentHashMap. The final clear also drops
     * uid sets recorded under a uri that never got a client.
     */
    public void close() {
        for (String uri : mClients.keySet()) {
            removeBaseMqttClientList(uri);
        }
        mSubscribes.clear();
    }

    /** Drops the connection to the broker at uri (no device uses it any more). */
    public void removeBaseMqttClientList(String uri) {
        // Entries go before the client is shut down, so a scheduled retry, which checks for this
        // same client, does nothing, and publish for this uri now drops commands instead of
        // queueing them.
        MqttAsyncClient client = mClients.remove(uri);
        mSubscribes.remove(uri);
        mPending.remove(uri);
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                // Waits up to 1000 ms for work in progress, then up to 1000 ms for the disconnect;
                // a closed Paho client cannot be reused, which is why it has already left the map.
                client.disconnectForcibly(1000, 1000);
            }
            client.close();
        } catch (MqttException e) {
            LogUtil.e(TAG, "removeBaseMqttClientList: " + e);
        }
    }

    /** Forgets the device's subscription (the device was removed). */
    public void removeSubcribeList(String uid) {
        // Only forgets the uid locally: nothing is unsubscribed on the broker, so its messages may
        // keep arriving until the next connect, which no longer subscribes it.
        for (Set<String> uids : mSubscribes.values()) {
            uids.remove(uid);
        }
    }

    private MqttAsyncClient connect(final String uri) {
        // An existing client is returned whether or not reconnect succeeds; reconnect errors are
        // only logged.
        MqttAsyncClient client = mClients.get(uri);
        if (client != null) {
            if (!client.isConnected()) {
                try {
                    client.reconnect();
                } catch (MqttException e) {
                    LogUtil.e(TAG, "reconnect " + uri + ": " + e);
                }
            }
            return client;
        }
        try {
            // Client id is "app_" plus a random UUID without dashes, so every new client, even for
            // the same uri, gets its own id; MemoryPersistence keeps in-flight QoS state only in
            // memory.
            client = new MqttAsyncClient(uri, "app_" + UUID.randomUUID().toString().replace("-", ""), new MemoryPersistence());
        } catch (MqttException | IllegalArgumentException e) {
            LogUtil.e(TAG, "bad broker uri " + uri + ": " + e);
            return null;
        }
        final MqttAsyncClient newClient = client;
        // The callback is set before connect so the first connectComplete cannot be missed.
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                LogUtil.i(TAG, "connected to " + serverURI);
                // Runs after every successful connect or reconnect; with a clean session the
                // broker has dropped earlier subscriptions, so every uid recorded for this uri is
                // subscribed again.
                Set<String> uids = mSubscribes.get(uri);
                if (uids != null) {
                    for (String uid : uids) {
                        subscribeTopics(newClient, uid);
                    }
                }
                // remove takes the queue out of the map in one step; its commands go out after the
                // subscribe requests, in the order they were queued.
                List<String[]> pending = mPending.remove(uri);
                if (pending != null) {
                    for (String[] message : pending) {
                        send(newClient, message[0], message[1], 1, false);
                    }
                }
                // Posted per broker: this connect and the loss below each concern one broker only,
                // while others may be in the opposite state; isConnected checks them all.
                EventBus.getDefault().post(new ConnectEvent(true));
            }

            @Override
            public void connectionLost(Throwable cause) {
                LogUtil.e(TAG, "connection to " + uri + " lost: " + cause);
                EventBus.getDefault().post(new ConnectEvent(false));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // Payload bytes are read as UTF-8, matching what send writes.
                onMessage(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        // Registered before connecting, so a publish during the handshake finds the client and
        // queues instead of dropping.
        mClients.put(uri, client);
        MqttConnectOptions options = new MqttConnectOptions();
        // With automatic reconnect and a clean session, Paho reconnects after a loss and
        // connectComplete redoes the subscriptions from mSubscribes; keep-alive is 30 seconds.
        options.setAutomaticReconnect(true);
        options.setCleanSession(true);
        options.setKeepAliveInterval(30);
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    LogUtil.e(TAG, "connect " + uri + ": " + e);
                    // a second later, as Paho after a loss; its reconnect goes on from there until the broker answers
                    mRetry.schedule(() -> {
                        // Retries only if this same client is still registered; if
                        // removeBaseMqttClientList dropped it or another client replaced it,
                        // nothing happens. connect(uri) then finds this client and calls
                        // reconnect.
                        if (mClients.get(uri) == newClient) {
                            connect(uri);
                        }
                    }, 1, TimeUnit.SECONDS);
                }
            });
        } catch (MqttException e) {
            // If connect throws at once, no retry is scheduled, but the client stays registered
            // and is returned, so a later subscribe for this uri tries reconnect.
            LogUtil.e(TAG, "connect " + uri + ": " + e);
        }
        return client;
    }

    private void subscribeTopics(MqttAsyncClient client, String uid) {
        try {
            // Both answer and status topics at QoS 1; a failure is logged and redone only at the
            // next connectComplete.
            client.subscribe(new String[]{getResponseTopic(uid), getStatusTopic(uid)}, new int[]{1, 1});
        } catch (MqttException e) {
            LogUtil.e(TAG, "subscribe " + uid + ": " + e);
        }
    }

    /**
     * Runs on Paho's callback thread, so EventBus subscribers in the posting thread mode run there
     * too.
     */
    private void onMessage(String topic, String payload) {
        LogUtil.i(TAG, "message " + topic + " " + payload);
        JsonObject json;
        try {
            // A payload that is not JSON, or JSON that is not an object (an array, say), throws
            // here and is dropped.
            json = JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "not a JSON object on " + topic + ": " + payload);
            return;
        }
        int cmd;
        try {
            // Status messages skip the cmd lookup and are posted only as StatusManagerEvent.
            if (topic.endsWith(TOPIC_STATUS)) {
                EventBus.getDefault().post(mGson.fromJson(json, StatusManagerEvent.class));
                return;
            }
            // A missing cmd reads as 0; a null or non-numeric cmd throws and the message is
            // dropped.
            cmd = json.has("cmd") ? json.get("cmd").getAsInt() : 0;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "unreadable message on " + topic + ": " + e);
            return;
        }
        // Example: cmd 66392 posts DeviceBuzzerCommandResponseEvent, then
        // FifthCommandResponseEvents, both from the same JSON; cmd 12345 is not listed, so only
        // FifthCommandResponseEvents is posted.
        Class<?>[] events = RESPONSES.get(cmd);
        if (events == null) {
            events = new Class<?>[]{FifthCommandResponseEvents.class};
        }
        for (Class<?> event : events) {
            try {
                // Each class is tried on its own, so a payload that fails to fit one event is
                // logged and the others are still posted.
                EventBus.getDefault().post(mGson.fromJson(json, event));
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "answer to " + cmd + " does not fit " + event.getSimpleName() + ": " + e);
            }
        }
    }
}
