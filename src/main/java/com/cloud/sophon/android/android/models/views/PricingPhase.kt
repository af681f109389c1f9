/*
 * Holds one pricing phase of a subscription: amount in micros, currency, display price, period,
 * recurrence mode and optional cycle count. The companion turns a SubscriptionPlan2 into a
 * two-phase list.
 */
package com.cloud.sophon.android.android.models.views

data class PricingPhase(
    val priceAmountMicros: Long,         // 商品单个周期金额
    val priceCurrencyCode: String,       // 货币类型
    val formattedPrice: String,          // 格式化价格
    val billingPeriod: String,           // 周期
    val recurrenceMode: Int,             // 周期类型
    val billingCycleCount: Int? = null // 周期次数
) {

    companion object {
        /**
         * Only the currency and the formatted price come from the plan. The amount, period, mode
         * and count are set to zero or empty.
         */
        fun fromSubscriptionPlan2(subscriptionPlan2: SubscriptionPlan2): List<PricingPhase> {
            // The order is fixed: the firstPrice phase, then the secondPrice phase. A null price
            // becomes an empty string.
            return listOf(
                PricingPhase(
                    priceAmountMicros = 0L,
                    priceCurrencyCode = subscriptionPlan2.priceCurrencyCode,
                    formattedPrice = subscriptionPlan2.firstPrice ?: "",
                    billingPeriod = "",
                    recurrenceMode = 0,
                    billingCycleCount = 0
                ),
                PricingPhase(
                    priceAmountMicros = 0L,
                    priceCurrencyCode = subscriptionPlan2.priceCurrencyCode,
                    formattedPrice = subscriptionPlan2.secondPrice ?: "",
                    billingPeriod = "",
                    recurrenceMode = 0,
                    billingCycleCount = 0
                )
            )
        }
    }
}
