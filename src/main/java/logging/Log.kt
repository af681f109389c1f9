package logging

/** The app's logger under this name: see app.log.Logger. */
typealias Log = app.log.Logger
