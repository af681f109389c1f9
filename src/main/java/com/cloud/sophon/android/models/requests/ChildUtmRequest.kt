/*
 * Carries seven optional UTM and extra-info strings, each defaulting to null when not supplied.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Fields still at their null default are skipped when encoding unless encodeDefaults is enabled.
 */
@Serializable
data class ChildUtmRequest(
    val extraInfo: String? = null,
    val utmCampaign: String? = null,
    val utmContent: String? = null,
    val utmMedium: String? = null,
    val utmReferralCode: String? = null,
    val utmSource: String? = null,
    val utmTerm: String? = null,
)
