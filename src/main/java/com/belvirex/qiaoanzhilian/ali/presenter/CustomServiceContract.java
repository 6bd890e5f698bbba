/*
 * Pairs a presenter that checks a device model and opens a page with a view that gets the answer,
 * an error or a logout.
 */
package com.belvirex.qiaoanzhilian.ali.presenter;

import android.content.Context;

import com.belvirex.common.bean.v2.pay.VasPageRespone;

/**
 * Online help (custom service page) of a device model.
 */
public interface CustomServiceContract {

    interface ICustomServicePresenter {
        void checkIfSupportCustomService(String deviceModel);

        void toCustomPage(Context context);
    }

    interface ICustomServiceView {
        void onSupport(VasPageRespone respone);

        void onError(Throwable e);

        void onLogout();
    }
}
