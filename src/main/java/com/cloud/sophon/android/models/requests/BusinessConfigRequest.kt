/*
 * Builds a request copy of a fetched business config. The companion factory reads
 * result.businessConfig and converts each section through the toRequest extensions in
 * BusinessConfigRequestKt. vipProducts is passed through unchanged. The retain guide page can be
 * absent, and in that case a placeholder is built, so the request always holds all seven sections.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.results.BusinessConfigResult
import com.cloud.sophon.android.models.results.VipProductsGroup

data class BusinessConfigRequest(
    val browserConfig: BrowserConfigRequest,

    val adConfig: AdConfigRequest,

    val affiliateConfig: AffiliateConfigRequest,

    val vipProducts: VipProductsGroup,

    val oldUserGuidePage: UserGuidePageRequest,

    val newUserGuidePage: UserGuidePageRequest,

    val retainGuidePage: UserGuidePageRequest
) {

    companion object {
        fun fromBusinessConfigResult(result: BusinessConfigResult): BusinessConfigRequest {
            val config = result.businessConfig
            val adConfig = config.adConfig.toRequest()
            val affiliateConfig = config.affiliateConfig.toRequest()
            val vipProducts = config.vipProducts

            // Only the cloudDownload part of the browser config is read, and its extension wraps
            // it back into a whole BrowserConfigRequest.
            val browserConfig = config.browserConfig.cloudDownload.toRequest()
            val oldUserGuidePage = config.oldUserGuidePage.toRequest()
            val newUserGuidePage = config.newUserGuidePage.toRequest()
            // winbackPayGuidePage is nullable. When it is absent, the fallback fills every field
            // with zero, null or empty values, and its VIP page has four empty lists.
            val retainGuidePage = config.winbackPayGuidePage?.toRequest()
                ?: UserGuidePageRequest(
                    0,
                    0,
                    null,
                    null,
                    emptyList(),
                    VipPageRequest(emptyList(), emptyList(), emptyList(), emptyList()),
                    null,
                    null
                )

            return BusinessConfigRequest(
                browserConfig = browserConfig,
                adConfig = adConfig,
                affiliateConfig = affiliateConfig,
                vipProducts = vipProducts,
                oldUserGuidePage = oldUserGuidePage,
                newUserGuidePage = newUserGuidePage,
                retainGuidePage = retainGuidePage
            )
        }
    }
}
