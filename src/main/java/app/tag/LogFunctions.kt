@file:JvmName("LogFunctions")

package app.tag

import app.log.Logger

// The logging functions that this package's callers import; they lead to app.log.Logger.

fun logTagFor(o: Any?): Logger = app.log.logTagFor(o)

@JvmName("logTagForReceiver")
fun Any?.logTagFor(): Logger = Logger.tagOf(this)
