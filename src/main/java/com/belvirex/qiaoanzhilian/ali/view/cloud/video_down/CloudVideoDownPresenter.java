package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

public interface CloudVideoDownPresenter {

    /**
     * Saves the cloud file fileName of the device iotId to path.
     */
    void cloudVideoDown(String iotId, String fileName, String path);
}
