/*
 * Describes business settings decoded from JSON, mapping each snake_case key to a typed section
 * for ads, affiliates, VIP products, browser and guide pages.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key except winback_pay_guide_page is required; that one decodes to null when absent.
 */
@Serializable
data class BusinessConfig(
    @SerialName("ad_config")
    val adConfig: AdConfig,

    @SerialName("affiliate_config")
    val affiliateConfig: AffiliateConfig,

    @SerialName("vip_products")
    val vipProducts: VipProductsGroup,

    @SerialName("browser_config")
    val browserConfig: BrowserConfig,

    @SerialName("old_user_guide_page")
    val oldUserGuidePage: UserGuidePage,

    @SerialName("new_user_guide_page")
    val newUserGuidePage: UserGuidePage,

    @SerialName("winback_pay_guide_page")
    val winbackPayGuidePage: UserGuidePage? = null
)
