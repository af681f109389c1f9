/*
 * Argument check that throws IllegalArgumentException without a message when false.
 */
package mediautil

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
