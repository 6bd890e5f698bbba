package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;

/**
 * State of the SD card page: the device's settings entity, the card's sizes and the record mode.
 */
public class SDCardSettingEntity {
    public DeviceSettingEntity mSetting;
    public P2PCamera mCamera;
    /** Opened to format the card (the format dialog is shown at once). */
    public boolean isFormatSd;
    /** The sizes were set by a format in progress and are not to be replaced by a query. */
    public boolean isSetSdCard;
    public boolean mSDCardIsGet;
    public boolean mSDCardExist;
    /** Total and free size in GB, and the used share in percent. */
    public float mTotalSize;
    public float mFreeSize;
    public int mProgress;
    /** 0 continuous, 1 on alarm; -1 while unknown. */
    public int recordType = -1;
    /** The record plan as last read from the device, dropped when the plan page is opened. */
    public byte[] recordData;

    public SDCardSettingEntity(DeviceSettingEntity setting) {
        mSetting = setting;
    }

    /** Keeps the card's sizes (in GB, one decimal) and the used share. */
    public void refreshSDCardData(float totalSize, float freeSize) {
        mTotalSize = Math.round(totalSize * 10) / 10f;
        mFreeSize = Math.round(freeSize * 10) / 10f;
        mProgress = totalSize > 0 ? Math.round((totalSize - freeSize) * 100 / totalSize) : 0;
    }
}
