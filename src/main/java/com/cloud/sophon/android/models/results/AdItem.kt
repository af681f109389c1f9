/*
 * Holds one scene's ad display settings decoded with kotlinx.serialization, mapping snake_case
 * JSON keys to properties.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only scene is required, so decoding fails without it; absent fields fall back to null, and
 * enabled to false.
 */
@Serializable
data class AdItem(
    val scene: String,
    val enabled: Boolean? = false,
    @SerialName("interval_minutes")
    val intervalMinutes: Long? = null,
    @SerialName("interval_seconds")
    val intervalSeconds: Long? = null,

    @SerialName("max_daily_show")
    val maxDailyShow: Long? = null,
    @SerialName("first_show_delay_minutes")
    val firstShowDelayMinutes: Long? = null,
    val platforms: Platforms? = null,

    val positions: List<AdPositionAdItem>? = null
)
