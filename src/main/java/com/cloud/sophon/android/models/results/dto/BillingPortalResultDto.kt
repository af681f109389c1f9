/*
 * Copies the billing portal URL out of a BillingPortalResult into a plain DTO.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.BillingPortalResult

data class BillingPortalResultDto(
    val billingPortalUrl: String,
) {
    companion object {
        /**
         * The URL string is passed through as it is, with no checks.
         */
        fun fromBillingPortalResult(result: BillingPortalResult) = BillingPortalResultDto(
            billingPortalUrl = result.billingPortalUrl,
            )
    }
}
