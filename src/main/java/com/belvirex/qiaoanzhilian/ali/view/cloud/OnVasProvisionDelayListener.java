package com.belvirex.qiaoanzhilian.ali.view.cloud;

import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;

/**
 * IVasProvisionModel.OnVasProvisionDelayListener under the package of the value-added-service
 * screens.
 */
public interface OnVasProvisionDelayListener extends IVasProvisionModel.OnVasProvisionDelayListener {
}
