/*
 * Declares the requests of a verification-code flow; RetrieveView declares their results.
 */
package com.belvirex.biz_am.registor;

import android.content.Context;

public interface RetrievePresenter {

    void onRetrieveCode(String phone, String region, Context context);

    void onNextStep(String phone, String code);

    void onCheckIdentifyCode(String account, String code);
}
