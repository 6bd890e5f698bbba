/*
 * Fetches a day's event thumbnails from the cloud in two paged modes, load-more and fresh, plus a
 * row-paged clip list, face images and a time album for a date. Each request reports through its
 * own callback interface, and the paged callbacks return a marker and a start event id beside the
 * list. The loaded clips are held by the implementation, and setLists hands it a whole map of
 * them.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;

import java.util.List;
import java.util.Map;

/**
 * The cloud event images of a device for one day, paged by the server. The loaded clips are kept
 * grouped by time section; the lists handed back are flat: each CloudVideoData title followed by
 * its clips.
 */
public interface CloudThumbnailListModel {

    /**
     * Load-more paging; unlike the fresh callback, its success also carries supportBackup.
     */
    void getLoadMoreThumbnailList(String type, String startEventId, String marker, String date, String pageSize,
                                  String deviceId, int eventType, OnLoadMoreCallback callback);

    void getFreshThumbnailList(String type, String startEventId, String marker, String date, String pageSize,
                               String deviceId, int eventType, OnFreshCallback callback);

    /**
     * Pages by beginRow and pageCount instead of by marker, and takes eventType as text rather
     * than as an int.
     */
    void getCloudVideoList(String deviceId, String startTime, String endTime, String beginRow, String pageCount,
                           String eventType, OnListCallBack callback);

    void getFaceImageList(String type, String startEventId, String marker, String date, String pageSize,
                          String deviceId, GetFaceImageListListener listener);

    void generateTimeAlbum(String date, String deviceId, OnTimeAlbumCallBack callBack);

    void clearItemData();

    /**
     * Each key is a time section and its value is the clips in that section.
     */
    void setLists(Map<String, List<CloudVideoData.VideoContent>> lists);

    interface OnLoadMoreCallback {
        /**
         * The list mixes CloudVideoData titles and clips in display order, which is why it is
         * typed Object; timeAlbum and images hold the server's entries.
         */
        void onLoadThumbnailListSuccess(List<Object> list, String marker, String startEventId, String supportBackup,
                                        CloudThumbnailListRsp.EventImageInfo timeAlbum,
                                        List<CloudThumbnailListRsp.EventImageInfo> images);

        void onLoadThumbnailListFailed();

        void onLoadThumbnailListFailedResult(String errorMsg);

        /**
         * An outcome separate from the two failure callbacks.
         */
        void onTokenError();
    }

    interface OnFreshCallback {
        void onFreshThumbnailListSuccess(List<Object> list, String marker, String startEventId,
                                         CloudThumbnailListRsp.EventImageInfo timeAlbum,
                                         List<CloudThumbnailListRsp.EventImageInfo> images);

        void onFreshThumbnailListFailed();

        void onFreshThumbnailListFailedResult(String errorMsg);

        void onTokenError();
    }

    interface OnListCallBack {
        void onThumbnailListSuccess(CloudThumbnailListRsp rsp);

        void onThumbnailListFailed();

        void onThumbnailListFailedResult(String errorMsg);

        void onTokenError();
    }

    interface GetFaceImageListListener {
        void onGetFaceImageListSuccess(CloudFaceImgRsp faceImgRsp);
    }

    interface OnTimeAlbumCallBack {
        /**
         * The code arrives as text together with the album entry; generateTimeAlbumFail carries
         * neither.
         */
        void generateTimeAlbumResult(String code, CloudThumbnailListRsp.EventImageInfo eventImageInfo);

        void generateTimeAlbumFail();
    }
}
