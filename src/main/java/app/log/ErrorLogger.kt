package app.log

/** The app's logger under this name: see app.log.Logger. */
typealias ErrorLogger = app.log.Logger
