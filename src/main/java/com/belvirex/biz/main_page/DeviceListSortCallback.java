package com.belvirex.biz.main_page;

/**
 * Called once the device list has been put into the saved order.
 */
public interface DeviceListSortCallback {
    void addComplete();
}
