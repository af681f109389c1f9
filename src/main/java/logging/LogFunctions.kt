/*
 * Plain functions log through the shared Logger; receiver forms go through Logger.tagOf(receiver)
 * first, so each line is tagged with its caller.
 */
@file:JvmName("LogFunctions")

package logging

import app.log.Logger

// The logging functions that this package's callers import; they lead to app.log.Logger.

fun logTagFor(o: Any?): Logger = app.log.logTagFor(o)

/**
 * Both logTagFor forms would compile to logTagFor(Object) in LogFunctions, so this one needs its
 * own JVM name.
 */
@JvmName("logTagForReceiver")
fun Any?.logTagFor(): Logger = Logger.tagOf(this)

fun logVerbose(vararg parts: Any?) = Logger.logVerbose(*parts)

@JvmName("logVerboseFrom")
fun Any?.logVerbose(vararg parts: Any?) = Logger.tagOf(this).logVerbose(*parts)

fun logDebug(vararg parts: Any?) = Logger.logDebug(*parts)

@JvmName("logDebugFrom")
fun Any?.logDebug(vararg parts: Any?) = Logger.tagOf(this).logDebug(*parts)

fun logError(vararg parts: Any?) = Logger.logError(*parts)

@JvmName("logErrorFrom")
fun Any?.logError(vararg parts: Any?) = Logger.tagOf(this).logError(*parts)

/**
 * Uses the logger's short e method rather than logError.
 */
@JvmName("logEFrom")
fun Any?.logE(vararg parts: Any?) = Logger.tagOf(this).e(*parts)

/**
 * Logs exactly as the plain logDebug does.
 */
fun adLogdPrintDebug(vararg parts: Any?) = Logger.logDebug(*parts)
