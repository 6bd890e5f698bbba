/*
 * Asks nativeData whether all of an event's videos are downloaded and reports the answer on the UI
 * thread; a null or empty id reports false without querying.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

class CheckDownloading(
        private val id: String?,
        private var nativeData: DownloadNativeData,
        private var onResult: ((empty: Boolean) -> Unit)?
) : Event() {

    override fun run() {
        if (id.isNullOrEmpty()){
            UiThreadUtil.runOnUiThread {
                onResult?.invoke(false)
                onResult = null
            }
            return
        }
        val result = nativeData.checkEventAllVideoDownload(id)

        UiThreadUtil.runOnUiThread {
            // Any result other than 1 reports true; clearing onResult makes each instance report
            // only once.
            onResult?.invoke(result != 1)
            onResult = null
        }
    }
}
