/*
 * Queues the download of one event's videos. run stores one task for each non-empty camera URL in
 * nativeData, under a key built from the device and event IDs. It then posts Download to
 * DownloadVideoMonitor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

class Add(
    private val deviceID: String?,
    private var devicePwd: String?,
    private val eventId: String?,
    private val bucketName: String?,
    private val endPoint: String?,
    private val date: String?,
    private val time: String,
    private val imageUrl: String?=null,
    private var cloudUrl: String? = null,         // 球机
    private var gunCloudUrl: String? = null,      // 枪机
    private var gun2CloudUrl: String? = null,     // 枪机1
    private val nativeData: DownloadNativeData,
    private var taskType:Int=0 //0默认
) : Event() {

    override fun run() {
        // The flag is cleared and the tasks are stored before Download is posted, so the list
        // already holds them when that event is posted.
        DownloadVideoMonitor.noAddTask.set(false)
        nativeData.addTaskInDownloadTaskList(
            getVideoId(deviceID, eventId),
            createTask()
        )
        DownloadVideoMonitor.postEvent(Download)
    }

    /**
     * Builds up to three tasks in the order fixed, gun, gun2, one for each non-empty URL, and all
     * of them share the same device, event, storage, date, time, image and taskType values. For
     * example, setting only cloudUrl and gun2CloudUrl gives two tasks, TYPE_FIXED and TYPE_GUN2.
     */
    private fun createTask(): MutableList<DownloadTask> {
        val list=ArrayList<DownloadTask>()
        if (!cloudUrl.isNullOrEmpty()){
            list.add(
                DownloadTask(
                    deviceID,
                    devicePwd,
                    eventId,
                    bucketName,
                    endPoint,
                    date,
                    time,
                    DeviceType.TYPE_FIXED,
                    imageUrl,
                    cloudUrl,
                    taskType = taskType
                )
            )
        }

        if (!gunCloudUrl.isNullOrEmpty()){
            list.add(
                DownloadTask(
                    deviceID,
                    devicePwd,
                    eventId,
                    bucketName,
                    endPoint,
                    date,
                    time,
                    DeviceType.TYPE_GUN,
                    imageUrl,
                    gunCloudUrl,
                    taskType = taskType
                )
            )
        }

        if (!gun2CloudUrl.isNullOrEmpty()){
            list.add(
                DownloadTask(
                    deviceID,
                    devicePwd,
                    eventId,
                    bucketName,
                    endPoint,
                    date,
                    time,
                    DeviceType.TYPE_GUN2,
                    imageUrl,
                    gun2CloudUrl,
                    taskType = taskType
                )
            )
        }
        // If all three URLs are null or empty the list is empty, and run still stores it and posts
        // Download.
        return list
    }

}
