package app.tasks

import android.os.Build

/** Numeric helpers and constants of the media code. */
object MathUtils {
    /** The device as media logs name it: device, model, maker and API level. */
    @JvmField
    val DEVICE_INFO: String = "${Build.DEVICE}, ${Build.MODEL}, ${Build.MANUFACTURER}, ${Build.VERSION.SDK_INT}"

    @JvmField
    val EMPTY_BYTES: ByteArray = ByteArray(0)

    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun constrain(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))

    /** Rejects a negative count. */
    @JvmStatic
    fun validate(value: Int) {
        require(value >= 0) { "negative value: $value" }
    }
}
