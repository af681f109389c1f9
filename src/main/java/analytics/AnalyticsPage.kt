package analytics

/** The page on which a retention paywall shows, which prefixes its analytics events. */
enum class AnalyticsPage {
    HOME,
    VIP_CENTER
}
