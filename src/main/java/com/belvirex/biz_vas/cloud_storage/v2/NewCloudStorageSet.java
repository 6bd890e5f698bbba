package com.belvirex.biz_vas.cloud_storage.v2;

import com.belvirex.biz_vas.cloud_storage.v2.bean.NewVasPkg;

/**
 * Claims the free value-added package of a device (NewCloudStorageSetImpl).
 */
public interface NewCloudStorageSet {

    interface OnClaimVasPackageCallback {

        void onSuccess(NewVasPkg vasPkg);

        void onFailed();

        void onTokenError();

        void onResultString(String result);
    }
}
