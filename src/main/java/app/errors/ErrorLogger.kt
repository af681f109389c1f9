package app.errors

/** Logs caught errors: the app's logger (app.log.Logger). */
typealias ErrorLogger = app.log.Logger
