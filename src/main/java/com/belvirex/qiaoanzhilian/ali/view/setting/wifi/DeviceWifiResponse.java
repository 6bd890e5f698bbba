package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import com.raldatro.lib_mqtt.bean.device_wifis.DeviceWifisResponseEvent;

import java.util.List;

/**
 * The Wi-Fi list an Ali-platform device reports (GetWifiListInfo): the network it is on and the
 * networks it sees.
 */
public class DeviceWifiResponse {
    private String current_ssid;
    private List<DeviceWifisResponseEvent.WifilistBean> wifilist;

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public List<DeviceWifisResponseEvent.WifilistBean> getWifilist() {
        return wifilist;
    }
}
