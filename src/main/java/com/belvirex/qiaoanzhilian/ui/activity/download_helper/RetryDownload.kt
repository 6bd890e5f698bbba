/*
 * Event that calls retryDownloadToLast for one task, then, on the UI thread, gives the result to a
 * one-shot callback and posts to the download monitor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

class RetryDownload(
    private val downloadTask : DownloadTask,
    private val nativeData: DownloadNativeData, private var onResult : ((MutableList<DownloadTask>) -> Unit)?) : Event(null) {
    override fun run() {
        // toMutableList builds a new list, so the callback can edit it.
        val tasks : MutableList<DownloadTask> = nativeData.retryDownloadToLast(downloadTask).toMutableList()
        UiThreadUtil.runOnUiThread {
            onResult?.invoke(tasks)
            onResult = null
            DownloadVideoMonitor.postDownload()
        }
    }
}
