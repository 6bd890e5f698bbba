package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;

/**
 * What the firmware check reports to the page that asked.
 */
public interface FirmwareUpdateView {

    /** One device has new firmware. */
    void onFirmSuccess(FirmwareUpdateResponse response);

    /** Several devices have new firmware. */
    void onFirmSuccessMore(FirmwareUpdateResponse response);

    void onNoFirmware();

    void onInternetFailed();

    void onGetFirmwareSuccess(FirmwareUpdateResponse response);

    void onGetFirmwareFailed();
}
