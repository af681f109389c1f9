package analytics

/** The feature that a new-user guide page shows, which prefixes its analytics events. */
enum class FeatureCategory {
    TRANSFER_SPEED,
    CLOUD_DOWNLOAD,
    SOCIAL_MEDIA,
    GROUP_SHARE,
    PDF_TOOLBOX
}
