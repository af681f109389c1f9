package analytics

/** The popup from which a subscription started, as reported to analytics. */
enum class SubscriptionPopupSource {
    UPLOAD_POPUP,
    SPACE_POPUP,
    PDF_POPUP,
    ZIP_POPUP
}
