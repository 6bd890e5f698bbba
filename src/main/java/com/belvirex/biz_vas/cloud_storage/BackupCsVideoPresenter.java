/*
 * Request contract for backing up cloud-storage video events and deleting a backed-up one, each
 * call keyed by a session id.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.common.bean.cloud.BackupCsData;

public interface BackupCsVideoPresenter {

    /**
     * 点击备份cs视频
     */
    void backupCsVideo(String sessionId, BackupCsData backupCsData);

    /**
     * 取消收藏 cs 一键备份视频
     */
    void deleteBackupCloudVideoStorage(BackupCsData backupCsData,String sessionId);

    /**
     * Default no-op; BackupCsVideoPresenterImpl overrides it.
     */
    default void backupCsVideo(String lastSessionId,
                               BackupCsData value,
                               CloudThumbnailListRsp.EventImageInfo eventImageInfo){}
}
