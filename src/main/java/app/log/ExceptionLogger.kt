package app.log

import android.util.Log

/** The app's logger under the name the order check uses (see app.log.Logger), with its data lines at debug level. */
object ExceptionLogger : Logger() {
    fun logData(vararg parts: Any?) = write(Log.DEBUG, parts)
}
