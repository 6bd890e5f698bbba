package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;

/**
 * A player that shows the cloud clips of the day (CloudVideoListPresenterImpl.getCloudVideoList).
 */
public interface CameraPlayerView {

    void onGetDataSuccess(CloudThumbnailListRsp cloudThumbnailListRsp);

    void onGetDataFailed();

    void onGetDataFailedResult(String result);

    void onCameraPlayerViewTokenError();
}
