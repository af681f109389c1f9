/*
 * A single function object that ignores its argument and always returns null.
 */
package app.sheet

object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
