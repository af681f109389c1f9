/*
 * Describes one ad scene's settings, including its per-position entries and platform settings.
 */
package com.cloud.sophon.android.models.requests

/**
 * Only scene and enabled are required; every other field defaults to null.
 */
data class AdItemRequest(
    val scene: String,
    val enabled: Long,
    val intervalMinutes: Long? = null,
    val intervalSeconds: Long? = null,
    val maxDailyShow: Long? = null,
    val firstShowDelayMinutes: Long? = null,
    val platforms: PlatformsRequest? = null,
    val positions: List<AdPositionAdItemRequest>? = null,
)
