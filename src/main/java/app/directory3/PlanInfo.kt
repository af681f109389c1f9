package app.directory3

import analytics.PriceMode
import analytics.SubscriptionPeriod

/** The selected plan as analytics reports it; currency is the price's leading symbol. */
data class PlanInfo(val period: SubscriptionPeriod, val priceType: PriceMode, val currency: String)
