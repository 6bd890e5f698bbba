package com.belvirex.biz_vas.cloud_storage.v2.constant;

/**
 * What the cloud storage buy guide of a device (NewDeviceInfo.getCsBuyGuide) asks for.
 */
public class CSOperation {

    /** The service was never opened on the device: the page offers to buy, not to renew. */
    public static boolean firstOpened(String csBuyGuide) {
        return "OPEN".equalsIgnoreCase(csBuyGuide);
    }
}
