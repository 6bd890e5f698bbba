package com.belvirex.biz_dm.local_connect;

/**
 * Local (hotspot) access to a camera: asks the camera's web server whether it supports it, and
 * for the features of its local mode.
 */
public interface LocalConnectionPresenter {

    /** @param isRetry whether this is the second try (a failure then is final) */
    void onCheckWifiSupport(boolean isRetry);

    void onGetLocalFeaturesAndProperties(boolean isRetry);
}
