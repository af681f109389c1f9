/*
 * Stateless singleton function that ignores its argument, shared by every caller.
 */
package app.action

// 列表项的 contentType：始终为 null
internal object NullKeyLambda :
    Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        return null
    }
}
