/*
 * Copies Play Billing ProductDetails into plain fields describing a product, its subscription
 * offers and each offer's pricing phases. The only public entry point is
 * fromGoogleBillingProductList. When isTest is set, it ignores the products passed in and returns
 * two fixed sample products. Otherwise it converts each ProductDetails in order through
 * fromGoogleBillingProduct. Converted models also keep the source ProductDetails, but mark it
 * transient so that JVM serialization leaves it out.
 */
package com.cloud.sophon.android.android.models.views

import com.android.billingclient.api.ProductDetails
import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType
import com.cloud.sophon.android.models.enums.ServerSubscriptionPeriodType

data class GoogleBillingProduct(
    val productId: String,
    val title: String,
    val name: String,
    @Transient
    val productDetails: ProductDetails? = null,
    val subscriptionOfferDetails: List<SubscriptionOfferDetail>?,
) {
    companion object {
        /**
         * Offers and their pricing phases are copied in the order Play Billing returns them, and
         * each phase list becomes a mutable list. SubscriptionOfferDetail's arguments are passed
         * by position here, so they must match its constructor order: offerToken lands in
         * offerIdToken, then basePlanId, offerId, phases and offerTags.
         */
        private fun fromGoogleBillingProduct(product: ProductDetails): GoogleBillingProduct {
            return GoogleBillingProduct(
                productId = product.productId,
                title = product.title,
                name = product.name,
                productDetails = product,
                subscriptionOfferDetails = product.subscriptionOfferDetails
                    ?.map { subscriptionOfferDetail ->
                        SubscriptionOfferDetail(
                            subscriptionOfferDetail.offerToken,
                            subscriptionOfferDetail.basePlanId,
                            subscriptionOfferDetail.offerId,
                            subscriptionOfferDetail.pricingPhases.pricingPhaseList.map { pricingPhase ->
                                PricingPhase(
                                    priceAmountMicros = pricingPhase.priceAmountMicros,
                                    priceCurrencyCode = pricingPhase.priceCurrencyCode,
                                    formattedPrice = pricingPhase.formattedPrice,
                                    billingPeriod = pricingPhase.billingPeriod,
                                    recurrenceMode = pricingPhase.recurrenceMode,
                                    billingCycleCount = pricingPhase.billingCycleCount,
                                )
                            }.toMutableList(),
                            subscriptionOfferDetail.offerTags
                        )
                    }
            )
        }

        /**
         * Used only in test mode, this builds one weekly and one monthly sample without any
         * ProductDetails, so code that reads productDetails gets null. Each sample has a single
         * offer. That offer's first phase is priced at 0 micros and is followed by paid phases:
         * two for weekly, one for monthly. Ids come from SubscriptionPlanType values and billing
         * periods from ServerSubscriptionPeriodType codes.
         */
        private fun fromGoogleBillingProductTest(): List<GoogleBillingProduct> {
            return listOf(
                GoogleBillingProduct(
                    productId = SubscriptionPlanType.WEEKLY.value,
                    title = "Weekly Subscription",
                    name = "WEEKLY",
                    subscriptionOfferDetails = listOf(
                        SubscriptionOfferDetail(
                            offerIdToken = "AQ2SJC97efGa/17widOodvxh3xxfu2PmO2EgTTke9ladiAxm137K/e7W0WxbOFOJ6C03TUAMcUKLkCTrfByCJDPKDelBNMCue4JVVUmxXPBbQqMW",
                            basePlanId = SubscriptionPlanType.WEEKLY.value,
                            offerId = "3dayfree",
                            pricingPhases = listOf(
                                PricingPhase(
                                    priceAmountMicros = 0,
                                    priceCurrencyCode = "USD",
                                    formattedPrice = "US$0.00",
                                    billingPeriod = ServerSubscriptionPeriodType.WEEKLY.code,
                                    recurrenceMode = 2,
                                    billingCycleCount = 1,
                                ),
                                PricingPhase(
                                    priceAmountMicros = 1_111_000_000_000L,
                                    priceCurrencyCode = "USD",
                                    formattedPrice = "US$1111",
                                    billingPeriod = ServerSubscriptionPeriodType.WEEKLY.code,
                                    recurrenceMode = 2,
                                    billingCycleCount = 1,
                                ),
                                PricingPhase(
                                    priceAmountMicros = 3_333_000_000_000L,
                                    priceCurrencyCode = "USD",
                                    formattedPrice = "US$333",
                                    billingPeriod = ServerSubscriptionPeriodType.WEEKLY.code,
                                    recurrenceMode = 2,
                                    billingCycleCount = 1,
                                ),
                            ),
                            offerTags = mutableListOf()
                        )
                    )
                ),
                GoogleBillingProduct(
                    productId = SubscriptionPlanType.MONTHLY.value,
                    title = "Monthly Subscription",
                    name = "MONTHLY",
                    subscriptionOfferDetails = listOf(
                        SubscriptionOfferDetail(
                            offerIdToken = "AQ2SJC97efGa/17widOodvxh3xxfu2PmO2EgTTke9ladiAxm137K/e7W0WxbOFOJ6C03TUAMcUKLkCTrfByCJDPKDelBNMCue4JVVUmxXPBbQqMW",
                            basePlanId = SubscriptionPlanType.MONTHLY.value,
                            offerId = "3dayfree",
                            pricingPhases = listOf(
                                PricingPhase(
                                    priceAmountMicros = 0,
                                    priceCurrencyCode = "USD",
                                    formattedPrice = "US$0.00",
                                    billingPeriod = ServerSubscriptionPeriodType.MONTHLY.code,
                                    recurrenceMode = 2,
                                    billingCycleCount = 1,
                                ),
                                PricingPhase(
                                    priceAmountMicros = 2_222_200_000_000L,
                                    priceCurrencyCode = "USD",
                                    formattedPrice = "US$22.222",
                                    billingPeriod = ServerSubscriptionPeriodType.MONTHLY.code,
                                    recurrenceMode = 2,
                                    billingCycleCount = 1,
                                ),
                            ),
                            offerTags = mutableListOf()
                        )
                    )
                )
            )
        }

        /**
         * isTest takes precedence, so when it is true the products argument is ignored even if it
         * is non-empty. In normal mode an empty products list yields an empty result, and output
         * order follows input order.
         */
        fun fromGoogleBillingProductList(
            products: List<ProductDetails>,
            isTest: Boolean,
        ): List<GoogleBillingProduct> {
            return if (isTest) {
                fromGoogleBillingProductTest()
            } else {
                products.map { product ->
                    fromGoogleBillingProduct(product)
                }
            }
        }
    }
}
