/*
 * Opens package subscribeId on device deviceId and reports the result to the listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

public interface IVasOpenModel {

    void vasOpen(String deviceId, String subscribeId, OnVasOpenListener listener);
}
