/*
 * Holds a rectangle's four float edges; width and height are worked out from them on every read.
 */
package app.geometry

/** A rectangle of floats. */
data class FloatRect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /**
     * No check orders the edges, so right less than left gives a negative width.
     */
    val width: Float get() = right - left
    val height: Float get() = bottom - top

    companion object {
        @JvmField
        val EMPTY = FloatRect(0f, 0f, 0f, 0f)
    }
}
