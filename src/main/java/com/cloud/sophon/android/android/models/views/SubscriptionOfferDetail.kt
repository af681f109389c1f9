/*
 * One subscription offer's token, base plan and tags; offerId defaults to null, and pricingPhases
 * may be null.
 */
package com.cloud.sophon.android.android.models.views

data class SubscriptionOfferDetail(
    val offerIdToken: String,
    val basePlanId: String,
    val offerId: String? = null,
    // 该订阅优惠的定价手段
    val pricingPhases: List<PricingPhase>?,
    // 该订阅优惠可能有一些附带的标签
    val offerTags: MutableList<String>,
)
