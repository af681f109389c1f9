/*
 * Builds one display model for a subscription plan from either a Google Play billing product or a
 * backend product record. Each factory in the companion object returns a plan marked used and
 * unselected, with an empty discount. The Google path picks one offer and reads its pricing phases
 * to fill a first price, an optional second price, a trial period count and a currency code. It
 * then maps the product id to a plan type. The backend path maps the period type and formats the
 * backend price string with a currency-specific locale.
 */
package com.cloud.sophon.android.android.models.views

import com.android.billingclient.api.ProductDetails
import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType
import com.cloud.sophon.android.models.enums.ServerSubscriptionPeriodType
import logging.Logger
import serialization.JsonSerializer
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * 统一的订阅计划模型
 * 支持从 BackendProduct 和 GoogleBillingProduct 构造
 */
data class SubscriptionPlan2(
    val isSelected: Boolean,
    val isUsed: Boolean = false,
    val discount: String? = null,
    val productId: String,
    val planId: String,
    val type: SubscriptionPlanType,
    val title: String,
    val name: String,
    val offerId: String?,
    val offerIdToken: String?,
    val firstPrice: String?,
    val secondPrice: String?,
    val periodNum: Int = 0,
    var priceCurrencyCode: String = "",
    @Transient
    val productDetails: ProductDetails? = null,
) {
    /**
     * The Google factory logs the looked-up offer only when an offerId is given; the backend
     * factory always logs the whole record.
     */
    companion object {
        /**
         * 从 GoogleBillingProduct 转换（这里将偏移信息转换了）
         */
        fun fromGoogleBillingProduct(
            offerId: String,
            googleProduct: GoogleBillingProduct,
        ): SubscriptionPlan2 {
            // 定义首期价格
            var firstPrice: String? = null
            // Prices stay null and periodNum stays 0 unless a matched phase layout sets them, so
            // callers must handle a plan with no firstPrice.
            var secondPrice: String? = null
            var periodNum = 0
            var priceCurrencyCode = ""

            // 将 offerId 转为 SubscriptionOfferDetail
            // 如果 offerId 为空，则使用第一个 offer
            var offerDetail: SubscriptionOfferDetail? = null
            // With an empty offerId the first offer is taken as is, and only its first phase price
            // is used, without looking at trial or discount phases.
            if (offerId.isEmpty()) {
                offerDetail = googleProduct.subscriptionOfferDetails?.firstOrNull()
                // The null-safe check also covers a product with no offers at all. Then
                // offerDetail stays null and the fallback below runs, which finds nothing either.
                if (offerDetail?.pricingPhases?.isNotEmpty() == true) {
                    firstPrice = offerDetail.pricingPhases[0].formattedPrice
                    priceCurrencyCode = offerDetail.pricingPhases[0].priceCurrencyCode
                }
            } else {
                // Matching is by exact offerId. No match leaves offerDetail null and hands over to
                // the last-offer fallback below.
                offerDetail = googleProduct.subscriptionOfferDetails?.firstOrNull { it.offerId == offerId }

                // The lookup result is serialized and logged even when it is null.
                val offerDetailJson = JsonSerializer(1).toJson(offerDetail)
                Logger.logJson("SubscriptionPlanView", offerDetailJson, "getTextDisplayForOfferDetails")

                if (offerDetail != null) {
                    // A null phase list, or a count other than 1, 2 or 3, falls into the empty
                    // else branch, leaving both prices null and the currency code empty.
                    when (offerDetail.pricingPhases?.size) {
                        // 定义无免费的商品
                        1 -> {
                            // 取第一个就行
                            firstPrice = offerDetail.pricingPhases?.getOrNull(0)?.formattedPrice
                            priceCurrencyCode = offerDetail.pricingPhases?.getOrNull(0)?.priceCurrencyCode ?: ""
                        }

                        // 定义两期的优惠: 情况1：定义的是 discount + normal，情况2：定义的是 free trial + normal
                        2 -> {
                            // 如果 pricingPhases[0].priceAmountMicros 大于 0 则为 "discount + normal"，否则为 "free trial + normal"
                            val nextPriceAmountMicros = offerDetail.pricingPhases!![0].priceAmountMicros
                            // In the two- and three-phase cases the currency code comes from phase
                            // 0, even when the shown price comes from a later phase.
                            priceCurrencyCode = offerDetail.pricingPhases[0].priceCurrencyCode
                            // Example: phases [0 micros for the trial, 9.99 monthly] take the else
                            // branch. firstPrice becomes the 9.99 phase's formatted text,
                            // secondPrice stays null and periodNum is derived from phase 0's
                            // billingPeriod.
                            if (nextPriceAmountMicros > 0) {
                                // "discount + normal"
                                firstPrice = offerDetail.pricingPhases[0].formattedPrice
                                secondPrice = offerDetail.pricingPhases[1].formattedPrice
                            } else {
                                // free trial
                                firstPrice = offerDetail.pricingPhases[1].formattedPrice
                                // periodNum is set only on the free-trial branches; discount
                                // layouts keep 0.
                                periodNum = parseBillingPeriodNum(offerDetail.pricingPhases[0].billingPeriod)
                            }
                        }

                        // 定义三期的优惠
                        3 -> {
                            // 第一期价格大于 0 时取前两期价格，否则第一期为免费试用
                            val nextPriceAmountMicros = offerDetail.pricingPhases!![0].priceAmountMicros
                            priceCurrencyCode = offerDetail.pricingPhases[0].priceCurrencyCode
                            // A zero or negative phase-0 amount counts as a free trial here,
                            // matching the two-phase rule that only a positive amount means a
                            // discount.
                            if (nextPriceAmountMicros <= 0) {
                                // free trial
                                firstPrice = offerDetail.pricingPhases[1].formattedPrice // 从第二期开始
                                secondPrice = offerDetail.pricingPhases[2].formattedPrice // 第三期
                                periodNum = parseBillingPeriodNum(offerDetail.pricingPhases[0].billingPeriod) // 免费试用期长度取自第一期
                            } else {
                                // "discount + normal"
                                firstPrice = offerDetail.pricingPhases[0].formattedPrice
                                // With a paid first phase, the third phase's price is never read.
                                secondPrice = offerDetail.pricingPhases[1].formattedPrice
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Runs when no offer matched the id, and also when the empty-offerId path found no
            // offer. It takes the last offer's first phase. The result's offerId still holds the
            // requested id, while planId and offerIdToken come from this fallback offer.
            if (offerDetail == null) {
                offerDetail = googleProduct.subscriptionOfferDetails?.lastOrNull()
                if (offerDetail?.pricingPhases?.isNotEmpty() == true) {
                    firstPrice = offerDetail.pricingPhases[0].formattedPrice
                    priceCurrencyCode = offerDetail.pricingPhases[0].priceCurrencyCode
                }
            }
            // 根据 productId 匹配订阅类型
            val type = when (googleProduct.productId) {
                // The product id must equal an enum value exactly. The first matching branch wins,
                // and any unknown id becomes OTHER.
                SubscriptionPlanType.YEARLY.value -> SubscriptionPlanType.YEARLY
                SubscriptionPlanType.YEARLY_1.value -> SubscriptionPlanType.YEARLY_1
                SubscriptionPlanType.YEARLY_2.value -> SubscriptionPlanType.YEARLY_2
                SubscriptionPlanType.YEARLY_3.value -> SubscriptionPlanType.YEARLY_3
                SubscriptionPlanType.YEARLY_4.value -> SubscriptionPlanType.YEARLY_4
                SubscriptionPlanType.YEARLY_5.value -> SubscriptionPlanType.YEARLY_5
                SubscriptionPlanType.MONTHLY.value -> SubscriptionPlanType.MONTHLY
                SubscriptionPlanType.MONTHLY_1.value -> SubscriptionPlanType.MONTHLY_1
                SubscriptionPlanType.MONTHLY_2.value -> SubscriptionPlanType.MONTHLY_2
                SubscriptionPlanType.MONTHLY_3.value -> SubscriptionPlanType.MONTHLY_3
                SubscriptionPlanType.MONTHLY_4.value -> SubscriptionPlanType.MONTHLY_4
                SubscriptionPlanType.MONTHLY_5.value -> SubscriptionPlanType.MONTHLY_5
                SubscriptionPlanType.WEEKLY.value -> SubscriptionPlanType.WEEKLY
                SubscriptionPlanType.WEEKLY_1.value -> SubscriptionPlanType.WEEKLY_1
                SubscriptionPlanType.WEEKLY_2.value -> SubscriptionPlanType.WEEKLY_2
                SubscriptionPlanType.WEEKLY_3.value -> SubscriptionPlanType.WEEKLY_3
                SubscriptionPlanType.WEEKLY_4.value -> SubscriptionPlanType.WEEKLY_4
                SubscriptionPlanType.WEEKLY_5.value -> SubscriptionPlanType.WEEKLY_5
                SubscriptionPlanType.WEEK_SALE.value -> SubscriptionPlanType.WEEK_SALE
                SubscriptionPlanType.WEEKLY_FREETRIAL.value -> SubscriptionPlanType.WEEKLY_FREETRIAL
                else -> SubscriptionPlanType.OTHER
            }
            // planId falls back to an empty string and offerIdToken to null when no offer was
            // found at all.
            return SubscriptionPlan2(
                isUsed = true,
                isSelected = false,
                type = type,
                productId = googleProduct.productId,
                planId = offerDetail?.basePlanId ?: "",
                title = googleProduct.title,
                name = googleProduct.name,
                offerIdToken = offerDetail?.offerIdToken,
                offerId = offerId,
                firstPrice = firstPrice,
                secondPrice = secondPrice,
                discount = "",
                periodNum = periodNum,
                priceCurrencyCode = priceCurrencyCode,
                productDetails = googleProduct.productDetails,
            )
        }

        /**
         * 从 BackendProduct 转换
         */
        fun fromBackedProduct(product: BackendProduct): SubscriptionPlan2 {
            val type = when (product.periodType) {
                // DAILY has no plan type of its own and shares OTHER with any unlisted period.
                ServerSubscriptionPeriodType.DAILY -> SubscriptionPlanType.OTHER
                ServerSubscriptionPeriodType.WEEKLY -> SubscriptionPlanType.WEEKLY
                ServerSubscriptionPeriodType.MONTHLY -> SubscriptionPlanType.MONTHLY
                ServerSubscriptionPeriodType.YEARLY -> SubscriptionPlanType.YEARLY
                else -> SubscriptionPlanType.OTHER
            }
            val productJson = JsonSerializer(1).toJson(product)
            Logger.logJson("SubscriptionPlanView", productJson, "googleProduct")

            // 按币种选择地区格式化价格
            val priceAmount = product.price.toDoubleOrNull() ?: 0.0
            // A price string that does not parse becomes 0.0 and is still shown as a formatted
            // zero price. Currency.getInstance throws IllegalArgumentException when
            // product.currency is not a known ISO 4217 code, which stops the conversion.
            val currency = Currency.getInstance(product.currency)
            // The locale decides separators and symbol placement. For example, 9.99 in EUR with
            // Locale("de", "DE") formats as "9,99 €", and in USD with Locale.US as "$9.99".
            // Currencies not listed use the device's default locale.
            val locale = when (product.currency) {
                "CNY" -> Locale("zh", "CN")
                "EUR" -> Locale("de", "DE")
                "GBP" -> Locale.UK
                "JPY" -> Locale.JAPAN
                "USD" -> Locale.US
                else -> Locale.getDefault()
            }
            val priceFormat = NumberFormat.getCurrencyInstance(locale)
            // Setting the currency after picking the locale makes the symbol follow the product's
            // currency, even when the default locale's own currency differs.
            priceFormat.currency = currency
            val formattedPrice = priceFormat.format(priceAmount)

            // Unlike the Google path, priceCurrencyCode is left at its empty default and
            // productDetails stays null. planId repeats productId and name repeats title.
            return SubscriptionPlan2(
                productId = product.productId,
                planId = product.productId,
                isUsed = true,
                isSelected = false,
                type = type,
                title = product.title,
                name = product.title,
                offerId = product.offerId,
                offerIdToken = null,
                firstPrice = formattedPrice,
                secondPrice = null,
                discount = "",
                periodNum = 0,
            )
        }
    }
}
