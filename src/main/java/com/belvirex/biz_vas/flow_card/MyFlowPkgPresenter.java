/*
 * Gets data packages and uses one by id for a phone number, each through a callback.
 */
package com.belvirex.biz_vas.flow_card;

public interface MyFlowPkgPresenter {

    void getFcFlowPkg(MyFlowPkgPresenterImpl.GetFlowPkgCallBack getFlowPkgCallBack);

    void useFlowPkg(String phone, String packageId, MyFlowPkgPresenterImpl.UseFlowPkgCallBack useFlowPkgCallBack);
}
