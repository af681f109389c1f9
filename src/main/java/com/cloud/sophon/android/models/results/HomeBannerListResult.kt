/*
 * Models a home banner list decoded with kotlinx.serialization.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class HomeBannerListResult(
    val banners: List<Banner> = emptyList()
) {
    /**
     * Every property has a default, so a banner missing JSON keys still decodes, with empty
     * strings and a sortOrder of zero.
     */
    @Serializable
    data class Banner(
        val appPage: String = "",
        val bannerId: String = "",
        val imageUrl: String = "",
        val redirectType: String = "",
        val redirectUrl: String = "",
        val sortOrder: Int = 0
    )
}
