/*
 * Reads and writes little-endian integers in byte arrays with the lowest byte first, e.g. {0x01,
 * 0x02, 0, 0} reads as 0x0201 = 513.
 */
package com.tutk.IOTC;

/**
 * Byte order helpers for IO control payloads (the devices send little-endian values).
 */
public class Packet {
    public static int byteArrayToInt_Little(byte[] b) {
        return byteArrayToInt_Little(b, 0);
    }

    public static int byteArrayToInt_Little(byte[] b, int from) {
        // Each byte is masked with 0xff so negative bytes add no sign bits; needs four bytes
        // starting at from.
        return (b[from] & 0xff) | ((b[from + 1] & 0xff) << 8) | ((b[from + 2] & 0xff) << 16) | ((b[from + 3] & 0xff) << 24);
    }

    public static short byteArrayToShort_Little(byte[] b, int from) {
        return (short) ((b[from] & 0xff) | ((b[from + 1] & 0xff) << 8));
    }

    public static byte[] intToByteArray_Little(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }
}
