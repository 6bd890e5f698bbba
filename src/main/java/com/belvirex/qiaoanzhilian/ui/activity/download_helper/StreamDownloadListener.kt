/*
 * Callbacks for a stream download: Int progress, then failure or success.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

interface StreamDownloadListener {

    fun onProgress(progress: Int)

    fun onFailure()

    fun onSuccess()

}
