/*
 * Stand-in for the Lenovo ID SDK (com.lenovo.lsf.lenovoid), a sign-in service that can't be had.
 * The Lenovo account signed in on the phone is the one named by the setting "lenovoid.account"
 * (a system property, its phone number); without it no account is signed in and sign-in fails.
 * Each sign-in issues a fresh ST token kept in memory; account queries answer from that.
 */
package com.lenovo.lsf.lenovoid;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LenovoIDApi {

    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static String sSignedIn;
    private static OnLogoutFinishListener sLogoutListener;

    public static void init(Context context, String appKey, Bundle options) {
    }

    /** Signs the phone's Lenovo account in and hands its ST token to the listener. */
    public static void getStData(Context context, String appKey, OnAuthenListener listener,
                                 boolean onlyCache, OnThirdLoginListener thirdLoginListener) {
        String account = System.getProperty("lenovoid.account");
        if (TextUtils.isEmpty(account)) {
            listener.onFinished(false, null);
            return;
        }
        sSignedIn = account;
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, account);
        listener.onFinished(true, token);
    }

    public static String getUserName(Context context) {
        return sSignedIn;
    }

    public static AccountInfo getUserId(Context context, String userName, String appKey) {
        return new AccountInfo(userName, "lenovo-" + Integer.toHexString(String.valueOf(userName).hashCode()));
    }

    /** The account behind an ST token; null for a token this stand-in did not issue. */
    public static AccountInfo getAccountInfo(Context context, String token, String appKey) {
        String account = TOKENS.get(token);
        return account == null ? null : getUserId(context, account, appKey);
    }

    public static LOGIN_STATUS getStatus(Context context) {
        return sSignedIn == null ? LOGIN_STATUS.OFFLINE : LOGIN_STATUS.ONLINE;
    }

    public static boolean setLogout(Context context) {
        boolean wasSignedIn = sSignedIn != null;
        sSignedIn = null;
        TOKENS.clear();
        if (sLogoutListener != null) {
            sLogoutListener.onLogoutFinish();
        }
        return wasSignedIn;
    }

    public static void setLogoutFinishListener(OnLogoutFinishListener listener) {
        sLogoutListener = listener;
    }

    /** The account page is the Lenovo app's own screen; the stand-in has none to show. */
    public static void showAccountPage(Context context, String appKey, Bundle options) {
    }
}
