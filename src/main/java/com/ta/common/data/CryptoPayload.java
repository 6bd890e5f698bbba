package com.ta.common.data;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A signed device id: data is "id|signature" (UTF-8), the signature being the hex HMAC-SHA256 of
 * the id under key.
 */
public class CryptoPayload {
    public byte[] data;
    public String key;

    public CryptoPayload(byte[] data, String key) {
        this.data = data;
        this.key = key;
    }

    /** Whether the text's signature is the HMAC of its id under key. */
    public static boolean verify(String text, String key) {
        if (text == null || key == null || key.isEmpty()) {
            return false;
        }
        int split = text.lastIndexOf('|');
        if (split <= 0) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(text.substring(0, split).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : expected) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8),
                    text.substring(split + 1).toLowerCase().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }
}
