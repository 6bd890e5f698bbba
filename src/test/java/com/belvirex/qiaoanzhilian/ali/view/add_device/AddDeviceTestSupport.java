package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.ApiServer;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the add-device tests share: the servers, time passing on the main looper, the account's devices. */
public final class AddDeviceTestSupport {

    private AddDeviceTestSupport() {
    }

    /** The API server and the camera's web server, the app pointed at both. */
    public static HotspotCamera startServers() {
        com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.startServer();
        HotspotCamera camera = HotspotCamera.start();
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        DeviceConstant.DEVICE_SERVER_DOMAIN_OLD = camera.url();
        return camera;
    }

    /** Lets time pass (timers of the screens tick) until the condition holds; fails after 200 s of app time. */
    public static void awaitTicking(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** Whether the account's device list (as the server keeps it) holds this device. */
    public static boolean bound(String uid) {
        @SuppressWarnings("unchecked")
        List<JsonObject> devices = (List<JsonObject>) ApiServer.start().state.get("devices");
        if (devices == null) {
            return false;
        }
        synchronized (devices) {
            for (JsonObject d : devices) {
                if (uid.equals(d.get("uid").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
