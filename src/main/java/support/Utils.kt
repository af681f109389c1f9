/*
 * Debug-level logging and float formatting; format(1.5f, 2) builds the pattern %.2f and gives
 * 1.50, with a dot under Locale.US.
 */
package support

import android.util.Log
import java.util.Locale

object Utils {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** [value] with [digits] decimals. */
    @JvmStatic
    fun format(value: Float, digits: Int): String = String.format(Locale.US, "%.${digits}f", value)
}
