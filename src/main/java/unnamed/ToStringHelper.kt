/*
 * Each build method appends a value and then a suffix to the given builder, which keeps them, and
 * returns all of its text.
 */
package unnamed

/**
 * Helpers for the hand-written toString() and arithmetic of the Java event classes.
 */
object ToStringHelper {

    /**
     * The argument order differs here: the builder comes last.
     */
    @JvmStatic
    fun buildWithLong(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun buildWithInt(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun buildWithBoolean(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * Overflowing sums wrap around, as Int addition does.
     */
    @JvmStatic
    fun add(a: Int, b: Int): Int = a + b
}
