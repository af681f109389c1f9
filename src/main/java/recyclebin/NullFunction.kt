package recyclebin

import kotlin.jvm.functions.Function1

class NullFunction : Function1<Any?, Any?> {
    /**
     * Ignores its argument and always returns null.
     */
    override fun invoke(p1: Any?): Any? = null

    companion object {
        // Shared instance; the function holds no state
        @JvmField
        val INSTANCE = NullFunction()
    }
}
