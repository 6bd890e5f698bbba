package com.ta.utdid2.device;

/**
 * The signature part of a signed device id text ("id|signature").
 */
public class DeviceSignature {
    public final String signature;

    private DeviceSignature(String signature) {
        this.signature = signature;
    }

    public static DeviceSignature parse(String text) {
        int split = text == null ? -1 : text.lastIndexOf('|');
        return new DeviceSignature(split < 0 ? "" : text.substring(split + 1));
    }

    /** A signature is 64 hex digits (HMAC-SHA256). */
    public static boolean isValid(String signature) {
        return signature != null && signature.matches("[0-9a-fA-F]{64}");
    }
}
