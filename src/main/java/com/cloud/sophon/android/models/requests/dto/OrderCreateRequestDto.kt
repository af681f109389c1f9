package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ServerPlatformType
import com.cloud.sophon.android.models.requests.OrderCreateRequest
import app.download.PaymentHelper

data class OrderCreateRequestDto(val productId: String) {
    fun toOrderCreateRequest():OrderCreateRequest
    {
        // The platform is always PLAYSTORE. The payment API turns it into the pay method type,
        // while platform keeps the platform's own type value.
        val paymentApi = PaymentHelper
        val type = ServerPlatformType.PLAYSTORE
        val paymentType = paymentApi.toPayMethodType(type)
        var request = OrderCreateRequest(payMethod = paymentType.type, platform = type.type, productId = productId)
        return request
    }
}
