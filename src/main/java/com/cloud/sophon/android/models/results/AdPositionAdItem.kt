package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 广告位广告项
 */
@Serializable
data class AdPositionAdItem(
    val name: String,
    val enabled: Boolean,
    @SerialName("first_show_delay_minutes")
    val firstShowDelayMinutes: Long? = null,
    @SerialName("interval_minutes")
    val intervalMinutes: Long? = null,
    @SerialName("max_daily_show")
    val maxDailyShow: Long? = null,
    val platforms: Platforms? = null,
)
