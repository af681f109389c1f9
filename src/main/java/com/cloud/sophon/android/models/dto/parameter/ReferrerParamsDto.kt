/*
 * Holds seven referrer and UTM values as a serializable data class. Callers can test whether any
 * of them carries text, and can map them onto a ChildUtmRequest with blank values dropped.
 */
package com.cloud.sophon.android.models.dto.parameter

import com.cloud.sophon.android.models.requests.ChildUtmRequest
import kotlinx.serialization.Serializable

@Serializable
data class ReferrerParamsDto(
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmTerm: String?,
    val utmContent: String?,
    val referralCode: String?,
    val extraData: String?
) {
    /**
     * Returns false only when all seven fields are null, empty or whitespace-only. For example,
     * utmSource = "  " with every other field null gives false, while referralCode = "abc" alone
     * gives true.
     */
    fun hasAnyNonEmptyField(): Boolean {
        return !(utmSource.isNullOrBlank() &&
            utmMedium.isNullOrBlank() &&
            utmCampaign.isNullOrBlank() &&
            utmTerm.isNullOrBlank() &&
            utmContent.isNullOrBlank() &&
            referralCode.isNullOrBlank() &&
            extraData.isNullOrBlank())
    }

    /**
     * Named arguments tie each value to its own parameter, so the argument order here need not
     * match either class's declaration order.
     */
    fun toChildUtmRequest(): ChildUtmRequest {
        // extraData is sent as extraInfo. Blank or whitespace-only values become null, so the request
        // never carries empty strings.
        return ChildUtmRequest(
            extraInfo = extraData.takeIf { !it.isNullOrBlank() },
            utmCampaign = utmCampaign.takeIf { !it.isNullOrBlank() },
            utmContent = utmContent.takeIf { !it.isNullOrBlank() },
            utmMedium = utmMedium.takeIf { !it.isNullOrBlank() },
            utmReferralCode = referralCode.takeIf { !it.isNullOrBlank() },
            utmSource = utmSource.takeIf { !it.isNullOrBlank() },
            utmTerm = utmTerm.takeIf { !it.isNullOrBlank() }
        )
    }
}
