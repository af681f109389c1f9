/*
 * A stateless, shared function object that ignores its argument and always returns null.
 */
package app.callbacks

object NullLambda: (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
