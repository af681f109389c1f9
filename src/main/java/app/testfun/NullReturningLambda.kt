/*
 * A one-argument function that ignores its input and returns null; the companion holds one shared
 * instance built with arity 1.
 */
package app.testfun

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class NullReturningLambda<L, W>(arity: Int) : Lambda<W?>(arity), Function1<L, W?> {
    override fun invoke(p1: L): W? = null
    companion object {
        val instance = NullReturningLambda<Any?, Any?>(1)
    }
}
