/*
 * Declares a class whose task parameter is neither stored nor used.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

class PostProgress(task : DownloadTask)
