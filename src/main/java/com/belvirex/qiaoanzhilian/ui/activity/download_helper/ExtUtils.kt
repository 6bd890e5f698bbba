/*
 * Maps cloud event image info into BackupCsData and BackupCsData into AddTaskParams, so an
 * EventImageInfo reaches download task parameters by calling convert2BackupCsData and then
 * convertAddParams.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.bean.cloud.BackupCsData
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse

/**
 * Reads only the source_* fields and image_url, so play_duration is not carried into the task
 * parameters.
 */
fun BackupCsData.convertAddParams(): AddTaskParams {
    return AddTaskParams(
        eventId = source_event_id_list,
        bucketName = source_bucket_name,
        endPoint = source_endpoint,
        date = source_date,
        imageUrl = image_url
    )
}

/**
 * Leaves play_duration null unless the caller passes a duration.
 */
fun GetBackupVideoListResponse.EventImageInfo.convert2BackupCsData(duration : String? = null): BackupCsData {
    return BackupCsData().apply {
        // Qualified because BackupCsData also has date, image_url, end_point and event_id, which
        // would otherwise shadow the receiver's fields.
        source_date = this@convert2BackupCsData.date
        image_url = this@convert2BackupCsData.image_url
        source_endpoint = this@convert2BackupCsData.end_point
        source_event_id_list = this@convert2BackupCsData.event_id
        source_bucket_name = bucket_name
        play_duration = duration
    }
}
