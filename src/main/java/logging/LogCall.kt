package logging

/** Writes the parts as one debug line under the caller's class name. */
fun Any?.log(vararg parts: Any?) = Logger.tagOf(this).logDebug(*parts)
