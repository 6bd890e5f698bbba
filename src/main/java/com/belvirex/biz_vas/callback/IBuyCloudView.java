/*
 * Callbacks for the buy page's check, its failure kinds, and a pair that shows and hides progress.
 */
package com.belvirex.biz_vas.callback;

/**
 * The buy page of cloud storage.
 */
public interface IBuyCloudView {

    void onCheckVasPageSuccess();

    void onCheckVasPageFailure();

    void onCheckVasPageFailureResult(String msg);

    void onTokenError();

    void onVasTypeError();

    void showProgress();

    void hideProgress();
}
