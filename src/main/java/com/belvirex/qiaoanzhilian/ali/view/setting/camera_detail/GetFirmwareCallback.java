package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import com.belvirex.common.bean.FirmwareUpdateData;

/**
 * The answer of a firmware check: the new firmware, or none / the check failed.
 */
public interface GetFirmwareCallback {

    void getFirmwareSuccess(FirmwareUpdateData updateData);

    void getFirmwareFailed();
}
