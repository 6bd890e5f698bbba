/*
 * Plain mutable holder; CommonData.getBundle copies all four fields into the extras for the opened
 * pages.
 */
package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/**
 * What the settings page knows of the device (from its P2P session) and hands to the pages it
 * opens.
 */
public class SettingBean implements Serializable {
    /**
     * Null until set; a null model is still put into the bundle as null.
     */
    private String deviceModel;
    private String deviceFirmwareVersion;
    /**
     * Copied by CommonData.getBundle under "currentPirValue"; 0 until set.
     */
    private int currentPirValue;
    /**
     * Copied under the key "currentPirSensivetyValue", spelled as the opened pages read it, not as
     * this field.
     */
    private int currentPirSensityValue;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(String deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public int getCurrentPirValue() {
        return currentPirValue;
    }

    public void setCurrentPirValue(int currentPirValue) {
        this.currentPirValue = currentPirValue;
    }

    public int getCurrentPirSensityValue() {
        return currentPirSensityValue;
    }

    public void setCurrentPirSensityValue(int currentPirSensityValue) {
        this.currentPirSensityValue = currentPirSensityValue;
    }
}
