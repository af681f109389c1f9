/*
 * A one-argument function that ignores its input and returns null for every kind.
 */
package search2

class NullResultLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> null
        else -> null
    }
}
