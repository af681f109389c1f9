package app.logger

/** See app.log.Logger. */
typealias Logger = app.log.Logger
