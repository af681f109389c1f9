/*
 * Function object that ignores its argument and always returns null, with two shared instances.
 */
package app.bot

private class NullResultLambda(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null

    companion object {
        internal val noopFirst = NullResultLambda(0)
        internal val noopSecond = NullResultLambda(1)
    }
}
