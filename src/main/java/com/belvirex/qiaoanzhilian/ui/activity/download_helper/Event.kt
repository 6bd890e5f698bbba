package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * Null parts become empty strings; ("d1", null) gives "d1-".
 */
internal fun getVideoId(deviceID: String?, eventId: String?) = "${deviceID ?: ""}-${eventId ?: ""}"
