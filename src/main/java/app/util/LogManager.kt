package app.util

/** The app's logger under this name: see app.log.Logger. */
typealias LogManager = app.log.Logger
