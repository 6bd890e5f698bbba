package com.belvirex.common.wifi;

import java.util.HashMap;

/**
 * The security types a scanned network reports (the first bracket of ScanResult.capabilities),
 * keyed by a name whose first character is the camera's cipher type: 0 open, 1 WEP, 2 WPA, 3 WPA2.
 */
public class WPAUtil {

    public static HashMap<String, String> getEncryptTypes() {
        HashMap<String, String> types = new HashMap<>();
        types.put("0_OPEN", "ESS");
        types.put("1_WEP", "WEP");
        types.put("2_WPA_TKIP", "WPA-PSK-TKIP");
        types.put("2_WPA_CCMP", "WPA-PSK-CCMP");
        types.put("2_WPA_CCMP_TKIP", "WPA-PSK-CCMP+TKIP");
        types.put("3_WPA2_TKIP", "WPA2-PSK-TKIP");
        types.put("3_WPA2_CCMP", "WPA2-PSK-CCMP");
        types.put("3_WPA2_CCMP_TKIP", "WPA2-PSK-CCMP+TKIP");
        return types;
    }
}
