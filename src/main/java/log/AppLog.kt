package log

/** The app's logger under this name: see app.log.Logger. */
typealias AppLog = app.log.Logger
