package com.belvirex.biz_am.change_pwd;

/**
 * Model of the retrieve-password flow: request a code, check its length locally, verify it with
 * the server.
 */
public interface RetrievePasswordModel {

    void onGetIdentifyingCode(String account, String region, OnIdentifyListener identifyListener);

    void onNextStep(String phone, String code, OnNextStepListener listener);

    void onCheckIdentify(String account, String code, OnCheckIdentifyListener onCheckIdentifyListener);

    interface OnIdentifyListener {
        void onPhoneIsEmpty();

        void onSuccess(String msg);

        void onFailed();
    }

    interface OnNextStepListener {
        void onPhoneIsEmpty();

        void onMoreThanIDCode();

        void onLessThanIDCode();

        void onSuccess();
    }

    interface OnCheckIdentifyListener {
        void onCheckSuccess();

        void onFailedResult(String msg);

        void onFailed();
    }
}
