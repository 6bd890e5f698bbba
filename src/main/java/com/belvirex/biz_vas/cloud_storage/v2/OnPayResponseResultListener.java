package com.belvirex.biz_vas.cloud_storage.v2;

/**
 * Told when a payment in the package page did not go through.
 */
public interface OnPayResponseResultListener {

    void onPayFailed();
}
