package app.download.logging

/** Logs the billing repository's request errors: the app's logger (app.log.Logger). */
typealias CoroutineDispatchers = app.log.Logger
