package com.belvirex.common.constant;

/**
 * State shared between the add-device screens.
 */
public class CommonConstant {
    /** Whether the Bluetooth scan of the add-device screens may start (BluBase.searchBtDevice). */
    public static boolean lan_scan_success = true;
}
