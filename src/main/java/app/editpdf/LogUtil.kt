package app.editpdf

import android.util.Log

/**
 * The PDF editor's info log (tag and message to logcat).
 */
object LogUtil {
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
