/*
 * Wraps a nullable list of PricingPhase entries; data-class equality compares the list contents.
 */
package com.cloud.sophon.android.android.models.views

data class BackendPricingPhase(
    val pricingPhase: List<PricingPhase>?,
)
