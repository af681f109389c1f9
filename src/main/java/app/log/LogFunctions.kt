@file:JvmName("LogFunctions")

package app.log

// The logging functions that the code calls bare or on a receiver; a receiver gives the tag.

fun logTagFor(o: Any?): Logger = Logger.tagOf(o)

@JvmName("logTagForReceiver")
fun Any?.logTagFor(): Logger = Logger.tagOf(this)

fun tagOf(o: Any?): Logger = Logger.tagOf(o)

fun logVerbose(vararg parts: Any?) = Logger.logVerbose(*parts)

@JvmName("logVerboseFrom")
fun Any?.logVerbose(vararg parts: Any?) = Logger.tagOf(this).logVerbose(*parts)

fun logDebug(vararg parts: Any?) = Logger.logDebug(*parts)

@JvmName("logDebugFrom")
fun Any?.logDebug(vararg parts: Any?) = Logger.tagOf(this).logDebug(*parts)

fun logInfo(vararg parts: Any?) = Logger.logInfo(*parts)

@JvmName("logInfoFrom")
fun Any?.logInfo(vararg parts: Any?) = Logger.tagOf(this).logInfo(*parts)

fun logError(vararg parts: Any?) = Logger.logError(*parts)

@JvmName("logErrorFrom")
fun Any?.logError(vararg parts: Any?) = Logger.tagOf(this).logError(*parts)

@JvmName("logErrorMessage")
fun Any?.logError(message: String, error: Any? = null) = Logger.tagOf(this).logError(message, error)

@JvmName("logDFrom")
fun Any?.logD(vararg parts: Any?) = Logger.tagOf(this).d(*parts)

@JvmName("logEFrom")
fun Any?.logE(vararg parts: Any?) = Logger.tagOf(this).e(*parts)

/** Logs the receiver as a warning, with [error] when there is one. */
fun String.logw(error: Throwable? = null) = if (error == null) Logger.w(this) else Logger.w(this, error)

fun svcLogDebug(vararg parts: Any?) = Logger.logDebug(*parts)
