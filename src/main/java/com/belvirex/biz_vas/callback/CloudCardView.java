package com.belvirex.biz_vas.callback;

import com.belvirex.common.bean.cloud.CloudCardData;

/**
 * Result of checking a cloud storage card.
 */
public interface CloudCardView {

    void onCardSuccess(CloudCardData cloudCardData);

    void onCardFailed();

    void onResultString(String result);

    void onTokenError();
}
