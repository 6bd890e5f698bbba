package com.belvirex.biz_vas.flow_card;

public interface QueryFlowPkgPresenter {

    void queryFlowPkg(String deviceId, String iccid);

    /**
     * @param times how many queries the player has sent so far
     */
    void queryFlowPkg(String deviceId, String iccid, int times);
}
