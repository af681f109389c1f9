/*
 * Function objects that ignore their argument and return null in every branch. The three shared
 * instances differ only in variant, which never changes the result.
 */
package channel.detail.view

import kotlin.jvm.internal.Lambda

class NullResultLambda(arity: Int, private val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> null
            1 -> null
            else -> null
        }
    }

    companion object {
        @JvmField
        val FIRST = NullResultLambda(1, 0)

        @JvmField
        val SECOND = NullResultLambda(1, 1)

        @JvmField
        val THIRD = NullResultLambda(1, 2)
    }
}
