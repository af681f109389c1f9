/*
 * Top-level logging functions for this package, each handing its parts on to app.log.Logger: the
 * plain forms log through the default logger, and the receiver forms log through
 * Logger.tagOf(receiver).
 */
@file:JvmName("LogFunctions")

package app.logging

import app.log.Logger

// The logging functions that this package's callers import; they lead to app.log.Logger.

fun logTagFor(o: Any?): Logger = app.log.logTagFor(o)

/**
 * Both logTagFor forms take one Object on the JVM, so this JvmName keeps them from clashing.
 */
@JvmName("logTagForReceiver")
fun Any?.logTagFor(): Logger = Logger.tagOf(this)

fun logVerbose(vararg parts: Any?) = Logger.logVerbose(*parts)

@JvmName("logVerboseFrom")
fun Any?.logVerbose(vararg parts: Any?) = Logger.tagOf(this).logVerbose(*parts)

fun logDebug(vararg parts: Any?) = Logger.logDebug(*parts)

@JvmName("logDebugFrom")
fun Any?.logDebug(vararg parts: Any?) = Logger.tagOf(this).logDebug(*parts)

fun logInfo(vararg parts: Any?) = Logger.logInfo(*parts)

@JvmName("logInfoFrom")
fun Any?.logInfo(vararg parts: Any?) = Logger.tagOf(this).logInfo(*parts)

fun logWarning(vararg parts: Any?) = Logger.logWarning(*parts)
