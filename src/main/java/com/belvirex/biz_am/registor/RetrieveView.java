/*
 * Pairs with RetrievePresenter, whose requests report their outcomes through these methods.
 */
package com.belvirex.biz_am.registor;

/**
 * Callbacks of the verification-code request and check.
 */
public interface RetrieveView {

    void showPhoneIsEmpty();

    void onSuccess(String msg);

    void onFailed();

    void onNextStepSuccess();

    void onLessThanIdentifyCode();

    void onMoreThanIdentifyCode();

    void onPhoneIsEmpty();

    void onCheckIdentifySuccess();
}
