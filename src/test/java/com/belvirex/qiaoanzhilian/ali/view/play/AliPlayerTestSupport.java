package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import java.time.Duration;

/** What the platform player tests share: a platform camera as the device list sends it. */
public final class AliPlayerTestSupport {

    private AliPlayerTestSupport() {
    }

    /** An online one-lens platform camera. */
    public static NewDeviceInfo aliCamera(String iotId, String name) {
        return aliCamera(iotId, name, new JsonObject());
    }

    /** Features of a two-lens camera. */
    public static JsonObject twoLenses() {
        JsonObject features = new JsonObject();
        features.addProperty("binocular_lens_type", 1);
        return features;
    }

    /** Features of a three-lens camera. */
    public static JsonObject threeLenses() {
        JsonObject features = twoLenses();
        features.addProperty("software_framework", "IRONMAN");
        features.addProperty("false_yuntai_control", "Y");
        return features;
    }

    /** An online platform camera with the given device features and lens iotIds. */
    public static NewDeviceInfo aliCamera(String iotId, String name, JsonObject features, String... lensIotIds) {
        JsonObject ali = new JsonObject();
        ali.addProperty("iot_id", iotId);
        ali.addProperty("nick_name", name);
        ali.addProperty("status", "1");
        JsonArray lenses = new JsonArray();
        for (String lens : lensIotIds) {
            lenses.add(lens);
        }
        ali.add("ipc_iotid", lenses);
        JsonObject d = new JsonObject();
        d.addProperty("uid", iotId);
        d.addProperty("solution", NewDeviceInfo.PLATFORM_ALI);
        d.add("alilv_info", ali);
        d.add("deviceFeatures", features);
        return new NewDeviceInfo(new Gson().fromJson(d, DeviceInfo.class));
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
