package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.EventVideoRsp;

/**
 * Looks up the play address of a cloud clip (CloudVideoURLModelImpl).
 */
public interface CloudVideoURLModel {

    interface URLCallback {

        void onGetURLSuccess(EventVideoRsp eventVideoRsp);

        void onGetURLFailed();

        void onGetURLFailedResult(String result);
    }
}
