package app.ixlaria

// Yields null for every item
object NoKeyProvider : Function1<Any?, Any?> {
    /**
     * Always null, so every item gets the same value.
     */
    override fun invoke(it: Any?): Any? = null
}
