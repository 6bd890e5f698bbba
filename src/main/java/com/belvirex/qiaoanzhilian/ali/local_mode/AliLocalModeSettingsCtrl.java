/*
 * Drives a camera over its local HTTP server: every command is a GET to /goform/<cmd> carrying
 * userid admin and the userkey set by checkPassword, with further parameters as query pairs.
 * request makes the call and parses the JSON reply; send maps a reply onto the given event class
 * and posts it on the EventBus, and set wraps a property change in a setProperty command with its
 * key and number. userKey is the one piece of shared state, starts empty and is put in every URL,
 * stream URLs included, so checkPassword comes first.
 */
package com.belvirex.qiaoanzhilian.ali.local_mode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Settings of a platform camera watched over its hotspot (local mode): each call is a request to the
 * camera's own HTTP server (/goform/..., DeviceConstant.DEVICE_SERVER_DOMAIN) signed with the
 * password checked by checkPassword. The camera answers in the JSON of its MQTT replies, and each
 * answer is posted on the EventBus as the same event the MQTT channel posts (SD capacity, presets,
 * and FifthCommandResponseEvents for the other commands).
 */
public class AliLocalModeSettingsCtrl {
    private static final String TAG = "AliLocalModeSettingsCtrl";
    /**
     * Values for the cmd of ptzControl, sent to the camera as they are.
     */
    public static final int PTZ_UP = 0;
    public static final int PTZ_DOWN = 1;
    public static final int PTZ_LEFT = 2;
    public static final int PTZ_RIGHT = 3;
    public static final int STOP = 4;

    /**
     * Single shared instance, so the key from checkPassword is seen by every caller.
     */
    private static final AliLocalModeSettingsCtrl INSTANCE = new AliLocalModeSettingsCtrl();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * MD5 of the password last checked; empty until checkPassword and after a wrong password.
     */
    private String userKey = "";

    public interface OnCheckPwdCallBack {
        void chekPasswordCorrect();

        void chekPasswordError();

        void chekPasswordFail();
    }

    private interface Reply {
        void onReply(JSONObject reply);

        void onFail();
    }

    public static AliLocalModeSettingsCtrl getInstance() {
        return INSTANCE;
    }

    /**
     * Params are key/value pairs, and an odd count throws at params[i + 1]. Each value goes
     * through fastjson and the regex drops one leading and one trailing quote, so the string cam
     * is sent as cam rather than "cam", the number 5 stays 5, and a bean or list becomes its JSON
     * text; HttpUrl then URL-encodes them. A base URL that does not parse fails at once without a
     * request.
     */
    private void request(String cmd, Reply reply, Object... params) {
        HttpUrl base = HttpUrl.parse(DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/" + cmd);
        if (base == null) {
            reply.onFail();
            return;
        }
        HttpUrl.Builder url = base.newBuilder().addQueryParameter("userid", "admin").addQueryParameter("userkey", userKey);
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(String.valueOf(params[i]), JSON.toJSONString(params[i + 1]).replaceAll("^\"|\"$", ""));
        }
        // enqueue returns at once and runs the callback on an OkHttp worker thread, so replies and
        // the events posted from them come off the main thread.
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, cmd + " failed: " + e.getMessage());
                reply.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body or one that is not a JSON object ends in onFail via the catch; the
                // catch also covers exceptions thrown inside the reply handler, such as a Gson
                // mapping error in send, which then count as failures too.
                String body = response.body() == null ? "" : response.body().string();
                try {
                    reply.onReply(JSON.parseObject(body));
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, cmd + " bad reply: " + body);
                    reply.onFail();
                }
            }
        });
    }

    /** Sends a command and posts the camera's answer as the given event. */
    private void send(String cmd, Class<?> event, Object... params) {
        request(cmd, new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                // The reply is re-serialized and mapped by Gson onto the event class, so the
                // camera's JSON field names must match that class.
                EventBus.getDefault().post(gson.fromJson(reply.toJSONString(), event));
            }

            // Failures post nothing, so subscribers get no event for a command that failed.
            @Override
            public void onFail() {
            }
        }, params);
    }

    /** Sets one property of the camera under the command number its MQTT request has; the answer carries it. */
    private void set(String key, int cmd, Object value) {
        // The value goes through request's JSON conversion, so a bean is sent as a JSON object;
        // the answer is posted as FifthCommandResponseEvents.
        send("setProperty", FifthCommandResponseEvents.class, "key", key, "cmd", cmd, "value", value);
    }

    /** The camera's live stream, opened with the key of the password checked last. */
    public String liveStreamUrl() {
        // Built from userKey at call time, so a URL made before checkPassword carries an empty
        // key.
        return DeviceConstant.DEVICE_SERVER_DOMAIN + "/live/ch0.m3u8?userid=admin&userkey=" + userKey;
    }

    public void checkPassword(String password, OnCheckPwdCallBack callBack) {
        // The key is set before the request because request reads userKey to sign this very call;
        // a reply with a nonzero code resets it to empty, while a network failure leaves it as
        // set.
        String key = CommonUtil.md5(password);
        userKey = key;
        request("checkPassword", new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                // fastjson's getIntValue reads a missing code as 0, which counts as correct.
                if (reply.getIntValue("code") == 0) {
                    callBack.chekPasswordCorrect();
                } else {
                    userKey = "";
                    callBack.chekPasswordError();
                }
            }

            @Override
            public void onFail() {
                callBack.chekPasswordFail();
            }
        });
    }

    /** Whether the camera takes human-detection settings over its HTTP server (platform cameras do). */
    public boolean humanDetectCGI(NewDeviceInfo device) {
        // A null device gives false; any device whose isPlatformAli is true gives true.
        return device != null && device.isPlatformAli();
    }

    public void ptzControl(int cmd) {
        // Takes one of PTZ_UP to STOP; the camera's answer is posted as
        // FifthCommandResponseEvents.
        send("ptzControl", FifthCommandResponseEvents.class, "cmd", cmd);
    }

    public void setDeviceTime(int utcSeconds) {
        set("DeviceTime", 66482, utcSeconds);
    }

    public void getSdCapacity() {
        send("getSdCapacity", SdCapacityResponseEvent.class);
    }

    public void rebootDeviceSet(FixedTimeRebootBean bean) {
        set("FixedTimeReboot", 66511, bean);
    }

    public void addPresetPosition(String name) {
        send("addPresetPosition", AddPresetPositionResponseEvent.class, "name", name);
    }

    public void deletePresetPosition(List<DeletePresetPositionParam.CoordinateIdBean> ids) {
        // The id list is sent as one JSON array text under coordinate_id.
        send("deletePresetPosition", DeletePresetPositionResponseEvent.class, "coordinate_id", ids);
    }

    public void getPresetPosition() {
        send("getPresetPosition", GetPresetPositionResponseEvent.class);
    }

    public void modifyPresetPositon(int coordinateID, String name) {
        send("modifyPresetPosition", ModifyPresetPositonNameResponseEvent.class, "coordinateID", coordinateID, "name", name);
    }

    public void seePresetPosition(int coordinateID) {
        send("seePresetPosition", FifthCommandResponseEvents.class, "coordinateID", coordinateID);
    }

    public void setAlarmVoicePacket(int value) {
        set("AlarmVoicePacket", 66433, value);
    }

    public void setAutoFocus(int value) {
        set("AutoFocus", 66459, value);
    }

    public void setAutomaticTrack(int value) {
        set("AutomaticTrack", 66402, value);
    }

    public void setBuzzerStatus(int value) {
        set("BuzzerStatus", 66392, value);
    }

    public void setCarDetectionSwitch(int value) {
        set("CarDetectionSwitch", 66437, value);
    }

    public void setCruiseSet(CruiseSettingBean bean) {
        set("CruiseSet", 66487, bean);
    }

    public void setDetectionArea(int value) {
        set("DetectionArea", 66387, value);
    }

    public void setHumanDetectionSwitch(int value) {
        set("HumanDetectionSwitch", 66436, value);
    }

    public void setHumanSensitivity(int value) {
        set("HumanSensitivity", 88009, value);
    }

    public void setHumanoidDetectionArea(int value) {
        set("HumanoidDetectionArea", 66470, value);
    }

    public void setImageFlip(int value) {
        set("ImageFlip", 66352, value);
    }

    public void setIndicatorSwitch(int value) {
        set("IndicatorSwitch", 66390, value);
    }

    public void setLightControl(int value) {
        set("LightControl", 66434, value);
    }

    public void setLightMode(int value) {
        set("LightMode", 66435, value);
    }

    public void setMoveDetectionSwitch(int value) {
        set("MoveDetectionSwitch", 66338, value);
    }

    public void setPersonTrack(int value) {
        set("PersonTrack", 66479, value);
    }

    public void setRcordClarity(int value) {
        set("RecordClarity", 66340, value);
    }

    public void setClarity(int value) {
        set("StreamVideoQuality", 66484, value);
    }

    public void setRecordType(int value) {
        set("RecordType", 66478, value);
    }

    public void setSoundDetectionSwitch(int value) {
        set("SoundDetectionSwitch", 66374, value);
    }

    public interface OnRecordListCallBack {
        void onRecordList(JSONArray records);
    }

    /**
     * The clips on the camera's card that begin in [begin, end) (epoch seconds), each with
     * BeginTime, EndTime and Type (1 an alarm recording); none when the camera does not answer.
     */
    public void getRecordList(long begin, long end, OnRecordListCallBack callBack) {
        request("getRecordList", new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                // A reply without RecordList and a failed request both give an empty array rather
                // than null.
                JSONArray records = reply.getJSONArray("RecordList");
                callBack.onRecordList(records == null ? new JSONArray() : records);
            }

            @Override
            public void onFail() {
                callBack.onRecordList(new JSONArray());
            }
        }, "begin_time", begin, "end_time", end);
    }

    /** The card's clip that holds the second start, played from it, with the key of the password checked last. */
    public String recordStreamUrl(long start) {
        // start is put in the URL as is, in epoch seconds like getRecordList's bounds; userKey is
        // read when the URL is built.
        return DeviceConstant.DEVICE_SERVER_DOMAIN + "/record/ch0.m3u8?starttime=" + start + "&userid=admin&userkey=" + userKey;
    }
}
