package com.belvirex.biz_vas.vas_provision;

import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.qiaoanzhilian.ali.view.cloud.OnVasProvisionListener;

public interface IVasProvisionModel {

    void vasProvision(String type, String param, OnVasProvisionListener listener);

    /** Told the value-added services of a device once they are known. */
    interface OnVasProvisionDelayListener {
        void onVasInfo(VasProvisionRspToVasList vasList);
    }
}
