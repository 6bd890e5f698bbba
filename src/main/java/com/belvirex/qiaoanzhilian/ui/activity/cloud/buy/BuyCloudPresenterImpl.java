package com.belvirex.qiaoanzhilian.ui.activity.cloud.buy;

import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.biz_vas.callback.IBuyCloudPresenter;

/**
 * The presenter type of the cloud storage buy page (NewBuyCloud_l2Activity); the page's requests
 * go through BuyCloudModelImpl.
 */
public class BuyCloudPresenterImpl extends AbstractPresenter implements IBuyCloudPresenter {
}
