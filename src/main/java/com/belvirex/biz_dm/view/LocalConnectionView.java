package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.common.bean.device.LocalApResult;

/**
 * Local (hotspot) access to a device: support check and the device's features.
 */
public interface LocalConnectionView {
    void onSupportSuccess(LocalApResult localApResult);

    void onSupportFailed(boolean isRetry);

    void onNonSupport();

    void onGetLocalModeFeaturesSuccess(LocalModeFeaturesResult result);

    void onGetLocalModeFeaturesFail();
}
