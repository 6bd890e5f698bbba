/*
 * Decrypts, in place, the first half of a downloaded segment file with AES-CTR. It also copies a
 * stream into a new file and hashes a string to lowercase hex MD5. M3U8Utils calls these in order:
 * createFile saves a segment, md5 gives the key and IV text, then decryptData decrypts the leading
 * half and overwrites those bytes at offset 0. CTR output is as long as its input, so the write
 * covers exactly the region read, and the rest of the file stays as it was.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import android.util.Log;

import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// 输入流进行解密
public class DecryptInputStream {
    private static String TAG = "DecryptInputStream";
    private static Cipher mCipher;

    // 解密数据并写入文件
    public void decryptData(String outPath, String keyString, String ivString) {
        try {
            byte[] encryptedData = readFile16KB(outPath);

            // 解密
            byte[] decryptedData1 = decrypt(encryptedData, keyString, ivString);

            Log.i(TAG, "decryptedData1 = " + decryptedData1.length);

            // 写入文件
            writeFile16Kb(outPath, decryptedData1);
            Log.i(TAG, "文件写入完毕");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // AES-CTR 解密 （加解密是一样）
    private byte[] decrypt(byte[] encryptedData, String key, String iv) throws Exception {
        // The IV string's bytes in the default charset must number exactly 16; M3U8Utils passes 16
        // hex chars, which gives 16 bytes.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        // A 32-char hex MD5 string gives a 32-byte key, so AES-256 is used; 16 or 24 bytes would
        // select AES-128 or AES-192.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        // CTR with NoPadding yields exactly as many bytes as it gets, so no padding handling is
        // needed.
        return cipher.doFinal(encryptedData);
    }

    // 读取文件
    private byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        FileInputStream fis = new FileInputStream(file);
        int bytesRead = fis.read(data);
        fis.close();
        if (bytesRead < 0) {
            throw new IOException("无法读取文件");
        }
        return data;
    }

    // 读取文件的前一半
    private byte[] readFile16KB(String filePath) throws IOException {
        File file = new File(filePath);
        FileInputStream fis = new FileInputStream(file);
        long fileSize = file.length();
        // The cast binds before the division: a 10001-byte file gives a 5000-byte buffer.
        byte[] data = new byte[(int) fileSize / 2];
        int bytesRead = fis.read(data);
        fis.close();
        // Trims to what one read call returned, which may be fewer bytes than asked; for an empty
        // file, read of a zero-length buffer returns 0, giving an empty array.
        return Arrays.copyOf(data, bytesRead);
    }

    // 将数据写入文件
    private void writeFile(String filePath, byte[] data) throws IOException {
        FileOutputStream fos = new FileOutputStream(filePath);
        fos.write(data);
        fos.close();
    }

    // 从文件开头覆盖写入
    private void writeFile16Kb(String filePath, byte[] data) throws IOException {
        // Mode "rw" keeps the existing content, unlike FileOutputStream, so bytes beyond
        // data.length stay untouched.
        RandomAccessFile file = new RandomAccessFile(filePath, "rw");
        file.seek(0);
        file.write(data);
        file.close();
    }

    /**
     * Copies the stream 1 KB at a time into the file made by OtherUtil.createNewFile from the
     * argument (M3U8Utils passes a path in its temp dir), closing both streams. IOExceptions
     * become RuntimeException.
     */
    public File createFile(String userId, InputStream decryptInputStream) {
        File file;
        try {
            file = OtherUtil.createNewFile(userId);
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = decryptInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            decryptInputStream.close();
            outputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    public String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF maps negative bytes to 0..255: byte -1 gives "ff", byte 10
                // gives "a", padded to "0a", so the digest always becomes 32 chars.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
