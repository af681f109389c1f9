/*
 * Request payload pairing an affiliate link with an enabled value held as a Long rather than a
 * Boolean.
 */
package com.cloud.sophon.android.models.requests

data class AffiliateConfigRequest(
    val enabled: Long,
    val affiliateLink: String,
)
