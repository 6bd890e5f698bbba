/*
 * Event that reads the native task list and hands it to the callback on the UI thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

class GetTaskList(private val nativeData : DownloadNativeData, private var onResult : ((List<DownloadTask>)->Unit)?) : Event(null) {

    override fun run() {
        val downloadTaskList = nativeData.downloadTaskList

        UiThreadUtil.runOnUiThread{
            onResult?.invoke(downloadTaskList)
            // Clearing the callback makes it fire at most once.
            onResult = null
        }
    }
}
