package app.log

/** Logs a request that came back with an error or without data. */
fun logRequestIssue(message: String) = Logger.logWarning(message)
