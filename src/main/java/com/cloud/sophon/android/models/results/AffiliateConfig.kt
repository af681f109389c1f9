/*
 * Holds the affiliate settings decoded by kotlinx.serialization, reading the link from the
 * affiliate_link key.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AffiliateConfig(
    val enabled: Boolean,
    @SerialName("affiliate_link") val affiliateLink: String
)
