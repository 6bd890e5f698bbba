/* Stand-in for the Aliyun device-center SDK (not served): a device found on the LAN. */
package com.aliyun.alink.business.devicecenter.api.add;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String id;
    public String token;
}
