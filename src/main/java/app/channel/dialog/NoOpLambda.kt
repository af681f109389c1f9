/*
 * A one-argument function that ignores its input and returns null.
 */
package app.channel.dialog

class NoOpLambda : Function1<Any?, Any?> {
    override operator fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        val instance = NoOpLambda()
    }
}
