package measure

/** One side of an image size: a number of pixels (Pixels) or the image's own size (OriginalDimension). */
interface Dimension

/** The side takes the image's original size. */
object OriginalDimension : Dimension {
    override fun toString() = "Dimension.Undefined"
}
