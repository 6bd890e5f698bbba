package com.belvirex.qiaoanzhilian.ali.view.main_page;

/**
 * Timed wake-up of the devices visible on the main page (see CameraSessionPool).
 */
public interface CamerSessionPoolListener {
    void onAwakeVisibleDevices();
}
