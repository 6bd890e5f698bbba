package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

/**
 * Receives the data package state of a 4G device (/v3/fc/query_flow_pkg).
 */
public interface QueryFlowPkgView {

    void querySuccess(QueryFlowPkgResponese responese);

    void queryFail(String code);
}
