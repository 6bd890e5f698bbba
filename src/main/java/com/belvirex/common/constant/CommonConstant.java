package com.belvirex.common.constant;

/**
 * State shared between the add-device screens.
 */
public class CommonConstant {
    /** Whether the last LAN search found the camera; Bluetooth pairing is only offered after it. */
    public static boolean lan_scan_success = false;
}
