package com.belvirex.biz_vas.flow_card;

/**
 * Result of using a data card package on a device.
 */
public interface FlowCardSecretPkgUseView {

    void flowCardSecretPkgUseSuccess();

    void flowCardSecretPkgUseFail(String errorCode, String errorMessage);
}
