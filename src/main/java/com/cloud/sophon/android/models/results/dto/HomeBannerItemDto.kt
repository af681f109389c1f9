/*
 * Turns server banner results into HomeBannerItemDto values for display and redirect handling.
 * fromHomeBannerListResult reads a flat banner list and parses each banner's redirect type and app
 * page strings through the enums. fromListHomeBannerListItemResult reads per-screen entries, keeps
 * only one screen's images and works out each banner's redirect type from which fields are filled
 * in. Both factories are pure and keep the input order.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.enums.HomeBannerRedirectAppPage
import com.cloud.sophon.android.models.enums.HomeBannerRedirectType
import com.cloud.sophon.android.models.results.HomeBannerListItemResult
import com.cloud.sophon.android.models.results.HomeBannerListResult

data class HomeBannerItemDto(
    val bannerId: String = "",
    val imageUrl: String = "",
    val redirectUrl: String = "",
    val redirectType: HomeBannerRedirectType = HomeBannerRedirectType.WEB_URL,
    val appPage: HomeBannerRedirectAppPage = HomeBannerRedirectAppPage.NONE,
    val sortOrder:Int = 0
) {
    companion object {
        /**
         * Each banner maps to exactly one DTO, so the output has the same size and order as
         * result.banners.
         */
        fun fromHomeBannerListResult(result: HomeBannerListResult): List<HomeBannerItemDto> {
            return result.banners.map { banner ->
                HomeBannerItemDto(
                    bannerId = banner.bannerId,
                    imageUrl = banner.imageUrl,
                    redirectUrl = banner.redirectUrl,
                    redirectType = HomeBannerRedirectType.fromValue(banner.redirectType),
                    appPage = HomeBannerRedirectAppPage.fromValue(banner.appPage),
                    sortOrder = banner.sortOrder
                )
            }
        }

        fun fromListHomeBannerListItemResult(data: List<HomeBannerListItemResult>): List<HomeBannerItemDto> {
            // Set as a side effect inside the find predicate, so it ends up holding the screenName
            // of the entry that find returns; it stays empty when no entry matches.
            var screenName = ""
            // Only the first entry with a non-null, non-empty bannerImages list is used, and later
            // screens are ignored; if no entry qualifies, the function returns an empty list.
            val bannerImages = data.find {
                if (!it.bannerImages.isNullOrEmpty()) {
                    screenName = it.screenName
                    return@find true
                } else {
                    return@find false
                }
            }?.bannerImages

            return bannerImages?.mapNotNull { item ->
                if (item.appPage.isNullOrBlank() && item.redirectUrl.isNullOrBlank()) {
                    return@mapNotNull null
                } else {
                    // A non-blank appPage wins over redirectUrl, so an item with both set becomes
                    // APP_PAGE. An item with only redirectUrl set becomes WEB_URL with appPage
                    // NONE.
                    val isAppPage = !item.appPage.isNullOrBlank()
                    // bannerId gets the shared screen name rather than a per-image id. sortOrder
                    // is fixed at 0, so display order relies on the order of bannerImages.
                    return@mapNotNull HomeBannerItemDto(
                        bannerId = screenName,
                        imageUrl = item.imageUrl,
                        redirectUrl = item.redirectUrl,
                        redirectType = if (isAppPage) {
                            HomeBannerRedirectType.APP_PAGE
                        } else {
                            HomeBannerRedirectType.WEB_URL
                        },
                        appPage = if (isAppPage) {
                            HomeBannerRedirectAppPage.fromValue(item.appPage)
                        } else {
                            HomeBannerRedirectAppPage.NONE
                        },
                        sortOrder = 0
                    )
                }
            } ?: emptyList()

        }
    }
}
