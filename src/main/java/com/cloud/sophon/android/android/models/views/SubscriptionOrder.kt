/*
 * Pairs an order with its product; pricing phase details default to null.
 */
package com.cloud.sophon.android.android.models.views

data class SubscriptionOrder(
    val orderId: String,
    val productId: String,
    val details: MutableList<PricingPhase>? = null
)
