package app.logging

/** The app's logger under this name: see app.log.Logger. */
typealias ActivityLogger = app.log.Logger
