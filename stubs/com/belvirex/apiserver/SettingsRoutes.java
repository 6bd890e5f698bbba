/*
 * Stand-in endpoints of the app's own HTTP API for the device settings.
 *
 * State:
 *   state("firmware_releases") Map<model, JsonObject>: the newest firmware published for a device
 *                      model: {"device_version", "url", "md5sum", "remark", "version_type",
 *                      "is_force": "Y"|"N", "switchto_sdcard_prealloc": "Y"|"N"}.
 *   state("devices")   (DeviceRoutes) renamed (nick_name), and given the push properties
 *                      (belvirex_info.properties push_alarm_type / push_rate) and the call accounts
 *                      and devices of the keys (belvirex_info.screen_info) the settings pages set.
 *   state("account.accounts") (AccountRoutes) and the devices' "owner": the devices an account bound,
 *                      those a key may call.
 *   state("voice_uploads") Map<voice_packet_name, Integer>: the files PUT to the upload addresses
 *                      handed out (their size); state("voice_packets") Map<device, List<JsonObject>>:
 *                      the custom alarm voices registered for a device ({voice_packet_id (a number),
 *                      device_id, alias, download_url, select}).
 *   state("screen_images") Map<device, JsonObject>: the image a device with a display shows as its
 *                      custom wallpaper ({image_id, image_url}).
 *   state("wxpub_bound") Set<device>: the devices whose alarms the WeChat public account pushes.
 *                      WeChat's own authorisation page cannot be had: the auth_url handed out is
 *                      /v3/wxpub/authorize on this server, and visiting it (the user's consent)
 *                      binds the device.
 * A device of the request (named in its "header", see DeviceRoutes) has an upgrade task when a
 * release is published for its model with another version than the device runs.
 */
package com.belvirex.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SettingsRoutes {

    private static final String NO_SUCH_DEVICE = "E_006_001";

    private SettingsRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/v2/dm/query_device_upgrade_task", r -> upgradeTasks(s, r));
        s.route("/v3/am/modify_device_alias_name", r -> modifyAlias(s, r));
        s.route("/v3/am/set_push_warn_type", r -> setProperty(s, r, "warn_type", "push_alarm_type"));
        s.route("/v3/am/report_device_push_rate", r -> setProperty(s, r, "push_rate", "push_rate"));
        s.route("/v3/am/set_push_call_account", r -> setCallAccount(s, r));
        s.route("/v3/am/query_device_bind_info", r -> queryBindInfo(s, r));
        s.route("/v3/am/get_voice_packet_upload_url", r -> voiceUploadUrl(s, r));
        s.route("/v3/upload/voice_packet", r -> voiceUpload(s, r));
        s.route("/v3/am/add_voice_packet", r -> addVoicePacket(s, r));
        s.route("/v3/am/del_voice_packet", r -> delVoicePacket(s, r));
        s.route("/v3/am/query_voice_packet", r -> queryVoicePackets(s, r));
        s.route("/v3/am/query_device_screen_image", r -> queryScreenImage(s, r));
        s.route("/v3/am/query_wxpub_bindinfo", r -> queryWxPub(s, r));
        s.route("/v3/am/apply_wxpub_auth", r -> applyWxPub(s, r));
        s.route("/v3/wxpub/authorize", r -> authorizeWxPub(s, r));
        s.route("/v3/am/wx_device_unbind", r -> unbindWxPub(s, r));
    }

    private static Map<String, Integer> voiceUploads(ApiServer s) {
        return s.state("voice_uploads", ConcurrentHashMap::new);
    }

    private static List<JsonObject> voicePackets(ApiServer s, String uid) {
        Map<String, List<JsonObject>> all = s.state("voice_packets", ConcurrentHashMap::new);
        return all.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private static java.util.Set<String> wxPubBound(ApiServer s) {
        return s.state("wxpub_bound", ConcurrentHashMap::newKeySet);
    }

    /** An address on this server the app PUTs the recorded voice to, and the name it is kept under. */
    private static JsonElement voiceUploadUrl(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        String name = str(device, "uid") + "_" + java.util.UUID.randomUUID().toString().replace("-", "");
        JsonObject answer = ApiServer.ok(null);
        answer.addProperty("upload_url", s.url() + "/v3/upload/voice_packet?name=" + name);
        answer.addProperty("voice_packet_name", name);
        return answer;
    }

    private static JsonElement voiceUpload(ApiServer s, ApiServer.Request r) {
        String name = r.query.get("name");
        if (!"PUT".equals(r.method) || name == null) {
            return ApiServer.error(AccountRoutes.BAD_PARAM, "name");
        }
        voiceUploads(s).put(name, r.rawBody.length());
        return ApiServer.ok(null);
    }

    /** Registers an uploaded voice as a voice packet of the device. */
    private static JsonElement addVoicePacket(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        String name = r.field("voice_packet_name");
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        if (name == null || !voiceUploads(s).containsKey(name)) {
            return ApiServer.error(AccountRoutes.BAD_PARAM, "voice_packet_name");
        }
        // The app reads the id as a number (it goes to the device as one).
        java.util.concurrent.atomic.AtomicLong ids = s.state("voice_packet_ids", java.util.concurrent.atomic.AtomicLong::new);
        JsonObject info = new JsonObject();
        info.addProperty("voice_packet_id", String.valueOf(ids.incrementAndGet()));
        info.addProperty("device_id", str(device, "uid"));
        info.addProperty("alias", r.field("alias"));
        info.addProperty("download_url", s.url() + "/v3/upload/voice_packet?name=" + name);
        info.addProperty("select", false);
        voicePackets(s, str(device, "uid")).add(info);
        JsonObject answer = ApiServer.ok(null);
        answer.add("voice_packet_info", info);
        return answer;
    }

    private static JsonElement delVoicePacket(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        String id = r.field("voice_packet_id");
        List<JsonObject> packets = voicePackets(s, str(device, "uid"));
        for (JsonObject packet : packets) {
            if (packet.get("voice_packet_id").getAsString().equals(id)) {
                packets.remove(packet);
                return ApiServer.ok(null);
            }
        }
        return ApiServer.error(AccountRoutes.BAD_PARAM, "voice_packet_id");
    }

    /** The image a device with a display shows as its custom wallpaper (state "screen_images": uid -> image_id, image_url). */
    private static JsonElement queryScreenImage(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        Map<String, JsonObject> images = s.state("screen_images", ConcurrentHashMap::new);
        JsonObject answer = ApiServer.ok(null);
        JsonObject image = images.get(str(device, "uid"));
        if (image != null) {
            image.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        }
        return answer;
    }

    private static JsonElement queryVoicePackets(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        JsonArray list = new JsonArray();
        voicePackets(s, str(device, "uid")).forEach(list::add);
        JsonObject answer = ApiServer.ok(null);
        answer.add("voice_packet_list", list);
        return answer;
    }

    private static JsonElement queryWxPub(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        JsonObject answer = ApiServer.ok(null);
        answer.addProperty("is_bind", wxPubBound(s).contains(str(device, "uid")));
        answer.addProperty("is_disable", false);
        return answer;
    }

    private static JsonElement applyWxPub(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        JsonObject answer = ApiServer.ok(null);
        answer.addProperty("auth_url", s.url() + "/v3/wxpub/authorize?device_id=" + str(device, "uid"));
        return answer;
    }

    /** The user's consent on the authorisation page: the device's alarms go to the public account. */
    private static JsonElement authorizeWxPub(ApiServer s, ApiServer.Request r) {
        String uid = r.query.get("device_id");
        if (uid == null) {
            return ApiServer.error(AccountRoutes.BAD_PARAM, "device_id");
        }
        wxPubBound(s).add(uid);
        return ApiServer.ok(null);
    }

    private static JsonElement unbindWxPub(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        if (device == null || !wxPubBound(s).remove(str(device, "uid"))) {
            return ApiServer.error(NO_SUCH_DEVICE, "not bound");
        }
        return ApiServer.ok(null);
    }

    static Map<String, JsonObject> releases(ApiServer s) {
        return s.state("firmware_releases", ConcurrentHashMap::new);
    }

    private static JsonElement upgradeTasks(ApiServer s, ApiServer.Request r) {
        JsonArray tasks = new JsonArray();
        List<JsonObject> devices = s.state("devices", java.util.ArrayList::new);
        for (JsonObject device : devices) {
            String uid = str(device, "uid");
            if (uid == null || !names(r.header(), uid)) {
                continue;
            }
            JsonObject info = device.has("belvirex_info") ? device.getAsJsonObject("belvirex_info") : new JsonObject();
            JsonObject release = releases(s).get(String.valueOf(str(info, "device_model")));
            if (release == null || release.get("device_version").getAsString().equals(str(info, "device_version"))) {
                continue;
            }
            JsonObject main = new JsonObject();
            for (String key : new String[]{"device_version", "url", "md5sum", "remark", "version_type"}) {
                main.add(key, release.get(key));
            }
            JsonObject task = new JsonObject();
            task.addProperty("device_id", uid);
            task.add("is_force", release.get("is_force"));
            task.add("switchto_sdcard_prealloc", release.get("switchto_sdcard_prealloc"));
            task.add("main_version", main);
            task.add("sub_versions", new JsonArray());
            tasks.add(task);
        }
        JsonObject body = new JsonObject();
        body.add("upgrade_task", tasks);
        // V2 answers: {"header":{"error_no":"0",...},"body_info":...} (BaseResponseV2)
        JsonObject header = new JsonObject();
        header.addProperty("error_no", "0");
        header.addProperty("error_msg", "success");
        JsonObject answer = new JsonObject();
        answer.add("header", header);
        answer.add("body_info", body);
        return answer;
    }

    /** Renames the device the header names (device_id) to alias_name. */
    private static JsonElement modifyAlias(ApiServer s, ApiServer.Request r) {
        String alias = r.field("alias_name");
        if (alias == null || alias.trim().isEmpty()) {
            return ApiServer.error(AccountRoutes.BAD_PARAM, "alias_name");
        }
        List<JsonObject> devices = s.state("devices", java.util.ArrayList::new);
        for (JsonObject device : devices) {
            String uid = str(device, "uid");
            if (uid != null && names(r.header(), uid)) {
                String infoKey = "ALILV".equalsIgnoreCase(str(device, "solution")) ? "alilv_info" : "belvirex_info";
                if (!device.has(infoKey)) {
                    device.add(infoKey, new JsonObject());
                }
                device.getAsJsonObject(infoKey).addProperty("nick_name", alias);
                return ApiServer.ok(null);
            }
        }
        return ApiServer.error(NO_SUCH_DEVICE, "no such device");
    }

    /** The device the request's header names, or null. */
    private static JsonObject headerDevice(ApiServer s, ApiServer.Request r) {
        List<JsonObject> devices = s.state("devices", java.util.ArrayList::new);
        for (JsonObject device : devices) {
            String uid = str(device, "uid");
            if (uid != null && names(r.header(), uid)) {
                return device;
            }
        }
        return null;
    }

    private static JsonObject belvirexInfo(JsonObject device, String member) {
        if (!device.has("belvirex_info")) {
            device.add("belvirex_info", new JsonObject());
        }
        JsonObject info = device.getAsJsonObject("belvirex_info");
        if (member == null) {
            return info;
        }
        if (!info.has(member)) {
            info.add(member, new JsonObject());
        }
        return info.getAsJsonObject(member);
    }

    /** Keeps the request's field as a property the device list then reports for the device. */
    private static JsonElement setProperty(ApiServer s, ApiServer.Request r, String field, String property) {
        JsonObject device = headerDevice(s, r);
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        if (!r.body.has(field)) {
            return ApiServer.error(AccountRoutes.BAD_PARAM, field);
        }
        belvirexInfo(device, "properties").add(property, r.body.get(field));
        return ApiServer.ok(null);
    }

    /**
     * The devices the account (its name or a phone bound to it) bound, of the kind
     * (binocular_lens_type) of the device asking: those a key of it may call.
     */
    private static JsonElement queryBindInfo(ApiServer s, ApiServer.Request r) {
        String name = r.field("account");
        Map<String, AccountRoutes.Account> accounts = s.state("account.accounts", ConcurrentHashMap::new);
        AccountRoutes.Account account = null;
        for (AccountRoutes.Account a : accounts.values()) {
            if (name != null && (a.name.equalsIgnoreCase(name) || a.phones.contains(name))) {
                account = a;
            }
        }
        if (account == null) {
            return ApiServer.error(AccountRoutes.NO_ACCOUNT, "no such account");
        }
        String kind = r.field("binocular_lens_type");
        JsonArray list = new JsonArray();
        List<JsonObject> devices = s.state("devices", java.util.ArrayList::new);
        for (JsonObject device : devices) {
            JsonObject features = device.has("deviceFeatures") ? device.getAsJsonObject("deviceFeatures") : new JsonObject();
            if (account.name.equals(str(device, "owner")) && (kind == null || kind.equals(str(features, "binocular_lens_type")))) {
                JsonObject info = new JsonObject();
                info.addProperty("device_id", str(device, "uid"));
                info.addProperty("device_name", str(belvirexInfo(device, null), "nick_name"));
                info.addProperty("user_id", account.userId);
                list.add(info);
            }
        }
        JsonObject answer = ApiServer.ok(null);
        answer.add("device_info_list", list);
        return answer;
    }

    /**
     * The accounts ("a,b") and the devices ("uid1,uid2", kept with their names) a call key calls:
     * call_model "1" the left key, "2" the right one.
     */
    private static JsonElement setCallAccount(ApiServer s, ApiServer.Request r) {
        JsonObject device = headerDevice(s, r);
        String model = r.field("call_model");
        if (device == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        if (!"1".equals(model) && !"2".equals(model)) {
            return ApiServer.error(AccountRoutes.BAD_PARAM, "call_model");
        }
        JsonArray accounts = new JsonArray();
        String list = r.field("call_account");
        if (list != null) {
            for (String account : list.split(",")) {
                if (!account.trim().isEmpty()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("account", account.trim());
                    accounts.add(entry);
                }
            }
        }
        JsonArray called = new JsonArray();
        String uids = r.field("call_device");
        if (uids != null) {
            for (String uid : uids.split(",")) {
                if (uid.trim().isEmpty()) {
                    continue;
                }
                JsonObject target = DeviceRoutes.device(s, uid.trim());
                if (target == null) {
                    return ApiServer.error(NO_SUCH_DEVICE, "call_device");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("device_id", uid.trim());
                entry.addProperty("device_name", str(belvirexInfo(target, null), "nick_name"));
                called.add(entry);
            }
        }
        String side = "1".equals(model) ? "left" : "right";
        belvirexInfo(device, "screen_info").add(side + "_call_account", accounts);
        belvirexInfo(device, "screen_info").add(side + "_call_device", called);
        return ApiServer.ok(null);
    }

    /** Whether the header names uid anywhere (a value or an item of a list). */
    private static boolean names(JsonElement e, String uid) {
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (names(entry.getValue(), uid)) {
                    return true;
                }
            }
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (names(item, uid)) {
                    return true;
                }
            }
            return false;
        }
        if (!e.isJsonPrimitive()) {
            return false;
        }
        for (String item : e.getAsString().split(",")) {
            if (uid.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
