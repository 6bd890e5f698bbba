package com.raldatro.lib_common_data.bean.cloud;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * One row of the cloud device list: a device and whether it is ticked.
 */
public class CloudDeviceListData {

    private boolean check;
    private NewDeviceInfo newDeviceInfo;

    public CloudDeviceListData(boolean check, NewDeviceInfo newDeviceInfo) {
        this.check = check;
        this.newDeviceInfo = newDeviceInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public NewDeviceInfo getNewDeviceInfo() {
        return newDeviceInfo;
    }
}
