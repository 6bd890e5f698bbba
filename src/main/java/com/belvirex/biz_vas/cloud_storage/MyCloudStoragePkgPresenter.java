/*
 * Operations on a device's value-added packages, each keyed by the device id; three of them also
 * take a subscription or package id.
 */
package com.belvirex.biz_vas.cloud_storage;

public interface MyCloudStoragePkgPresenter {

    void cloudStoragePkgUnbindDevice(String deviceId);

    void aliCloudStoragePkgEnable(String deviceId, String subscribeId);

    void aliCloudStoragePkgOpen(String deviceId, String type, String orderType, String vasPkgId);

    void payCallPhoneUnbind(String deviceId, String subscribeId);
}
