/*
 * Builds the byte payloads of the app's IO control requests. Each nested class has one static
 * parseContent that packs its arguments into a new array. Payloads made only of ints go through
 * ints, which writes each value as four little-endian bytes using P2PPacket. The PTZ and playback
 * payloads instead put single bytes or a time block at fixed offsets.
 */
package com.belvirex.p2p.camera;

/**
 * Payloads of the app's own IO control requests (little-endian).
 */
public class AVIOCtrlDefine {

    /**
     * Value i goes to bytes 4i to 4i+3, so ints(1, 30) gives 01 00 00 00 1E 00 00 00. With no
     * arguments the result is an empty array.
     */
    private static byte[] ints(int... values) {
        byte[] result = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(P2PPacket.intToByteArray_Little(values[i]), 0, result, i * 4, 4);
        }
        return result;
    }

    /** PTZ move: control (direction), speed, point, limit, aux, channel, 2 reserved bytes. */
    public static class SMsgAVIoctrlPtzCmd {
        /**
         * The casts keep only the low eight bits of control and speed, so 258 is sent as 2; the
         * other six bytes stay zero.
         */
        public static byte[] parseContent(int control, int speed) {
            return new byte[]{(byte) control, (byte) speed, 0, 0, 0, 0, 0, 0};
        }
    }

    /** PTZ move of a multi-lens device; customWork selects the lens's own movement. */
    public static class SMsgAVIoctrlMultiPtzCmd {
        /**
         * Uses the same eight-byte layout as the single-lens command, with customWork cut to one
         * byte at offset 6.
         */
        public static byte[] parseContent(int control, int speed, int customWork) {
            return new byte[]{(byte) control, (byte) speed, 0, 0, 0, 0, (byte) customWork, 0};
        }
    }

    /** Playback control: command (int) and time (8 bytes, ms), 4 reserved bytes. */
    public static class SMsgAVIoctrlPlayRecord {
        public static byte[] parseContent(int command, byte[] time) {
            byte[] result = new byte[16];
            System.arraycopy(P2PPacket.intToByteArray_Little(command), 0, result, 0, 4);
            // A time shorter than eight bytes leaves the rest of the block zero, and a longer one
            // is cut to its first eight bytes. A null time throws before anything is copied.
            System.arraycopy(time, 0, result, 4, Math.min(8, time.length));
            return result;
        }
    }

    public static class SMsgVideoQualityReq {
        public static byte[] parseContent(int videoQuality, int frameRate, int bitRate) {
            return ints(videoQuality, frameRate, bitRate);
        }
    }

    public static class SMsgWiperCleanReq {
        public static byte[] parseContent(int type) {
            return ints(type);
        }
    }

    public static class SMsgAVIoctrlSetSoundAlarmTypeReq {
        public static byte[] parseContent(int channel, int type) {
            return ints(channel, type);
        }
    }

    public static class SMsgAVIoctrlSetLightBrightingReq {
        public static byte[] parseContent(int mode, int channel, int brightness) {
            return ints(mode, channel, brightness);
        }
    }

    public static class SMsgAVIoctrlSetPersonCfgResp {
        public static byte[] parseConent(int channel, int enable, int sensitivity) {
            return ints(channel, enable, sensitivity);
        }
    }
}
