package util

/** The request logger of the repositories and transfer managers: the app's logger (app.log.Logger). */
typealias RequestLogger = app.log.Logger
