/*
 * Stand-in for Huawei HMS ScanKit (not served): the scanning view could not use the camera.
 */
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}
