package com.belvirex.common.bean.base;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

/**
 * A camera found on the local network: a P2P camera (platform 0, UID and IP) or an Ali one
 * (platform 1, device name and id). Two results are the same camera when platform and UID match.
 */
public class SearchResult {
    public String UID;
    public String IP;
    public int port;
    public int platform;
    /** 1 when the camera is bound to an account already. */
    public int isOwner;
    /** The phone number of the account it is bound to. */
    public String owner;
    public DeviceInfo mInfo;

    public SearchResult(String uid, String ip, int port, int platform) {
        this.UID = uid;
        this.IP = ip;
        this.port = port;
        this.platform = platform;
    }

    public void setDeviceInfo(DeviceInfo info) {
        mInfo = info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResult)) {
            return false;
        }
        SearchResult other = (SearchResult) o;
        return platform == other.platform && (UID == null ? other.UID == null : UID.equals(other.UID));
    }

    @Override
    public int hashCode() {
        return 31 * platform + (UID == null ? 0 : UID.hashCode());
    }
}
