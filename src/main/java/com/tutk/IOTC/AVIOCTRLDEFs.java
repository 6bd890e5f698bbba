/*
 * Builds the byte payloads of outgoing IO control requests, each a fixed-size little-endian buffer
 * that Camera.TK_sendIOCtrlToChannel can queue. Most requests share one of two layouts: a channel
 * followed by four zero bytes, or a channel followed by one int value. Requests that take no
 * channel argument put 0 in the channel field. SWifiAp holds one entry of a Wi-Fi list, with a
 * fixed total size of 36 bytes.
 */
package com.tutk.IOTC;

/**
 * Payloads of the standard IO control requests (little-endian C structures).
 */
public class AVIOCTRLDEFs {

    /** channel (int) + 4 reserved bytes. */
    private static byte[] channelRequest(int channel) {
        // Bytes 4 to 7 stay zero; channel 1 gives 01 00 00 00 00 00 00 00.
        byte[] result = new byte[8];
        System.arraycopy(Packet.intToByteArray_Little(channel), 0, result, 0, 4);
        return result;
    }

    /** channel (int) + value (int). */
    private static byte[] channelValue(int channel, int value) {
        // Channel 2 with value 5 gives 02 00 00 00 05 00 00 00.
        byte[] result = new byte[8];
        System.arraycopy(Packet.intToByteArray_Little(channel), 0, result, 0, 4);
        System.arraycopy(Packet.intToByteArray_Little(value), 0, result, 4, 4);
        return result;
    }

    public static class SMsgAVIoctrlAVStream {
        public static byte[] parseContent(int channel) {
            return channelRequest(channel);
        }
    }

    public static class SMsgAVIoctrlGetRecordReq {
        public static byte[] parseContent(int channel) {
            return channelRequest(channel);
        }
    }

    public static class SMsgAVIoctrlGetVideoModeReq {
        public static byte[] parseContent(int channel) {
            return channelRequest(channel);
        }
    }

    public static class SMsgAVIoctrlListWifiApReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlSetMotionDetectReq {
        public static byte[] parseContent(int channel, int sensitivity) {
            return channelValue(channel, sensitivity);
        }
    }

    public static class SMsgAVIoctrlSetCryDetectReq {
        public static byte[] parseContent(int enable) {
            // There is no channel argument, so channel 0 is sent with the value; the
            // cry-sensitivity and pet requests below work the same way.
            return channelValue(0, enable);
        }
    }

    public static class SMsgAVIoctrlSetCrySensitiveReq {
        public static byte[] parseContent(int sensitivity) {
            return channelValue(0, sensitivity);
        }
    }

    public static class SMsgAVIoctrlSetPetsCfgReq {
        public static byte[] parseContent(int enable) {
            return channelValue(0, enable);
        }
    }

    public static class SMsgAVIoctrlSetPetsSensitiveCfgReq {
        public static byte[] parseContent(int sensitivity) {
            return channelValue(0, sensitivity);
        }
    }

    /** cbSize, support flag, GMT difference (ints) and a 256-byte zone name: the get request. */
    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            // 268 = 4 + 4 + 4 + 256. Only cbSize is filled, with the total size, and every other
            // field stays zero.
            byte[] result = new byte[268];
            System.arraycopy(Packet.intToByteArray_Little(268), 0, result, 0, 4);
            return result;
        }
    }

    /** One access point of a Wi-Fi list: 32-byte SSID, mode, encryption, signal, status. */
    public static class SWifiAp {
        public byte[] ssid = new byte[32];
        public byte mode;
        public byte enctype;
        public byte signal;
        public byte status;

        public SWifiAp(byte[] ssid, byte mode, byte enctype, byte signal, byte status) {
            // The SSID buffer is always 32 bytes: a longer SSID is cut at 32, and a shorter one
            // leaves trailing zeros.
            System.arraycopy(ssid, 0, this.ssid, 0, Math.min(ssid.length, this.ssid.length));
            this.mode = mode;
            this.enctype = enctype;
            this.signal = signal;
            this.status = status;
        }

        public static int getTotalSize() {
            // 32 SSID bytes plus the four one-byte fields.
            return 36;
        }
    }
}
