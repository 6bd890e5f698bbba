package com.belvirex.common.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvirex.common.util.CommonUtil;

import java.lang.reflect.Method;
import java.util.List;

/** The phone's Wi-Fi: the network it is on, a scan of the networks around, and whether mobile data is on. */
public class WifiUtil {

    private final WifiManager mWifiManager;

    public WifiUtil(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The SSID of the connected network without the quotes Android puts around it, or "" when none. */
    public String getSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getCurrentSSID() {
        return getSSID();
    }

    public String getWifiMacAddress() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null ? "" : info.getBSSID();
    }

    public boolean isWifiOpened() {
        return mWifiManager.isWifiEnabled();
    }

    /** Whether the phone is on a camera's own hotspot. */
    public boolean isBelvirexDeviceAP() {
        return CommonUtil.isBelvirexAp(getSSID());
    }

    public boolean is5GWifi(ScanResult result) {
        return result.frequency > 4900 && result.frequency < 5900;
    }

    public List<ScanResult> scanToGetWifiList() {
        mWifiManager.startScan();
        return mWifiManager.getScanResults();
    }

    /** Leaves the network with this SSID. */
    public void disconnectWifi(String ssid) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (config.SSID != null && config.SSID.replace("\"", "").equals(ssid)) {
                    mWifiManager.disableNetwork(config.networkId);
                }
            }
        }
        mWifiManager.disconnect();
    }

    /** Whether mobile data is switched on (ConnectivityManager.getMobileDataEnabled, read by reflection). */
    public static boolean getMobileDataState(Context context, Object[] arg) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = cm.getClass().getMethod("getMobileDataEnabled");
            return (Boolean) method.invoke(cm, arg);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMobileEnabled(Context context) {
        return getMobileDataState(context, null);
    }
}
