package geometry

// Two 32-bit values packed in one Long: the first in the high half, the second in the low half.

/** An offset of two floats. */
object PackedOffset {
    /** Both halves NaN. */
    const val UNSPECIFIED: Long = 0x7fc000007fc00000L

    @JvmStatic
    fun x(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())
}

/** A scale of two floats. */
object PackedScale {
    @JvmStatic
    fun scaleX(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

    @JvmStatic
    fun scaleY(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())
}

/** A size of two ints. */
object PackedIntSize {
    @JvmStatic
    fun width(packed: Long): Int = (packed shr 32).toInt()

    @JvmStatic
    fun height(packed: Long): Int = packed.toInt()
}
