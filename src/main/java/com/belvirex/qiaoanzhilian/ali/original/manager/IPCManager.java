/*
 * Invokes panel services on platform cameras through the IoT SDK's PanelDevice. getDevice gives
 * one cached IPCDevice per iotId, made on first use and kept for the life of the manager. Each
 * service method packs its arguments with args, and invoke wraps them with the iotId and service
 * identifier before sending. The result, or a local JSON error, arrives at the callback.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The panel services of platform cameras (PTZ, presets, SD-card records and alarm times, card,
 * battery, reboot), one IPCDevice per iotId. Each answer reaches the IPanelCallback as the device's
 * JSON ({"code":200,"data":...}).
 */
public class IPCManager {
    private static volatile IPCManager instance;
    /**
     * Entries are never removed, so each IPCDevice and its PanelDevice stays alive once made.
     */
    private final Map<String, IPCDevice> devices = new ConcurrentHashMap<>();

    public static IPCManager getInstance() {
        if (instance == null) {
            synchronized (IPCManager.class) {
                if (instance == null) {
                    instance = new IPCManager();
                }
            }
        }
        return instance;
    }

    public IPCDevice getDevice(String iotId) {
        // computeIfAbsent makes the device at most once per iotId even when threads call this
        // together.
        return devices.computeIfAbsent(iotId, IPCDevice::new);
    }

    public static class IPCDevice {
        private final String iotId;
        private final PanelDevice panel;

        IPCDevice(String iotId) {
            this.iotId = iotId;
            this.panel = new PanelDevice(iotId);
        }

        /**
         * The request is {"iotId":...,"identifier":...,"args":{...}}; a null args becomes an empty
         * object, so no-argument services still send "args":{}.
         */
        private void invoke(String identifier, JSONObject args, IPanelCallback callback) {
            try {
                JSONObject request = new JSONObject();
                request.put("iotId", iotId);
                request.put("identifier", identifier);
                request.put("args", args == null ? new JSONObject() : args);
                panel.invokeService(request.toString(), callback);
            } catch (JSONException e) {
                // A JSON build error reaches the callback as a failure carrying the exception's
                // message, and nothing is sent.
                callback.onComplete(false, e.getMessage());
            }
        }

        /**
         * Takes alternating keys and values: args("ActionType",0,"Step",5) gives
         * {"ActionType":0,"Step":5}. An odd count throws ArrayIndexOutOfBoundsException, and a
         * non-String key throws ClassCastException.
         */
        private static JSONObject args(Object... keyValues) {
            JSONObject o = new JSONObject();
            try {
                for (int i = 0; i < keyValues.length; i += 2) {
                    o.put((String) keyValues[i], keyValues[i + 1]);
                }
            } catch (JSONException e) {
                // Turned into an unchecked exception, so it escapes to the caller rather than
                // reaching the callback.
                throw new IllegalArgumentException(e);
            }
            return o;
        }

        public void PTZActionControl(int action, int speed, IPanelCallback callback) {
            // action is a code such as those of ActionTypeEnum (0 left to 4 stop), and speed is
            // sent as "Step".
            invoke("PTZActionControl", args("ActionType", action, "Step", speed), callback);
        }

        public void addPresetPosition(String name, IPanelCallback callback) {
            invoke("SetPresetPosition", args("name", name), callback);
        }

        public void deletePresetPosition(List<DeletePresetPositionParam.CoordinateIdBean> ids, IPanelCallback callback) {
            JSONArray array = new JSONArray();
            for (DeletePresetPositionParam.CoordinateIdBean id : ids) {
                // Each id becomes {"coordinateID":n}, and the whole array goes under
                // "coordinate_id"; an empty list sends an empty array.
                array.put(args("coordinateID", id.getCoordinateID()));
            }
            invoke("DeletePresetPosition", args("coordinate_id", array), callback);
        }

        public void modifyPresetPosition(int coordinateID, String name, IPanelCallback callback) {
            invoke("ModifyPresetPosition", args("coordinateID", coordinateID, "name", name), callback);
        }

        public void seePresetPosition(int coordinateID, IPanelCallback callback) {
            invoke("GotoPresetPosition", args("coordinateID", coordinateID), callback);
        }

        public void getPresetPosition(IPanelCallback callback) {
            invoke("GetPresetPosition", null, callback);
        }

        /** The card's records between two UTC seconds; streamType 0 answers a list, 99 packed records. */
        public void queryCardRecordList(long beginTime, long endTime, int querySize, int streamType, IPanelCallback callback) {
            invoke("QueryRecordList", args("BeginTime", beginTime, "EndTime", endTime, "QuerySize", querySize, "Type", streamType), callback);
        }

        public void queryAlarmTimeList(long beginTime, long endTime, int querySize, IPanelCallback callback) {
            invoke("QueryAlarmTimeList", args("BeginTime", beginTime, "EndTime", endTime, "QuerySize", querySize), callback);
        }

        public void queryDetRecordAlarmList(long beginTime, long endTime, int querySize, int alarmType, IPanelCallback callback) {
            invoke("QueryDetRecordAlarmList", args("BeginTime", beginTime, "EndTime", endTime, "QuerySize", querySize, "AlarmType", alarmType), callback);
        }

        public void getSdCardInfo(IPanelCallback callback) {
            invoke("GetSdCardInfo", null, callback);
        }

        public void getBatteryStatus(IPanelCallback callback) {
            invoke("GetBatteryStatus", null, callback);
        }

        public void reboot(IPanelCallback callback) {
            invoke("Reboot", null, callback);
        }

        public void wakeUp() {
            // Fire-and-forget: the result is discarded.
            invoke("WakeUp", null, (success, data) -> { });
        }

        public void setDataCardSwitching(IPanelCallback callback) {
            invoke("SetDataCardSwitching", null, callback);
        }

        public void get4GNetworkQuality(IPanelCallback callback) {
            invoke("Get4GNetworkQuality", null, callback);
        }
    }
}
