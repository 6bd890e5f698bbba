/*
 * Response of a device-share request: the common header fields plus the isDncrypt value
 * ShareDevicePresenter forwards on success.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class DeviceShareResponse extends NewBaseHeader {

    private int isDncrypt;

    public int getIsDncrypt() {
        return isDncrypt;
    }

    public void setIsDncrypt(int isDncrypt) {
        this.isDncrypt = isDncrypt;
    }
}
