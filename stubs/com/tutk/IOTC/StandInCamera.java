package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a camera reached over the TUTK P2P native SDK: a device held in memory under its
 * UID, with a password, channels, settings (stream quality, volume, flip, time zone, motion
 * detection and its areas, PTZ position, SD card recordings, the Wi-Fi networks around it) and the streams it sends. IOTCAPIs/AVAPIs reach it; IO control
 * requests are answered (type + 1) from its state; video frames are generated while a stream runs.
 */
public final class StandInCamera {

    private static final Map<String, StandInCamera> DEVICES = new ConcurrentHashMap<>();

    /** Adds (or replaces) the camera with this UID. */
    public static StandInCamera add(String uid, String password) {
        StandInCamera camera = new StandInCamera(uid, password);
        DEVICES.put(uid, camera);
        return camera;
    }

    /**
     * The camera with this UID; a device of the own platform bound on the API server stand-in
     * (state "devices", with its belvirex_info.device_passwd) is a camera too, online as listed.
     */
    public static StandInCamera get(String uid) {
        if (uid == null) {
            return null;
        }
        StandInCamera camera = DEVICES.get(uid);
        if (camera == null) {
            camera = fromApiServer(uid);
        }
        return camera;
    }

    private static StandInCamera fromApiServer(String uid) {
        Object devices = com.belvirex.apiserver.ApiServer.start().state.get("devices");
        if (!(devices instanceof List)) {
            return null;
        }
        synchronized (devices) {
            for (Object o : (List<?>) devices) {
                if (!(o instanceof com.google.gson.JsonObject)) {
                    continue;
                }
                com.google.gson.JsonObject d = (com.google.gson.JsonObject) o;
                if (!d.has("uid") || !uid.equals(d.get("uid").getAsString()) || !d.has("belvirex_info")) {
                    continue;
                }
                com.google.gson.JsonObject info = d.getAsJsonObject("belvirex_info");
                String password = info.has("device_passwd") ? info.get("device_passwd").getAsString() : "";
                StandInCamera camera = add(uid, password);
                camera.online = !d.has("status") || "online".equalsIgnoreCase(d.get("status").getAsString());
                return camera;
            }
        }
        return null;
    }

    public static java.util.Collection<StandInCamera> all() {
        return DEVICES.values();
    }

    public static void clear() {
        DEVICES.clear();
    }

    /** The Wi-Fi networks it sees (signal 90, 60, 30). */
    public static final String[] NEARBY_WIFI = {"home", "office-5G", "guest"};

    public final String uid;
    public volatile String password;
    public volatile boolean online = true;
    public volatile boolean asleep = false;
    public volatile boolean onLan = false;
    /** The address it answers the LAN search with (host[:port] of its web server). */
    public volatile String lanAddress = "127.0.0.1";
    public volatile int channelCount = 1;
    /** 1 HD, 2 SD, 3 super clear (the app's definition values). */
    public volatile int quality = 1;
    public volatile int volume = 50;
    public volatile boolean flip = false;
    /** zoom level 1..10 of the zoom lens */
    public volatile int zoom = 1;
    public volatile int ptzX = 0;
    public volatile int ptzY = 0;
    public volatile boolean sdCardPresent = true;
    public volatile int sdTotalMb = 30528;
    public volatile int sdFreeMb = 20480;
    public volatile String timeZoneCity = "Asia/Shanghai";
    public volatile String gmtOffset = "GMT+08:00";
    /** Motion detection sensitivity, 0 = off. */
    public volatile int motionSensitivity = 0;
    /** Motion detection area as the app sets it: 25 cells (1 watched), then 7 reserved bytes. */
    public final byte[] motionArea = new byte[32];
    /** Person detection area: one bit a cell, in the low four bits. */
    public volatile byte personArea;
    /** Daily recordings on the SD card: {second of day, duration in seconds}. */
    public final List<int[]> dailyRecordings = new ArrayList<>();
    /** Daily detection events on the SD card: {second of day, duration in seconds, event code (6 motion, 1 person, ...)}. */
    public final List<int[]> dailyEvents = new ArrayList<>();
    /** Whether its event lists give each event's end as well as its start (8-byte records). */
    public volatile boolean eventEndTime;
    /** Bytes of talk-back audio and two-way-call video the phone sent. */
    public volatile long audioReceived;
    public volatile long videoReceived;
    public volatile int micVolume = 50;
    public volatile boolean inCall;
    public volatile long clockOffsetSeconds;
    /** Playback: IOTC channel it is sent on, second being played (-1 none), paused. */
    public volatile int playbackChannel = -1;
    public volatile long playbackTime = -1;
    public volatile boolean playbackPaused;
    /** Start (s) of the day the app last listed: the times it plays count from it. */
    public volatile long listedDayStart;
    /** When (ms) playback reached playbackTime: the position runs on from there while not paused. */
    private volatile long playbackSince;
    /** Every IO control request received, oldest first: {type, payload}. */
    public final List<Object[]> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StandInCamera(String uid, String password) {
        this.uid = uid;
        this.password = password;
        dailyRecordings.add(new int[]{8 * 3600, 600});
        dailyRecordings.add(new int[]{12 * 3600, 1800});
        dailyEvents.add(new int[]{8 * 3600 + 60, 30, 6});
        dailyEvents.add(new int[]{12 * 3600 + 60, 30, 1});
    }

    /** Width and height of the live stream for the current quality. */
    public int[] resolution() {
        switch (quality) {
            case 3:
                return new int[]{2560, 1440};
            case 2:
                return new int[]{640, 360};
            default:
                return new int[]{1920, 1080};
        }
    }

    // ---- sessions and channels (used by IOTCAPIs / AVAPIs) ----

    static final class Session {
        final int sid;
        volatile StandInCamera camera;
        volatile boolean connecting;
        volatile boolean closed;

        Session(int sid) {
            this.sid = sid;
        }
    }

    static final class Channel {
        final int avIndex;
        final Session session;
        final int channel;
        final LinkedList<Object[]> ioctrlOut = new LinkedList<>();
        volatile boolean video;
        volatile boolean audio;
        volatile boolean stopped;
        volatile boolean ioctrlExit;
        int frameNo;
        long nextFrameAt;
        int audioNo;
        long nextAudioAt;

        Channel(int avIndex, Session session, int channel) {
            this.avIndex = avIndex;
            this.session = session;
            this.channel = channel;
        }
    }

    static final Map<Integer, Session> SESSIONS = new ConcurrentHashMap<>();
    static final Map<Integer, Channel> CHANNELS = new ConcurrentHashMap<>();
    static final java.util.concurrent.atomic.AtomicInteger NEXT_SID = new java.util.concurrent.atomic.AtomicInteger();
    static final java.util.concurrent.atomic.AtomicInteger NEXT_AV = new java.util.concurrent.atomic.AtomicInteger();

    // ---- IO control ----

    /** Handles one request on a channel and queues the answer the camera sends back. */
    void handle(Channel ch, int type, byte[] data) {
        received.add(new Object[]{type, data});
        switch (type) {
            case 511: // start video
                ch.video = true;
                // the first picture comes a frame interval after the request, as from a camera's encoder
                ch.nextFrameAt = System.currentTimeMillis() + 66;
                return;
            case 767: // stop video
                ch.video = false;
                return;
            case 768: // start audio
                ch.audio = true;
                return;
            case 769: // stop audio
                ch.audio = false;
                return;
            case 810: { // audio out format request
                byte[] r = new byte[12];
                le(r, 0, ch.channel);
                le(r, 4, 138);
                r[8] = 0; // 8 kHz
                r[9] = 1;
                r[10] = 0;
                r[11] = 0;
                reply(ch, 811, r);
                return;
            }
            case 66328: { // recording list of one day: channel, day start (s), type
                long dayStart = data.length >= 12 ? leLong(data, 4) : 0;
                listedDayStart = dayStart;
                replyRecordings(ch, 66329, dayStart);
                return;
            }
            case 66330:
            case 66332: { // playback control: command, time (8 bytes, s); answer: state, playback channel
                int cmd = data.length >= 4 ? leInt(data, 0) : 0;
                long time = data.length >= 12 ? leLong(data, 4) : 0;
                int state = playback(cmd, time);
                if (cmd == 16) {
                    playbackChannel = state == 16 ? (type == 66332 ? ch.channel : channelCount) : -1;
                }
                byte[] r = new byte[8];
                le(r, 0, state);
                le(r, 4, playbackChannel);
                reply(ch, type + 1, r);
                return;
            }
            case 66336: { // set quality
                if (data.length >= 5) {
                    quality = data[4];
                }
                reply(ch, 66337, new byte[]{0, 0, 0, 0});
                return;
            }
            case 66338: { // get quality
                byte[] r = new byte[8];
                le(r, 0, ch.channel);
                r[4] = (byte) quality;
                reply(ch, 66339, r);
                return;
            }
            case 66352: { // device info: model, vendor, version, channel, SD total/free (MB), layout 0
                byte[] r = new byte[52];
                byte[] model = "IPC-STANDIN".getBytes();
                System.arraycopy(model, 0, r, 0, model.length);
                le(r, 36, ch.channel);
                le(r, 40, sdCardPresent ? sdTotalMb : 0);
                le(r, 44, sdCardPresent ? sdFreeMb : 0);
                r[48] = 0;
                reply(ch, 66353, r);
                return;
            }
            case 5042: { // time zone
                byte[] r = new byte[80];
                byte[] off = gmtOffset.getBytes();
                System.arraycopy(off, 0, r, 4, Math.min(off.length, 12));
                byte[] city = timeZoneCity.getBytes();
                System.arraycopy(city, 0, r, 16, Math.min(city.length, 64));
                reply(ch, 5043, r);
                return;
            }
            case 805306377: { // set volume: microphone, speaker
                if (data.length >= 8) {
                    micVolume = leInt(data, 0);
                    volume = leInt(data, 4);
                }
                reply(ch, 805306378, new byte[]{0});
                return;
            }
            case 805306379: { // get volume
                byte[] r = new byte[8];
                r[0] = (byte) micVolume;
                r[4] = (byte) volume;
                reply(ch, 805306380, r);
                return;
            }
            case 805306381: // get zoom
                reply(ch, 805306382, new byte[]{(byte) zoom});
                return;
            case 805306383: // set zoom 1..10
                if (data.length >= 4) {
                    zoom = Math.max(1, Math.min(10, leInt(data, 0)));
                }
                reply(ch, 805306384, new byte[]{0});
                return;
            case 66368: { // Wi-Fi networks around it: count, then 36 bytes each (ssid 32, mode, enctype, signal, status)
                byte[] r = new byte[4 + 36 * NEARBY_WIFI.length];
                le(r, 0, NEARBY_WIFI.length);
                for (int i = 0; i < NEARBY_WIFI.length; i++) {
                    byte[] ssid = NEARBY_WIFI[i].getBytes();
                    System.arraycopy(ssid, 0, r, 4 + 36 * i, ssid.length);
                    r[4 + 36 * i + 34] = (byte) (90 - 30 * i);
                }
                reply(ch, 66369, r);
                return;
            }
            case 66418: { // flip state at byte 4
                byte[] r = new byte[8];
                r[4] = (byte) (flip ? 1 : 0);
                reply(ch, 66419, r);
                return;
            }
            case 5024: { // time zone (old form): dst, offset, seconds, 256-byte name
                byte[] r = new byte[268];
                byte[] name = timeZoneCity.getBytes();
                System.arraycopy(name, 0, r, 12, Math.min(name.length, 256));
                reply(ch, 5025, r);
                return;
            }
            case 5040: { // set time zone (old form): the 256-byte name at 12 is kept (an offset also as gmtOffset)
                if (data.length >= 268) {
                    int end = 12;
                    while (end < 268 && data[end] != 0) {
                        end++;
                    }
                    timeZoneCity = new String(data, 12, end - 12);
                    if (timeZoneCity.startsWith("GMT")) {
                        gmtOffset = timeZoneCity;
                    }
                }
                reply(ch, 5041, new byte[]{0, 0, 0, 0});
                return;
            }
            case 66340: // set motion detection: channel, sensitivity
                if (data.length >= 8) {
                    motionSensitivity = leInt(data, 4);
                }
                reply(ch, 66341, new byte[]{0, 0, 0, 0});
                return;
            case 66342: { // motion detection: channel, sensitivity
                byte[] r = new byte[8];
                le(r, 0, ch.channel);
                le(r, 4, motionSensitivity);
                reply(ch, 66343, r);
                return;
            }
            case 262264: // motion detection area
                reply(ch, 262265, motionArea.clone());
                return;
            case 262266: // set motion detection area
                System.arraycopy(data, 0, motionArea, 0, Math.min(data.length, motionArea.length));
                reply(ch, 262267, new byte[]{0, 0, 0, 0});
                return;
            case 32794: // person detection area
                reply(ch, 32795, new byte[]{personArea, 0, 0, 0});
                return;
            case 32792: // set person detection area
                if (data.length > 0) {
                    personArea = data[0];
                }
                reply(ch, 32793, new byte[]{0, 0, 0, 0});
                return;
            case 5044: // phone time
                if (data.length >= 12) {
                    clockOffsetSeconds = leLong(data, 0) - System.currentTimeMillis() / 1000;
                }
                reply(ch, 5045, new byte[]{0, 0, 0, 0});
                return;
            case 327696: { // alarm times of a day
                long dayStart = data.length >= 12 ? leLong(data, 4) : 0;
                int count = dailyRecordings.size();
                byte[] r = new byte[Math.max(20, 12 + count * 4)];
                le(r, 0, ch.channel);
                le(r, 4, count);
                r[9] = 1;
                r[10] = (byte) count;
                for (int i = 0; i < count; i++) {
                    le(r, 12 + i * 4, (int) (dayStart + dailyRecordings.get(i)[0] + 60));
                }
                reply(ch, 327697, r);
                return;
            }
            case 805306373: { // detection events of a day, asked for by a mask (bit n = event code n): one answer a code
                long dayStart = data.length >= 12 ? leLong(data, 4) : 0;
                int mask = data.length >= 16 ? leInt(data, 12) : 0;
                for (int code = 0; code < 32; code++) {
                    if ((mask >>> code & 1) != 0) {
                        replyEvents(ch, dayStart, code);
                    }
                }
                return;
            }
            case 262290: // over-exposure: none
                reply(ch, 262291, new byte[]{0});
                return;
            case 805306424: // 4G operator 1, signal 4
                reply(ch, 805306425, new byte[]{1, 4});
                return;
            case 850: { // video call start: status at bytes 12..15, 0 = accepted
                byte[] r = new byte[16];
                le(r, 12, inCall ? 1 : 0);
                inCall = true;
                reply(ch, 851, r);
                return;
            }
            case 852: // video call stop
                inCall = false;
                reply(ch, 853, new byte[]{0, 0, 0, 0});
                return;
            case 69633:
            case 805306423: { // PTZ command: 2 up, 1 down, 6 left, 3 right
                int dir = data.length > 0 ? data[0] : 0;
                if (dir == 2) ptzY++;
                if (dir == 1) ptzY--;
                if (dir == 6) ptzX--;
                if (dir == 3) ptzX++;
                reply(ch, type + 1, new byte[]{0, 0, 0, 0});
                return;
            }
            default:
                // every other request is acknowledged with result 0
                reply(ch, type + 1, new byte[]{0, 0, 0, 0});
        }
    }

    private void replyRecordings(Channel ch, int respType, long dayStart) {
        List<int[]> list = new ArrayList<>(dailyRecordings);
        int count = list.size();
        byte[] r = new byte[16 + count * 16];
        le(r, 0, ch.channel);
        le(r, 4, count);
        r[8] = 0;
        r[9] = 1;
        r[10] = (byte) count;
        for (int i = 0; i < count; i++) {
            long start = dayStart + list.get(i)[0];
            int off = 16 + i * 16;
            for (int b = 0; b < 8; b++) {
                r[off + b] = (byte) (start >>> (8 * b));
            }
            r[off + 8] = 0;
            r[off + 9] = 0;
            r[off + 10] = (byte) list.get(i)[1];
            r[off + 11] = (byte) (list.get(i)[1] >>> 8);
        }
        reply(ch, respType, r);
    }

    /** The events of one code: starts (and ends) from byte 20, the code in byte 16. */
    private void replyEvents(Channel ch, long dayStart, int code) {
        List<int[]> events = new ArrayList<>();
        for (int[] event : dailyEvents) {
            if (event[2] == code) {
                events.add(event);
            }
        }
        int size = eventEndTime ? 8 : 4;
        byte[] r = new byte[20 + events.size() * size];
        le(r, 0, ch.channel);
        le(r, 4, events.size());
        r[9] = 1;
        r[10] = (byte) events.size();
        r[11] = 1;
        r[12] = (byte) (eventEndTime ? 1 : 0);
        r[16] = (byte) code;
        for (int i = 0; i < events.size(); i++) {
            le(r, 20 + i * size, (int) (dayStart + events.get(i)[0]));
            if (eventEndTime) {
                le(r, 24 + i * size, (int) (dayStart + events.get(i)[0] + events.get(i)[1]));
            }
        }
        reply(ch, 805306374, r);
    }

    /** Whether a recording covers this second, counted from the start of the listed day. */
    private boolean hasRecording(long seconds) {
        long secOfDay = seconds - listedDayStart;
        for (int[] rec : dailyRecordings) {
            if (secOfDay >= rec[0] && secOfDay < rec[0] + rec[1]) {
                return true;
            }
        }
        return false;
    }

    /** Applies a playback command; returns the state answered (7 = nothing recorded at that time). */
    private int playback(int cmd, long seconds) {
        switch (cmd) {
            case 16: // start at time
            case 6: // seek to time
                if (!hasRecording(seconds)) {
                    playbackTime = -1;
                    return 7;
                }
                playbackTime = seconds;
                playbackSince = System.currentTimeMillis();
                playbackPaused = false;
                break;
            case 0: // pause
                if (playbackTime >= 0) {
                    playbackTime = playbackPositionMs() / 1000;
                }
                playbackPaused = true;
                break;
            case 1: // stop
                playbackTime = -1;
                break;
            default:
                if (playbackPaused) {
                    playbackSince = System.currentTimeMillis();
                }
                playbackPaused = false;
                break;
        }
        return cmd;
    }

    /** The position being played, in ms since 1970. */
    private long playbackPositionMs() {
        return playbackTime * 1000 + (playbackPaused ? 0 : System.currentTimeMillis() - playbackSince);
    }

    static void reply(Channel ch, int type, byte[] data) {
        synchronized (ch.ioctrlOut) {
            ch.ioctrlOut.add(new Object[]{type, data});
            ch.ioctrlOut.notifyAll();
        }
    }

    // ---- frames ----

    /** Next video frame of the channel, or null when none is due. */
    Object[] nextVideoFrame(Channel ch) {
        boolean playback = ch.channel == playbackChannel && playbackTime >= 0;
        // the playback channel too sends once the app asks it for video (511), a frame interval later
        if (!ch.video || (playback && playbackPaused)) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now < ch.nextFrameAt) {
            return null;
        }
        ch.nextFrameAt = now + 66;
        int no = ch.frameNo++;
        boolean key = no % 15 == 0;
        int[] wh = resolution();
        byte[] payload;
        if (key) {
            payload = new byte[]{0, 0, 0, 1, 0x67, (byte) (wh[0] >> 8), (byte) wh[0], (byte) (wh[1] >> 8), (byte) wh[1],
                    0, 0, 0, 1, 0x68, (byte) 0xce, 0, 0, 0, 1, 0x65, (byte) (no & 0xff)};
        } else {
            payload = new byte[]{0, 0, 0, 1, 0x41, (byte) (no & 0xff)};
        }
        // the coded picture itself: a frame as large as a camera's (bit rate above 0 KB/s)
        payload = java.util.Arrays.copyOf(payload, key ? 8192 : 1024);
        byte[] info = new byte[24];
        info[0] = 78; // H.264
        info[2] = (byte) (key ? 1 : 0);
        info[3] = (byte) ch.channel;
        info[4] = 1;
        if (playback) {
            // a recording's frame: the second it was recorded at (8) and its ms into the listed day (12)
            long position = playbackPositionMs();
            le(info, 8, (int) (position / 1000));
            le(info, 12, (int) (position - listedDayStart * 1000));
        } else {
            le(info, 12, (int) now);
        }
        return new Object[]{no, payload, info};
    }

    /** Next audio frame (G.711A, 8 kHz, 40 ms), or null when none is due. */
    Object[] nextAudioFrame(Channel ch) {
        if (!ch.audio) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now < ch.nextAudioAt) {
            return null;
        }
        ch.nextAudioAt = now + 40;
        int no = ch.audioNo++;
        byte[] payload = new byte[320];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) 0xd5; // A-law silence
        }
        byte[] info = new byte[24];
        info[0] = (byte) 138;
        info[2] = (byte) (2); // 8 kHz, 16 bit, mono
        le(info, 12, (int) now);
        return new Object[]{no, payload, info};
    }

    // ---- little-endian helpers ----

    static void le(byte[] b, int off, int v) {
        ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(v);
    }

    static int leInt(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    static long leLong(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
