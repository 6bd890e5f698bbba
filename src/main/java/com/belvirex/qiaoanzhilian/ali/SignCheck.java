/*
 * check() asks getSignatures for the signing certificates in the form the platform version offers
 * and hashes each with sha1. The colon-joined hex result is compared, ignoring case, with the
 * fingerprint given to the constructor. Failing to read the package gives no certificates, so
 * check() returns false.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.belvirex.basic.log.LogUtil;

import java.security.MessageDigest;

/**
 * Tamper check: compares the SHA-1 fingerprint of the certificate the installed app is signed with
 * (upper-case hex bytes joined by ':') with the expected one.
 */
public class SignCheck {

    private static final String TAG = "SignCheck";

    private final Activity activity;
    private final String realCer;

    public SignCheck(Activity activity, String realCer) {
        this.activity = activity;
        this.realCer = realCer;
    }

    /**
     * True only when one of the app's signing certificates has the expected fingerprint.
     */
    public boolean check() {
        for (Signature signature : getSignatures()) {
            String cer = sha1(signature.toByteArray());
            LogUtil.i(TAG, "signature sha1 = " + cer);
            // realCer must not be null. It is trimmed, so surrounding spaces do not matter. A null
            // digest never matches.
            if (cer != null && cer.equalsIgnoreCase(realCer.trim())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private Signature[] getSignatures() {
        try {
            PackageManager pm = activity.getPackageManager();
            // From API 28 (P) the signers come from signingInfo, because the older GET_SIGNATURES
            // path is deprecated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo != null) {
                    return info.signingInfo.getApkContentsSigners();
                }
            } else {
                PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
                if (info.signatures != null) {
                    return info.signatures;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "package not found: " + e.getMessage());
        }
        // An empty array instead of null lets the loop in check() end at once with false.
        return new Signature[0];
    }

    private static String sha1(byte[] cert) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two upper-case hex digits, and a colon goes before every byte but
            // the first: bytes 0x0A, 0xFF give "0A:FF". A SHA-1 digest has 20 bytes, so 20 pairs
            // and 19 colons.
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing digest algorithm, gives null, which check() treats as
            // no match.
            return null;
        }
    }
}
