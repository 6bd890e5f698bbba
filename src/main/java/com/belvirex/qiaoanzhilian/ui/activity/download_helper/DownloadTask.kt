/*
 * Describes one download task, which is Serializable and grouped with others by a videoId built
 * from its device and event ids.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import java.io.Serializable

/**
 * 下载任务实体
 * @param type 该任务是那个链路下的任务
 */
data class  DownloadTask(
    val deviceID: String?,
    var devicePwd: String?,
    val eventId: String?,
    val bucketName: String?,
    val endPoint: String?,
    val date: String?,
    val time: String,
    val type: Int = 0,
    var imageUrl: String? = null,
    var url: String? = null,
    var progress: Int = 0,
    var status:Int = 0,
    var taskType:Int = 0
):Serializable{
    var timeFilePath:String? = null

    /**
     * Recomputed on every read, so changing nothing else keeps it stable.
     */
    val videoId:String
        get() = getVideoId(deviceID, eventId)
}
