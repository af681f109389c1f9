/*
 * Ignores its single argument and returns null, and INSTANCE is one shared copy.
 */
package pdf.overlay

class NoOpLambda(private val nArgs: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(1)
    }
}
