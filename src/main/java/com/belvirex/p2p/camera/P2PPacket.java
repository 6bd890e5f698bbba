/*
 * Converts ints and longs to and from byte arrays in the byte orders the payloads use. Each method
 * is static and returns a new value without keeping any state.
 */
package com.belvirex.p2p.camera;

/**
 * Byte order helpers for the payloads exchanged with the devices.
 */
public class P2PPacket {
    public static int byteArrayToInt_Little(byte[] b) {
        return byteArrayToInt_Little(b, 0);
    }

    public static int byteArrayToInt_Little(byte[] b, int from) {
        // Masking with 0xff stops negative bytes from sign-extending, so FF 00 00 00 read from
        // offset 0 gives 255, not -1.
        return (b[from] & 0xff) | ((b[from + 1] & 0xff) << 8) | ((b[from + 2] & 0xff) << 16) | ((b[from + 3] & 0xff) << 24);
    }

    public static int byteArrayToInt_Big(byte[] b) {
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    public static byte[] intToByteArray_Little(int value) {
        // Each byte cast keeps the low eight bits of its shift, so -1 becomes four FF bytes.
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    /** Eight little-endian bytes. */
    public static byte[] LongToBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    /** The bytes in reverse order (little-endian to big-endian and back). */
    public static byte[] byteToBytes(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) {
            r[i] = b[b.length - 1 - i];
        }
        return r;
    }
}
