/*
 * A function object that ignores its argument and always returns null.
 */
package app.browser.search

object AlwaysNullFunction : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = null
}
