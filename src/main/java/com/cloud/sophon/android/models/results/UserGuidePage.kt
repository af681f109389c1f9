/*
 * Holds guide-page display settings decoded from JSON with kotlinx.serialization, mapping each
 * snake_case key onto a Kotlin property.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only enabled has no default, so JSON without it fails to decode. Under default Json settings, an
 * explicit null keeps null rather than the default.
 */
@Serializable
data class UserGuidePage(
    @SerialName("default_page_limit") val defaultPageLimit: Int? = 0,
    @SerialName("enabled") val enabled: Boolean,
    @SerialName("first_show_delay_minutes") val firstShowDelayMinutes: Long? = 0,
    @SerialName("guide_pages") val guidePages: List<GuidePage>? = emptyList(),
    @SerialName("interval_minutes") val intervalMinutes: Long? = 0,
    @SerialName("vip_page") val vipPage: VipPage? = null,
    @SerialName("vip_page_styles") val vipPageStyles: VipPageStyles? = null,
    @SerialName("countdown_minutes") val countdownMinutes: Long? = 0
)
