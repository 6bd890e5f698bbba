package com.belvirex.qiaoanzhilian.ali.mqtt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.mqttcamera.MqttCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * An MQTT broker on loopback for the tests (one a JVM, whatever sandbox asks), a camera stand-in
 * the app is subscribed to, and a wait that lets the main looper run.
 */
public final class MqttTestSupport {

    private static final String BROKER_PROPERTY = "belvirex.test.mqtt";

    private MqttTestSupport() {
    }

    /** Starts the broker once a JVM and returns its URI ("tcp://127.0.0.1:port"). */
    public static synchronized String brokerUri() throws Exception {
        String uri = System.getProperty(BROKER_PROPERTY);
        if (uri == null) {
            int port = freePort();
            startBroker(port);
            uri = "tcp://127.0.0.1:" + port;
            System.setProperty(BROKER_PROPERTY, uri);
        }
        return uri;
    }

    /** A port on loopback that nothing listens on (picked here: under Robolectric the broker's getPort() can still answer 0). */
    static int freePort() throws IOException {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return free.getLocalPort();
        }
    }

    /** Starts a broker on 127.0.0.1 at that port. */
    static Server startBroker(int port) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(properties));
        return broker;
    }

    /**
     * A fresh MQTT client of the app (no connection or subscription of an earlier test) and an
     * EventBus whose main-thread poster is not left waiting for a post of an earlier test.
     */
    public static void reset() {
        if (MqttManager.getMqttService() != null) {
            MqttManager.getMqttService().close();
        }
        ReflectionHelpers.setField(ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster"), "handlerActive", false);
    }

    /**
     * Starts a camera with this uid on the broker, subscribes the app to it the way the device list
     * does, and returns once the app hears the camera's status (the subscription is made).
     */
    public static MqttCamera camera(String uid) throws Exception {
        String broker = brokerUri();
        StatusWaiter waiter = new StatusWaiter(uid);
        EventBus.getDefault().register(waiter);
        try {
            // The camera is online (its status retained) before the app subscribes: the broker routes a
            // publish before it retains it, so a subscription made in between would hear neither.
            MqttCamera camera = new MqttCamera(broker, uid).start();
            MqttHelper.getInstance().subscribeToServer(uid, broker);
            // the app's first connection to the broker may take a while on a busy machine
            if (!waitFor(() -> waiter.heard, 15000)) {
                throw new AssertionError("the app did not hear camera " + uid);
            }
            return camera;
        } finally {
            EventBus.getDefault().unregister(waiter);
        }
    }

    /** A cloud device of the app's own platform whose broker is the test broker. */
    public static NewDeviceInfo device(String uid) throws Exception {
        DeviceInfo info = new DeviceInfo();
        info.setUId(uid);
        info.setSolution(NewDeviceInfo.PLATFORM_BELVIREX);
        info.setMqtt_url(brokerUri());
        return new NewDeviceInfo(info);
    }

    /** Runs the main looper until condition holds or 5 s pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 5000);
    }

    static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static final class StatusWaiter {
        private final String uid;
        volatile boolean heard;

        StatusWaiter(String uid) {
            this.uid = uid;
        }

        @Subscribe
        public void onStatus(StatusManagerEvent event) {
            if (uid.equals(event.getFrom_id())) {
                heard = true;
            }
        }
    }
}
