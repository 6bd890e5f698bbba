/*
 * Stand-in endpoints of the app's own HTTP API for the main page: the device list, MQTT
 * clusters, notices, banners, groups, device sharing and the alarm messages of a device. Answers are
 * computed from the state kept in ApiServer and from what the app sent.
 *
 * Shared state (the other Routes classes read and change it too):
 *   state("devices")   List<JsonObject>: the devices bound on the server, each one entry of the
 *                      device list as lib_common_data.bean.v3.device_list.DeviceInfo reads it:
 *                      {"uid", "solution": "BELVIREX"|"ALILV", "status": "online"|"offline",
 *                       "mqtt_url", "groupingId", "groupingName",
 *                       "belvirex_info": {"device_id", "nick_name", "device_model", "is_owner": "Y"|"N",
 *                                         "share_permission": [...], "properties": {...}},
 *                       "alilv_info": {...}}.
 *                      The list adds each own device's "cs_info" from the billing state (CloudRoutes.csInfo).
 *                      Binding adds an entry with "owner": the account that bound it; unbinding removes
 *                      it and its shares (AddDeviceRoutes). An account lists the devices it owns and those shared
 *                      with it (is_owner "N" and the share's permissions); an entry without an owner
 *                      (put into the state directly) is listed for every account as kept.
 *   state("groups")    List<JsonObject> {"groupingId": int, "groupingName", "sort": int}.
 *   state("shares")    Map<uid, List<JsonObject>> {"share_user_id", "share_user_phone", "share_permissions": "201,205"}.
 *   state("warn_msgs") Map<uid, List<JsonObject>>: alarm messages as DeviceWarnMsg reads them
 *                      ({"eid", "event_id", "event_date": yyyyMMdd, "event_time", "page_from": index, ...}),
 *                      added by whatever stands in for the device raising them.
 *   state("notice")    JsonObject {"title", "content"} of the current system notice, if any.
 *   state("banner")    JsonObject {"url"} of the main-page banner, if one is switched on.
 *   state("gray_policys") JsonObject {policy: "Y"}: the features switched on for the users (GrayPolicysConfig).
 *   state("pre_connection") JsonObject {"app_switch": "open", "app_version", "model": [...]}: the
 *                      early-connect settings the V4 list sends as action_params.pre_connection; only a
 *                      test sets them (unset: no action_params).
 * The user habits sent in the device list are those AccountRoutes keeps for the signed-in account.
 *
 * Requests name their devices inside the "header" object (HeaderHelper: "device_id", or
 * "device_list" with comma-separated uids); a device is whatever value there equals the uid of a
 * known device.
 */
package com.belvirex.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DeviceRoutes {

    /** At most this many users may share one device (the app checks the same number). */
    static final int MAX_SHARES = 5;

    private static final String BAD_PARAM = AccountRoutes.BAD_PARAM;
    private static final String NO_SUCH_DEVICE = "E_006_001";
    private static final String NO_SUCH_GROUP = "E_006_050";
    private static final String GROUP_NAME_USED = "E_006_081";
    private static final String SHARE_LIMIT = "E_006_071";
    private static final String ALREADY_SHARED = "E_006_076";
    private static final String NOT_SHARED = "E_006_077";

    private DeviceRoutes() {
    }

    static void register(ApiServer s) {
        s.route("/v3/am/query_device_list", r -> deviceList(s, r));
        s.route("/v4/am/query_device_list", r -> deviceListV4(s, r));
        s.route("/v3/am/query_device_mqttcluster", r -> mqttCluster(s, r));
        s.route("/v2/dm/query_notice", r -> notice(s));
        s.route("/v3/banner/getBannerSwitch", r -> bannerSwitch(s));
        s.route("/v3/banner/getBannerDetails", r -> bannerDetails(s));
        s.route("/v3/am/query_server_host", r -> serverHost(s));

        s.route("/v3/am/queryGroupingList", r -> groupList(s));
        s.route("/v3/am/addGrouping", r -> addGroup(s, r));
        s.route("/v3/am/updateGrouping", r -> renameGroup(s, r));
        s.route("/v3/am/deleteGrouping", r -> deleteGroup(s, r));
        s.route("/v3/am/updateGroupingSort", r -> sortGroups(s, r));
        s.route("/v3/am/addDeviceToGrouping", r -> setDevicesGroup(s, r, true));
        s.route("/v3/am/removeDeviceGrouping", r -> setDevicesGroup(s, r, false));

        s.route("/v3/am/device_share", r -> share(s, r));
        s.route("/v3/am/device_share_count", r -> shareCount(s, r));
        s.route("/v3/am/query_device_share_users", r -> shareUsers(s, r));

        s.route("/v2/event/list_warn_msg", r -> warnMessages(s, r));
        s.route("/v2/event/event_del", r -> deleteWarnMessages(s, r));
    }

    // ----------------------------------------------------------------- state

    static List<JsonObject> devices(ApiServer s) {
        return s.state("devices", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    static List<JsonObject> groups(ApiServer s) {
        return s.state("groups", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    static Map<String, List<JsonObject>> shares(ApiServer s) {
        return s.state("shares", ConcurrentHashMap::new);
    }

    static Map<String, List<JsonObject>> warnMessages(ApiServer s) {
        return s.state("warn_msgs", ConcurrentHashMap::new);
    }

    /**
     * The signed-in account of the request (AccountRoutes' state), null without a session token.
     * A token the account server does not know throws StaleToken.
     */
    private static AccountRoutes.Account account(ApiServer s, ApiServer.Request r) throws StaleToken {
        JsonObject header = r.header();
        String token = null;
        for (String key : new String[]{"token", "user_token"}) {
            if (header.has(key) && header.get(key).isJsonPrimitive() && !header.get(key).getAsString().isEmpty()) {
                token = header.get(key).getAsString();
            }
        }
        if (token == null) {
            return null;
        }
        Map<String, String> tokens = s.state("account.tokens", ConcurrentHashMap::new);
        Map<String, AccountRoutes.Account> accounts = s.state("account.accounts", ConcurrentHashMap::new);
        String name = tokens.get(token);
        AccountRoutes.Account account = name == null ? null : accounts.get(name);
        if (account == null) {
            throw new StaleToken();
        }
        return account;
    }

    private static final class StaleToken extends Exception {
    }

    /** The name of the request's signed-in account, null without a session (or with a stale one). */
    static String owner(ApiServer s, ApiServer.Request r) {
        try {
            AccountRoutes.Account account = account(s, r);
            return account == null ? null : account.name;
        } catch (StaleToken e) {
            return null;
        }
    }

    /** Whether the share names this account (by its name or a phone bound to it). */
    private static boolean sharedWith(JsonObject share, AccountRoutes.Account account) {
        String user = str(share, "share_user_phone");
        return user != null && (user.equalsIgnoreCase(account.name) || account.phones.contains(user));
    }

    /**
     * The entry of d in the account's device list: a device it owns, or one kept without an owner,
     * as kept; a device of another account only when shared with this one (is_owner "N", the
     * share's permissions); else null. Requests without a session see every device.
     */
    private static JsonObject listedFor(ApiServer s, JsonObject d, AccountRoutes.Account account) {
        String owner = str(d, "owner");
        JsonObject copy = d.deepCopy();
        copy.remove("owner");
        if (owner == null || account == null || owner.equals(account.name)) {
            return copy;
        }
        List<JsonObject> list = sharesOf(s, str(d, "uid"));
        synchronized (list) {
            for (JsonObject share : list) {
                if (sharedWith(share, account)) {
                    JsonObject info = copy.getAsJsonObject(copy.has("belvirex_info") ? "belvirex_info" : "alilv_info");
                    JsonArray permissions = new JsonArray();
                    for (String permission : String.valueOf(str(share, "share_permissions")).split(",")) {
                        permissions.add(permission.trim());
                    }
                    info.addProperty("is_owner", "N");
                    info.add("share_permission", permissions);
                    return copy;
                }
            }
        }
        return null;
    }

    static JsonObject device(ApiServer s, String uid) {
        if (uid == null) {
            return null;
        }
        synchronized (devices(s)) {
            for (JsonObject d : devices(s)) {
                if (uid.equalsIgnoreCase(str(d, "uid"))) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The known devices the request's header names, in the order found. */
    private static List<JsonObject> headerDevices(ApiServer s, ApiServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        collectDevices(s, r.header(), found);
        return found;
    }

    private static void collectDevices(ApiServer s, JsonElement e, List<JsonObject> found) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                collectDevices(s, entry.getValue(), found);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectDevices(s, item, found);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            // a list of devices comes as one comma-separated value
            for (String uid : e.getAsString().split(",")) {
                JsonObject d = device(s, uid.trim());
                if (d != null && !found.contains(d)) {
                    found.add(d);
                }
            }
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ----------------------------------------------------------------- answers

    /** V3 answer: the header, with the fields of fields beside it (NewBaseHeader subclasses). */
    private static JsonObject v3(JsonObject fields) {
        JsonObject o = ApiServer.ok(null);
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** V2 answer (BaseResponseV2): {"header":{"error_no":...},"body_info":...}. */
    private static JsonObject v2(String errorNo, JsonElement bodyInfo) {
        JsonObject header = new JsonObject();
        header.addProperty("error_no", errorNo);
        header.addProperty("error_msg", "0".equals(errorNo) ? "success" : "failed");
        JsonObject o = new JsonObject();
        o.add("header", header);
        if (bodyInfo != null) {
            o.add("body_info", bodyInfo);
        }
        return o;
    }

    // ----------------------------------------------------------------- device list

    /**
     * The devices of the account. Requests without a session token are served as the one local
     * account; a token that was signed out answers AccountRoutes.BAD_TOKEN.
     */
    private static JsonObject deviceList(ApiServer s, ApiServer.Request r) {
        AccountRoutes.Account account;
        try {
            account = account(s, r);
        } catch (StaleToken e) {
            return ApiServer.error(AccountRoutes.BAD_TOKEN, "token invalid");
        }
        JsonArray list = new JsonArray();
        synchronized (devices(s)) {
            for (JsonObject d : devices(s)) {
                JsonObject copy = listedFor(s, d, account);
                if (copy == null) {
                    continue;
                }
                JsonObject group = group(s, str(d, "groupingId"));
                if (group != null) {
                    copy.addProperty("groupingName", str(group, "groupingName"));
                }
                JsonObject info = copy.getAsJsonObject(copy.has("belvirex_info") ? "belvirex_info" : "alilv_info");
                if (info == null || !"N".equals(str(info, "is_owner"))) {
                    copy.add("cs_info", CloudRoutes.csInfo(s, str(d, "uid"), copy.has("flow_card_info")));
                }
                list.add(copy);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("wx_bind", account != null && account.wxUser != null);
        user.addProperty("register_time", "");
        user.addProperty("ad_switch", "0");
        user.addProperty("enable_num", 0);
        user.addProperty("ad_supplier", "");
        JsonArray habitList = new JsonArray();
        if (account != null) {
            synchronized (account.habits) {
                account.habits.forEach(habitList::add);
            }
        }
        user.add("habits", habitList);

        JsonObject fields = new JsonObject();
        fields.add("device_info_list", list);
        fields.add("groupingList", groupArray(s));
        fields.add("user_level_info", user);
        fields.add("gray_policys", s.state("gray_policys", JsonObject::new));
        return v3(fields);
    }

    /**
     * V4 answer: the V3 list, its devices cut to the request's page (page.from, page.size), with the
     * pre-connection settings of the state as action_params.
     */
    private static JsonObject deviceListV4(ApiServer s, ApiServer.Request r) {
        JsonObject answer = deviceList(s, r);
        if (!answer.has("device_info_list")) {
            return answer;
        }
        JsonArray all = answer.getAsJsonArray("device_info_list");
        JsonObject page = r.body.has("page") && r.body.get("page").isJsonObject() ? r.body.getAsJsonObject("page") : new JsonObject();
        int from = page.has("from") ? Math.max(page.get("from").getAsInt(), 0) : 0;
        int size = page.has("size") ? page.get("size").getAsInt() : all.size();
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i - from < size; i++) {
            list.add(all.get(i));
        }
        answer.add("device_info_list", list);
        JsonObject preConnection = (JsonObject) s.state.get("pre_connection");
        if (preConnection != null) {
            JsonObject params = new JsonObject();
            params.add("pre_connection", preConnection.deepCopy());
            answer.add("action_params", params);
        }
        return answer;
    }

    private static JsonObject mqttCluster(ApiServer s, ApiServer.Request r) {
        List<JsonObject> asked = headerDevices(s, r);
        if (asked.isEmpty()) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        JsonArray clusters = new JsonArray();
        for (JsonObject d : asked) {
            JsonObject c = new JsonObject();
            c.addProperty("device_id", str(d, "uid"));
            c.addProperty("mqtt_url", str(d, "mqtt_url"));
            clusters.add(c);
        }
        JsonObject fields = new JsonObject();
        fields.add("mqtt_cluster_list", clusters);
        return v3(fields);
    }

    private static JsonObject notice(ApiServer s) {
        JsonObject notice = (JsonObject) s.state.get("notice");
        return v2("0", notice);
    }

    private static JsonObject bannerSwitch(ApiServer s) {
        JsonObject data = new JsonObject();
        data.addProperty("status", s.state.get("banner") != null ? "1" : "0");
        JsonObject fields = new JsonObject();
        fields.add("data", data);
        return v3(fields);
    }

    private static JsonObject bannerDetails(ApiServer s) {
        JsonObject banner = (JsonObject) s.state.get("banner");
        if (banner == null) {
            return ApiServer.error(BAD_PARAM, "no banner");
        }
        JsonObject fields = new JsonObject();
        fields.add("data", banner);
        return v3(fields);
    }

    private static JsonObject serverHost(ApiServer s) {
        JsonArray hosts = new JsonArray();
        hosts.add(s.url());
        JsonObject fields = new JsonObject();
        fields.add("host", hosts);
        return v3(fields);
    }

    // ----------------------------------------------------------------- groups

    private static JsonObject group(ApiServer s, String groupingId) {
        if (groupingId == null || groupingId.isEmpty()) {
            return null;
        }
        synchronized (groups(s)) {
            for (JsonObject g : groups(s)) {
                if (groupingId.equals(str(g, "groupingId"))) {
                    return g;
                }
            }
        }
        return null;
    }

    private static int deviceCount(ApiServer s, String groupingId) {
        int n = 0;
        synchronized (devices(s)) {
            for (JsonObject d : devices(s)) {
                if (groupingId.equals(str(d, "groupingId"))) {
                    n++;
                }
            }
        }
        return n;
    }

    private static JsonArray groupArray(ApiServer s) {
        List<JsonObject> sorted;
        synchronized (groups(s)) {
            sorted = new ArrayList<>(groups(s));
        }
        sorted.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        JsonArray array = new JsonArray();
        for (JsonObject g : sorted) {
            JsonObject copy = g.deepCopy();
            copy.addProperty("deviceCount", deviceCount(s, str(g, "groupingId")));
            array.add(copy);
        }
        return array;
    }

    private static JsonObject groupList(ApiServer s) {
        JsonObject fields = new JsonObject();
        fields.add("groupingList", groupArray(s));
        return v3(fields);
    }

    private static boolean nameUsed(ApiServer s, String name, String exceptId) {
        synchronized (groups(s)) {
            for (JsonObject g : groups(s)) {
                if (name.equals(str(g, "groupingName")) && !str(g, "groupingId").equals(exceptId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject addGroup(ApiServer s, ApiServer.Request r) {
        String name = r.field("groupingName");
        if (name == null || name.trim().isEmpty()) {
            return ApiServer.error(BAD_PARAM, "groupingName missing");
        }
        if (nameUsed(s, name, null)) {
            return ApiServer.error(GROUP_NAME_USED, "group name in use");
        }
        JsonObject g = new JsonObject();
        synchronized (groups(s)) {
            int id = 1;
            int sort = 0;
            for (JsonObject old : groups(s)) {
                id = Math.max(id, old.get("groupingId").getAsInt() + 1);
                sort = Math.max(sort, old.get("sort").getAsInt() + 1);
            }
            g.addProperty("groupingId", id);
            g.addProperty("groupingName", name);
            g.addProperty("sort", sort);
            groups(s).add(g);
        }
        JsonObject fields = new JsonObject();
        fields.add("groupingId", g.get("groupingId"));
        fields.addProperty("groupingName", name);
        return v3(fields);
    }

    private static JsonObject renameGroup(ApiServer s, ApiServer.Request r) {
        JsonObject g = group(s, r.field("groupingId"));
        String name = r.field("groupingName");
        if (g == null) {
            return ApiServer.error(NO_SUCH_GROUP, "no such group");
        }
        if (name == null || name.trim().isEmpty()) {
            return ApiServer.error(BAD_PARAM, "groupingName missing");
        }
        if (nameUsed(s, name, str(g, "groupingId"))) {
            return ApiServer.error(GROUP_NAME_USED, "group name in use");
        }
        g.addProperty("groupingName", name);
        return ApiServer.ok(null);
    }

    /** Deleting a group leaves its devices without a group. */
    private static JsonObject deleteGroup(ApiServer s, ApiServer.Request r) {
        JsonObject g = group(s, r.field("groupingId"));
        if (g == null) {
            return ApiServer.error(NO_SUCH_GROUP, "no such group");
        }
        groups(s).remove(g);
        String id = str(g, "groupingId");
        synchronized (devices(s)) {
            for (JsonObject d : devices(s)) {
                if (id.equals(str(d, "groupingId"))) {
                    d.addProperty("groupingId", "");
                    d.addProperty("groupingName", "");
                }
            }
        }
        return ApiServer.ok(null);
    }

    private static JsonObject sortGroups(ApiServer s, ApiServer.Request r) {
        JsonElement infos = r.body.get("groupingSortInfo");
        if (infos == null || !infos.isJsonArray()) {
            return ApiServer.error(BAD_PARAM, "groupingSortInfo missing");
        }
        for (JsonElement e : infos.getAsJsonArray()) {
            JsonObject info = e.getAsJsonObject();
            if (group(s, str(info, "groupingId")) == null) {
                return ApiServer.error(NO_SUCH_GROUP, "no such group");
            }
        }
        for (JsonElement e : infos.getAsJsonArray()) {
            JsonObject info = e.getAsJsonObject();
            group(s, str(info, "groupingId")).add("sort", info.get("sort"));
        }
        return ApiServer.ok(null);
    }

    /** Puts the header's devices into the group, or takes them out of it. */
    private static JsonObject setDevicesGroup(ApiServer s, ApiServer.Request r, boolean add) {
        JsonObject g = group(s, r.field("groupingId"));
        if (g == null) {
            return ApiServer.error(NO_SUCH_GROUP, "no such group");
        }
        List<JsonObject> targets = headerDevices(s, r);
        if (targets.isEmpty()) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        for (JsonObject d : targets) {
            if (add) {
                d.addProperty("groupingId", str(g, "groupingId"));
                d.addProperty("groupingName", str(g, "groupingName"));
            } else if (str(g, "groupingId").equals(str(d, "groupingId"))) {
                d.addProperty("groupingId", "");
                d.addProperty("groupingName", "");
            }
        }
        return ApiServer.ok(null);
    }

    // ----------------------------------------------------------------- sharing

    private static List<JsonObject> sharesOf(ApiServer s, String uid) {
        return shares(s).computeIfAbsent(uid.toUpperCase(), k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject shareOf(List<JsonObject> list, String user) {
        synchronized (list) {
            for (JsonObject share : list) {
                if (user.equalsIgnoreCase(str(share, "share_user_phone"))) {
                    return share;
                }
            }
        }
        return null;
    }

    /**
     * operation "0" shares the device with share_user, "1" cancels that share, "2" sets its
     * permissions, "3" drops a device shared with this account from its list.
     */
    private static JsonObject share(ApiServer s, ApiServer.Request r) {
        AccountRoutes.Account account;
        try {
            account = account(s, r);
        } catch (StaleToken e) {
            return ApiServer.error(AccountRoutes.BAD_TOKEN, "token invalid");
        }
        String uid = r.field("device_id");
        String user = r.field("share_user");
        String operation = r.field("operation");
        JsonObject d = device(s, uid);
        if (d == null) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        if (user == null || user.isEmpty() || operation == null) {
            return ApiServer.error(BAD_PARAM, "share_user or operation missing");
        }
        List<JsonObject> list = sharesOf(s, uid);
        JsonObject existing = shareOf(list, user);
        switch (operation) {
            case "0":
                if (existing != null) {
                    return ApiServer.error(ALREADY_SHARED, "already shared with this user");
                }
                if (list.size() >= MAX_SHARES) {
                    return ApiServer.error(SHARE_LIMIT, "too many shares");
                }
                JsonObject share = new JsonObject();
                share.addProperty("share_user_id", "u" + Integer.toHexString(user.toLowerCase().hashCode()));
                share.addProperty("share_user_phone", user);
                share.addProperty("share_permissions", r.field("share_permissions"));
                list.add(share);
                break;
            case "1":
                if (existing == null) {
                    return ApiServer.error(NOT_SHARED, "not shared with this user");
                }
                list.remove(existing);
                break;
            case "2":
                if (existing == null) {
                    return ApiServer.error(NOT_SHARED, "not shared with this user");
                }
                existing.addProperty("share_permissions", r.field("share_permissions"));
                break;
            case "3":
                if (account != null && str(d, "owner") != null) {
                    // the device stays with its owner and the other accounts it is shared with
                    if (!list.removeIf(mine -> sharedWith(mine, account))) {
                        return ApiServer.error(NOT_SHARED, "not shared with this account");
                    }
                    break;
                }
                JsonObject info = d.has("belvirex_info") ? d.getAsJsonObject("belvirex_info") : new JsonObject();
                if (!"N".equalsIgnoreCase(str(info, "is_owner"))) {
                    return ApiServer.error(BAD_PARAM, "not a device shared with this account");
                }
                devices(s).remove(d);
                break;
            default:
                return ApiServer.error(BAD_PARAM, "unknown operation");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("isDncrypt", 0);
        return v3(fields);
    }

    /** Whether the device may be shared with share_user once more. */
    private static JsonObject shareCount(ApiServer s, ApiServer.Request r) {
        List<JsonObject> targets = headerDevices(s, r);
        String user = r.field("share_user");
        if (targets.isEmpty()) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        if (user == null || user.isEmpty()) {
            return ApiServer.error(BAD_PARAM, "share_user missing");
        }
        List<JsonObject> list = sharesOf(s, str(targets.get(0), "uid"));
        if (shareOf(list, user) != null) {
            return ApiServer.error(ALREADY_SHARED, "already shared with this user");
        }
        if (list.size() >= MAX_SHARES) {
            return ApiServer.error(SHARE_LIMIT, "too many shares");
        }
        JsonObject fields = new JsonObject();
        fields.add("body", new JsonObject());
        return v3(fields);
    }

    private static JsonObject shareUsers(ApiServer s, ApiServer.Request r) {
        List<JsonObject> targets = headerDevices(s, r);
        if (targets.isEmpty()) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        JsonArray array = new JsonArray();
        List<JsonObject> list = sharesOf(s, str(targets.get(0), "uid"));
        synchronized (list) {
            list.forEach(array::add);
        }
        JsonObject fields = new JsonObject();
        fields.add("share_info", array);
        return v3(fields);
    }

    // ----------------------------------------------------------------- alarm messages

    private static List<JsonObject> messagesOf(ApiServer s, String uid) {
        return warnMessages(s).computeIfAbsent(uid.toUpperCase(), k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static int index(JsonObject message) {
        try {
            return Integer.parseInt(str(message, "page_from"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One page of a day's messages, newest (highest page_from) first. page.from 0 starts at the
     * newest; otherwise the page starts below the index given.
     */
    private static JsonObject warnMessages(ApiServer s, ApiServer.Request r) {
        List<JsonObject> targets = headerDevices(s, r);
        if (targets.isEmpty()) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        String date = r.field("warn_date");
        JsonObject page = r.body.has("page") && r.body.get("page").isJsonObject() ? r.body.getAsJsonObject("page") : new JsonObject();
        int from = page.has("from") ? page.get("from").getAsInt() : 0;
        int size = page.has("size") ? page.get("size").getAsInt() : 20;

        List<JsonObject> day = new ArrayList<>();
        List<JsonObject> all = messagesOf(s, str(targets.get(0), "uid"));
        synchronized (all) {
            for (JsonObject m : all) {
                if ((date == null || date.isEmpty() || date.equals(str(m, "event_date")))
                        && (from <= 0 || index(m) < from)) {
                    day.add(m);
                }
            }
        }
        day.sort(Comparator.comparingInt(DeviceRoutes::index).reversed());
        JsonArray list = new JsonArray();
        for (int i = 0; i < day.size() && i < size; i++) {
            list.add(day.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("warn_msg_list", list);
        JsonObject fields = new JsonObject();
        fields.add("body_info", body);
        return v3(fields);
    }

    private static JsonObject deleteWarnMessages(ApiServer s, ApiServer.Request r) {
        try {
            account(s, r);
        } catch (StaleToken e) {
            return ApiServer.error(AccountRoutes.BAD_TOKEN, "token invalid");
        }
        List<JsonObject> targets = headerDevices(s, r);
        JsonElement events = r.body.get("event_list");
        if (targets.isEmpty()) {
            return ApiServer.error(NO_SUCH_DEVICE, "no such device");
        }
        if (events == null || !events.isJsonArray()) {
            return ApiServer.error(BAD_PARAM, "event_list missing");
        }
        List<String> eids = new ArrayList<>();
        for (JsonElement e : events.getAsJsonArray()) {
            eids.add(str(e.getAsJsonObject(), "eid"));
        }
        messagesOf(s, str(targets.get(0), "uid")).removeIf(m -> eids.contains(str(m, "eid")));
        return ApiServer.ok(null);
    }
}
