/*
 * Sessions are plain ids in StandInCamera's shared maps, and connecting binds a session to the
 * camera held under that UID; nothing goes over a network.
 */
package com.tutk.IOTC;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TUTK IOTC native API: sessions to the in-memory cameras of StandInCamera,
 * found by UID. Error codes follow the SDK's: -12 not initialised, -10 UID unknown, -90 device
 * offline, -46 wrong auth key, -14 session id not valid.
 */
public class IOTCAPIs {
    static volatile boolean initialized;

    public static int IOTC_Initialize2(int udpPort) {
        initialized = true;
        return 0;
    }

    public static int IOTC_DeInitialize() {
        initialized = false;
        for (StandInCamera.Session s : StandInCamera.SESSIONS.values()) {
            s.closed = true;
        }
        StandInCamera.SESSIONS.clear();
        StandInCamera.CHANNELS.clear();
        return 0;
    }

    public static int IOTC_Get_SessionID() {
        if (!initialized) {
            return -12;
        }
        int sid = StandInCamera.NEXT_SID.getAndIncrement();
        StandInCamera.SESSIONS.put(sid, new StandInCamera.Session(sid));
        return sid;
    }

    public static int IOTC_Connect_ByUIDEx(String uid, int sid, St_IOTCConnectInput input) {
        StandInCamera.Session s = StandInCamera.SESSIONS.get(sid);
        if (s == null) {
            return -14;
        }
        StandInCamera camera = StandInCamera.get(uid);
        if (camera == null) {
            return -10;
        }
        if (!camera.online) {
            return -90;
        }
        String pwd = camera.password == null ? "" : camera.password;
        String expected = pwd.length() > 8 ? pwd.substring(0, 8) : pwd;
        if (input != null && input.authKey != null && !input.authKey.equals(expected)) {
            return -46;
        }
        if (s.closed) {
            return -14;
        }
        s.camera = camera;
        return sid;
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
        return IOTC_Connect_ByUIDEx(uid, sid, null);
    }

    public static int IOTC_Connect_Stop_BySID(int sid) {
        StandInCamera.Session s = StandInCamera.SESSIONS.get(sid);
        if (s != null && s.camera == null) {
            s.closed = true;
        }
        return 0;
    }

    public static int IOTC_Session_Check_Ex(int sid, St_SInfoEx info) {
        StandInCamera.Session s = StandInCamera.SESSIONS.get(sid);
        if (s == null || s.camera == null || s.closed) {
            return -14;
        }
        if (!s.camera.online) {
            return -23;
        }
        info.UID = s.camera.uid;
        info.Mode = (byte) (s.camera.onLan ? 0 : 1);
        // Always loopback in this stub, unlike the SDK, which reports the remote device's address.
        info.RemoteIP = "127.0.0.1";
        info.isUseAuthkey = 1;
        return 0;
    }

    public static void IOTC_Session_Close(int sid) {
        StandInCamera.Session s = StandInCamera.SESSIONS.remove(sid);
        if (s != null) {
            s.closed = true;
        }
    }

    public static int IOTC_Session_Get_Free_Channel(int sid) {
        StandInCamera.Session s = StandInCamera.SESSIONS.get(sid);
        if (s == null || s.camera == null) {
            return -14;
        }
        int used = 0;
        for (StandInCamera.Channel c : StandInCamera.CHANNELS.values()) {
            if (c.session == s && !c.stopped) {
                used = Math.max(used, c.channel + 1);
            }
        }
        return Math.max(used, s.camera.channelCount);
    }

    public static int IOTC_Check_Device_OnlineEx(String uid, St_IOTCCheckDeviceInput input, St_IOTCCheckDeviceOutput output, int timeoutMs, int[] abort) {
        StandInCamera camera = StandInCamera.get(uid);
        if (camera == null) {
            return -10;
        }
        if (!camera.online) {
            return -90;
        }
        String pwd = camera.password == null ? "" : camera.password;
        String expected = pwd.length() > 8 ? pwd.substring(0, 8) : pwd;
        if (input != null && input.authKey != null && !input.authKey.equals(expected)) {
            return -46;
        }
        output.Status = camera.asleep ? 1 : 0;
        return 0;
    }

    public static int IOTC_WakeUp_Setup_Auto_WakeUp(int enable) {
        return 0;
    }

    /**
     * Returns 0 without setting anything, whereas the SDK sets the session alive timeout.
     */
    public static int IOTC_Setup_Session_Alive_Timeout(int seconds) {
        return 0;
    }

    public static int IOTC_ReInitSocket(int unused) {
        return initialized ? 0 : -12;
    }

    /** Cameras that answer on the LAN. */
    public static St_LanSearchInfo[] IOTC_Lan_Search2(int[] num, int waitMs) {
        // Answers at once from the cameras in memory and ignores waitMs, while the SDK listens for
        // LAN replies for that long.
        List<St_LanSearchInfo> found = new ArrayList<>();
        for (StandInCamera c : StandInCamera.all()) {
            if ( c.onLan && c.online) {
                St_LanSearchInfo info = new St_LanSearchInfo();
                info.UID = c.uid;
                info.IP = c.lanAddress;
                info.port = 32761;
                found.add(info);
            }
        }
        num[0] = found.size();
        return found.toArray(new St_LanSearchInfo[0]);
    }
}
