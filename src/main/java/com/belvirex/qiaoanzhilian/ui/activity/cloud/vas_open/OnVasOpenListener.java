package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

/**
 * Result of opening a value-added-service package on a device.
 */
public interface OnVasOpenListener {

    void onSuccess();

    void onOpenFailure();

    void onOpenFailureResult(String msg);

    void onSubscribeIdError();
}
