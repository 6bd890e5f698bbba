package com.belvirex.biz.firmware_update;

import java.util.List;

/**
 * Checks whether devices have new firmware.
 */
public interface FirmwareUpdatePresenter {

    void onGetFirmwareData(List<String> deviceIds, String language);

    void getFirmwareV2Data(List<String> deviceIds);
}
