package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.CloudVideoData;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

public interface DeleteCloudVideoStoragePresenter {

    /** Deletes cloud clips of the device. */
    void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> list, String deviceId);

    /** Deletes backed-up clips of the device. */
    void deleteBackupCloudVideoStorage(List<GetBackupVideoListResponse.EventImageInfo> list, String deviceId);
}
