/*
 * Logs that the motivate offer was shown, taking the period from productUsageType and the price
 * mode from the remaining arguments.
 */
package app.membership.dialog

import analytics.AnalyticsTracker
import analytics.PriceMode
import analytics.SubscriptionPeriod

fun reportPlan(
    productUsageType: String,
    priceMaybe: String,
    referencePriceStr: String,
    failureText: Boolean,
    menuId: Int
) {
    val period = when {
        productUsageType.contains("year") -> SubscriptionPeriod.YEARLY
        productUsageType.contains("month") -> SubscriptionPeriod.MONTHLY
        else -> SubscriptionPeriod.WEEKLY
    }
    // A discount needs both prices present and different: "4.99" against "9.99" is DISCOUNT, but
    // "--" against "9.99" is not.
    val isPromo = priceMaybe != "--" && referencePriceStr != "--" && referencePriceStr != priceMaybe
    val priceMode = when {
        failureText && menuId > 0 -> PriceMode.FREE_TRIAL
        isPromo -> PriceMode.DISCOUNT
        else -> PriceMode.ORIGINAL
    }
    AnalyticsTracker.logMotivateShow(period, priceMode)
}
