package com.belvirex.biz_vas.flow_card;

public interface FlowCardSecretExchangePresenter {

    /** Checks whether cardTicket is a data card secret. */
    void validateCardTicket(String deviceId, String cardTicket);

    /** Uses the package subscribeId on the device. */
    void useFlowCardPkg(String deviceId, String subscribeId);
}
