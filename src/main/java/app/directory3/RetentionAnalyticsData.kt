/*
 * Holds a subscription's period, price mode and price string for analytics.
 */
package app.directory3

import analytics.PriceMode
import analytics.SubscriptionPeriod

data class RetentionAnalyticsData(
  val subscriptionType: SubscriptionPeriod,
  val subscriptionMode: PriceMode,
  val price: String,
)
