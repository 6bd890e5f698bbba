/*
 * Stand-in for Huawei HMS ScanKit (not served): the codes the scanning view decoded.
 */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
