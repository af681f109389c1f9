package app.testfun

/**
 * copy() keeps this same list instance, so both states share mutations.
 */
data class TestFunModel(
    val isLoading: Boolean,
    val list: List<Any>,
    /** Ads for the screen's ad row; nothing loads any, so the row stays hidden. */
    val adDataList: List<Any> = emptyList(),
)
