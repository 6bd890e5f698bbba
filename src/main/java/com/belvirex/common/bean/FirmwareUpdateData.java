/*
 * Plain holder of one device's firmware state, with a getter and a setter for each field and no
 * checks, so any object field may be null until it is set.
 */
package com.belvirex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Firmware state of a device shown by the upgrade screens.
 */
public class FirmwareUpdateData implements Serializable {

    private String currentVersion;
    private String newVersion;
    /**
     * False until setHasNew is called, so an unfilled object reads as having no update.
     */
    private boolean hasNew;
    /**
     * Checksum for the file at updateUrl; the two are set separately, and nothing here ties them
     * together.
     */
    private String md5;
    private String updateUrl;
    private List<String> updateLogList;
    /**
     * Kept as text, with the same name as the field in FirmwareUpdateResponse.UpgradeTaskBean.
     */
    private String switchto_sdcard_prealloc;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public List<String> getUpdateLogList() {
        return updateLogList;
    }

    public void setUpdateLogList(List<String> updateLogList) {
        this.updateLogList = updateLogList;
    }

    public String getSwitchto_sdcard_prealloc() {
        return switchto_sdcard_prealloc;
    }

    public void setSwitchto_sdcard_prealloc(String switchto_sdcard_prealloc) {
        this.switchto_sdcard_prealloc = switchto_sdcard_prealloc;
    }
}
