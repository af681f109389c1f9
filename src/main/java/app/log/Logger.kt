package app.log

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * The app's logger. Every logging name of the code (AppLogger, Logger, LogTag, LogTags, logTagFor, logVerbose... in
 * their several packages) leads here. A call's parts are joined with spaces and written to android.util.Log under
 * [tag]; a Throwable among them is written with its stack trace. The last lines are kept for the log viewer.
 */
open class Logger(val tag: String = "Sophon") {

    /** Like android.util.Log, gives the number of bytes written. */
    fun write(priority: Int, parts: Array<out Any?>): Int {
        val error = parts.lastOrNull { it is Throwable } as Throwable?
        var text = parts.filter { it !is Throwable }.joinToString(" ")
        if (error != null) text += "\n" + Log.getStackTraceString(error)
        synchronized(recent) {
            recent.addLast("$tag: $text")
            if (recent.size > 200) recent.removeFirst()
        }
        return Log.println(priority, tag, text)
    }

    fun v(vararg parts: Any?) = write(Log.VERBOSE, parts)
    fun d(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun i(vararg parts: Any?) = write(Log.INFO, parts)
    fun w(vararg parts: Any?) = write(Log.WARN, parts)
    fun e(vararg parts: Any?) = write(Log.ERROR, parts)
    fun s(vararg parts: Any?) = write(Log.ERROR, parts)
    fun o(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun log(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun verbose(vararg parts: Any?) = write(Log.VERBOSE, parts)
    fun Verbose(vararg parts: Any?) = write(Log.VERBOSE, parts)
    fun debug(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun info(vararg parts: Any?) = write(Log.INFO, parts)
    fun warn(vararg parts: Any?) = write(Log.WARN, parts)
    fun error(vararg parts: Any?) = write(Log.ERROR, parts)
    fun error(message: Any?, cause: Throwable?) = write(Log.ERROR, arrayOf(message, cause))
    fun exception(vararg parts: Any?) = write(Log.ERROR, parts)
    fun reportError(vararg parts: Any?) = write(Log.ERROR, parts)
    fun logV(vararg parts: Any?) = write(Log.VERBOSE, parts)
    fun logD(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun logI(vararg parts: Any?) = write(Log.INFO, parts)
    fun logE(vararg parts: Any?) = write(Log.ERROR, parts)
    fun logVerbose(vararg parts: Any?) = write(Log.VERBOSE, parts)
    fun logDebug(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun logInfo(vararg parts: Any?) = write(Log.INFO, parts)
    fun logWarning(vararg parts: Any?) = write(Log.WARN, parts)
    fun logError(vararg parts: Any?) = write(Log.ERROR, parts)
    fun logJson(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun logWithTag(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun logObject(vararg parts: Any?) = write(Log.DEBUG, parts)
    open fun logObjects(vararg data: Any?) {
        write(Log.DEBUG, data)
    }
    fun logValue(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun logMessage(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun logDebugConfig(vararg parts: Any?) = write(Log.DEBUG, parts)

    /** A logger tagged for [o]: a string is the tag itself, a logger gives its own, anything else its class name. */
    fun tagOf(o: Any?): Logger = Logger(tagFor(o))
    fun of(o: Any?): Logger = tagOf(o)
    fun logTagFor(o: Any?): Logger = tagOf(o)
    fun tag(o: Any?): Logger = tagOf(o)
    fun trace(o: Any?): Logger = tagOf(o)
    fun logger(o: Any?): Logger = tagOf(o)
    fun logScope(o: Any?): Logger = tagOf(o)
    fun jsonLogTag(o: Any?): Logger = tagOf(o)
    fun getTag(o: Any?): Logger = tagOf(o)

    fun toast(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows the last lines written, newest last. */
    fun openLogViewer(activity: Activity) {
        val text = synchronized(recent) { recent.joinToString("\n") }
        AlertDialog.Builder(activity).setTitle("Log").setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object : Logger() {
        internal val recent = ArrayDeque<String>()

        fun tagFor(o: Any?): String = when (o) {
            null -> "null"
            is String -> o
            is Logger -> o.tag
            else -> o::class.java.simpleName.ifEmpty { o::class.java.name.substringAfterLast('.') }
        }
    }
}
