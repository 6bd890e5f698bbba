/*
 * Stand-in for the setup side of a camera that offers its own hotspot (the real device cannot be
 * had): the pages of its local web server the add-device and local-mode flows call, served by
 * ApCamera on 127.0.0.1. It has a TUTK id and ID2 key, runs the own platform ("BELVIREX") or the
 * IoT platform ("ALI", product key + device name), keeps the Wi-Fi and bind token it was sent, and
 * joins that Wi-Fi when it is one of the networks around it (ROUTERS, with the right key): it then
 * reports itself to the app's server (AddDeviceRoutes.cameraOnline). Its P2P side is a
 * StandInCamera with its admin password.
 *   /goform/getAPLanP2PSupport  (no key)  result "successful" when it offers local mode
 *   /goform/getLocalModeFeatures (no key) device_id and the properties of its local mode
 *   /goform/getPlatformID       (web key md5("admin123"))  takes the Wi-Fi, answers its ids
 *   /goform/setupWifiInfo       (web key)  takes the Wi-Fi, answers whether it will join it
 *   /goform/setPassword         (admin key) sets the admin password (P2P and web)
 */
package com.belvirex.apcamera;

import com.belvirex.apiserver.AddDeviceRoutes;
import com.google.gson.JsonObject;
import com.tutk.IOTC.StandInCamera;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HotspotCamera {
    public static final String WEB_PASSWORD = "admin123";

    /** The Wi-Fi networks around the camera: SSID to key. */
    public static final Map<String, String> ROUTERS = new ConcurrentHashMap<>();

    private static HotspotCamera instance;

    public volatile String uid = "BVXA111A00000001";
    public volatile String id2 = "ID2KEY0001";
    public volatile String solution = "BELVIREX";
    public volatile String productKey = "";
    public volatile String deviceName = "";
    public volatile boolean localMode = true;
    public volatile boolean queryFeatures = true;
    /** What the camera was last sent. */
    public volatile String ssid;
    public volatile String key;
    public volatile String token;

    private final ApCamera camera;

    private HotspotCamera() {
        camera = ApCamera.start();
        camera.openRoute("/goform/getAPLanP2PSupport", q -> {
            JsonObject r = new JsonObject();
            r.addProperty("result", localMode ? "successful" : "unsupported");
            r.addProperty("device_id", uid);
            r.addProperty("rtspAuth", "N");
            r.addProperty("supportQueryFeatures", queryFeatures);
            return r;
        });
        camera.openRoute("/goform/getLocalModeFeatures", q -> {
            JsonObject p = new JsonObject();
            p.addProperty("solution", solution);
            p.addProperty("LV_ap_model_check_password", "Y");
            p.addProperty("LV_ap_model_is_set_password", ApCamera.DEFAULT_PASSWORD.equals(camera.password()) ? "N" : "Y");
            JsonObject r = new JsonObject();
            r.addProperty("device_id", uid);
            r.add("properties", p);
            return r;
        });
        camera.openRoute("/goform/getPlatformID", q -> {
            if (!md5(WEB_PASSWORD).equalsIgnoreCase(q.get("userkey"))) {
                return result("error");
            }
            takeWifi(q.get("ssid"), q.get("key"), q.get("token"));
            JsonObject r = result("ok");
            r.addProperty("tutkid", uid);
            r.addProperty("id2_id", id2);
            r.addProperty("firmware_solution", solution);
            r.addProperty("pk", productKey);
            r.addProperty("dn", deviceName);
            return r;
        });
        camera.openRoute("/goform/setupWifiInfo", q -> {
            if (!md5(WEB_PASSWORD).equalsIgnoreCase(q.get("userkey"))) {
                return result("error");
            }
            boolean joins = takeWifi(q.get("ssid"), q.get("key"), token);
            JsonObject r = result("ok");
            r.addProperty("incorrectPasswordAudio", joins ? "N" : "Y");
            return r;
        });
        camera.route("/goform/setPassword", q -> {
            String password = q.get("password");
            if (password == null || password.isEmpty()) {
                return result("error");
            }
            camera.setPassword(password);
            StandInCamera p2p = StandInCamera.get(uid);
            if (p2p != null) {
                p2p.password = password;
            }
            JsonObject r = result("ok");
            r.addProperty("code", 0);
            return r;
        });
    }

    /** Starts the camera (and ApCamera) once; its P2P side is (re)made with the current password. */
    public static synchronized HotspotCamera start() {
        if (instance == null) {
            instance = new HotspotCamera();
        }
        if (StandInCamera.get(instance.uid) == null) {
            StandInCamera.add(instance.uid, instance.camera.password());
        }
        return instance;
    }

    public String url() {
        return camera.url();
    }

    /** The camera scans a QR code shown to it: {"s": ssid, "p": key, "t": bind token}. */
    public boolean scanQrCode(String json) {
        JsonObject code = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        return takeWifi(code.get("s").getAsString(), code.get("p").getAsString(), code.get("t").getAsString());
    }

    /** Keeps the Wi-Fi; joins it (and reports itself online) when it is around with that key. */
    public boolean takeWifi(String newSsid, String newKey, String newToken) {
        ssid = newSsid;
        key = newKey;
        if (newToken != null && !newToken.isEmpty()) {
            token = newToken;
        }
        boolean joins = newSsid != null && newKey != null && newKey.equals(ROUTERS.get(newSsid));
        if (joins) {
            AddDeviceRoutes.cameraOnline(uid, id2, token);
        }
        return joins;
    }

    private static JsonObject result(String result) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        return r;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
