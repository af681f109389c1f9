/*
 * Holds a width and height pair of Dimension values; ORIGINAL uses OriginalDimension on both axes
 * and is exposed to Java as a static field.
 */
package measure

data class Size2(
    val width: Dimension,
    val height: Dimension,
) {

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        @JvmField
        val ORIGINAL = Size2(OriginalDimension, OriginalDimension)
    }
}
