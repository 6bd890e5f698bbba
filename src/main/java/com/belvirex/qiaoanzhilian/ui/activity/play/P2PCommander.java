package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

/**
 * The IO control requests the players send to a P2P camera. Each answer comes back as the
 * request type + 1 through the camera's IOTC listeners.
 */
public class P2PCommander {
    private final P2PCamera mCamera;

    public P2PCommander(P2PCamera camera) {
        this.mCamera = camera;
    }

    private static byte[] ints(int... values) {
        byte[] data = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(P2PPacket.intToByteArray_Little(values[i]), 0, data, i * 4, 4);
        }
        return data;
    }

    /** channel, start (8 bytes, seconds), event type. */
    private static byte[] channelTimeType(int channel, long startSeconds, int type) {
        byte[] data = new byte[16];
        System.arraycopy(P2PPacket.intToByteArray_Little(channel), 0, data, 0, 4);
        System.arraycopy(P2PPacket.LongToBytes(startSeconds), 0, data, 4, 8);
        System.arraycopy(P2PPacket.intToByteArray_Little(type), 0, data, 12, 4);
        return data;
    }

    private void send(int type, byte[] data) {
        if (mCamera != null) {
            mCamera.TK_sendIOCtrlToChannel(0, type, data);
        }
    }

    /** SD recordings of the day starting at dayStartMillis (answer 66329). */
    public void getPlaybackList(int channel, long dayStartMillis, int eventType) {
        send(66328, channelTimeType(channel, dayStartMillis / 1000, eventType));
    }

    /** Alarm times of the day starting at dayStartSeconds (answer 327697). */
    public void getAlarmRecordTimeList(int channel, long dayStartSeconds) {
        send(327696, channelTimeType(channel, dayStartSeconds, 0));
    }

    /** Detection events on the day starting at dayStartMillis, of the event codes masked in eventType (GetEventType.getDEC); one answer 805306374 a code. */
    public void getDetectEventsVideoList(int channel, long dayStartMillis, int eventType, NewDeviceInfo deviceInfo) {
        send(805306373, channelTimeType(channel, dayStartMillis / 1000, eventType));
    }

    /** Device info with the SD card state (answer 66353). */
    public void getSDCardState() {
        send(66352, ints(0, 0));
    }

    /** Time zone of the device (answer 5043: DST flag, GMT offset, city). */
    public void getTimeZone(NewDeviceInfo deviceInfo) {
        send(5042, ints(0, 0));
    }

    /** Sets the device clock to the phone's: UTC seconds, offset of the phone's zone in minutes. */
    public void syncPhoneTime() {
        long now = System.currentTimeMillis();
        int offsetMinutes = TimeZone.getDefault().getOffset(now) / 60000;
        byte[] data = new byte[12];
        System.arraycopy(P2PPacket.LongToBytes(now / 1000), 0, data, 0, 8);
        System.arraycopy(P2PPacket.intToByteArray_Little(offsetMinutes), 0, data, 8, 4);
        send(5044, data);
    }

    /** Flip/mirror state (answer 66419, state at byte 4). */
    public void getFlip() {
        send(66418, ints(0, 0));
    }

    /** Over-exposure warning (answer 262291). */
    public void getOverexposure() {
        send(262290, ints(0));
    }

    /** Operator and signal strength of the 4G card (answer 805306425). */
    public void getOperatorsAndSignals() {
        send(805306424, ints(0));
    }

    /** Microphone (byte 0) and speaker (byte 4) volume (answer 805306380). */
    public void getVolume() {
        send(805306379, ints(0));
    }

    public void setVolume(int micVolume, int speakerVolume) {
        send(805306377, ints(micVolume, speakerVolume));
    }

    /** Zoom level 1..10 of the zoom lens (answer 805306382). */
    public void getZoomThree() {
        send(805306381, ints(0));
    }

    public void setZoomThree(int level) {
        send(805306383, ints(level));
    }

    /** Turns the ball camera towards a point of the gun camera's picture (answer 32797). */
    public void setLinkageReq(int x, int y, int zoom) {
        send(32796, ints(x, y, zoom));
    }

    /** Tells the device whether the phone camera is on (1) or off (0) during a call (answer 805306445). */
    public void setAppCamera(int on) {
        send(805306444, ints(on));
    }

    /** Tells the device the app starts recording what it shows (answer 805306427). */
    public void setIpCam() {
        send(805306426, ints(1));
    }

    /** Starts a two-way video call: channel, codec, frame rate, bit rate, height, rotation, audio (answer 851). */
    public void setVideoCallStart(int channel, int codec, int frameRate, int bitRate, int height, int rotation, int audio) {
        send(850, ints(channel, codec, frameRate, bitRate, height, rotation, audio));
    }

    /** Ends the call (answer 853). */
    public void setVideoCallStop() {
        send(852, ints(0));
    }

    /** Who answered the call: user id (64 bytes), key number, message id (64 bytes) (answer 855). */
    public void getVideoCallInfo(String userId, int keyNo, String messageId) {
        byte[] data = new byte[132];
        byte[] user = (userId == null ? "" : userId).getBytes(StandardCharsets.UTF_8);
        byte[] msg = (messageId == null ? "" : messageId).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(user, 0, data, 0, Math.min(64, user.length));
        System.arraycopy(P2PPacket.intToByteArray_Little(keyNo), 0, data, 64, 4);
        System.arraycopy(msg, 0, data, 68, Math.min(64, msg.length));
        send(854, data);
    }
}
