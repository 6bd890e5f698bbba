/*
 * Callbacks that BackupCsVideoPresenterImpl invokes on the main thread for backup and delete
 * outcomes: success, an error code from the server, or a failure with no code.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/**
 * Both backupSucess overloads default to no-ops, so implement the one matching the backupCsVideo
 * overload in use.
 */
public interface BackupCsVideoView {

    /**
     * 备份成功回调
     */
    default void backupSucess() {}
    /**
     * 备份成功回调
     */
    default void backupSucess(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {}

    /**
     * 备份失败回调
     */
    void backupFail();

    /**
     * 备份失败回调
     */
    void backupError(String error_code);

    /**
     * 取消收藏cs视频成功回调
     *
     * @param eventResultList
     */
    void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList);

    /**
     * 取消收藏cs视频失败回调
     */
    void cancelCollectionFail();

    /**
     * 取消收藏cs视频失败回调
     */
    void cancelCollectionError(String error_code);

}
