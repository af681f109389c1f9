package analytics

/** The benefit that the old-user paywall page shows, which prefixes its analytics events. */
enum class PaywallScene {
    UNLIMITED_SPEED,
    CLOUD_STORAGE,
    AD_FREE
}
