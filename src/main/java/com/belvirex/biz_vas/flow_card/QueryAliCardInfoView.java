package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

/**
 * Receives the card state of a 4G device on the CT network.
 */
public interface QueryAliCardInfoView {

    void queryAliCardSuccess(QueryAliCardInfoResponse response);

    void queryAliCardFail(String code);
}
