package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * A job of the download monitor, run in order on its data thread.
 */
abstract class Event(val data: Any? = null) : Runnable

/**
 * Null parts become empty strings; ("d1", null) gives "d1-".
 */
internal fun getVideoId(deviceID: String?, eventId: String?) = "${deviceID ?: ""}-${eventId ?: ""}"
