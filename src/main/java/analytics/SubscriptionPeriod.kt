package analytics

/** The billing period of the selected plan, as the paywall analytics report it. */
enum class SubscriptionPeriod {
    WEEKLY,
    MONTHLY,
    YEARLY
}
