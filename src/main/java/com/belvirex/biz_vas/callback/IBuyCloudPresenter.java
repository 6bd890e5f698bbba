package com.belvirex.biz_vas.callback;

/**
 * The presenter of the cloud storage buy page (BuyCloudPresenterImpl).
 */
public interface IBuyCloudPresenter {
}
