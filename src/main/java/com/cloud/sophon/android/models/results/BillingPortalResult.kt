/*
 * Serializable holder for billingPortalUrl, which decodes to an empty string when absent.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class BillingPortalResult(
    val billingPortalUrl: String = ""
)
