/*
 * A one-argument function that ignores its input and returns null.
 */
package app.directory2

internal object EmptyLambda : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = null
}
