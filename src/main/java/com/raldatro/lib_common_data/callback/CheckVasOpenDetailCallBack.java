package com.raldatro.lib_common_data.callback;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Told by the cloud-storage detail check when the device must get newer firmware first.
 */
public interface CheckVasOpenDetailCallBack {

    void guideFirmwareUpgrade(NewDeviceInfo deviceInfo);
}
