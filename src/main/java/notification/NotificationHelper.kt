package notification

/** See app.network.recovery.NotificationHelper. */
typealias NotificationHelper = app.network.recovery.NotificationHelper
