package app.logging

/** See app.log.Logger. */
typealias Logger = app.log.Logger
