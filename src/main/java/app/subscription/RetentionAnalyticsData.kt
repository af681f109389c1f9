/*
 * Carries a subscription period, price mode and price text as one value with data-class equality.
 */
package app.subscription

import analytics.PriceMode
import analytics.SubscriptionPeriod

data class RetentionAnalyticsData(
    val subscriptionType: SubscriptionPeriod,
    val subscriptionMode: PriceMode,
    val price: String,
)
