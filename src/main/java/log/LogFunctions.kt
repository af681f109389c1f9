/*
 * Each plain function logs through the shared Logger, and each receiver form first takes
 * Logger.tagOf(receiver), so its line carries the caller's tag.
 */
@file:JvmName("LogFunctions")

package log

import app.log.Logger

// The logging functions that this package's callers import; they lead to app.log.Logger.

fun logVerbose(vararg parts: Any?) = Logger.logVerbose(*parts)

/**
 * The JVM name gives Java callers a distinct method for the receiver form.
 */
@JvmName("logVerboseFrom")
fun Any?.logVerbose(vararg parts: Any?) = Logger.tagOf(this).logVerbose(*parts)

fun logError(vararg parts: Any?) = Logger.logError(*parts)

@JvmName("logErrorFrom")
fun Any?.logError(vararg parts: Any?) = Logger.tagOf(this).logError(*parts)

fun logInfo(vararg parts: Any?) = Logger.logInfo(*parts)

@JvmName("logInfoFrom")
fun Any?.logInfo(vararg parts: Any?) = Logger.tagOf(this).logInfo(*parts)

@JvmName("logDFrom")
fun Any?.logD(vararg parts: Any?) = Logger.tagOf(this).d(*parts)

/**
 * Same as the receiver logVerbose, under this name.
 */
@JvmName("VerboseFrom")
fun Any?.Verbose(vararg parts: Any?) = Logger.tagOf(this).logVerbose(*parts)
