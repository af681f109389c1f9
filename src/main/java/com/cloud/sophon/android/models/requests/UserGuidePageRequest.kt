/*
 * Plain data holder, not marked serializable, that groups guide-page settings with nested guide,
 * VIP and style requests; the minute-based timings and the style entry may be null.
 */
package com.cloud.sophon.android.models.requests

data class UserGuidePageRequest(
    val defaultPageLimit: Int,
    val enabled: Long,
    val firstShowDelayMinutes: Long?,
    val intervalMinutes: Long?,
    val guidePages: List<GuidePageRequest>,
    val vipPage: VipPageRequest,
    val vipPageStyles: VipPageStylesRequest?,
    val countdownMinutes: Long?
)
