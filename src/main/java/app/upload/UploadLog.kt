package app.upload

import app.log.Logger

// The log lines of the upload list's bulk actions, each tagged for the coroutine scope that writes it.

internal fun logVerbose(scope: Any?, message: String) = Logger.tagOf(scope).logVerbose(message)

internal fun logMessage(scope: Any?, message: String, detail: String?) = Logger.tagOf(scope).logMessage(message, detail)

internal fun String.logTagFor(scope: Any?) = Logger.tagOf(scope).logVerbose(this)
