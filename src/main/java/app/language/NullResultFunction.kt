/*
 * Function that ignores its argument and always returns null.
 */
package app.language

internal object NullResultFunction : (Any?) -> Any? {
    override fun invoke(typeSelector: Any?): Any? = null
}
