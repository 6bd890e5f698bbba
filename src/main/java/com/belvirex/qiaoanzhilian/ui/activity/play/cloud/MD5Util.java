/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each of the 16 digest bytes as two hex
 * digits.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A negative byte is widened by 256 before it is formatted, so -1 becomes "ff" and
                // not "ffffffff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
