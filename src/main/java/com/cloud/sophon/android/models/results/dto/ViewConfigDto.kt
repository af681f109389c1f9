/*
 * Turns a banner list into on/off flags and URLs for two optional web entries, read from the first
 * item that has an affiliateConfig.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.HomeBannerListItemResult

data class ViewConfigDto(
    val isShowReferrerCenter: Boolean,
    val referrerCenterWebUrl: String,
    val isShowJoinGroupReward: Boolean,
    val joinGroupRewardWebUrl: String,
) {

    companion object {
        fun fromListHomeBannerListItemResult(data: List<HomeBannerListItemResult>): ViewConfigDto {
            var config: HomeBannerListItemResult.AffiliateConfig? = null
            // The loop stops at the first item with a config, so configs on later items are
            // ignored. An empty list leaves config null.
            for (item in data) {
                if (item.affiliateConfig != null) {
                    config = item.affiliateConfig
                    break
                }
            }
            if (config != null) {
                // A URL counts only if it contains a non-whitespace character, so "" or " " hides
                // its entry. The URL itself is still passed on unchanged.
                val isShowReferrerCenter = !config.affiliateCenterUrl.isBlank()
                val isShowJoinGroupReward = !config.joinGroupRewardWebUrl.isBlank()
                return ViewConfigDto(
                    isShowReferrerCenter = isShowReferrerCenter,
                    config.affiliateCenterUrl,
                    isShowJoinGroupReward,
                    config.joinGroupRewardWebUrl,
                )
            } else {
                // With no config in any item, both entries are hidden and both URLs are empty.
                return ViewConfigDto(false, "", false, "")
            }
        }
    }

}
