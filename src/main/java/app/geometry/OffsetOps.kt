/*
 * Each operation unpacks both float halves of its offsets, works per axis, and repacks the result
 * through OffsetFactory.create.
 */
package app.geometry

import app.points.OffsetFactory

/** Arithmetic on offsets packed as two floats (x high, y low). */
object OffsetOps {
    /**
     * Shifting right by 32 keeps the high half, whose bits are read as a float: 0x3F800000 in that
     * half gives x 1.0.
     */
    @JvmStatic
    fun x(offset: Long): Float = java.lang.Float.intBitsToFloat((offset shr 32).toInt())

    /**
     * toInt keeps only the low 32 bits.
     */
    @JvmStatic
    fun y(offset: Long): Float = java.lang.Float.intBitsToFloat(offset.toInt())

    @JvmStatic
    fun plus(a: Long, b: Long): Long = OffsetFactory.create(x(a) + x(b), y(a) + y(b))

    @JvmStatic
    fun minus(a: Long, b: Long): Long = OffsetFactory.create(x(a) - x(b), y(a) - y(b))

    @JvmStatic
    fun times(a: Long, factor: Float): Long = OffsetFactory.create(x(a) * factor, y(a) * factor)

    /**
     * Float division, so a zero divisor gives infinite or NaN parts rather than throwing.
     */
    @JvmStatic
    fun div(a: Long, divisor: Float): Long = OffsetFactory.create(x(a) / divisor, y(a) / divisor)
}
