/*
 * Encodes the text as UTF-8, digests it and writes each of the 32 digest bytes as two hex digits;
 * a null text throws NullPointerException.
 */
package com.belvirex.biz_dm.add_device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-256 of a text as 64 lower-case hex digits. */
public class SHA256 {

    public static String getSHA256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives an int in 0..255, so the byte -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
