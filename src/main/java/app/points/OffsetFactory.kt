package app.points

/** Packs an offset of two floats into a Long, x in the high half. */
object OffsetFactory {
    @JvmStatic
    fun create(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
}
