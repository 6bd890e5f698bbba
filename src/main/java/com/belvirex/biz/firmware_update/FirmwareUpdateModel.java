/*
 * Declares two asynchronous lookups of device upgrade tasks. The variant taking a language answers
 * through four callbacks (two kinds of success, no firmware, failure), and the one without a
 * language answers only success or failure.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;

import java.util.List;

/**
 * The upgrade tasks the server holds for devices (/v2/dm/query_device_upgrade_task).
 */
public interface FirmwareUpdateModel {

    void getFirmwareData(List<String> deviceIds, String language, OnFirmwareCallback callback);

    void getFirmwareData(List<String> deviceIds, FirmwareDataCallback callback);

    interface OnFirmwareCallback {

        void onFirmSuccess(FirmwareUpdateResponse response);

        void onFirmSuccessMore(FirmwareUpdateResponse response);

        void onFirmFailed();

        void onNoFirmware();
    }

    interface FirmwareDataCallback {

        void onGetFirmwareSuccess(FirmwareUpdateResponse response);

        void onGetFirmwareFailed();
    }
}
