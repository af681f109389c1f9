/*
 * Copies orderId and productId from an OrderCreateResult into an OrderCreateResultDto, field for
 * field, through the companion factory.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.OrderCreateResult

data class OrderCreateResultDto(
    val orderId: String,
    val productId: String
) {
    companion object {
        fun fromOrderCreateResult(result:OrderCreateResult):OrderCreateResultDto{
            return OrderCreateResultDto(
                orderId = result.orderId,
                productId = result.productId
            )
        }
    }
}
