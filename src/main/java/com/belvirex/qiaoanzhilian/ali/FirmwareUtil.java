package com.belvirex.qiaoanzhilian.ali;

import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;

/**
 * The firmware generation of the device on screen (PlayerStatus.devVersion).
 */
public class FirmwareUtil {

    /** Old firmware takes its settings over P2P IOCtrl only, newer firmware over MQTT. */
    public static boolean isOldVersion() {
        return !DeviceUtil.VERSION_MQTT.equals(PlayerStatus.devVersion);
    }
}
