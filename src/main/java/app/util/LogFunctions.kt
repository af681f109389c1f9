@file:JvmName("LogFunctions")

package app.util

import app.log.Logger

// The logging functions that this package's callers import; they lead to app.log.Logger.

fun logTagFor(o: Any?): Logger = app.log.logTagFor(o)

@JvmName("logTagForReceiver")
fun Any?.logTagFor(): Logger = Logger.tagOf(this)

fun logError(vararg parts: Any?) = Logger.logError(*parts)

@JvmName("logErrorFrom")
fun Any?.logError(vararg parts: Any?) = Logger.tagOf(this).logError(*parts)

fun tagOf(o: Any?): Logger = Logger.tagOf(o)

fun Any?.logTag(): Logger = Logger.tagOf(this)
