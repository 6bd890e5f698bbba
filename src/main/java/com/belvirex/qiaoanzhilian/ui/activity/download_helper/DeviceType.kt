/*
 * Camera type codes that Add gives each DownloadTask, one per URL slot.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

object DeviceType {
    const val TYPE_FIXED= 0 //固定IPC
    const val TYPE_GUN= 1 //机枪
    const val TYPE_GUN2= 2 //机枪1
}
