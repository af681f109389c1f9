package analytics

/** How the selected plan is priced, as the paywall analytics report it. */
enum class PriceMode {
    FREE_TRIAL,
    DISCOUNT,
    ORIGINAL
}
