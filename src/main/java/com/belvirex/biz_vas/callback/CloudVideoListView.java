/*
 * Callback interface for a cloud video list screen: results of fresh loads, load-more pages, time
 * album generation, face images and a guide toggle are pushed into it, along with failure and
 * token-error signals.
 */
package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;

import java.util.List;

public interface CloudVideoListView {
    void onFailedResult(String errorCode);

    void onTokenError();

    void onGetFreshDataFailed();

    void onGetLoadMoreDataFailed();

    void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo imageInfo);

    void generateTimeAlbumFail();

    void generateTimeAlbumResult(String date,CloudThumbnailListRsp.EventImageInfo imageInfo);
    void onGetFreshDataSuccess(
            List<Object> itemData,
            String status,
            String content,
            List<CloudThumbnailListRsp.EventImageInfo> rshItems);

    /**
     * Both load-more success overloads are default no-ops, so an implementer must override
     * whichever one its presenter calls or that page is silently dropped; this one lacks the
     * isLoadMore flag of the next.
     */
    default void onGetLoadMoreDataSuccess(List<Object> itemData,
                                          String status,
                                          String content,
                                          List<CloudThumbnailListRsp.EventImageInfo> rshItems){}

    default void onGetLoadMoreDataSuccess(List<Object> itemData,
                                          String status,
                                          String content,
                                          List<CloudThumbnailListRsp.EventImageInfo> rshItems,
                                          boolean isLoadMore) {}
    void on30DaysComboGuide(boolean isShowOrHide);

    void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> rspBeans);
}
