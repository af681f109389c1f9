package app.browser

/**
 * Shared stateless callback that ignores its argument and always returns null.
 */
private object NoOpFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
