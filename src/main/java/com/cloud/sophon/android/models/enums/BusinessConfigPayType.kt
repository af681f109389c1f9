package com.cloud.sophon.android.models.enums

/**
 * 商业配置支持的支付类型
 * @property type String 支付类型代码
 */
enum class BusinessConfigPayType(val type: String) {
    /**
     * APPLE and GOOGLE keys carry a "pay" suffix; the others match their names.
     */
    APPLE("applepay"),
    GOOGLE("googlepay"),
    PAYPAL("paypal"),
    STRIPE("stripe")
}
