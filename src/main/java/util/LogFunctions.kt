@file:JvmName("LogFunctions")

package util

import app.log.Logger

// The logging functions that this package's callers import; they lead to app.log.Logger.

fun logError(vararg parts: Any?) = Logger.logError(*parts)

@JvmName("logErrorFrom")
fun Any?.logError(vararg parts: Any?) = Logger.tagOf(this).logError(*parts)

fun Any?.logTag(): Logger = Logger.tagOf(this)
