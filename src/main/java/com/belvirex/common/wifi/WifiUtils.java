package com.belvirex.common.wifi;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Joining a camera's hotspot on Android 10 and later (a network request the app binds to) and
 * leaving it again.
 */
public class WifiUtils {

    private static final WifiUtils INSTANCE = new WifiUtils();
    private ConnectivityManager mConnectivityManager;

    public static WifiUtils getInstance() {
        return INSTANCE;
    }

    public void connectWifiAfterQ(String ssid, String pwd, Context context, WifiSwitchUtil.WiFiNetworkCallback callback) {
        mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        new WifiSwitchUtil(context.getApplicationContext()).connectToDeviceApWithCallback(ssid, pwd, callback);
    }

    /** The app's traffic goes back to the phone's default network. */
    public void disconnectWife() {
        if (mConnectivityManager != null) {
            mConnectivityManager.bindProcessToNetwork(null);
            mConnectivityManager = null;
        }
    }
}
