package com.belvirex.qiaoanzhilian.ali.view.cloud;

import com.belvirex.common.bean.v2.VasProvisionRspToVasList;

/**
 * Told the value-added services of a device.
 */
public interface OnVasProvisionListener {

    void onVasInfo(VasProvisionRspToVasList vasList);
}
