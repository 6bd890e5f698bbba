/*
 * Connects the password-recovery screen to RetrievePasswordModelImpl. Each presenter call forwards
 * its arguments to the matching model method and maps every listener callback onto a RetrieveView
 * method. The model is created in the constructor and the view is kept for the presenter's
 * lifetime, so all results go to that one view, including network replies that arrive later on the
 * main thread.
 */
package com.belvirex.biz_am.person_info;

import android.content.Context;

import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.biz_am.registor.RetrievePresenter;
import com.belvirex.biz_am.registor.RetrieveView;

public class RetrievePresenterImpl implements RetrievePresenter{
    private RetrievePasswordModel mRetrievePasswordModel;
    private RetrieveView mRetrieveView;


    public RetrievePresenterImpl(RetrieveView mRetrieveView) {
        this.mRetrieveView = mRetrieveView;
        // The concrete model is built here rather than passed in, so this presenter always uses
        // the network-backed implementation.
        this.mRetrievePasswordModel = new RetrievePasswordModelImpl();
    }

    @Override
    public void onRetrieveCode(String phone, String region, Context context) {
        // The three outcomes map one to one: empty account, message from the server reply, or
        // failure without a message.
        mRetrievePasswordModel.onGetIdentifyingCode(phone, region, new RetrievePasswordModel.OnIdentifyListener() {
            @Override
            public void onPhoneIsEmpty() {
                mRetrieveView.showPhoneIsEmpty();
            }

            @Override
            public void onSuccess(String msg) {
                mRetrieveView.onSuccess(msg);
            }

            @Override
            public void onFailed() {
                mRetrieveView.onFailed();
            }
        });
    }

    @Override
    public void onNextStep(String phone, String code) {
        // The model answers synchronously here, with empty phone, code too long, code too short,
        // or exactly six characters leading to onNextStepSuccess.
        mRetrievePasswordModel.onNextStep(phone, code, new RetrievePasswordModel.OnNextStepListener() {
            @Override
            public void onPhoneIsEmpty() {
                mRetrieveView.onPhoneIsEmpty();
            }

            @Override
            public void onMoreThanIDCode() {
                mRetrieveView.onMoreThanIdentifyCode();
            }

            @Override
            public void onLessThanIDCode() {
                mRetrieveView.onLessThanIdentifyCode();
            }

            @Override
            public void onSuccess() {
                mRetrieveView.onNextStepSuccess();
            }
        });
    }

    @Override
    public void onCheckIdentifyCode(String account, String code) {
        mRetrievePasswordModel.onCheckIdentify(account, code, new RetrievePasswordModel.OnCheckIdentifyListener() {
            @Override
            public void onCheckSuccess() {
                mRetrieveView.onCheckIdentifySuccess();
            }

            @Override
            public void onFailedResult(String msg) {
                // A rejected code's message is delivered through the view's onSuccess, the same
                // method that shows the result of a code request.
                mRetrieveView.onSuccess(msg);
            }

            @Override
            public void onFailed() {
                // A null reply, an empty error_code or a transport error from checkVerifyCode all
                // end here.
                mRetrieveView.onFailed();
            }
        });
    }
}
