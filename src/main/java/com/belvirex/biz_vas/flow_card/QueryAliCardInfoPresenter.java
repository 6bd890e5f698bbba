/*
 * Starts the card query for a device; the answer reaches the implementation's view.
 */
package com.belvirex.biz_vas.flow_card;

public interface QueryAliCardInfoPresenter {

    void queryAliCardInfo(String deviceId);
}
