/*
 * Endpoints of the app's HTTP API server replacement for cloud recordings and value-added services
 * and a stand-in of the cloud file storage that serves the recordings.
 *
 * Cloud recordings: each device's events (CloudRoutes.record, called by the device side of a test)
 * are kept with a short generated HLS clip: a playlist and two MPEG-TS segments of null packets that
 * name the event. A device that encrypts its clips gets segments named "...-<10 digits>_enc.ts"
 * whose first half is AES/CTR encrypted with MD5(uid&passwd&Northwind&<10 digits>) (IV: its first
 * 16 hex characters), as the app decrypts them. The clips are served by CloudRoutes.Storage, a JDK
 * HttpServer of its own on 127.0.0.1.
 *   state("cloud.clips")    Map<uid, List<Clip>>: cloud events, newest first.
 *   state("cloud.backups")  Map<uid, List<Clip>>: backed-up events (bucket BACKUP_BUCKET).
 *   state("cloud.albums")   Map<uid+date, Clip>: time albums (made on the second request).
 * Value-added services: a billing stand-in. Nothing is ever paid: a package exists only when a test
 * grants it (CloudRoutes.grantPackage, grantDataPackage), a device a test offered a trial
 * (CloudRoutes.offerTrial) claims it once, or a card a test issued (CloudRoutes.issueCard,
 * issueDataCard) is redeemed. A device has cloud service (its recordings list and play) only while
 * a package is bound to it and not expired; with none ever bound its recordings are not listed.
 * A 4G device has no data (left_usage "0") unless a test grants data (CloudRoutes.grantData) or a
 * data package is used on it. The device list sends each own device's cloud state (csInfo) from
 * these. A package is a PayPal subscription only where a test's call
 * (CloudRoutes.subscribe) made it one.
 *   state("vas.packages")   List<JsonObject>: packages (user, vas_pkg_id, vas_type, status, device_id, subscribe_id,
 *                           start_time, expire_time, order_no; megabytes for data; the subscription's fields).
 *   state("vas.trials")     Set<uid>: devices offered a free trial.
 *   state("vas.claimed")    Set<uid>: devices that claimed their trial.
 *   state("vas.old_cs")     Set<uid>: devices of the old cloud storage type (CloudRoutes.oldCloudStorage).
 *   state("vas.cards")      Map<card, JsonObject>: cards a test issued (type "cloud" | "data" | "old").
 *   state("vas.data")       Map<uid, String>: data left on 4G devices, in MB.
 * A signed-out token answers E_000_003.
 */
package com.belvirex.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CloudRoutes {
    static final String BAD_TOKEN = "E_000_003";
    static final String BAD_PARAM = "E_000_001";
    static final String NO_CLOUD_SERVICE = "E_008_031";
    static final String ALBUM_MAKING = "E_008_035";
    static final String ALBUM_MADE = "E_008_036";
    static final String ALBUM_NO_CLIPS = "E_008_038";
    static final String NO_SUCH_EVENT = "E_008_010";
    static final String NO_PACKAGE = "E_009_001";
    static final String ALREADY_CLAIMED = "E_009_002";
    static final String BAD_CARD = "E_009_003";
    static final String NO_SUBSCRIPTION = "E_009_004";
    static final String NO_TRIAL = "E_009_005";
    /** The vas_type of data packages: the flow-card type of the 4G cameras (2, also taken by type 5). */
    public static final String DATA_VAS_TYPE = "2";
    static final String BACKUP_BUCKET = "qiaoan-video-backup";
    static final String CLOUD_BUCKET = "cloud-events";
    static final int SEGMENT_SECONDS = 5;

    private CloudRoutes() {
    }

    /** A cloud event of a device with its clip. */
    public static final class Clip {
        final String uid;
        final String passwd;
        final String eventId;
        final String date;
        final String time;
        final int eventType;
        final boolean encrypted;
        final int lenses;
        final String backupTime;

        Clip(String uid, String passwd, String eventId, String date, String time, int eventType, boolean encrypted, int lenses,
             String backupTime) {
            this.uid = uid;
            this.passwd = passwd;
            this.eventId = eventId;
            this.date = date;
            this.time = time;
            this.eventType = eventType;
            this.encrypted = encrypted;
            this.lenses = lenses;
            this.backupTime = backupTime;
        }
    }

    // ------------------------------------------------------------ calls of the test (device side)

    /**
     * A device records an event to the cloud.
     *
     * @param date yyyy-MM-dd, time HH:mm:ss; lenses 1..3 (clips of a multi-lens device)
     * @return the event id
     */
    public static String record(ApiServer s, String uid, String passwd, String date, String time, int eventType,
                                boolean encrypted, int lenses) {
        String eventId = date.replace("-", "") + time.replace(":", "") + String.format(Locale.US, "%03d", clips(s, uid).size());
        List<Clip> list = clips(s, uid);
        synchronized (list) {
            list.add(new Clip(uid, passwd, eventId, date, time, eventType, encrypted, lenses, null));
            list.sort((a, b) -> b.eventId.compareTo(a.eventId));
        }
        return eventId;
    }

    /** Billing side: gives the user (account name, "" for the local account) a package. */
    public static String grantPackage(ApiServer s, String user, String vasType, String name, String deviceId, String expireTime) {
        JsonObject p = new JsonObject();
        String id = "SUB" + (packages(s).size() + 1);
        p.addProperty("user", user);
        p.addProperty("vas_pkg_id", "10" + (packages(s).size() + 1));
        p.addProperty("vas_pkg_name", name);
        p.addProperty("vas_type", vasType);
        p.addProperty("device_id", deviceId == null ? "" : deviceId);
        p.addProperty("status", deviceId == null ? "UNUSE" : "USED");
        p.addProperty("subscribe_id", id);
        p.addProperty("start_time", days(0));
        p.addProperty("expire_time", expireTime);
        p.addProperty("order_no", "ORD" + id);
        packages(s).add(p);
        return id;
    }

    /** Billing side: gives the user a data package of megabytes MB. */
    public static String grantDataPackage(ApiServer s, String user, String name, String megabytes, String expireTime) {
        String id = grantPackage(s, user, DATA_VAS_TYPE, name, null, expireTime);
        packages(s).get(packages(s).size() - 1).addProperty("megabytes", megabytes);
        return id;
    }

    /** Billing side: the package subscribeId renews by a PayPal subscription of the payer email. */
    public static void subscribe(ApiServer s, String subscribeId, String email, String price, String cycle) {
        for (JsonObject p : packages(s)) {
            if (subscribeId.equals(str(p, "subscribe_id"))) {
                p.addProperty("effective_paypal_sub", true);
                p.addProperty("subscriber_email", email);
                p.addProperty("price", price);
                p.addProperty("payment_cycle", cycle);
            }
        }
    }

    /** Billing side: the device may claim one free trial. */
    public static void offerTrial(ApiServer s, String uid) {
        trials(s).add(uid);
    }

    /** Billing side: the device's cloud storage is of the old type, opened by an old card's service (cs_type OLD_CS). */
    public static void oldCloudStorage(ApiServer s, String uid) {
        s.<Set<String>>state("vas.old_cs", ConcurrentHashMap::newKeySet).add(uid);
    }

    /** Billing side: issues a data card worth a data package of megabytes MB for days days. */
    public static void issueDataCard(ApiServer s, String card, String name, int days, String megabytes) {
        issueCard(s, card, "data", name, days);
        cards(s).get(card).addProperty("megabytes", megabytes);
    }

    /** Billing side: issues a card (type "cloud", "data" or "old") worth a package of days days. */
    public static void issueCard(ApiServer s, String card, String type, String name, int days) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.addProperty("name", name);
        c.addProperty("days", days);
        cards(s).put(card, c);
    }

    /** Billing side: data left on a 4G device, in MB. */
    public static void grantData(ApiServer s, String uid, String megabytes) {
        data(s).put(uid, megabytes);
    }

    // ------------------------------------------------------------------------------ state

    static Map<String, List<Clip>> allClips(ApiServer s) {
        return s.state("cloud.clips", ConcurrentHashMap::new);
    }

    static List<Clip> clips(ApiServer s, String uid) {
        return allClips(s).computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    static List<Clip> backups(ApiServer s, String uid) {
        Map<String, List<Clip>> m = s.state("cloud.backups", ConcurrentHashMap::new);
        return m.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    static Map<String, Clip> albums(ApiServer s) {
        return s.state("cloud.albums", ConcurrentHashMap::new);
    }

    static List<JsonObject> packages(ApiServer s) {
        return s.state("vas.packages", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    static Set<String> trials(ApiServer s) {
        return s.state("vas.trials", ConcurrentHashMap::newKeySet);
    }

    static Set<String> claimed(ApiServer s) {
        return s.state("vas.claimed", ConcurrentHashMap::newKeySet);
    }

    static Map<String, JsonObject> cards(ApiServer s) {
        return s.state("vas.cards", ConcurrentHashMap::new);
    }

    static Map<String, String> data(ApiServer s) {
        return s.state("vas.data", ConcurrentHashMap::new);
    }

    // ------------------------------------------------------------------------------ routes

    static void register(ApiServer s) {
        s.route("/v2/cs/get_event_images", r -> signedIn(s, r, () -> eventImages(s, r)));
        s.route("/v2/cs/get_face_event_images", r -> signedIn(s, r, () -> faceImages(s, r)));
        s.route("/v2/cs/get_event_video", r -> signedIn(s, r, () -> eventVideo(s, r)));
        s.route("/v3/cs/delete_cs_video", r -> signedIn(s, r, () -> delete(s, r)));
        s.route("/v3/cs/backup_cs_video", r -> signedIn(s, r, () -> backup(s, r)));
        s.route("/v3/cs/query_cs_video_backup", r -> signedIn(s, r, () -> backupList(s, r)));
        s.route("/v3/cs/query_cs_video_backup_size", r -> signedIn(s, r, () -> backupSize(s, r)));
        s.route("/v3/cs/create_timeshuttle", r -> signedIn(s, r, () -> timeAlbum(s, r)));
        s.route("/v3/fc/query_flow_pkg", r -> signedIn(s, r, () -> flowPkg(s, r)));
        s.route("/v3/fc/query_card_info", r -> signedIn(s, r, () -> cardInfo(s, r)));
        s.route("/v2/pay/vas_provision", r -> signedIn(s, r, () -> vasProvision(s, r)));
        s.route("/v2/pay/claim_vas_pkg", r -> signedIn(s, r, () -> claim(s, r)));
        s.route("/v2/pay/vas_open", r -> signedIn(s, r, () -> vasOpen(s, r)));
        s.route("/v2/pay/query_user_vas_pkg", r -> signedIn(s, r, () -> userPackages(s, r)));
        s.route("/v2/pay/exchange_card_ticket", r -> signedIn(s, r, () -> exchangeCard(s, r)));
        s.route("/v2/pay/validate_card_ticket", r -> signedIn(s, r, () -> validateCard(s, r)));
        s.route("/v2/pay/check_cloud_card", r -> signedIn(s, r, () -> checkOldCard(s, r)));
        s.route("/v2/pay/use_flow_card_secret_pkg", r -> signedIn(s, r, () -> useDataPackage(s, r)));
        s.route("/v2/pay/paypal_subscription", r -> signedIn(s, r, () -> subscriptions(s, r)));
        s.route("/v2/pay/cancel_subscription", r -> signedIn(s, r, () -> cancelSubscription(s, r)));
        s.route("/v3/vas/cs_unbind", r -> signedIn(s, r, () -> unbind(s, r)));
        s.route("/v3/lvcs/cloudstorage_enable", r -> signedIn(s, r, () -> enable(s, r)));
        s.route("/v2/pay/callphone_unbind", r -> signedIn(s, r, () -> unbind(s, r)));
        s.route("/v3/vas/query_one_unused_pkg", r -> signedIn(s, r, () -> oneUnused(s, r)));
        s.route("/v3/fc/query_user_flow_pkg", r -> signedIn(s, r, () -> userFlowPackages(s, r)));
        s.route("/v3/fc/use_flow_pkg", r -> signedIn(s, r, () -> useDataPackage(s, r)));
        s.route("/v2/pay/my_vas_pkg", r -> signedIn(s, r, () -> myServices(s, r)));
        s.route("/v3/am/get_ios_privacy_policy_url", r -> signedIn(s, r, () -> agreement(s, r)));
    }

    private interface Answer {
        JsonObject get() throws Exception;
    }

    /** Runs the answer for a request without a token (the local account) or with a live one. */
    private static JsonObject signedIn(ApiServer s, ApiServer.Request r, Answer answer) throws Exception {
        String token = str(r.header(), "token") != null ? str(r.header(), "token") : r.query.get("token");
        if (token != null && !token.isEmpty() && !s.<Map<String, String>>state("account.tokens", ConcurrentHashMap::new).containsKey(token)) {
            JsonObject header = new JsonObject();
            header.addProperty("error_code", BAD_TOKEN);
            header.addProperty("error_no", BAD_TOKEN);
            header.addProperty("error_msg", "token invalid");
            JsonObject o = new JsonObject();
            o.add("header", header);
            return o;
        }
        return answer.get();
    }

    private static String user(ApiServer s, ApiServer.Request r) {
        String token = str(r.header(), "token") != null ? str(r.header(), "token") : r.query.get("token");
        String name = token == null ? null : s.<Map<String, String>>state("account.tokens", ConcurrentHashMap::new).get(token);
        return name == null ? "" : name;
    }

    /** The device a request is about: header device_list (V2) or device_id (V3). */
    private static String device(ApiServer.Request r) {
        String uid = str(r.header(), "device_list");
        return uid != null ? uid.split(",")[0] : str(r.header(), "device_id");
    }

    // -------------------------------------------------------------------- cloud recordings

    /** A package in force: bound, started and not expired. */
    private static boolean live(JsonObject p) {
        return "USED".equals(str(p, "status")) && str(p, "expire_time").compareTo(days(0)) >= 0;
    }

    private static boolean hasCloud(ApiServer s, String uid) {
        JsonObject p = packageOf(s, uid);
        return p != null && live(p);
    }

    /**
     * One page of the events of a day, newest first: type "0" (load more) the page older than
     * marker, type "1" (refresh) the events newer than start_event_id.
     */
    private static JsonObject eventImages(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        if (uid == null) {
            return v3Error(BAD_PARAM);
        }
        if (packageOf(s, uid) == null) {
            return v3Error(NO_CLOUD_SERVICE);
        }
        String date = r.field("date");
        int pageSize = parse(r.field("page_size"), 50);
        String marker = r.field("marker");
        String start = r.field("start_event_id");
        int eventType = parse(r.field("event_type"), -1);
        List<Clip> day = new ArrayList<>();
        for (Clip c : snapshot(clips(s, uid))) {
            if ((date == null || date.equals(c.date)) && (eventType < 0 || eventType == c.eventType)) {
                day.add(c);
            }
        }
        List<Clip> page = new ArrayList<>();
        boolean refresh = "1".equals(r.field("type"));
        for (Clip c : day) {
            if (refresh) {
                if (empty(start) || c.eventId.compareTo(start) > 0) {
                    page.add(c);
                }
            } else if (empty(marker) || c.eventId.compareTo(marker) < 0) {
                page.add(c);
            }
        }
        if (page.size() > pageSize) {
            page = refresh ? page.subList(page.size() - pageSize, page.size()) : page.subList(0, pageSize);
        }
        JsonArray images = new JsonArray();
        for (Clip c : page) {
            images.add(image(s, c, CLOUD_BUCKET));
        }
        JsonObject o = new JsonObject();
        o.add("image_info", images);
        boolean more = !refresh && !page.isEmpty() && day.indexOf(page.get(page.size() - 1)) < day.size() - 1;
        o.addProperty("marker", more ? page.get(page.size() - 1).eventId : "");
        o.addProperty("start_event_id", day.isEmpty() ? "" : day.get(0).eventId);
        o.addProperty("support_backup", "1");
        Clip album = date == null ? null : albums(s).get(uid + date);
        if (album != null) {
            o.add("time_shuttle", image(s, album, CLOUD_BUCKET));
        }
        return v3(o);
    }

    private static JsonObject faceImages(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        if (packageOf(s, uid) == null) {
            return v3Error(NO_CLOUD_SERVICE);
        }
        String date = r.field("date");
        JsonArray images = new JsonArray();
        for (Clip c : snapshot(clips(s, uid))) {
            if (c.eventType == 5 && (date == null || date.equals(c.date))) {
                JsonObject i = new JsonObject();
                i.addProperty("event_id", c.eventId);
                i.addProperty("image_url", Storage.start().url(c, "image.jpg"));
                i.addProperty("event_time", c.date + " " + c.time);
                images.add(i);
            }
        }
        JsonObject o = new JsonObject();
        o.add("image_info", images);
        return v3(o);
    }

    private static JsonObject image(ApiServer s, Clip c, String bucket) {
        JsonObject i = new JsonObject();
        i.addProperty("event_id", c.eventId);
        i.addProperty("date", c.date);
        i.addProperty("time", c.time);
        i.addProperty("image_url", Storage.start().url(c, "image.jpg"));
        i.addProperty("bucket_name", bucket);
        i.addProperty("end_point", Storage.start().base());
        i.addProperty("event_type", c.eventType);
        i.addProperty("duration", String.valueOf(SEGMENT_SECONDS * 2));
        i.addProperty("flag", "1");
        i.addProperty("backup_flag", isBackedUp(s, c) ? 1 : 0);
        if (c.backupTime != null) {
            i.addProperty("backup_datetime", c.backupTime);
        }
        return i;
    }

    private static boolean isBackedUp(ApiServer s, Clip c) {
        for (Clip b : snapshot(backups(s, c.uid))) {
            if (b.eventId.equals(c.eventId)) {
                return true;
            }
        }
        return false;
    }

    private static Clip find(List<Clip> list, String eventId) {
        for (Clip c : snapshot(list)) {
            if (c.eventId.equals(eventId)) {
                return c;
            }
        }
        return null;
    }

    /** The play address of an event's clip: index_info the first lens, video_info the others (none for one lens). */
    private static JsonObject eventVideo(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        if (uid == null || !hasCloud(s, uid)) {
            return v3Error(NO_CLOUD_SERVICE);
        }
        String eventId = r.field("event_id");
        Clip c = BACKUP_BUCKET.equals(r.field("bucket_name")) ? find(backups(s, uid), eventId) : find(clips(s, uid), eventId);
        if (c == null) {
            c = albums(s).values().stream().filter(a -> a.eventId.equals(eventId)).findFirst().orElse(null);
        }
        if (c == null) {
            return v3Error(NO_SUCH_EVENT);
        }
        JsonObject o = new JsonObject();
        o.add("index_info", playInfo(c, 0));
        if (c.lenses > 1) {
            JsonArray lenses = new JsonArray();
            for (int lens = 1; lens < c.lenses; lens++) {
                lenses.add(playInfo(c, lens));
            }
            o.add("video_info", lenses);
        }
        o.addProperty("backup_flag", isBackedUp(s, c) ? 1 : 0);
        return v3(o);
    }

    private static JsonObject playInfo(Clip c, int lens) {
        JsonObject i = new JsonObject();
        i.addProperty("play_url", Storage.start().signedUrl(c, "lens" + lens + "/index.m3u8"));
        i.addProperty("play_duration", String.valueOf(SEGMENT_SECONDS * 2));
        return i;
    }

    /** Deletes events from the cloud, or from the backups when bucket_name is the backup bucket. */
    private static JsonObject delete(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        List<Clip> list = BACKUP_BUCKET.equals(r.field("bucket_name")) ? backups(s, uid) : clips(s, uid);
        JsonArray results = new JsonArray();
        JsonElement events = r.body.get("event_list");
        if (events == null || !events.isJsonArray()) {
            return v3Error(BAD_PARAM);
        }
        for (JsonElement e : events.getAsJsonArray()) {
            String eventId = str(e.getAsJsonObject(), "event_id");
            Clip c = find(list, eventId);
            JsonObject result = new JsonObject();
            result.addProperty("event_id", eventId);
            result.addProperty("result", c != null && list.remove(c) ? "success" : "fail");
            results.add(result);
        }
        JsonObject o = new JsonObject();
        o.add("eventResultList", results);
        return v3(o);
    }

    private static JsonObject backup(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        Clip c = find(clips(s, uid), r.field("source_event_id_list"));
        if (c == null) {
            return v3Error(NO_SUCH_EVENT);
        }
        if (!isBackedUp(s, c)) {
            backups(s, uid).add(0, new Clip(c.uid, c.passwd, c.eventId, c.date, c.time, c.eventType, c.encrypted, c.lenses,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
        }
        return v3(new JsonObject());
    }

    private static JsonObject backupList(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        int size = parse(r.field("page_size"), 50);
        int index = parse(r.field("page_index"), 1);
        List<Clip> all = snapshot(backups(s, uid));
        JsonArray images = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            images.add(image(s, all.get(i), BACKUP_BUCKET));
        }
        JsonObject o = new JsonObject();
        o.add("images", images);
        return v3(o);
    }

    private static JsonObject backupSize(ApiServer s, ApiServer.Request r) {
        int count = backups(s, device(r)).size();
        JsonObject sum = new JsonObject();
        sum.addProperty("total_events", count);
        sum.addProperty("total_space_size", 100);
        sum.addProperty("left_space_size", 100 - count);
        sum.addProperty("show_status", 1);
        JsonObject o = new JsonObject();
        o.add("sum_info", sum);
        return v3(o);
    }

    /** The first request starts making the album of the day; a later one gives it. */
    private static JsonObject timeAlbum(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        String date = r.field("date");
        if (uid == null || date == null) {
            return v3Error(BAD_PARAM);
        }
        if (!hasCloud(s, uid)) {
            return v3Error(NO_CLOUD_SERVICE);
        }
        Set<String> making = s.state("cloud.albumsMaking", ConcurrentHashMap::newKeySet);
        Clip album = albums(s).get(uid + date);
        if (album == null) {
            Clip first = null;
            for (Clip c : snapshot(clips(s, uid))) {
                if (date.equals(c.date)) {
                    first = c;
                }
            }
            if (first == null) {
                return v3Error(ALBUM_NO_CLIPS);
            }
            if (making.add(uid + date)) {
                return v3Error("0");
            }
            album = new Clip(uid, first.passwd, "TA" + first.eventId, date, first.time, 0, first.encrypted, 1, null);
            albums(s).put(uid + date, album);
        }
        JsonObject o = v3Error(ALBUM_MADE);
        o.add("image_info", image(s, album, CLOUD_BUCKET));
        return o;
    }

    // ------------------------------------------------------------------- value-added services

    private static JsonObject flowPkg(ApiServer s, ApiServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("left_usage", data(s).getOrDefault(device(r), "0"));
        return v3(o);
    }

    private static JsonObject cardInfo(ApiServer s, ApiServer.Request r) {
        JsonObject flow = new JsonObject();
        flow.addProperty("rest_of_flow", data(s).getOrDefault(device(r), "0"));
        JsonObject card = new JsonObject();
        card.add("flow_info", flow);
        JsonArray list = new JsonArray();
        list.add(card);
        JsonObject o = new JsonObject();
        o.add("flow_card_info", list);
        return v3(o);
    }

    /** The cloud package bound to a device: one in force if it has one, else the last bound. */
    private static JsonObject packageOf(ApiServer s, String uid) {
        JsonObject found = null;
        for (JsonObject p : packages(s)) {
            if (uid != null && uid.equals(str(p, "device_id")) && !"UNUSE".equals(str(p, "status"))
                    && !DATA_VAS_TYPE.equals(str(p, "vas_type")) && (found == null || !live(found))) {
                found = p;
            }
        }
        return found;
    }

    /** The cloud storage state of a device: no package (buy), a package (renew), expired when its expire_time has passed. */
    private static JsonObject vasProvision(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        JsonObject p = packageOf(s, uid);
        JsonObject info = new JsonObject();
        info.addProperty("vas_pkg_id", p == null ? "" : str(p, "vas_pkg_id"));
        info.addProperty("vas_pkg_name", p == null ? "" : str(p, "vas_pkg_name"));
        info.addProperty("online_state", "1");
        info.addProperty("cs_buy_guide", p == null ? "OPEN" : "RENEW");
        info.addProperty("cs_display", csDisplay(p));
        info.addProperty("expire_time", p == null ? "" : str(p, "expire_time"));
        JsonArray list = new JsonArray();
        list.add(info);
        JsonObject body = new JsonObject();
        body.addProperty("device_id", uid);
        body.addProperty("vas_type", "0");
        body.add("cs_prov_info", list);
        JsonObject o = v3Error("0");
        o.add("body_info", body);
        return o;
    }

    /** No package: UN_OPEN; a package: OPEN, or EXPIRED once its expire_time has passed. */
    private static String csDisplay(JsonObject p) {
        return p == null ? "UN_OPEN" : str(p, "expire_time").compareTo(days(0)) < 0 ? "EXPIRED" : "OPEN";
    }

    /**
     * The cloud state of an own device as the device list sends it (cs_info), by the rule of
     * vasProvision: its trial still to claim, its package's type and expiry; the old cloud type
     * where a test made it one; a 4G device (flowCard) names the type of its data packages.
     */
    static JsonObject csInfo(ApiServer s, String uid, boolean flowCard) {
        JsonObject p = packageOf(s, uid);
        JsonObject info = new JsonObject();
        info.addProperty("cs_display", csDisplay(p));
        info.addProperty("cs_buy_guide", p == null ? "OPEN" : "RENEW");
        info.addProperty("vas_type", p == null ? "0" : str(p, "vas_type"));
        info.addProperty("cs_expire_time", p == null ? "" : str(p, "expire_time"));
        info.addProperty("is_claim_vas", String.valueOf(trials(s).contains(uid) && !claimed(s).contains(uid)));
        if (s.<Set<String>>state("vas.old_cs", ConcurrentHashMap::newKeySet).contains(uid)) {
            info.addProperty("cs_type", "OLD_CS");
        }
        if (flowCard) {
            info.addProperty("flow_card_vas_type", DATA_VAS_TYPE);
        }
        return info;
    }

    /** The one free trial of a device that was offered one. */
    private static JsonObject claim(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        if (uid == null) {
            return v2(BAD_PARAM, null);
        }
        if (!trials(s).contains(uid)) {
            return v2(NO_TRIAL, null);
        }
        if (!claimed(s).add(uid)) {
            return v2(ALREADY_CLAIMED, null);
        }
        String id = grantPackage(s, user(s, r), "0", "trial", null, days(7));
        JsonObject body = new JsonObject();
        body.addProperty("subscribe_id", id);
        return v2("0", body);
    }

    /** Opens a package of the user (subscribe_id) or the service of an old card (service_code) on a device. */
    private static JsonObject vasOpen(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        String serviceCode = r.field("service_code");
        if (serviceCode != null) {
            JsonObject card = cards(s).remove(serviceCode);
            if (card == null || !"old".equals(str(card, "type"))) {
                return v2(BAD_CARD, null);
            }
            grantPackage(s, user(s, r), "0", str(card, "name"), uid, days(card.get("days").getAsInt()));
            return v2("0", new JsonObject());
        }
        String subscribeId = r.field("subscribe_id");
        for (JsonObject p : packages(s)) {
            if (subscribeId != null && subscribeId.equals(str(p, "subscribe_id")) && user(s, r).equals(str(p, "user"))) {
                if (!"UNUSE".equals(str(p, "status")) && !uid.equals(str(p, "device_id"))) {
                    return v2(BAD_PARAM, null);
                }
                p.addProperty("device_id", uid);
                p.addProperty("status", "USED");
                JsonObject body = new JsonObject();
                body.addProperty("device_id", uid);
                return v2("0", body);
            }
        }
        return v2(NO_PACKAGE, null);
    }

    private static JsonObject userPackages(ApiServer s, ApiServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : packages(s)) {
            if (user(s, r).equals(str(p, "user"))) {
                JsonObject copy = p.deepCopy();
                copy.remove("user");
                copy.addProperty("left_days", leftDays(p));
                list.add(copy);
            }
        }
        JsonObject body = new JsonObject();
        body.add("pkg_info", list);
        JsonObject o = new JsonObject();
        o.add("body_info", body);
        return v3(o);
    }

    private static JsonObject unbind(ApiServer s, ApiServer.Request r) {
        JsonObject p = packageOf(s, device(r));
        if (p == null) {
            return v3Error(NO_PACKAGE);
        }
        p.addProperty("device_id", "");
        p.addProperty("status", "UNUSE");
        return v3(new JsonObject());
    }

    /** Starts a package of the user (subscribe_id) on the device it is bound to. */
    private static JsonObject enable(ApiServer s, ApiServer.Request r) {
        String subscribeId = r.field("subscribe_id");
        for (JsonObject p : packages(s)) {
            if (subscribeId != null && subscribeId.equals(str(p, "subscribe_id")) && user(s, r).equals(str(p, "user"))) {
                p.addProperty("status", "USED");
                return v3(new JsonObject());
            }
        }
        return v3Error(NO_PACKAGE);
    }

    /** A package of the user not bound to any device yet. */
    private static JsonObject oneUnused(ApiServer s, ApiServer.Request r) {
        JsonObject o = new JsonObject();
        for (JsonObject p : packages(s)) {
            if ("UNUSE".equals(str(p, "status")) && user(s, r).equals(str(p, "user"))) {
                JsonObject info = p.deepCopy();
                info.remove("user");
                o.addProperty("pkg_type", "vas");
                o.add("pkg_info", info);
                break;
            }
        }
        return v3(o);
    }

    /** The user's data packages (granted or redeemed data cards): status "0" unused, "1" used on device_id; sizes in bytes. */
    private static JsonObject userFlowPackages(ApiServer s, ApiServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : packages(s)) {
            if (DATA_VAS_TYPE.equals(str(p, "vas_type")) && user(s, r).equals(str(p, "user"))) {
                long bytes = Long.parseLong(str(p, "megabytes")) * 1024 * 1024;
                JsonObject info = new JsonObject();
                info.addProperty("pkg_id", str(p, "subscribe_id"));
                info.addProperty("user_id", str(p, "user"));
                info.addProperty("product_id", str(p, "vas_pkg_id"));
                info.addProperty("product_name", str(p, "vas_pkg_name"));
                info.addProperty("pkg_size", String.valueOf(bytes));
                info.addProperty("pkg_left_size", String.valueOf(bytes));
                info.addProperty("pkg_validity", String.valueOf(daysBetween(str(p, "start_time"), str(p, "expire_time"))));
                info.addProperty("pkg_left_day", leftDays(p));
                info.addProperty("status", "UNUSE".equals(str(p, "status")) ? "0" : "1");
                info.addProperty("expire_time", str(p, "expire_time"));
                info.addProperty("order_no", str(p, "order_no"));
                info.addProperty("device_id", str(p, "device_id"));
                info.addProperty("unlimited", "false");
                list.add(info);
            }
        }
        JsonObject o = new JsonObject();
        o.add("pkg_info", list);
        return v3(o);
    }

    /** The cloud services of the user's devices (the older answer shape: error_no beside body_info, fields user_id and token). */
    private static JsonObject myServices(ApiServer s, ApiServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : packages(s)) {
            if (!empty(str(p, "device_id")) && user(s, r).equals(str(p, "user"))) {
                JsonObject info = new JsonObject();
                info.addProperty("device_id", str(p, "device_id"));
                info.addProperty("service_name", str(p, "vas_pkg_name"));
                info.addProperty("service_create_time", str(p, "start_time"));
                info.addProperty("service_expire_time", str(p, "expire_time"));
                info.addProperty("remain_days", leftDays(p));
                list.add(info);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("error_no", "0");
        o.add("body_info", list);
        return o;
    }

    /** The address of the cloud storage agreement page in the header's language. */
    private static JsonObject agreement(ApiServer s, ApiServer.Request r) {
        String language = str(r.header(), "language");
        JsonObject o = new JsonObject();
        o.addProperty("url", s.url() + "/h5/agreement?type=" + r.field("type") + "&lang=" + (language == null ? "en" : language));
        return v3(o);
    }

    /** Redeems a cloud or data card: it becomes a package of the user. */
    private static JsonObject exchangeCard(ApiServer s, ApiServer.Request r) {
        String ticket = r.field("card_ticket");
        JsonObject card = ticket == null ? null : cards(s).get(ticket);
        if (card == null || "old".equals(str(card, "type"))) {
            return v2(BAD_CARD, null);
        }
        cards(s).remove(ticket);
        String expire = days(card.get("days").getAsInt());
        if ("data".equals(str(card, "type"))) {
            grantDataPackage(s, user(s, r), str(card, "name"), str(card, "megabytes"), expire);
        } else {
            grantPackage(s, user(s, r), "0", str(card, "name"), null, expire);
        }
        JsonObject info = new JsonObject();
        info.addProperty("card_ticket", ticket);
        info.addProperty("vas_pkg_name", str(card, "name"));
        info.addProperty("expire_time", expire);
        JsonObject body = new JsonObject();
        body.add("card_ticket_info", info);
        return v2("0", body);
    }

    private static JsonObject validateCard(ApiServer s, ApiServer.Request r) {
        JsonObject card = cards(s).get(String.valueOf(r.field("card_ticket")));
        if (card == null) {
            return v2(BAD_CARD, null);
        }
        JsonObject body = new JsonObject();
        body.addProperty("is_valid", "data".equals(str(card, "type")) ? "1" : "0");
        return v2("0", body);
    }

    /** An old-type card: the service it gives, bound later by its service code. */
    private static JsonObject checkOldCard(ApiServer s, ApiServer.Request r) {
        String code = r.field("card_password");
        JsonObject card = code == null ? null : cards(s).get(code);
        if (card == null || !"old".equals(str(card, "type"))) {
            return v2(BAD_CARD, null);
        }
        JsonObject body = new JsonObject();
        body.addProperty("service_code", code);
        body.addProperty("service_name", str(card, "name"));
        body.addProperty("service_expire_time", days(card.get("days").getAsInt()));
        body.addProperty("service_expire_day", card.get("days").getAsInt());
        return v2("0", body);
    }

    /** Uses a data package of the user on a device: its data is added to the device's. */
    private static JsonObject useDataPackage(ApiServer s, ApiServer.Request r) {
        String uid = device(r);
        String subscribeId = r.field("subscribe_id") != null ? r.field("subscribe_id") : r.field("pkg_id");
        for (JsonObject p : packages(s)) {
            if (subscribeId != null && subscribeId.equals(str(p, "subscribe_id")) && "UNUSE".equals(str(p, "status"))
                    && DATA_VAS_TYPE.equals(str(p, "vas_type")) && user(s, r).equals(str(p, "user"))) {
                p.addProperty("device_id", uid);
                p.addProperty("status", "USED");
                data(s).merge(uid, str(p, "megabytes"), (a, b) -> String.valueOf(Long.parseLong(a) + Long.parseLong(b)));
                return v3(new JsonObject());
            }
        }
        return v3Error(NO_PACKAGE);
    }

    /** The user's PayPal subscription whose order number is subscription_id, or null. */
    private static JsonObject subscription(ApiServer s, ApiServer.Request r) {
        for (JsonObject p : packages(s)) {
            if (p.has("effective_paypal_sub") && String.valueOf(r.field("subscription_id")).equals(str(p, "order_no"))
                    && user(s, r).equals(str(p, "user"))) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject subscriptions(ApiServer s, ApiServer.Request r) {
        JsonObject p = subscription(s, r);
        JsonArray list = new JsonArray();
        if (p != null) {
            JsonObject sub = new JsonObject();
            sub.addProperty("subscription_id", str(p, "order_no"));
            sub.addProperty("subscriber_email", str(p, "subscriber_email"));
            sub.addProperty("start_time", str(p, "start_time"));
            sub.addProperty("start_date_convert", str(p, "start_time"));
            sub.addProperty("product_name", str(p, "vas_pkg_name"));
            sub.addProperty("price", str(p, "price"));
            sub.addProperty("payment_cycle", str(p, "payment_cycle"));
            sub.addProperty("status", p.get("effective_paypal_sub").getAsBoolean() ? "Y" : "N");
            list.add(sub);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        o.addProperty("count", list.size());
        o.addProperty("hasMore", false);
        return v3(o);
    }

    /** Cancels a PayPal subscription that still renews: the package runs to its expiry and renews no more. */
    private static JsonObject cancelSubscription(ApiServer s, ApiServer.Request r) {
        JsonObject p = subscription(s, r);
        if (p == null || !p.get("effective_paypal_sub").getAsBoolean()) {
            return v3Error(NO_SUBSCRIPTION);
        }
        p.addProperty("effective_paypal_sub", false);
        return v3(new JsonObject());
    }

    // ------------------------------------------------------------------------------ helpers

    private static long daysBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return Math.max(0, (f.parse(to.substring(0, 10)).getTime() - f.parse(from.substring(0, 10)).getTime()) / 86400000L);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Whole days from today to the package's expiry, none once it has passed. */
    private static String leftDays(JsonObject p) {
        return String.valueOf(daysBetween(days(0), str(p, "expire_time")));
    }

    private static String days(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static <T> List<T> snapshot(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** V3 answer: the header, with the fields beside it (NewBaseHeader subclasses). */
    private static JsonObject v3(JsonObject fields) {
        JsonObject o = ApiServer.ok(null);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JsonObject v3Error(String code) {
        return ApiServer.error(code, "0".equals(code) ? "success" : "failed");
    }

    /** V2 answer (BaseResponseV2): {"header":{"error_no":...},"body_info":...}. */
    private static JsonObject v2(String errorNo, JsonObject bodyInfo) {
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

    // --------------------------------------------------------------------- cloud file storage

    /**
     * Stand-in of the cloud file storage: serves each event's clip on 127.0.0.1
     * (/clips/<uid>/<event>/lens<n>/index.m3u8?Expires=..&Signature=.., .../seg<k>-<10 digits>[_enc].ts, .../image.jpg).
     */
    public static final class Storage {
        private static Storage instance;
        private final HttpServer server;

        private Storage() throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/clips/", ex -> {
                byte[] body;
                int status = 200;
                try {
                    body = serve(ex.getRequestURI().getPath());
                } catch (RuntimeException e) {
                    body = new byte[0];
                }
                if (body == null) {
                    status = 404;
                    body = new byte[0];
                }
                ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            });
            server.start();
        }

        public static synchronized Storage start() {
            if (instance == null) {
                try {
                    instance = new Storage();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return instance;
        }

        String base() {
            return "http://127.0.0.1:" + server.getAddress().getPort();
        }

        String url(Clip c, String file) {
            return base() + "/clips/" + c.uid + "/" + c.eventId + "/" + file;
        }

        /** A play address the way object storage hands it out: valid for an hour, with a signature (not checked). */
        String signedUrl(Clip c, String file) {
            long expires = System.currentTimeMillis() / 1000 + 3600;
            String url = url(c, file);
            return url + "?Expires=" + expires + "&Signature=" + Integer.toHexString((url + expires).hashCode());
        }

        private byte[] serve(String path) {
            String[] p = path.split("/");
            // ["", "clips", uid, event, (lens<n>, file) | image.jpg]
            if (p.length < 5) {
                return null;
            }
            Clip clip = null;
            ApiServer s = ApiServer.start();
            for (Clip c : snapshot(clips(s, p[2]))) {
                clip = c.eventId.equals(p[3]) ? c : clip;
            }
            for (Clip c : snapshot(backups(s, p[2]))) {
                clip = clip == null && c.eventId.equals(p[3]) ? c : clip;
            }
            for (Clip c : albums(s).values()) {
                clip = clip == null && c.eventId.equals(p[3]) ? c : clip;
            }
            if (clip == null) {
                return null;
            }
            if (p.length == 5) {
                return "image.jpg".equals(p[4]) ? new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9} : null;
            }
            String file = p[5];
            String key = String.valueOf(Math.abs((clip.eventId + p[4]).hashCode()) % 9000000000L + 1000000000L);
            if ("index.m3u8".equals(file)) {
                StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
                for (int k = 0; k < 2; k++) {
                    m.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n")
                            .append("seg").append(k).append('-').append(key).append(clip.encrypted ? "_enc" : "").append(".ts\n");
                }
                return m.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            }
            if (!file.startsWith("seg") || !file.endsWith(".ts")) {
                return null;
            }
            byte[] ts = segment(clip.uid, clip.eventId, p[4], file.charAt(3) - '0');
            return clip.encrypted ? encryptFirstHalf(ts, clip, key) : ts;
        }

        /** The plain bytes of segment k of a lens: MPEG-TS null packets whose payload names the clip. */
        public static byte[] segment(String uid, String eventId, String lens, int k) {
            byte[] name = (uid + "/" + eventId + "/" + lens + "/seg" + k).getBytes(StandardCharsets.UTF_8);
            byte[] ts = new byte[188 * 8];
            for (int i = 0; i < 8; i++) {
                int o = i * 188;
                ts[o] = 0x47;
                ts[o + 1] = 0x1F;
                ts[o + 2] = (byte) 0xFF;
                ts[o + 3] = 0x10;
                System.arraycopy(name, 0, ts, o + 4, Math.min(name.length, 184));
            }
            return ts;
        }

        private static byte[] encryptFirstHalf(byte[] ts, Clip clip, String key) {
            try {
                String md5 = md5(clip.uid + "&" + clip.passwd + "&Northwind&" + key);
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(md5.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
                byte[] head = cipher.doFinal(ts, 0, ts.length / 2);
                byte[] out = ts.clone();
                System.arraycopy(head, 0, out, 0, head.length);
                return out;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static String md5(String s) throws Exception {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
    }
}
