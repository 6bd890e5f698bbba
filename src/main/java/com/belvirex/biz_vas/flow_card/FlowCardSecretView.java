package com.belvirex.biz_vas.flow_card;

/**
 * Result of checking a data card secret.
 */
public interface FlowCardSecretView {

    /**
     * @param isValid "1" when the secret is a data card
     */
    void flowCardValidateSuccess(String isValid, String cardTicket);

    void flowCardValidateFail(String errorCode, String errorMsg);
}
