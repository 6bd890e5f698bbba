/*
 * Event whose run passes the given tasks to the native data's removeTasks and reports nothing
 * back.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

class RemoveTaskList(private val nativeData: DownloadNativeData, private val tasks : List<DownloadTask>) : Event(null) {
    override fun run() {
        nativeData.removeTasks(tasks)
    }
}
