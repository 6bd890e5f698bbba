package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * Result of the share-count check that comes before sharing a device with an account.
 */
public interface ShareCountView {
    void shareCountSuccess(String shareUser);

    void shareCountError(String message, String errorCode);
}
