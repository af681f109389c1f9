package app.mainme

// Content type provider that yields no content type for any item
class NullKeyProvider : Function1<Any?, Any?> {
    /**
     * One shared instance is enough because the provider holds no state.
     */
    companion object {
        val instance: NullKeyProvider = NullKeyProvider()
    }

    override fun invoke(it: Any?): Any? =
       null
}
