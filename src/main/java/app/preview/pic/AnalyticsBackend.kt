package app.preview.pic

/**
 * Asks the picture preview page to close.
 */
object AnalyticsBackend
