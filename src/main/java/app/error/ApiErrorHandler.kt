package app.error

import app.log.Logger

/** Logs the kinds of request failure that the repositories catch, each at error level. */
object ApiErrorHandler : Logger("ApiErrorHandler") {
    fun handleNetworkError(message: String, e: Throwable) = error(message, e)
    fun handleNoTransformationException(message: String, e: Throwable) = error(message, e)
    fun handleUnexpectedException(message: String, e: Throwable) = error(message, e)
    fun handleUserNotLoggedIn(message: String, e: Throwable) = error(message, e)
}
