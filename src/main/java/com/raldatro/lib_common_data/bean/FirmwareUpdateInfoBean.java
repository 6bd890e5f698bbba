/*
 * Serializable holder of firmware-update data. It has a flag for whether an update exists, the
 * current and new version strings, a url, a device type, an md5sum text and a list of note lines.
 * Nothing is checked or derived; the accessors only read and write the fields.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class FirmwareUpdateInfoBean implements Serializable {

    /**
     * A primitive, so it reads false when never set.
     */
    private boolean hasNew;
    private String version;
    private String versionNew;
    private String url;
    private String deviceType;
    private String md5sum;
    /**
     * Kept as a raw string; its meaning is left to the caller.
     */
    private String switchto_sdcard_prealloc;
    /**
     * May be null as well as empty, so callers must check both before iterating.
     */
    private List<String> news;

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionNew() {
        return versionNew;
    }

    public void setVersionNew(String versionNew) {
        this.versionNew = versionNew;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getSwitchto_sdcard_prealloc() {
        return switchto_sdcard_prealloc;
    }

    public void setSwitchto_sdcard_prealloc(String switchto_sdcard_prealloc) {
        this.switchto_sdcard_prealloc = switchto_sdcard_prealloc;
    }

    public List<String> getNews() {
        return news;
    }

    public void setNews(List<String> news) {
        this.news = news;
    }
}
