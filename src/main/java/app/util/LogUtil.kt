package app.util

/** The app's logger (app.log.Logger) under the name its callers use. */
typealias LogUtil = app.log.Logger
