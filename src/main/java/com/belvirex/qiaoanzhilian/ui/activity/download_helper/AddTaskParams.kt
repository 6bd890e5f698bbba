/*
 * A serializable bundle of the event ID, storage bucket, endpoint, date and image URL.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import java.io.Serializable

data class AddTaskParams(
    val eventId: String?,
    val bucketName: String?,
    val endPoint: String?,
    val date: String?,
    val imageUrl: String?
) : Serializable
