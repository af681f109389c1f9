/*
 * Serializable pair of order and product IDs; any absent field decodes to its default.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class OrderCreateResult(
    val orderId: String ="",
    val productId :String =""
)
