package app.testfun

/**
 * copy() keeps this same list instance, so both states share mutations.
 */
data class TestFunModel(
    val isLoading: Boolean,
    val list: MutableList<Any>,
)
