/*
 * Stand-in for the Aliyun IoT platform that commands the devices (not rebuilt): a plain in-memory
 * platform. It keeps each device's thing properties, presets, firmware, binding and shares, answers the
 * request paths the app sends from that state, runs the device panel services (PTZ, presets, SD-card record
 * queries, battery, reboot) and pushes "/thing/properties" changes on the mobile channel. A device
 * records a 10-minute clip every half hour on its card, each starting with a motion alarm, whose cloud
 * clip the platform serves as HLS on 127.0.0.1.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps all device state in memory, answers each request path from it and runs panel services
 * without any device behind them. Unlike the Aliyun IoT cloud, nothing here reaches a real device,
 * so values such as battery level, signal quality and SD-card capacity are fixed for every device.
 */
public final class IoTPlatform {
    static final int CLIP_EVERY_S = 30 * 60;
    static final int CLIP_LENGTH_S = 10 * 60;
    private static final String FIRMWARE_LATEST = "2.0.0";
    private static final IoTPlatform INSTANCE = new IoTPlatform();

    /** What the platform knows of one device. */
    static final class Device {
        final String iotId;
        final JSONObject properties = new JSONObject();
        final List<JSONObject> presets = new ArrayList<>();
        int nextPresetId = 1;
        String firmware = "1.0.0";
        int upgradeStep = -1;
        int ptzMoves;
        /** How often (s) the card records a clip, and how long (s) each clip is. */
        int cardClipEveryS = CLIP_EVERY_S;
        int cardClipLengthS = CLIP_LENGTH_S;
        final java.util.Set<String> deletedCloudFiles = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** The accounts the device is shared with: identityId and identityAlias. */
        final List<JSONObject> shares = new java.util.concurrent.CopyOnWriteArrayList<>();

        Device(String iotId) {
            this.iotId = iotId;
        }
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** productKey/deviceName -> iotId of the devices bound to the user. */
    private final Map<String, String> bound = new ConcurrentHashMap<>();
    /** iotId -> the account a device was handed over to. */
    private final Map<String, String> transferred = new ConcurrentHashMap<>();

    public static IoTPlatform get() {
        return INSTANCE;
    }

    /** Forgets every device (tests start from an empty platform). */
    public void reset() {
        devices.clear();
        bound.clear();
        transferred.clear();
    }

    Device device(String iotId) {
        return devices.computeIfAbsent(iotId == null ? "" : iotId, Device::new);
    }

    /** A property value as the device last reported it, or null. */
    public Object property(String iotId, String key) {
        JSONObject item = device(iotId).properties.optJSONObject(key);
        return item == null ? null : item.opt("value");
    }

    /** Makes the device's card record a clip of lengthS seconds every everyS seconds. */
    public void cardClips(String iotId, int everyS, int lengthS) {
        device(iotId).cardClipEveryS = everyS;
        device(iotId).cardClipLengthS = lengthS;
    }

    /** How many PTZ moves the device has been told to make. */
    public int ptzMoves(String iotId) {
        return device(iotId).ptzMoves;
    }

    public IoTResponse handle(String path, Map<String, Object> params) throws JSONException {
        String iotId = params.get("iotId") == null ? null : String.valueOf(params.get("iotId"));
        switch (path) {
            case "/thing/properties/get":
                return ok(new JSONObject(device(iotId).properties.toString()));
            case "/thing/properties/set":
                setProperties(iotId, new JSONObject(String.valueOf(params.get("items"))));
                return ok(null);
            case "/thing/info/get": {
                Device d = device(iotId);
                JSONObject info = new JSONObject();
                info.put("iotId", d.iotId);
                info.put("status", "1");
                info.put("firmwareVersion", d.firmware);
                return ok(info);
            }
            case "/subdevices/list": {
                JSONObject page = new JSONObject();
                page.put("pageNo", params.get("pageNo"));
                page.put("pageSize", params.get("pageSize"));
                page.put("total", 0);
                page.put("data", new JSONArray());
                return ok(page);
            }
            case "/thing/ota/info/queryByUser": {
                Device d = device(iotId);
                JSONObject ota = new JSONObject();
                ota.put("iotId", d.iotId);
                ota.put("currentVersion", d.firmware);
                ota.put("firmwareVersion", FIRMWARE_LATEST);
                ota.put("needUpgrade", !FIRMWARE_LATEST.equals(d.firmware));
                return ok(ota);
            }
            case "/thing/ota/batchUpgradeByUser":
                for (Object id : asList(params.get("iotIds"))) {
                    device(String.valueOf(id)).upgradeStep = 0;
                }
                return ok(null);
            case "/thing/ota/progress/getByUser": {
                Device d = device(iotId);
                // Each progress query moves a started upgrade forward by 25 and finishes it on the
                // fourth poll (0 to 25, 50, 75, 100). Progress here therefore depends on how often
                // the app asks, not on what a device reports as on the Aliyun platform.
                if (d.upgradeStep >= 0 && d.upgradeStep < 100) {
                    d.upgradeStep += 25;
                    if (d.upgradeStep >= 100) {
                        d.firmware = FIRMWARE_LATEST;
                    }
                }
                JSONObject progress = new JSONObject();
                progress.put("iotId", d.iotId);
                progress.put("step", Math.max(0, d.upgradeStep));
                progress.put("upgradeStatus", d.upgradeStep >= 100 ? 1 : (d.upgradeStep >= 0 ? 0 : -1));
                progress.put("desc", d.upgradeStep >= 100 ? "done" : "upgrading");
                return ok(progress);
            }
            case "/awss/token/check": {
                if (isEmpty(params.get("token"))) {
                    return new IoTResponse(6608, null, "token not found");
                }
                JSONObject found = new JSONObject();
                found.put("productKey", params.get("productKey"));
                found.put("deviceName", params.get("deviceName"));
                return ok(found);
            }
            case "/awss/token/user/bind":
            case "/awss/time/window/user/bind": {
                // in the time window after the device came online no token is needed
                boolean tokenNeeded = path.startsWith("/awss/token/");
                if ((tokenNeeded && isEmpty(params.get("token"))) || isEmpty(params.get("productKey")) || isEmpty(params.get("deviceName"))) {
                    return new IoTResponse(2064, null, "invalid bind request");
                }
                String key = params.get("productKey") + "/" + params.get("deviceName");
                String id = bound.computeIfAbsent(key, k -> "iot_" + Integer.toHexString(k.hashCode()));
                return ok(new JSONObject().put("iotId", id));
            }
            case "/awss/enrollee/product/filter": {
                JSONArray free = new JSONArray();
                for (Object o : asList(params.get("iotDevices"))) {
                    JSONObject candidate = o instanceof Map ? new JSONObject((Map<?, ?>) o) : new JSONObject(String.valueOf(o));
                    if (!bound.containsKey(candidate.optString("productKey") + "/" + candidate.optString("deviceName"))) {
                        free.put(candidate);
                    }
                }
                return ok(free);
            }
            case "/vision/customer/record/query": {
                Device d = device(iotId);
                long begin = Long.parseLong(String.valueOf(params.get("beginTime")));
                long end = Math.min(Long.parseLong(String.valueOf(params.get("endTime"))), System.currentTimeMillis() / 1000);
                int start = Integer.parseInt(String.valueOf(params.get("pageStart")));
                int size = Integer.parseInt(String.valueOf(params.get("pageSize")));
                List<JSONObject> all = new ArrayList<>();
                for (long t = (begin + CLIP_EVERY_S - 1) / CLIP_EVERY_S * CLIP_EVERY_S; t < end; t += CLIP_EVERY_S) {
                    String name = cloudFileName(t);
                    if (!d.deletedCloudFiles.contains(name)) {
                        all.add(new JSONObject().put("fileName", name).put("beginTime", t).put("endTime", t + CLOUD_CLIP_S).put("snapshotUrl", ""));
                    }
                }
                JSONArray page = new JSONArray();
                for (int i = start; i < all.size() && i < start + size; i++) {
                    page.put(all.get(i));
                }
                return ok(new JSONObject().put("recordFileList", page).put("nextValid", start + size < all.size()));
            }
            case "/vision/customer/vod/cloudfile/get": {
                Device d = device(iotId);
                String name = String.valueOf(params.get("fileName"));
                if (!isCloudFile(name) || d.deletedCloudFiles.contains(name)) {
                    return new IoTResponse(9201, null, "no such file");
                }
                return ok(new JSONObject().put("vodUrl", vodUrl(iotId, name)));
            }
            case "/vision/customer/record/delete":
                for (Object name : asList(params.get("fileNameList"))) {
                    device(iotId).deletedCloudFiles.add(String.valueOf(name));
                }
                return ok(null);
            case "/vision/customer/event/query": {
                Device d = device(iotId);
                long begin = Long.parseLong(String.valueOf(params.get("beginTime")));
                long end = Math.min(Long.parseLong(String.valueOf(params.get("endTime"))), System.currentTimeMillis() / 1000);
                JSONArray events = new JSONArray();
                for (long t = (begin + CLIP_EVERY_S - 1) / CLIP_EVERY_S * CLIP_EVERY_S; t < end; t += CLIP_EVERY_S) {
                    events.put(new JSONObject().put("eventId", "evt_" + t).put("eventTime", t).put("eventType", MOTION_EVENT)
                            .put("eventPicUrl", "").put("hasVideo", !d.deletedCloudFiles.contains(cloudFileName(t))));
                }
                return ok(new JSONObject().put("eventList", events).put("total", events.length()));
            }
            case "/vision/customer/event/vod/get": {
                Device d = device(iotId);
                String eventId = String.valueOf(params.get("eventId"));
                String name = eventId.startsWith("evt_") ? cloudFileName(Long.parseLong(eventId.substring(4))) : "";
                if (!isCloudFile(name) || d.deletedCloudFiles.contains(name)) {
                    return new IoTResponse(9201, null, "no video of the event");
                }
                return ok(new JSONObject().put("vodUrl", vodUrl(iotId, name)).put("fileName", name)
                        .put("beginTime", Long.parseLong(name.substring(6))));
            }
            case "/uc/device/transfer": {
                if (!com.aliyun.iot.aep.sdk.login.LoginBusiness.isLogin()) {
                    return new IoTResponse(401, null, "not signed in");
                }
                String target = String.valueOf(params.get("targetIdentity"));
                if (isEmpty(params.get("targetIdentity"))) {
                    return new IoTResponse(2064, null, "no target account");
                }
                for (Object id : asList(params.get("iotIdList"))) {
                    if (transferred.containsKey(String.valueOf(id))) {
                        return new IoTResponse(2065, null, "device is not yours");
                    }
                }
                for (Object id : asList(params.get("iotIdList"))) {
                    transferred.put(String.valueOf(id), target);
                }
                return ok(null);
            }
            case "/account/unregister":
                if (!com.aliyun.iot.aep.sdk.login.LoginBusiness.isLogin()) {
                    return new IoTResponse(401, null, "not signed in");
                }
                com.aliyun.iot.aep.sdk.login.LoginBusiness.logout();
                devices.clear();
                bound.clear();
                return ok(null);
            case "/uc/listBindingByDev": {
                JSONObject page = new JSONObject();
                page.put("total", device(iotId).shares.size());
                page.put("data", new JSONArray(device(iotId).shares));
                return ok(page);
            }
            case "/uc/shareDevicesAndScopes": {
                String account = params.get("accountAttr") == null ? "" : String.valueOf(params.get("accountAttr"));
                if (account.isEmpty()) {
                    return new IoTResponse(2064, null, "no account to share with");
                }
                String identityId = "identity_" + Integer.toHexString(account.hashCode());
                for (Object id : asList(params.get("iotIdList"))) {
                    for (JSONObject share : device(String.valueOf(id)).shares) {
                        if (identityId.equals(share.optString("identityId"))) {
                            return new IoTResponse(2066, null, "device already shared with " + account);
                        }
                    }
                }
                for (Object id : asList(params.get("iotIdList"))) {
                    device(String.valueOf(id)).shares.add(new JSONObject().put("identityId", identityId).put("identityAlias", account));
                }
                return ok(null);
            }
            case "/uc/unbindByManager": {
                String target = String.valueOf(params.get("targetIdentityId"));
                if (!device(iotId).shares.removeIf(share -> target.equals(share.optString("identityId")))) {
                    return new IoTResponse(2067, null, "device not shared with " + target);
                }
                return ok(null);
            }
            case "/uc/unbindAccountAndDev":
                bound.values().removeIf(id -> id.equals(iotId));
                devices.remove(iotId == null ? "" : iotId);
                com.belvirex.apiserver.AddDeviceRoutes.platformUnbound(iotId);
                return ok(null);
            default:
                return new IoTResponse(404, null, "unknown path " + path);
        }
    }

    /** A cloud clip of CLOUD_CLIP_S seconds starts with each alarm (each clip on the card). */
    static final int CLOUD_CLIP_S = 20;
    /** Event type of the alarms: motion detection. */
    static final int MOTION_EVENT = 6;

    private static String cloudFileName(long beginSeconds) {
        return "cloud_" + beginSeconds;
    }

    private com.sun.net.httpserver.HttpServer vodServer;

    /** The HLS address of a cloud clip, served by the platform's file server on 127.0.0.1. */
    private synchronized String vodUrl(String iotId, String name) {
        if (vodServer == null) {
            try {
                vodServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            vodServer.createContext("/vod/", this::serveVod);
            vodServer.start();
        }
        return "http://127.0.0.1:" + vodServer.getAddress().getPort() + "/vod/" + iotId + "/" + name + ".m3u8";
    }

    /** /vod/<iotId>/<clip>.m3u8: the clip's playlist of 2-second segments; /vod/<iotId>/<clip>/<k>.ts: a segment. */
    private void serveVod(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        String name = parts.length > 3 ? parts[3].replace(".m3u8", "") : "";
        byte[] body = null;
        if (parts.length > 3 && isCloudFile(name) && !device(parts[2]).deletedCloudFiles.contains(name)) {
            if (parts.length == 4 && parts[3].endsWith(".m3u8")) {
                StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:2\n");
                for (int k = 0; k < CLOUD_CLIP_S / 2; k++) {
                    m.append("#EXTINF:2.0,\n").append(name).append('/').append(k).append(".ts\n");
                }
                body = m.append("#EXT-X-ENDLIST\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            } else if (parts.length == 5 && parts[4].endsWith(".ts")) {
                // a generated segment: transport-stream packets (sync byte 0x47, then the segment number)
                body = new byte[188 * 8];
                for (int i = 0; i < body.length; i += 188) {
                    body[i] = 0x47;
                    body[i + 1] = (byte) parts[4].hashCode();
                }
            }
        }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (java.io.OutputStream os = ex.getResponseBody()) {
            if (body != null) {
                os.write(body);
            }
        }
    }

    private static boolean isCloudFile(String name) {
        if (!name.startsWith("cloud_")) {
            return false;
        }
        try {
            long t = Long.parseLong(name.substring(6));
            return t % CLIP_EVERY_S == 0 && t <= System.currentTimeMillis() / 1000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Stores the items ({key: value}) and pushes them to the app as the device's report. */
    public void setProperties(String iotId, JSONObject values) throws JSONException {
        Device d = device(iotId);
        JSONObject items = new JSONObject();
        long now = System.currentTimeMillis();
        for (java.util.Iterator<String> it = values.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject item = new JSONObject().put("value", values.get(key)).put("time", now);
            d.properties.put(key, item);
            items.put(key, item);
        }
        JSONObject push = new JSONObject().put("iotId", iotId).put("items", items);
        MobileChannel.getInstance().dispatch("/thing/properties", push.toString());
    }

    /** A device panel service: the JSON answer {"code":200,"data":...} the device would send. */
    public String invokeService(String iotId, String identifier, JSONObject args) throws JSONException {
        Device d = device(iotId);
        JSONObject data = new JSONObject();
        switch (identifier) {
            case "PTZActionControl":
                d.ptzMoves++;
                break;
            case "SetPresetPosition": {
                JSONObject preset = new JSONObject().put("coordinateID", d.nextPresetId++).put("name", args.optString("name"));
                d.presets.add(preset);
                data.put("OperationResult", new JSONObject(preset.toString()).put("status", 0));
                break;
            }
            case "DeletePresetPosition": {
                JSONArray ids = args.optJSONArray("coordinate_id");
                JSONArray deleted = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    int id = ids.getJSONObject(i).optInt("coordinateID", ids.getJSONObject(i).optInt("coordinate_id"));
                    if (d.presets.removeIf(p -> p.optInt("coordinateID") == id)) {
                        deleted.put(new JSONObject().put("coordinateID", id));
                    }
                }
                data.put("OperationResult", new JSONObject().put("status", 0).put("ptz_coordinate", deleted));
                break;
            }
            case "ModifyPresetPosition":
                int modifyStatus = 1;
                for (JSONObject p : d.presets) {
                    if (p.optInt("coordinateID") == args.optInt("coordinateID")) {
                        p.put("name", args.optString("name"));
                        modifyStatus = 0;
                    }
                }
                data.put("OperationResult", new JSONObject().put("status", modifyStatus)
                        .put("coordinateID", args.optInt("coordinateID")).put("name", args.optString("name")));
                break;
            case "GetPresetPosition":
                data.put("OperationResult", new JSONObject().put("ptz_coordinate", new JSONArray(d.presets)));
                break;
            case "GotoPresetPosition":
                boolean known = false;
                for (JSONObject p : d.presets) {
                    known |= p.optInt("coordinateID") == args.optInt("coordinateID");
                }
                if (!known) {
                    return new JSONObject().put("code", 404).put("message", "no such preset").toString();
                }
                break;
            case "QueryRecordList":
                data = records(d, args.optLong("BeginTime"), args.optLong("EndTime"), args.optInt("QuerySize"), args.optInt("Type"));
                break;
            case "QueryMonthRecord":
            case "QueryAlarmTimeList":
            case "QueryDetRecordAlarmList":
                data = alarmTimes(args.optLong("BeginTime"), args.optLong("EndTime"), args.optInt("QuerySize"));
                break;
            case "GetSdCardInfo":
                data.put("StorageStatus", 1).put("StorageTotalCapacity", 30000).put("StorageRemainCapacity", 18000);
                break;
            case "GetBatteryStatus":
                data.put("BatteryPercentage", 80).put("ChargingStatus", 0);
                break;
            case "Reboot":
            case "WakeUp":
            case "SetDataCardSwitching":
                break;
            case "Get4GNetworkQuality":
                data.put("SignalQuality", 3);
                break;
            default:
                return new JSONObject().put("code", 404).put("message", "unknown service " + identifier).toString();
        }
        return new JSONObject().put("code", 200).put("data", data).toString();
    }

    /** The card's clips in [begin, end): a JSON list (type 0) or packed 8-byte records (type 99). */
    private static JSONObject records(Device d, long begin, long end, int size, int type) throws JSONException {
        JSONArray list = new JSONArray();
        java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
        int every = d.cardClipEveryS;
        int length = d.cardClipLengthS;
        long first = (begin + every - 1) / every * every;
        for (long t = first; t < end && (size <= 0 || list.length() < size); t += every) {
            list.put(new JSONObject().put("BeginTime", String.valueOf(t)).put("EndTime", String.valueOf(t + length)).put("Type", 0));
            int start = (int) t;
            packed.write(start);
            packed.write(start >> 8);
            packed.write(start >> 16);
            packed.write(start >> 24);
            packed.write(length);
            packed.write(length >> 8);
            packed.write(0);
            packed.write(0);
        }
        JSONObject data = new JSONObject();
        if (type == 99) {
            data.put("TimeListBase64V1", Base64.getEncoder().encodeToString(packed.toByteArray()));
        } else {
            data.put("RecordList", list);
        }
        return data;
    }

    /** The alarm starts in [begin, end): one at the start of each clip. */
    private static JSONObject alarmTimes(long begin, long end, int size) throws JSONException {
        StringBuilder times = new StringBuilder();
        int num = 0;
        for (long t = (begin + CLIP_EVERY_S - 1) / CLIP_EVERY_S * CLIP_EVERY_S; t < end && (size <= 0 || num < size); t += CLIP_EVERY_S) {
            times.append(num == 0 ? "" : ",").append(t);
            num++;
        }
        return new JSONObject().put("num", num).put("datalist", times.toString()).put("endflag", 1);
    }

    private static boolean isEmpty(Object o) {
        return o == null || String.valueOf(o).isEmpty();
    }

    private static Collection<?> asList(Object o) throws JSONException {
        if (o instanceof Collection) {
            return (Collection<?>) o;
        }
        List<Object> list = new ArrayList<>();
        if (o instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) o).length(); i++) {
                list.add(((JSONArray) o).get(i));
            }
        } else if (o != null) {
            JSONArray a = new JSONArray(String.valueOf(o));
            for (int i = 0; i < a.length(); i++) {
                list.add(a.get(i));
            }
        }
        return list;
    }

    private static IoTResponse ok(Object data) {
        return new IoTResponse(200, data, "success");
    }
}
