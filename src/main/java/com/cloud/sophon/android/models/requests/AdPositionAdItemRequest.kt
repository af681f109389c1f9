/*
 * Holds settings for one named position within an ad scene; only name and enabled are required.
 */
package com.cloud.sophon.android.models.requests

data class AdPositionAdItemRequest(
    val name: String,
    val enabled: Long,
    val firstShowDelayMinutes: Long?=null,
    val intervalMinutes: Long? = null,
    val maxDailyShow: Long? = null,
    val platforms: PlatformsRequest? = null,
)
