package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;

import com.belvirex.common.bean.FirmwareUpdateData;

/**
 * Firmware operations of the camera details page, done the way the device's platform needs.
 */
public interface DetailAdapterInterface {

    void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback);

    void doUpgrade();

    void p2pSendInstruction(FirmwareUpdateData updateData);
}
