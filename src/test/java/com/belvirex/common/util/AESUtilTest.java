/*
 * Encrypts a password with AESUtil and decrypts it with a separate helper built on javax.crypto,
 * showing what the server must do to read what the app sends. Keys come either from AESUtil.getKey
 * for a package and account, or are short strings that aesEncrypt extends to 16 characters.
 */
package com.belvirex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in password as LoginModelImpl sends it, and as the server reads it back. */
@RunWith(RobolectricTestRunner.class)
public class AESUtilTest {

    /**
     * Expects Base64 input and a key of at least 16 characters; for a shorter key, substring
     * throws.
     */
    private static String decrypt(String base64, String key) throws Exception {
        // The server side: the last 16 characters of the key, AES with the platform's default mode.
        String k = key.substring(key.length() - 16);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64Utils.decode(base64)), StandardCharsets.UTF_8);
    }

    @Test
    public void passwordDecryptsWithTheAccountKey() throws Exception {
        // The ciphertext differs from the plain password and decrypts back to it with the derived
        // key.
        String key = AESUtil.getKey("com.belvirex.qiaoanzhilian", "user@example.com");
        String sent = AESUtil.aesEncrypt("Abc12345678", key);
        assertNotEquals("Abc12345678", sent);
        assertEquals("Abc12345678", decrypt(sent, key));
    }

    @Test
    public void shortKeyIsPaddedAndEcbRoundTrips() throws Exception {
        // The five-character key "short" is extended with eleven "A" characters to
        // "shortAAAAAAAAAAA", which is 16 characters. The helper's last-16 rule then uses the
        // whole string.
        String sent = AESUtil.aesEncrypt("pw", "short");
        assertEquals("pw", decrypt(sent, "shortAAAAAAAAAAA"));
        // encryptECB and decryptECB take a 16-character key string and round-trip the bytes
        // through a string form.
        String block = AESUtil.encryptECB("secret".getBytes(StandardCharsets.UTF_8), "0123456789abcdef");
        assertEquals("secret", AESUtil.decryptECB(block, "0123456789abcdef"));
    }
}
