/*
 * Collects AES helpers in three forms. aesEncrypt takes a key from getKey, cuts or pads it to 16
 * characters, and returns Base64 text. The CTR pair uses a caller-supplied key and IV and
 * exchanges hex text. The ECB pair zero-pads the data to whole 16-byte blocks and exchanges Base64
 * text. Failures are logged or printed and come back as null or "" rather than being thrown,
 * except in the ECB methods, which let unchecked exceptions escape. Because getKey adds the device
 * model, the same user type and phone number give a different key on another device model.
 */
package com.belvirex.common.util;

import android.text.TextUtils;
import android.util.Log;

import com.belvirex.basic.log.LogUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.util.encoders.Hex;

public class AESUtil {
    private static final String TAG = "AESUtil";

    /**
     * 以固定前缀+userType+phoneNo+手机型号拼接成AES加解密秘钥
     *
     * @return
     */
    public static String getKey(String userType, String phoneNo) {
        String key;
        // A null userType or phoneNo is added as the text "null". The model part comes from
        // Build.MODEL and is "" when that value is empty.
        key = "ExampleCo" + userType + phoneNo + AppUtil.getPhoneModel();
        return key;
    }


    /**
     * 加密
     *
     * @param sSrc 加密源
     * @param key  加密key
     * @return 加密结果
     */
    public static String aesEncrypt(String sSrc, String key) {
        String encrypted = null;
        try {
            // A null or empty key makes the method return null before any cipher work happens.
            if (TextUtils.isEmpty(key)) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (key.length() >= 16) {
                // Keeps the last 16 characters; a 20-character key loses its first 4. The length
                // is counted in chars, while getBytes below encodes with the platform default
                // charset.
                key = key.substring(key.length() - 16, key.length());
            } else {
                // Pads with "A" until the key reaches 16 chars; for example "abc" becomes "abc"
                // followed by 13 "A" characters.
                while (key.length() < 16) {
                    key = AESUtil.complement(key);
                }
            }

            LogUtil.i(TAG, "aesEncrypt start");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // The plaintext is encoded as UTF-8 and the cipher output is Base64-encoded. A null
            // sSrc throws here and ends in the catch, which returns null.
            byte[] bytes = cipher.doFinal(sSrc.getBytes("utf-8"));
            encrypted = Base64Utils.encode(bytes);
        } catch (Exception e) {
            LogUtil.e(TAG, "加密失败");
        } //此处使用BASE64做转码。
        return encrypted;
    }

    // 如果密钥不足16位，那么就补足
    public static String complement(String key) {
        // Adds one character per call; aesEncrypt calls it in a loop until the key is long enough.
        return key + "A";
    }

    /**
     * AES加密
     *
     * @param password 待加密字节数组
     * @param sKey     密钥
     * @param vi       向量
     * @return
     */
    public static String encryptCRT(byte[] password, String sKey, String vi) {
        // Key and IV bytes come from the platform default charset. The key must give 16, 24 or 32
        // bytes and the IV must give 16 bytes, or init throws and "" is returned. CTR with no
        // padding keeps the length, so a 5-byte input comes out as 10 hex characters.
        try {
            //以UTF-8的编码方式编码秘钥key
            byte[] sKeyBytes = sKey.getBytes();
            //将字节数组的密钥转换成秘钥对象，参数为SecretKey(秘钥), Algorithm(密钥的算法)
            SecretKeySpec skeySpec = new SecretKeySpec(sKeyBytes, "AES");
            //创建密码器 传递字符串指定的名称来获得密码器（"算法/模式/填充"）
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            //设置向量数据
            byte[] viBytes = vi.getBytes();
            //初始化加密对象 参数为（CIPHER的加密模式（加密或解密），key（用以初始化 CIPHER 的密钥），params（用于向量初始的算法参数））
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(viBytes));
            //对待加密字节数组进行加密
            byte[] encryptResult = cipher.doFinal(password);
            return new String(Hex.encode(encryptResult));//加密后转换成hex编码
        } catch (Exception ex) {
            Log.e(TAG, "加密失败");
        }
        // Empty input also produces "", so the result alone cannot tell empty data apart from a
        // failure.
        return "";
    }

    /**
     * AES解密,CRT
     *
     * @param password 待解密字符串
     * @param vi       向量
     * @param sKey     密钥
     * @return
     */
    public static String decryptCRT(String password, String vi, String sKey) {
        // The parameter order here is data, IV, key, while encryptCRT takes data, key, IV.
        String ret = "";
        try {
            //经过hex解码的加密数据
            byte[] ciphertext = Hex.decode(password);
            //向量数据
            IvParameterSpec iv = new IvParameterSpec(vi.getBytes());
            //将字节数组的密钥转换成秘钥对象，参数为SecretKey(秘钥), Algorithm(密钥的算法)
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
            //创建密码器 传递字符串指定的名称来获得密码器（"算法/模式/填充"）
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            //初始化解密对象 参数为（CIPHER的解密模式，key（用以初始化 CIPHER 的密钥），params（用于向量初始的算法参数））
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            //对加密字节数组进行解密
            byte[] decrypted = cipher.doFinal(ciphertext);
            ret = new String(decrypted);//解密后转换成字符串
            // trim strips leading and trailing characters up to U+0020, so whitespace at either
            // end of the real plaintext is lost as well.
            return ret.trim();
        } catch (Exception ex) {
            Log.e(TAG, "加密失败");
        }
        return ret;
    }


    /**
     * AES加密模式为ecb,填充位数为16
     *
     * @param password 需要加密的数组
     * @param sKey     密钥 长度为16
     * @return 返回一个base64编码后的的字符串值
     */
    public static String encryptECB(byte[] password, String sKey) {
        try {
            //以UTF-8的编码方式编码秘钥key
            byte[] sKeyBytes = sKey.getBytes();
            //将字节数组的密钥转换成秘钥对象，参数为SecretKey(秘钥), Algorithm(密钥的算法)
            SecretKeySpec skeySpec = new SecretKeySpec(sKeyBytes, "AES");
            //创建密码器 传递字符串指定的名称来获得密码器（"算法/模式/填充"）
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            //初始化加密对象 参数为（CIPHER的加密模式（加密或解密），key（用以初始化 CIPHER 的密钥））
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // Rounds the length up to a multiple of 16 for NoPadding: 20 bytes gives num = 1 and
            // allcount = 32, with 12 zero bytes added; 32 stays 32; 0 stays 0.
            int sou_data_len = password.length;
            int allcount;
            if ((sou_data_len % 16) != 0) {
                int num = sou_data_len / 16;
                allcount = 16 * (num + 1);
            } else {
                allcount = sou_data_len;
            }
            byte[] byt_data = new byte[allcount];
            for (int i = 0; i < allcount; i++) {
                if (i < sou_data_len) {
                    byt_data[i] = password[i];
                } else {
                    byt_data[i] = 0;
                }
            }
            //返回经过加密处理的内容
            byte[] encrypted = cipher.doFinal(byt_data);
            //返回经过base64编码后的内容
            return new String(Base64Utils.encode(encrypted));
        } catch (NoSuchAlgorithmException e) {
            // Only these checked exceptions are caught. A null password or key, or an empty key
            // that SecretKeySpec rejects, throws an unchecked exception out of the method.
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * AES解密，ECB，填充位数为16
     *
     * @param password base64格式的编码字符串
     * @param sKey     密钥,
     * @return
     */
    public static String decryptECB(String password, String sKey) {
        String ret = "";
        //解密前先对字符串进行base64解码
        byte[] password_byte = Base64Utils.decode(password);
        int sou_data_len = password_byte.length;
        int allcount;
        // Output from encryptECB is already a whole number of blocks, so this rounding changes
        // only input of other lengths.
        if ((sou_data_len % 16) != 0) {
            int num = sou_data_len / 16;
            allcount = 16 * (num + 1);
        } else {
            allcount = sou_data_len;
        }
        byte[] byt_data = new byte[allcount];
        for (int i = 0; i < allcount; i++) {
            if (i < sou_data_len) {
                byt_data[i] = password_byte[i];
            } else {
                byt_data[i] = 0;
            }
        }
        try {
            //将字节数组的密钥转换成秘钥对象，参数为SecretKey(秘钥), Algorithm(密钥的算法)
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
            //创建密码器 传递字符串指定的名称来获得密码器（"算法/模式/填充"）
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            //初始化加密对象。参数为（CIPHER的解密模式 ，key（用以初始化 CIPHER 的密钥））
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            //返回经过解密的内容
            byte[] decrypted = cipher.doFinal(byt_data);
            //转换成字符串形式
            ret = new String(decrypted);
            // The zero bytes added by encryptECB decode to U+0000 characters, which trim removes,
            // along with any real whitespace at either end.
            return ret.trim();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
