/*
 * A Function1 that returns null for any input and either variant; the two shared instances differ
 * only by variant.
 */
package app.subscription

class NoOpFunction1(val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (variant) {
        0 -> null
        else -> null
    }

    companion object {
        val NULL_RESULT: Function1<Any?, Any?> = NoOpFunction1(0)
        val NULL_RESULT_ALT: Function1<Any?, Any?> = NoOpFunction1(1)
    }
}
