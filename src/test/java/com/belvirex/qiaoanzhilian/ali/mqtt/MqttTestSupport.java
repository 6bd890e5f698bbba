package com.belvirex.qiaoanzhilian.ali.mqtt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.util.Properties;
import java.util.function.BooleanSupplier;

/** An MQTT broker on loopback for the tests, and a wait that lets the main looper run. */
public final class MqttTestSupport {

    private static Server sBroker;

    private MqttTestSupport() {
    }

    /** Starts the broker once and returns its URI ("tcp://127.0.0.1:port"). */
    public static synchronized String brokerUri() throws Exception {
        if (sBroker == null) {
            Properties properties = new Properties();
            properties.setProperty("host", "127.0.0.1");
            properties.setProperty("port", "0");
            properties.setProperty("allow_anonymous", "true");
            properties.setProperty("persistence_enabled", "false");
            properties.setProperty("telemetry_enabled", "false");
            Server broker = new Server();
            broker.startServer(new MemoryConfig(properties));
            sBroker = broker;
        }
        return "tcp://127.0.0.1:" + sBroker.getPort();
    }

    /** Runs the main looper until condition holds or 5 s pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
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
}
