/*
 * A function object that returns null for any argument, whatever its kind. The two shared
 * instances behave the same.
 */
package app.channel.detail

internal class NullResultLambda(
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> null
        else -> null
    }

    companion object {
        val NULL_FUNCTION_0 = NullResultLambda(0)
        val NULL_FUNCTION_1 = NullResultLambda(1)
    }
}
