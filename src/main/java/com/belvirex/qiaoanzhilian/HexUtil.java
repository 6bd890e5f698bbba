/*
 * Static helpers that turn byte arrays into upper-case hex text and read little-endian integers
 * out of byte buffers; the methods share nothing but the digit table.
 */
package com.belvirex.qiaoanzhilian;

public class HexUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift is needed because a negative byte sign-extends: 0xA5 (-91)
            // >> 4 gives 0xFFFFFFFA, and & 0x0F keeps 0x0A, so 'A'; the low nibble 5 then gives
            // "A5".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] out = new byte[count];
        System.arraycopy(src, begin, out, 0, count);
        return out;
    }

    /** Little-endian int from the first four bytes. */
    public static int byteToInt(byte[] b) {
        // Each byte is masked with 0xFF so a negative byte adds no sign bits; bytes 01 02 00 00
        // give 0x0201 = 513. The array needs at least four bytes.
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    /** Little-endian unsigned short at offset. */
    public static int byte2short(byte[] b, int offset) {
        return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8;
    }
}
