/*
 * One shared function that ignores its argument and always returns null.
 */
package app.channel.ui2

object NullLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
