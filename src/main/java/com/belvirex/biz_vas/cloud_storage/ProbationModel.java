package com.belvirex.biz_vas.cloud_storage;

/**
 * Binding a cloud storage package (a trial or a redeemed card) to a device.
 */
public interface ProbationModel {

    interface OnBindResultCallback {

        void onBindSuccess(String result);

        void onBindFailed();

        void onBindResultOther(String result);

        void onTokenError();
    }
}
