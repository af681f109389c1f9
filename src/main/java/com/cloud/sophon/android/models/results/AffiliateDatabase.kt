/*
 * Maps a possibly null stored affiliate row into plain affiliate settings, turning the stored Long
 * flag into a Boolean through longToBoolean.
 */
package com.cloud.sophon.android.models.results

import app.database.AffiliateConfigRow

data class AffiliateDatabase(
    val enabled: Boolean,
    val affiliateLink: String
) {
    companion object {
        fun fromSelectAffiliateConfig(selectAffiliateConfig: AffiliateConfigRow?): AffiliateDatabase {
            // A null row gives the flag 0L and an empty link instead of failing.
            val enabled = selectAffiliateConfig?.affiliateEnabled ?: 0L
            val affiliateLink = selectAffiliateConfig?.affiliateLink ?: ""

            return AffiliateDatabase(
                enabled = longToBoolean(enabled),
                affiliateLink = affiliateLink
            )
        }
    }
}
