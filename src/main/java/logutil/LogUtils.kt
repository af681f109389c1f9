package logutil

/** The app's logger under this name: see app.log.Logger. */
typealias LogUtils = app.log.Logger
