package debug

/** Debug log lines: the app's logger (app.log.Logger). */
typealias DebugLog = app.log.Logger
