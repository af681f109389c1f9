/*
 * Holds one home banner list entry decoded with kotlinx.serialization: a screen name, optional
 * banner images and optional affiliate links.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class HomeBannerListItemResult(
    val affiliateConfig: AffiliateConfig? = null,
    val bannerImages: List<BannerImage>? = null,
    val screenName: String = ""
) {
    /**
     * Every field has an empty-string default, so a key missing from the payload decodes to blank
     * rather than failing.
     */
    @Serializable
    data class BannerImage(
        val appPage: String = "",
        val imageUrl: String = "",
        val redirectUrl: String = ""
    )

    @Serializable
    data class AffiliateConfig(
        val affiliateCenterUrl: String = "",
        val joinGroupRewardWebUrl: String = ""
    )
}
