/*
 * Serializable request bundling an order with a signed payload and timestamp; every property has a
 * default, so kotlinx.serialization can decode input that lacks any field.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class OrderCallBackRequest(
    val order: Order = Order(),
    val signedPayload: String = "",
    val timestamp: String = ""
) {
    /**
     * Only extraInfo and expirationAt may be null; other absent fields decode as empty strings or
     * zero.
     */
    @Serializable
    data class Order(
        val extraInfo: String? = null,
        val orderId: String = "",
        val payMethod: Int = 0,
        val payStatus: Int = 0,
        val platform: Int = 0,
        val quantity: Int = 0,
        val status: Int = 0,
        val transactionAt: String = "",
        val expirationAt: String? = null,
        val transactionId: String = ""
    )
}
