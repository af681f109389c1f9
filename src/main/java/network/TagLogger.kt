package network

import app.log.Logger

/** Logs the kinds of request failure that the repositories catch, each at error level. */
object TagLogger : Logger("TagLogger") {
    fun ioError(message: String, e: Throwable) = error(message, e)
    fun noTransformation(message: String, e: Throwable) = error(message, e)
    fun userNotLoginException(message: String, e: Throwable) = error(message, e)
}
