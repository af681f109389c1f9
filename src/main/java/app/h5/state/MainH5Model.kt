/*
 * Immutable snapshot of the H5 screen: loading, progress, title, URL, type.
 */
package app.h5.state

data class MainH5Model (
    val isLoading: Boolean,
    val loadProgress: Int = 0,
    val title:String,
    val url: String,
    val type: Int
    )
