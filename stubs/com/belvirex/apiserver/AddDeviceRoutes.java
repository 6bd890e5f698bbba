/*
 * Stand-in endpoints of the app's own HTTP API for adding devices: binding and unbinding,
 * the access progress of a camera being added, bind tokens (the phone's QR code), device owners,
 * SIM real-name status and the appeal for a device bound to another account. Answers are computed
 * from the state below and from what the app sent; a bound device is added to DeviceRoutes' device
 * list under the account that bound it (another account binding it is told it is bound by that one);
 * a device unbound on the IoT platform leaves it (platformUnbound).
 *
 * State:
 *   state("access")      Map<uid, JsonObject {"id2", "token", "progress"}>: cameras that reported
 *                        themselves (cameraOnline, called by the camera stand-ins once they joined
 *                        a Wi-Fi); progress "2" online, "0" bound.
 *   state("owners")      Map<uid, phone>: devices bound to another account (their owner's phone).
 *   state("app_tokens")  Map<token, user_id>: bind tokens the app gave out (reported or applied for).
 *   state("real_name")   Map<iccid, Integer>: real-name status of 4G cards (absent: 1, done).
 *   state("appeal_photos") Map<key, size>: photos uploaded for appeals.
 *   state("appeals")     List<JsonObject>: appeals sent (each with an uploaded photo and the
 *                        verification code sent to its contact, as AccountRoutes keeps it).
 */
package com.belvirex.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AddDeviceRoutes {

    static final String BAD_TOKEN = AccountRoutes.BAD_TOKEN;
    static final String BAD_PARAM = AccountRoutes.BAD_PARAM;
    /** Bound to another account (body_info.bound_phone). */
    static final String BOUND_BY_OTHER = "E_006_021";
    /** The camera has not reported itself (not online). */
    static final String NOT_ONLINE = "E_006_037";
    /** Bound to this account already. */
    static final String BOUND_ALREADY = "E_006_035";

    private AddDeviceRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/v3/am/device_bind_unbind", r -> bindUnbind(s, r));
        s.route("/v1/device/bound", r -> bindV1(s, r));
        s.route("/v3/am/query_device_access_progress", r -> progress(s, r));
        s.route("/v3/am/report_app_token", r -> reportToken(s, r));
        s.route("/v2/dm/apply_bind_token", r -> applyToken(s, r));
        s.route("/v2/dm/query_bind_device", r -> queryBindDevice(s, r));
        s.route("/v3/am/query_device_owner", r -> owners(s, r));
        s.route("/v3/fc/real_name_auth_status", r -> realName(s, r));
        s.route("/v3/am/apply_photo_upload_url", r -> photoUrl(s, r));
        s.route("/v3/am/appeal_photo", r -> uploadPhoto(s, r));
        s.route("/v3/am/apply_unbind_device", r -> appeal(s, r));
        s.route("/v3/am/add_manual_unbind_device", r -> manualUnbind(s, r));
    }

    /** A camera joined a Wi-Fi and reports itself to the server (with the bind token it was given, if any). */
    public static void cameraOnline(String uid, String id2, String token) {
        JsonObject a = new JsonObject();
        a.addProperty("id2", id2);
        a.addProperty("token", token == null ? "" : token);
        a.addProperty("progress", "2");
        access(ApiServer.start()).put(uid, a);
    }

    /** The IoT platform unbound the device from the account: the device list drops it as well. */
    public static void platformUnbound(String iotId) {
        ApiServer s = ApiServer.start();
        JsonObject d = iotId == null ? null : findDevice(s, iotId);
        if (d != null) {
            DeviceRoutes.devices(s).remove(d);
        }
    }

    /** The device is bound to another account, whose phone is given. */
    public static void boundByOther(String uid, String phone) {
        owners(ApiServer.start()).put(uid, phone);
    }

    static Map<String, JsonObject> access(ApiServer s) {
        return s.state("access", ConcurrentHashMap::new);
    }

    static Map<String, String> owners(ApiServer s) {
        return s.state("owners", ConcurrentHashMap::new);
    }

    static Map<String, String> appTokens(ApiServer s) {
        return s.state("app_tokens", ConcurrentHashMap::new);
    }

    static Map<String, Integer> photos(ApiServer s) {
        return s.state("appeal_photos", ConcurrentHashMap::new);
    }

    static List<JsonObject> appeals(ApiServer s) {
        return s.state("appeals", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static String user(ApiServer.Request r) {
        JsonObject h = r.header();
        return h.has("token") && !h.get("token").getAsString().isEmpty() && h.has("user_id")
                ? h.get("user_id").getAsString() : null;
    }

    private static JsonObject bodyInfoError(String code, String phone) {
        JsonObject e = ApiServer.error(code, "device bound");
        JsonObject info = new JsonObject();
        info.addProperty("bound_phone", phone);
        e.add("body_info", info);
        return e;
    }

    private static JsonObject findDevice(ApiServer s, String uid) {
        synchronized (DeviceRoutes.devices(s)) {
            for (JsonObject d : DeviceRoutes.devices(s)) {
                if (uid.equals(d.get("uid").getAsString())) {
                    return d;
                }
            }
        }
        return null;
    }

    private static JsonElement bindUnbind(ApiServer s, ApiServer.Request r) {
        if (user(r) == null) {
            return ApiServer.error(BAD_TOKEN, "token");
        }
        String uid = r.field("device_id");
        if ("1".equals(r.field("operation"))) {
            JsonObject d = uid == null ? null : findDevice(s, uid);
            if (d == null) {
                return ApiServer.error("E_006_001", "no such device");
            }
            DeviceRoutes.devices(s).remove(d);
            DeviceRoutes.shares(s).remove(uid.toUpperCase());
            access(s).remove(uid);
            return ApiServer.ok(null);
        }
        String cert = r.field("bind_cert");
        if ((uid == null || uid.isEmpty()) && cert != null && cert.contains("&")) {
            uid = cert.substring(0, cert.indexOf('&'));
        }
        if (uid == null || uid.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "device_id");
        }
        if (owners(s).containsKey(uid)) {
            return bodyInfoError(BOUND_BY_OTHER, owners(s).get(uid));
        }
        JsonObject bound = findDevice(s, uid);
        String owner = DeviceRoutes.owner(s, r);
        if (bound != null && bound.has("owner") && !bound.get("owner").getAsString().equals(owner)) {
            return bodyInfoError(BOUND_BY_OTHER, bound.get("owner").getAsString());
        }
        if (bound != null) {
            return ApiServer.error(BOUND_ALREADY, "bound already");
        }
        JsonObject a = access(s).get(uid);
        if (a == null) {
            return ApiServer.error(NOT_ONLINE, "device not online");
        }
        a.addProperty("progress", "0");
        JsonObject info = new JsonObject();
        info.addProperty("device_id", uid);
        info.addProperty("nick_name", r.field("device_name"));
        info.addProperty("device_passwd", "belvirex123");
        info.addProperty("is_owner", "Y");
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        d.addProperty("solution", "BELVIREX");
        d.addProperty("status", "online");
        d.add("belvirex_info", info);
        if (owner != null) {
            d.addProperty("owner", owner);
        }
        DeviceRoutes.devices(s).add(d);
        return ApiServer.ok(null);
    }

    /** The v1 bind of a device found on the LAN: error_no "200" bound, "441" bound to another account. */
    private static JsonElement bindV1(ApiServer s, ApiServer.Request r) {
        JsonObject answer = new JsonObject();
        String uid = r.field("device_id");
        if (uid == null || uid.isEmpty()) {
            answer.addProperty("error_no", "450");
            return answer;
        }
        if (owners(s).containsKey(uid)) {
            answer.addProperty("error_no", "441");
            JsonObject info = new JsonObject();
            info.addProperty("bound_phone", owners(s).get(uid));
            answer.add("body_info", info);
            return answer;
        }
        JsonObject onLan = new JsonObject();
        onLan.addProperty("id2", "");
        onLan.addProperty("progress", "2");
        access(s).putIfAbsent(uid, onLan);
        r.body.add("header", headerOf(r));
        JsonElement bound = bindUnbind(s, r);
        String code = bound.getAsJsonObject().getAsJsonObject("header").get("error_code").getAsString();
        answer.addProperty("error_no", "0".equals(code) ? "200" : "450");
        answer.addProperty("error_msg", code);
        return answer;
    }

    private static JsonObject headerOf(ApiServer.Request r) {
        JsonObject h = new JsonObject();
        h.addProperty("user_id", r.field("user_id"));
        h.addProperty("token", r.field("token"));
        return h;
    }

    private static JsonElement progress(ApiServer s, ApiServer.Request r) {
        String uid = r.field("device_id");
        if (uid == null || uid.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "device_id");
        }
        if (owners(s).containsKey(uid)) {
            return ApiServer.error(BOUND_BY_OTHER, owners(s).get(uid));
        }
        JsonObject a = access(s).get(uid);
        JsonObject answer = ApiServer.ok(null);
        answer.addProperty("progress", a == null ? "1" : a.get("progress").getAsString());
        return answer;
    }

    private static JsonElement reportToken(ApiServer s, ApiServer.Request r) {
        String user = user(r);
        if (user == null) {
            return ApiServer.error(BAD_TOKEN, "token");
        }
        String token = r.field("app_token");
        if (token == null || token.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "app_token");
        }
        appTokens(s).put(token, user);
        return ApiServer.ok(null);
    }

    private static JsonElement applyToken(ApiServer s, ApiServer.Request r) {
        String user = user(r);
        if (user == null) {
            return ApiServer.error(BAD_TOKEN, "token");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        appTokens(s).put(token, user);
        JsonObject body = new JsonObject();
        body.addProperty("bind_token", token);
        body.addProperty("valid_minutes", 10);
        return ApiServer.ok(body);
    }

    /** The camera that reported itself with this bind token: error_no "200" and its ids, else "404". */
    private static JsonElement queryBindDevice(ApiServer s, ApiServer.Request r) {
        String token = r.field("bind_token");
        JsonObject answer = new JsonObject();
        answer.addProperty("error_no", "404");
        if (token == null || token.isEmpty() || !appTokens(s).containsKey(token)) {
            return answer;
        }
        for (Map.Entry<String, JsonObject> e : access(s).entrySet()) {
            if (token.equals(e.getValue().has("token") ? e.getValue().get("token").getAsString() : null)) {
                JsonObject info = new JsonObject();
                info.addProperty("device_id", e.getKey());
                info.addProperty("device_pwd", e.getValue().get("id2").getAsString());
                answer.addProperty("error_no", "200");
                answer.add("body_info", info);
            }
        }
        return answer;
    }

    private static JsonElement owners(ApiServer s, ApiServer.Request r) {
        String user = user(r);
        if (user == null) {
            return ApiServer.error(BAD_TOKEN, "token");
        }
        JsonArray list = new JsonArray();
        String ids = r.field("device_id_list");
        if (ids != null) {
            for (String uid : ids.split(",")) {
                if (uid.trim().isEmpty()) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("device_id", uid.trim());
                String phone = owners(s).get(uid.trim());
                boolean mine = findDevice(s, uid.trim()) != null;
                o.addProperty("owner_phone", phone == null ? "" : phone);
                o.addProperty("device_bound", phone != null || mine ? "true" : "false");
                list.add(o);
            }
        }
        JsonObject answer = ApiServer.ok(null);
        answer.add("owner_info", list);
        answer.add("alilv_owner_info", new JsonArray());
        return answer;
    }

    /** The real-name status of a 4G card (realNameStatus 0 not done, 1 done; unknown cards count as done). */
    private static JsonElement realName(ApiServer s, ApiServer.Request r) {
        String iccid = r.field("iccid");
        if (iccid == null || iccid.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "iccid");
        }
        Map<String, Integer> status = s.state("real_name", ConcurrentHashMap::new);
        JsonObject card = new JsonObject();
        card.addProperty("iccid", iccid);
        card.addProperty("realNameStatus", status.getOrDefault(iccid, 1));
        card.addProperty("realNameAuthUrl", ApiServer.start().url() + "/real_name?iccid=" + iccid);
        JsonArray list = new JsonArray();
        list.add(card);
        JsonObject answer = ApiServer.ok(null);
        answer.add("cardInfoList", list);
        return answer;
    }

    private static JsonElement photoUrl(ApiServer s, ApiServer.Request r) {
        if (user(r) == null) {
            return ApiServer.error(BAD_TOKEN, "token");
        }
        if (!AccountRoutes.codeMatches(s, contact(r), r.field("verify_code"))) {
            return ApiServer.error(AccountRoutes.WRONG_CODE, "verification code error");
        }
        String key = "appeal/" + UUID.randomUUID() + ".jpg";
        JsonObject answer = ApiServer.ok(null);
        answer.addProperty("upload_url", ApiServer.start().url() + "/v3/am/appeal_photo?key=" + key);
        answer.addProperty("photo_object_key", key);
        return answer;
    }

    /** The appeal's contact as the code sent to it is kept: a phone number, or an e-mail address in lower case. */
    private static String contact(ApiServer.Request r) {
        String contact = r.field("contact");
        return contact == null ? "" : contact.contains("@") ? contact.toLowerCase(Locale.ENGLISH) : contact;
    }

    private static JsonElement uploadPhoto(ApiServer s, ApiServer.Request r) {
        String key = r.query.get("key");
        if (!"PUT".equals(r.method) || key == null || r.rawBody.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "key");
        }
        photos(s).put(key, r.rawBody.length());
        return ApiServer.ok(null);
    }

    private static JsonElement appeal(ApiServer s, ApiServer.Request r) {
        if (user(r) == null) {
            return ApiServer.error(BAD_TOKEN, "token");
        }
        String uid = r.field("device_id");
        if (uid == null || uid.isEmpty() || !owners(s).containsKey(uid)) {
            return ApiServer.error(BAD_PARAM, "device_id");
        }
        if (!photos(s).containsKey(r.field("photo_object_key"))) {
            return ApiServer.error(BAD_PARAM, "photo_object_key");
        }
        if (!AccountRoutes.takeCode(s, contact(r), r.field("verify_code"))) {
            return ApiServer.error(AccountRoutes.WRONG_CODE, "verification code error");
        }
        appeals(s).add(r.body.deepCopy());
        return ApiServer.ok(null);
    }

    private static JsonElement manualUnbind(ApiServer s, ApiServer.Request r) {
        if (user(r) == null) {
            return ApiServer.error(BAD_TOKEN, "token");
        }
        String uid = r.field("device_id");
        return findDevice(s, uid == null ? "" : uid) == null ? ApiServer.error("E_006_001", "no such device") : ApiServer.ok(null);
    }
}
