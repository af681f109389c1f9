/*
 * A function object that ignores its argument and returns null, shared through one static
 * instance.
 */
package app.bot.binding

class NullResultFunction : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return null;
    }

    companion object {
        @JvmField
        val instance = NullResultFunction()
    }
}
