/*
 * A single-argument function that returns null for any argument; the three shared instances differ
 * only in kind, which does not change the result.
 */
package app.browser.view

import kotlin.jvm.internal.Lambda

/**
 * 单参数 lambda：各 kind 均返回 null。
 */
class NullResultLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {

        val RETURN_NULL = NullResultLambda(1, 0)
        val RETURN_NULL_ALT = NullResultLambda(1, 1)
        val RETURN_NULL_DEFAULT = NullResultLambda(1, 2)
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        else -> null
    }
}
