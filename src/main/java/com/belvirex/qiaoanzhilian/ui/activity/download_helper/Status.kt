/*
 * Integer codes for a download's state: waiting, downloading, failed, succeeded.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

object Status{
    const val DOWNLOAD_WAITING = 0
    const val DOWNLOADING = 1
    const val DOWNLOAD_FAILURE = 2
    const val DOWNLOAD_SUCCESS = 3
}
