package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.function.BooleanSupplier;

/** What the cloud and value-added-service tests share: the server, a device, waiting for answers. */
final class CloudTestSupport {
    static final String PASSWD = "devpass01";

    private CloudTestSupport() {
    }

    static ApiServer server() {
        ApiServer s = ApiServer.start();
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, s.url());
        return s;
    }

    /** The billing side grants the device a cloud package in force (the stand-in answers unpaid otherwise). */
    static void paid(String uid) {
        com.belvirex.apiserver.CloudRoutes.grantPackage(ApiServer.start(), "", "0", "Cloud 30 days", uid, "2099-12-31");
    }

    /** An own-platform camera of the signed-out local account, as the device list sends it. */
    static NewDeviceInfo device(String uid) {
        return listed(entry(uid));
    }

    /** The device, its entry kept on the server, as the app reads it from the device list. */
    static NewDeviceInfo listed(JsonObject entry) {
        String uid = entry.get("uid").getAsString();
        MainPageTestSupport.devices().removeIf(d -> uid.equals(d.get("uid").getAsString()));
        MainPageTestSupport.bind(entry);
        return MainPageTestSupport.listed(uid);
    }

    /** The server's entry of an own-platform camera. */
    static JsonObject entry(String uid) {
        JsonObject info = new JsonObject();
        info.addProperty("device_id", uid);
        info.addProperty("nick_name", "cam");
        info.addProperty("device_model", "C1");
        info.addProperty("is_owner", "Y");
        info.addProperty("device_passwd", PASSWD);
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        d.addProperty("solution", "BELVIREX");
        d.addProperty("status", "online");
        d.add("belvirex_info", info);
        return d;
    }

    /** Runs the main looper until condition holds (answers arrive on other threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
