package com.belvirex.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Network;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the main screens: C strings from device packets, local dates, dp, network kind.
 */
public class MainUtil {

    /** Text of a zero-terminated byte buffer from a device packet. */
    public static String getString(byte[] data) {
        if (data == null) {
            return "";
        }
        int length = 0;
        while (length < data.length && data[length] != 0) {
            length++;
        }
        return new String(data, 0, length, StandardCharsets.UTF_8);
    }

    /** A Wi-Fi name from a device's zero-terminated SSID buffer. */
    public static String byteToSsid(byte[] ssid) {
        return getString(ssid).trim();
    }

    /** The phone's date of the time, "yyyy-MM-dd". */
    public static String getLocalDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timeMillis));
    }

    /** The phone's time zone as "GMT+08:00". */
    public static String getTimeZone() {
        return CommonUtil.getPhoneTimeZone();
    }

    public static int dip2px(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param wifi true: whether the phone is on Wi-Fi; false: whether it is on mobile data
     */
    public static boolean isWifiOrMobileConnected(Context context, boolean wifi) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return false;
        }
        return capabilities.hasTransport(wifi ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
