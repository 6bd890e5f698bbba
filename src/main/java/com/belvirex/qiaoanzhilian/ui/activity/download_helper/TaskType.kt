/*
 * Integer codes that mark a task as CLOUD_VIDEO or TIME_ALUM.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

object TaskType {

    const val CLOUD_VIDEO = 0

    const val TIME_ALUM = 1

}
