/*
 * Provides two Function1 instances that return null for any argument, since both branches of the
 * kind switch yield null.
 */
package app.channel

class NullResultFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> null
            else -> null
        }
    }

    companion object {
        @JvmField
        val nullInstance = NullResultFunction(0)

        @JvmField
        val otherInstance = NullResultFunction(1)
    }
}
