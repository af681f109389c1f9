package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ServerPlatformType
import com.cloud.sophon.android.models.requests.OrderCreateRequest
import app.download.PaymentHelper

data class OrderCreateRequestDto(val productId: String) {
    fun toOrderCreateRequest():OrderCreateRequest
    {
        // The platform is always PLAYSTORE. The payment API turns it into the pay method type,
        // while subtype keeps the platform's own type value.
        val paymentApi = PaymentHelper.getPaymentApi()
        val type = ServerPlatformType.PLAYSTORE
        val paymentType = paymentApi.toPayMethodType(type)
        var request = OrderCreateRequest(type = paymentType.type, subtype = type.type, productId = productId)
        return request
    }
}
